package app.feature.flags

import helpers.StringHelper
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import app.identity.OneIdRepository
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection

/**
 * Builds the account section of settings presented to a user depending on
 * whether they are logged in or not.
 */
internal class AccountSettings(
    private val oneIdRepository: OneIdRepository,
    private val stringHelper: StringHelper
) {

    /**
     * Creates a [SettingsSection] for Account, given a [List] of [ContentRow].
     */
    private fun createSection(rows: List<ContentRow>) =
        SettingsSection(
            key = "16",
            title = stringHelper.getString(StringRes.account_title),
            rows = rows
        )

    /**
     * Returns a [Maybe] which emits the account [SettingsSection] built from the
     * first [OneIdProfile], or emits nothing if no identity state is available.
     */
    fun accountMaybe(): Maybe<SettingsSection> =
        firstProfile().flatMap(::buildAccountSection)

    /**
     * Only the first identity state reaches here, so this runs at most once per subscription. A
     * logged-in profile gets profile, manage-account and sign-out rows in that order. Any other
     * profile gets only the login row.
     */
    private fun buildAccountSection(profile: OneIdProfile): Maybe<SettingsSection> {
        val samples = when {
            profile.isLoggedIn() -> createSection(
                rows = listOf(
                    profileItem(profile),
                    manageAccountItem(),
                    signOutItem()
                )
            )
            !profile.isLoggedIn() -> createSection(
                rows = listOf(loginItem())
            )
            else -> signedOutSection()
        }
        return Maybe.just(samples)
    }

    private fun signedOutSection(): SettingsSection {
        return SettingsSection(
            key = "-1",
            title = ""
        )
    }

    /**
     * Row keys extend the section key "16" by one digit: 161 profile, 162 manage, 164 login and
     * 165 sign out.
     */
    private fun manageAccountItem() =
        ContentRow(
            key = "162",
            type = ContentItemType.Deeplink,
            title = stringHelper.getString(StringRes.account_manage),
            link = "account://manageAccount"
        )

    private fun signOutItem() =
        ContentRow(
            key = "165",
            type = ContentItemType.Authentication,
            title = stringHelper.getString(StringRes.account_sign_out),
            textAlignment = "center"
        )

    /**
     * The title comes from the profile's display name rather than from string resources.
     */
    private fun profileItem(profile: OneIdProfile) =
        ContentRow(
            key = "161",
            type = ContentItemType.TextOnly,
            title = profile.displayName(),
            textAlignment = "left"
        )

    private fun loginItem() = ContentRow(
        key = "164",
        type = ContentItemType.Deeplink,
        title = stringHelper.getString(StringRes.account_login),
        subtitle = stringHelper.getString(StringRes.account_register),
        link = "account://loginAndRegister"
    )

    /**
     * Returns a [Maybe] which will emit the first [OneIdProfile] found in the
     * associated [OneIdRepository].
     */
    private fun firstProfile(): Maybe<OneIdProfile> =
        oneIdRepository
            .state()
            .firstElement()
            .map(IdentityState::profileOf)
}
