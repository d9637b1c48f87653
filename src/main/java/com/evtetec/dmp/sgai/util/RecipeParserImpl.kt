/*
 * Turns an insertion recipe into a map of internal insertion points. Each point's content is
 * filtered by the ad-disabled and ISCP flags, then static content becomes a static pod and midroll
 * content becomes a remote pod, while other content is ignored. Points left with no pods are
 * discarded, and the rest are keyed by interstitial id.
 */
package com.evtetec.dmp.sgai.util

import android.net.Uri

import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.data.AssetType
import com.evtetec.dmp.sgai.ext.toInsertionPointType
import com.evtetec.dmp.sgai.model.InternalAsset
import com.evtetec.dmp.sgai.model.InternalInsertionPoint
import com.evtetec.dmp.sgai.model.Pod
import com.evtetec.dmp.sgai.model.RemotePod
import com.evtetec.dmp.sgai.model.StaticPod
import com.disneystreaming.androidmediaplugin.playio.InsertionPoint
import com.disneystreaming.androidmediaplugin.playio.InsertionPointContentSubType
import com.disneystreaming.androidmediaplugin.playio.InsertionPointContentType
import com.disneystreaming.androidmediaplugin.playio.MidrollContent
import com.disneystreaming.androidmediaplugin.playio.StaticContent

import recipes.InsertionRecipe

internal class RecipeParserImpl : RecipeParser {

    override fun parseToInsertionsMap(
        isAdDisabled: Boolean,
        isISCPEnabled: Boolean,
        recipe: InsertionRecipe
    ): Map<String, InternalInsertionPoint> {
        // Points that keep no pods map to null and are dropped.
        return recipe.insertionPoints
            .mapNotNull {
                // If two points share an interstitial id, associateBy keeps the later one.
                parseInsertionPoint(isAdDisabled, isISCPEnabled, it)
            }
            .associateBy({ it.interstitialId }, { it })
    }

    private fun parseInsertionPoint(
        isAdDisabled: Boolean,
        isISCPEnabled: Boolean,
        ampPoint: InsertionPoint
    ): InternalInsertionPoint? {
        // Returns inside this inline run block leave parseInsertionPoint itself.
        run {
            val pods = mutableListOf<Pod>()
            var remotePod: RemotePod? = null

            for (adutContent in ampPoint.content) {
                // Since && binds tighter than ||, an item is skipped if ads are disabled and it is
                // ad-service content or a slug, or if ISCP is disabled and it is a content promo;
                // e.g. with ads enabled and ISCP off, only content promos are dropped.
                if (isAdDisabled &&
                    (adutContent.type == InsertionPointContentType.adServiceContent
                    || adutContent.subType == InsertionPointContentSubType.Slug)
                    || !isISCPEnabled
                    && adutContent.subType == InsertionPointContentSubType.ContentPromo) {
                    continue
                }

                when (adutContent) {
                    is StaticContent -> {
                        // Each static item becomes its own pod holding just this asset.
                        pods.add(
                            StaticPod.ofAssets(assetOfStaticContent(adutContent))
                        )
                    }
                    is MidrollContent -> {
                        pods.add(
                            RemotePod(
                                midRollIndex = adutContent.midrollIndex,
                                playoutRequired = adutContent.playoutRequired
                            ).also {
                                // Overwritten on each midroll, so the point's midRollIndex comes
                                // from the last midroll content kept.
                                remotePod = it
                            }
                        )
                    }
                    else -> {
                        // Other content types add no pod.
                    }
                }
            }

            // A point whose content was all filtered or unrecognised yields null here.
            if (pods.isEmpty()) return null

            return InternalInsertionPoint(
                interstitialId = ampPoint.id,
                timePositionMs = ampPoint.offset,
                type = ampPoint.placement.toInsertionPointType(),
                midRollIndex = remotePod?.midRollIndex,
                pods = pods
            )
        }
    }

    /**
     * Static content is always typed as Content; fields not passed here keep InternalAsset's
     * defaults.
     */
    private fun assetOfStaticContent(content: StaticContent): InternalAsset =
        InternalAsset(
            type = AssetType.Content,
            subType = content.subType.toAssetSubType(),
            uri = Uri.parse(content.path),
            duration = content.duration,
            playoutRequired = content.playoutRequired,
            visuals = content.visuals,
        )

    /**
     * A null receiver or any subtype outside these five maps to null.
     */
    private fun InsertionPointContentSubType?.toAssetSubType(): AssetSubType? {
        return when (this) {
            InsertionPointContentSubType.BrandBumper -> AssetSubType.BrandBumper
            InsertionPointContentSubType.Slug -> AssetSubType.Slug
            InsertionPointContentSubType.ContentPromo -> AssetSubType.ContentPromo
            InsertionPointContentSubType.NoahCard -> AssetSubType.NoahCard
            InsertionPointContentSubType.TuneInCard -> AssetSubType.TuneInCard
            else -> null
        }
    }
}
