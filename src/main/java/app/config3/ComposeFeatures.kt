/*
 * Groups Compose feature toggles stored in one preference file through SettingsCacheBase. Each
 * setter writes a named flag with setFlag. The three getters, for browse landing and the two video
 * player keys, all go through getFeatureSetting, which reads from the feature catalog when one was
 * supplied and otherwise from the stored flag. A getter only sees a setter's write if both use the
 * same key string.
 */
package app.config3

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import featureconfig.NetworkBuilder

class ComposeFeatures(
    application: Application,
    private val featureCatalog: NetworkBuilder.FeatureConfigurationCatalog?
) : SettingsCacheBase(
    application,
    "sharedPreferenceDevelopmentCompose"
) {
    fun setComposeArticle(value: Boolean): Completable {
        return setFlag("compose-article", value)
    }

    fun setComposeBrowseLanding(value: Boolean): Completable {
        return setFlag("compose-browse-landing", value)
    }

    fun getComposeBrowseLanding(): Single<Boolean> {
        return getFeatureSetting("compose-browse-landing")
    }

    fun setComposeEverything(value: Boolean): Completable {
        return setFlag("compose-everything", value)
    }

    fun setComposeIndicator(value: Boolean): Completable {
        return setFlag("composeIndicator", value)
    }

    fun setComposeLibrary(value: Boolean): Completable {
        return setFlag("compose-library", value)
    }

    fun setComposeMagazineDetails(value: Boolean): Completable {
        return setFlag("compose-magazine-details", value)
    }

    /**
     * With a null catalog, the stored flag is observed with false as its default.
     */
    fun getFeatureSetting(flag: String): Single<Boolean> {
        return if (featureCatalog != null) {
            observeFeature(flag, featureCatalog)
        } else {
            observeFlag(flag, false)
        }
    }
    /**
     * Writes the same key as setComposeMagazineDetails, so the two setters have the same effect.
     */
    fun setComposeMagazineDetailsEnabled(value: Boolean): Completable {
        return setFlag("compose-magazine-details", value)
    }

    fun setComposeSettings(value: Boolean): Completable {
        return setFlag("compose-settings", value)
    }

    fun setComposeTopic(value: Boolean): Completable {
        return setFlag("compose-topic", value)
    }

    fun setComposeVideoPlayerArticleViewer(value: Boolean): Completable {
        return setFlag("compose-video-player-article-viewer", value)
    }

    fun getComposeVideoPlayerArticleViewer(): Single<Boolean> {
        return getFeatureSetting("compose-video-player-article-viewer")
    }

    fun setComposeVideoPlayerHome(value: Boolean): Completable {
        return setFlag("compose-video-player-home", value)
    }

    fun getComposeVideoPlayerHome(): Single<Boolean> {
        return getFeatureSetting("compose-video-player-home")
    }

}
