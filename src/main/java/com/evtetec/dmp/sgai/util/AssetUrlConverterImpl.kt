/*
 * Resolves each asset's stream URI against the clip's base and applies the clip's query, returning
 * copies; empty-path assets, or the whole list when clip or base is null, pass through unchanged.
 */
package com.evtetec.dmp.sgai.util

import android.net.Uri

import com.evtetec.dmp.sgai.amp.Asset
import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo

class AssetUrlConverterImpl : AssetUrlConverter {
    override fun convertToFullURL(clip: InsertionUrlInfo?, assets: List<Asset>): List<Asset> {
        val bUri = clip?.base?.let { Uri.parse(it) } ?: return assets

        return assets.map { asset ->
            val path = asset.stream.path
            if (!path.isNullOrEmpty()) {
                val streamUri = if (!asset.stream.isAbsolute) {
                    // Leading slashes are stripped so the path appends under the base, e.g. base
                    // path /a and stream //seg/x give /a/seg/x.
                    val pathWithoutLeadingSlashes = path.dropWhile { it == '/' }
                    val builder = bUri.buildUpon().appendEncodedPath(pathWithoutLeadingSlashes)
                    builder
                } else {
                    asset.stream.buildUpon()
                }

                val query = clip.queryParams?.dropWhile { it == '?' }
                val fuUri = streamUri
                    .encodedQuery(query)
                    .build()
                asset.copy(stream = fuUri)
            } else {
                asset
            }
        }
    }
}
