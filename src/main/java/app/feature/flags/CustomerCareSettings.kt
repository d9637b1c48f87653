/*
 * Builds the customer-care section of settings: a feedback web link, a share row and a rate-us
 * row. customerCareMaybe takes only the first identity state emitted by OneIdRepository and
 * flatMaps it into buildCustomerCareSection. That method needs the state solely for the user ID
 * placed in the feedback URL.
 */
package app.feature.flags

import helpers.StringHelper
import android.os.Build
import app.di.ApplicationConfigurationDependencies
import com.evtetec.identity.core.IdentityState
import app.identity.OneIdRepository
import app.resources.R.string as StringRes
import io.reactivex.Maybe
import okhttp3.HttpUrl
import qx.ContentItemType
import qx.ContentRow
import qx.SettingsSection

/**
 * Builds the app support section of settings.
 */
internal class CustomerCareSettings(
    val stringHelper: StringHelper,
    val oneIdRepository: OneIdRepository,
    val applicationConfigurationDependencies: ApplicationConfigurationDependencies
) {

    /**
     * If the state stream completes without emitting, this Maybe completes empty and the section
     * is left out. firstElement also stops listening after the first state, so later identity
     * changes do not rebuild the section.
     */
    fun customerCareMaybe(): Maybe<SettingsSection> {
        return oneIdRepository
            .state()
            .firstElement()
            .flatMap(::buildCustomerCareSection)
    }

    private fun buildCustomerCareSection(identityState: IdentityState): Maybe<SettingsSection> {

        // Row order here is display order: feedback, share, rate us.
        val rows = listOf(
            feedbackItem(identityState.profileOf().userId()),
            share(),
            rateUs()
        )
        val section = SettingsSection(
            key = "13",
            title = stringHelper.getString(StringRes.customer_care_title),
            rows = rows
        )

        return Maybe.just(section)
    }

    private fun feedbackItem(userId: String): ContentRow {
        // HttpUrl.Builder percent-encodes each path segment and query value, so a brand name,
        // version or user ID with spaces or reserved characters still yields a valid URL. The path
        // is always apps/support/android/news, and the host comes from a string resource; host()
        // throws if that string is not a valid host.
        val feedbackUri =
            HttpUrl.Builder()
                .scheme("https")
                .host(stringHelper.getString(StringRes.settings_feedback_domain))
                .addPathSegment("apps")
                .addPathSegment("support")
                .addPathSegment("android")
                .addPathSegment("news")
                .addQueryParameter("station", applicationConfigurationDependencies.brandName)
                .addQueryParameter("app", "news")
                .addQueryParameter("appversion", applicationConfigurationDependencies.versionName)
                .addQueryParameter("os", "android")
                .addQueryParameter("osversion", Build.VERSION.RELEASE)
                .addQueryParameter("userID", userId)
                .build()
                .toString()
        return ContentRow(
            key = "131",
            type = ContentItemType.WebLink,
            title = stringHelper.getString(StringRes.provide_feedback),
            link = feedbackUri,
            showChevron = false
        )
    }

    /**
     * Share and rate us use the same google_play_url string as their link and differ in row type.
     */
    private fun share(): ContentRow =
        ContentRow(
            key = "132",
            type = ContentItemType.Share,
            title = stringHelper.getString(StringRes.share_news_app),
            link = stringHelper.getString(StringRes.google_play_url),
            showChevron = false
        )

    private fun rateUs(): ContentRow =
        ContentRow(
            key = "133",
            type = ContentItemType.WebLink,
            title = stringHelper.getString(StringRes.rate_news_app),
            link = stringHelper.getString(StringRes.google_play_url),
            showChevron = false
        )
}
