/*
 * Reads three Compose feature flags from ComposeFeatures and turns them into one settings section
 * of three toggle rows. composeMaybe collects the three flag Singles and zips them, so the section
 * is built only once every flag has a value. It then passes the values by position to
 * buildComposeSection, which gives each toggle a fixed key and a localized label through
 * toggleItem.
 */
package app.feature.flags

import helpers.StringHelper
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import app.config3.ComposeFeatures
import app.config3.toggleItem
import qx.SettingsSection

/**
 * Contains settings relating to Compose for a user.
 */
internal class ComposeSettings(
    private val composeSettingsPreferenceRepository: ComposeFeatures,
    private val stringHelper: StringHelper
) {

    /**
     * The toggles display in argument order, so their keys run 1211118, 12111112, 1211119 rather
     * than ascending.
     */
    private fun buildComposeSection(
        articleVideoPlayer: Boolean,
        homeVideoPlayer: Boolean,
        browseLanding: Boolean
    ) =
        SettingsSection(
            key = "121111",
            title = stringHelper.getString(StringRes.compose_title),
            rows = listOf(
                toggleItem(
                    key = "1211118",
                    name = stringHelper.getString(StringRes.compose_video_player_article),
                    value = articleVideoPlayer
                ),
                toggleItem(
                    key = "12111112",
                    name = stringHelper.getString(StringRes.compose_video_player_home),
                    value = homeVideoPlayer
                ),
                toggleItem(
                    key = "1211119",
                    name = stringHelper.getString(StringRes.compose_browse_landing),
                    value = browseLanding
                )
            )
        )

    /**
     * Returns a Maybe that emits exactly one section or an error; because it comes from a Single,
     * it never completes empty.
     */
    fun composeMaybe(): Maybe<SettingsSection> {
        // List order is the contract with the zipper below: index 0 is the article player flag, 1
        // the home player flag and 2 browse landing. Adding or reordering a source means changing
        // those indexes too.
        val list = ArrayList<SingleSource<Boolean>>()
        list.add(composeSettingsPreferenceRepository.getComposeVideoPlayerArticleViewer())
        list.add(composeSettingsPreferenceRepository.getComposeVideoPlayerHome())
        list.add(composeSettingsPreferenceRepository.getComposeBrowseLanding())

        // The iterable form of zip hands the values over as an untyped array, hence the casts. If
        // any source errors, the whole result errors and no partial section is built.
        return Single.zip(list) { args ->
            buildComposeSection(
                args[0] as Boolean,
                args[1] as Boolean,
                args[2] as Boolean
            )
        }.toMaybe()
    }
}
