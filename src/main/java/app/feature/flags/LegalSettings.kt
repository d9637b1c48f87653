/*
 * Builds the fixed Legal settings section. It holds web links for terms, privacy policy, ad
 * choices, state privacy rights and a measurement opt-out, a navigation row to the privacy
 * settings screen, and a software licenses row. Nothing is read asynchronously: legalMaybe builds
 * every row from string resources and constant links and wraps the result in Maybe.just, so the
 * Maybe always emits one section.
 */
package app.feature.flags

import helpers.StringHelper
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection

/**
 * Contains settings relating to legal, like terms & conditions, privacy
 * policies, etc.
 */
internal class LegalSettings(private val stringHelper: StringHelper) {

    /**
     * Return the legal settings section.
     */
    fun legalMaybe(): Maybe<SettingsSection> {
        // Rows display in list order, and their keys run 121 to 123 and then 126 to 129. Every row
        // sets showChevron to false. The software licenses row is the only one with a subtitle,
        // and its link is the file name artifacts.json rather than a URL.
        val samples = SettingsSection(
            key = "12",
            title = stringHelper.getString(StringRes.legal_title),
            rows = listOf(
                ContentRow(
                    key = "121",
                    type = ContentItemType.WebLink,
                    title = stringHelper.getString(StringRes.legal_terms_of_use),
                    link = "https://terms.example",
                    showChevron = false
                ),
                ContentRow(
                    key = "122",
                    type = ContentItemType.WebLink,
                    title = stringHelper.getString(StringRes.legal_privacy_policy),
                    link = "https://privacy.example/en/",
                    showChevron = false
                ),
                ContentRow(
                    key = "123",
                    type = ContentItemType.WebLink,
                    title = stringHelper.getString(StringRes.ad_choices),
                    link = "https://privacycenter.example/privacy-controls/online-tracking-and-advertising/",
                    showChevron = false
                ),
                ContentRow(
                    key = "126",
                    type = ContentItemType.Navigation,
                    title = stringHelper.getString(StringRes.legal_do_not_sell_my_info),
                    link = "newsapp://privacySettings",
                    showChevron = false
                ),
                ContentRow(
                    key = "127",
                    type = ContentItemType.WebLink,
                    title = stringHelper.getString(StringRes.legal_us_state_privacy_rights),
                    link = "https://privacy.example/en/current-privacy-policy/your-us-state-privacy-rights/",
                    showChevron = false
                ),
                ContentRow(
                    key = "128",
                    type = ContentItemType.WebLink,
                    title = stringHelper.getString(StringRes.nielsen_measurement),
                    link = "https://priv-policy.imrworldwide.com/priv/mobile/us/en/optout.html?rnd=1645546015795",
                    showChevron = false
                ),
                ContentRow(
                    key = "129",
                    type = ContentItemType.SoftwareLicense,
                    title = stringHelper.getString(StringRes.legal_software_licenses),
                    subtitle = stringHelper.getString(StringRes.software_licenses_activity_title),
                    link = "artifacts.json",
                    showChevron = false
                )
            )
        )
        // Because the section is built before the Maybe exists, the string lookups happen on each
        // legalMaybe call, not on subscription.
        return Maybe.just(samples)
    }
}
