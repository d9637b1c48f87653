/*
 * Holds development feature toggles in one preference file through SettingsCacheBase. Setters
 * write a named flag with setFlag. Fourteen getters resolve through observeFeature with the
 * feature catalog. Four getters read only the stored flag through observeFlag with a fixed
 * default. A getter and its setter share one key string, so renaming either one breaks the link
 * between them.
 */
package app.config3

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import featureconfig.NetworkBuilder

/**
 * The catalog is non-null here, unlike in ComposeFeatures, so catalog-backed getters have no
 * local-only fallback.
 */
class DevelopmentFeatures(
    application: Application,
    private val featureCatalog: NetworkBuilder.FeatureConfigurationCatalog
) : SettingsCacheBase(
    application,
    "sharedPreferenceDevelopmentFeatures"
) {
    fun setTypeRampAndColorUpdates(value: Boolean): Completable {
        return setFlag("typeRampAndColorUpdates", value)
    }

    fun getTypeRampAndColorUpdates(): Single<Boolean> {
        return observeFeature("typeRampAndColorUpdates", featureCatalog)
    }

    fun setUnifiedMviForVideoPlayback(value: Boolean): Completable {
        return setFlag("unifiedMviForVideoPlayback", value)
    }

    fun getUnifiedMviForVideoPlayback(): Single<Boolean> {
        return observeFeature("unifiedMviForVideoPlayback", featureCatalog)
    }

    fun setUseDmpExoImplementation(value: Boolean): Completable {
        return setFlag("useDmpExoImplementation", value)
    }

    fun getUseDmpExoImplementation(): Single<Boolean> {
        return observeFeature("useDmpExoImplementation", featureCatalog)
    }

    fun setVertsToggle(value: Boolean): Completable {
        return setFlag("Toggle.Verts", value)
    }

    /**
     * Reads only the stored flag, with false as the default, and the catalog is not passed in.
     */
    fun getVertsToggle(): Single<Boolean> {
        return observeFlag("Toggle.Verts", false)
    }

    fun setVideoPlaylist(value: Boolean): Completable {
        return setFlag("videoPlaylist", value)
    }

    fun getVideoPlaylist(): Single<Boolean> {
        return observeFeature("videoPlaylist", featureCatalog)
    }

    /**
     * Keys with the Toggle. prefix are written as they stand, dots included, and must match the
     * getter's string exactly.
     */
    fun setDesignUnificationWatch(value: Boolean): Completable {
        return setFlag("Toggle.DesignUnification.Watch", value)
    }

    /**
     * Watch and Home design unification use separate keys, each with its own setter and getter.
     */
    fun getDesignUnificationWatch(): Single<Boolean> {
        return observeFeature("Toggle.DesignUnification.Watch", featureCatalog)
    }

    fun setWatchStickyVideo(value: Boolean): Completable {
        return setFlag("watchStickyVideo", value)
    }

    fun getWatchStickyVideo(): Single<Boolean> {
        return observeFeature("watchStickyVideo", featureCatalog)
    }

    /**
     * This class has no setter for this key; true is the default passed to observeFlag.
     */
    fun getByLineDateGrouping(): Single<Boolean> {
        return observeFlag("byLineDateGrouping", true)
    }

    /**
     * The two dialog toggles use separate keys, so setting one leaves the other unchanged.
     */
    fun setAldeRaDialog(value: Boolean): Completable {
        return setFlag("aldeRaDialog", value)
    }

    fun getAldeRaDialog(): Single<Boolean> {
        return observeFeature("aldeRaDialog", featureCatalog)
    }

    fun setAldeRaLocationDialog(value: Boolean): Completable {
        return setFlag("aldeRaLocationDialog", value)
    }

    fun getAldeRaLocationDialog(): Single<Boolean> {
        return observeFeature("aldeRaLocationDialog", featureCatalog)
    }

    fun setDesignUnificationHome(value: Boolean): Completable {
        return setFlag("Toggle.DesignUnification.Home", value)
    }

    fun getDesignUnificationHome(): Single<Boolean> {
        return observeFeature("Toggle.DesignUnification.Home", featureCatalog)
    }

    fun setImmersiveStoryTelling(value: Boolean): Completable {
        return setFlag("immersiveStoryTelling", value)
    }

    fun getImmersiveStoryTelling(): Single<Boolean> {
        return observeFeature("immersiveStoryTelling", featureCatalog)
    }

    fun setInlineAmbient(value: Boolean): Completable {
        return setFlag("inlineAmbient", value)
    }

    /**
     * Like the Verts toggle, this skips the catalog and passes false as the default.
     */
    fun getInlineAmbient(): Single<Boolean> {
        return observeFlag("inlineAmbient", false)
    }

    fun setSelriTiaStickyVideo(value: Boolean): Completable {
        return setFlag("selriTiaStickyVideo", value)
    }

    fun getSelriTiaStickyVideo(): Single<Boolean> {
        return observeFeature("selriTiaStickyVideo", featureCatalog)
    }

    fun setNativeElectionWidgets(value: Boolean): Completable {
        return setFlag("nativeElectionWidgets", value)
    }

    fun getNativeElectionWidgets(): Single<Boolean> {
        return observeFeature("nativeElectionWidgets", featureCatalog)
    }

    fun setOnboarding(value: Boolean): Completable {
        return setFlag("Toggle.Onboarding", value)
    }

    /**
     * Onboarding follows the same Toggle. prefix pattern as Verts and the design unification keys.
     */
    fun getOnboarding(): Single<Boolean> {
        return observeFeature("Toggle.Onboarding", featureCatalog)
    }

    fun setPlayerReuse(value: Boolean): Completable {
        return setFlag("playerReuse", value)
    }

    fun getPlayerReuse(): Single<Boolean> {
        return observeFeature("playerReuse", featureCatalog)
    }

    fun setPreviewQueryParam(value: Boolean): Completable {
        return setFlag("previewQueryParam", value)
    }

    /**
     * The catalog is not consulted, and false is passed as the default.
     */
    fun getPreviewQueryParam(): Single<Boolean> {
        return observeFlag("previewQueryParam", false)
    }

}
