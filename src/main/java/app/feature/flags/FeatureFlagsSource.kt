/*
 * Builds the developer feature-toggle settings section from stored flag values.
 * DevelopmentFeatures supplies each flag as an RxJava Single. These are zipped in small groups
 * into flag holder objects, and the three UI groups are zipped again into UiFeatureFlags. A final
 * zip with the video group and two loose flags feeds buildFeatureSet, which turns every flag into
 * a toggle row with a localized label. The result appears only after every source Single succeeds,
 * and an error from any one of them fails the whole chain.
 */
package app.feature.flags

import app.config3.DevelopmentFeatures
import app.config3.ToggleRowFactory
import io.reactivex.Maybe
import io.reactivex.Single
import app.resources.R.string as StringRes
import qx.SettingsSection
import helpers.StringHelper

/**
 * Holds no state besides the two collaborators, so each loadFeatures call builds an independent
 * chain.
 */
class FeatureFlagsSource(
    private val featureSettingsPreferenceRepository: DevelopmentFeatures,
    private val stringHelper: StringHelper
) {
    /**
     * The Maybe comes from a Single, so it emits one section or an error and does not complete
     * empty.
     */
    fun loadFeatures(): Maybe<SettingsSection> {
        // Single.zip overloads accept at most nine sources, so the sixteen flags are fetched and
        // zipped in groups, starting with six core UI and alert flags.
        val immersiveStoryTelling = featureSettingsPreferenceRepository.getImmersiveStoryTelling()
        val nativeElectionWidgets = featureSettingsPreferenceRepository.getNativeElectionWidgets()
        val inlineAmbient = featureSettingsPreferenceRepository.getInlineAmbient()
        val typeRampAndColorUpdates = featureSettingsPreferenceRepository.getTypeRampAndColorUpdates()
        val aldeRaDialog = featureSettingsPreferenceRepository.getAldeRaDialog()
        val aldeRaLocationDialog = featureSettingsPreferenceRepository.getAldeRaLocationDialog()

        // Zip passes values positionally to newCoreUiAlertGroup, so the order of these six sources
        // must match its parameter order; swapping two would silently swap their flags.
        val coreUiAndAlertFlagsSingle = Single.zip(
            immersiveStoryTelling,
            nativeElectionWidgets,
            inlineAmbient,
            typeRampAndColorUpdates,
            aldeRaDialog,
            aldeRaLocationDialog,
            ::newCoreUiAlertGroup,
        )

        // The two sticky-video flags form their own group.
        val selriTiaStickyVideo = featureSettingsPreferenceRepository.getSelriTiaStickyVideo()
        val watchStickyVideo = featureSettingsPreferenceRepository.getWatchStickyVideo()
        // Positional again: the Selri flag first, then the watch flag, matching
        // newStickyVideoGroup.
        val stickyVideoFlagsSingle = Single.zip(
            selriTiaStickyVideo,
            watchStickyVideo,
            ::newStickyVideoGroup,
        )

        // The home and watch design-unification flags form the third UI group.
        val homeScreenUnification = featureSettingsPreferenceRepository.getDesignUnificationHome()
        val watchScreenUnification = featureSettingsPreferenceRepository.getDesignUnificationWatch()
        // The home flag goes first, the watch flag second, as newUnificationGroup expects.
        val unificationFlagsSingle = Single.zip(
            homeScreenUnification,
            watchScreenUnification,
            ::newUnificationGroup,
        )

        // Merges the three UI groups into one UiFeatureFlags. combineGroups reorders fields to fit
        // that constructor: aldeRaDialog, fifth in the core zip, becomes its third argument.
        val uiFeatureFlagsSingle = Single.zip(
            coreUiAndAlertFlagsSingle,
            stickyVideoFlagsSingle,
            unificationFlagsSingle,
            ::combineGroups,
        )

        // Four video flags are zipped separately from the UI flags.
        val videoPlaylist = featureSettingsPreferenceRepository.getVideoPlaylist()
        val playerReuse = featureSettingsPreferenceRepository.getPlayerReuse()
        val unifiedMviForVideoPlayback = featureSettingsPreferenceRepository.getUnifiedMviForVideoPlayback()
        val useDmpExoPlayer = featureSettingsPreferenceRepository.getUseDmpExoImplementation()
        // Order here is playlist, reuse, unified MVI, then DMP Exo, which must match the
        // parameters of newVideoGroup.
        val videoFeatureFlagsSingle = Single.zip(
            videoPlaylist,
            playerReuse,
            unifiedMviForVideoPlayback,
            useDmpExoPlayer,
            ::newVideoGroup
        )

        // Onboarding and verts are not grouped and go straight into the final zip as booleans.
        val onboarding = featureSettingsPreferenceRepository.getOnboarding()
        val verts = featureSettingsPreferenceRepository.getVertsToggle()

        // Final zip of four sources: two grouped results and two booleans. buildFeatureSet is a
        // bound instance reference because building the rows needs stringHelper.
        return Single.zip(
            uiFeatureFlagsSingle,
            videoFeatureFlagsSingle,
            onboarding,
            verts,
            ::buildFeatureSet
        ).toMaybe()
    }

    /**
     * Pure factories used as zip functions; they read no instance state, so they live in the
     * companion.
     */
    private companion object {
        /**
         * Copies the six booleans into CoreUiAndAlertFlags in the same order they were zipped.
         */
        fun newCoreUiAlertGroup(
            immersiveStoryTelling: Boolean,
            nativeElectionWidgets: Boolean,
            inlineAmbient: Boolean,
            typeRampAndColorUpdates: Boolean,
            aldeRaDialog: Boolean,
            aldeRaLocationDialog: Boolean,
        ): CoreUiAndAlertFlags = CoreUiAndAlertFlags(
            immersiveStoryTelling,
            nativeElectionWidgets,
            inlineAmbient,
            typeRampAndColorUpdates,
            aldeRaDialog,
            aldeRaLocationDialog,
        )

        /**
         * Wraps the two sticky-video booleans without changing their order.
         */
        fun newStickyVideoGroup(
            selriTiaStickyVideo: Boolean,
            watchStickyVideo: Boolean,
        ): StickyVideoFlags = StickyVideoFlags(
            selriTiaStickyVideo,
            watchStickyVideo,
        )

        /**
         * Wraps the home and then the watch unification boolean.
         */
        fun newUnificationGroup(
            homeScreenUnification: Boolean,
            watchScreenUnification: Boolean,
        ): UnificationFlags = UnificationFlags(
            homeScreenUnification,
            watchScreenUnification,
        )

        /**
         * The flags are passed in the order of UiFeatureFlags' constructor (a Java class, so they
         * can't be named).
         */
        fun combineGroups(
            coreUiAndAlert: CoreUiAndAlertFlags,
            stickyVideo: StickyVideoFlags,
            unification: UnificationFlags,
        ): UiFeatureFlags = UiFeatureFlags(
            coreUiAndAlert.immersiveStoryTelling,
            coreUiAndAlert.nativeElectionWidgets,
            coreUiAndAlert.aldeRaDialog,
            coreUiAndAlert.aldeRaLocationDialog,
            coreUiAndAlert.inlineAmbient,
            stickyVideo.selriTiaStickyVideo,
            stickyVideo.watchStickyVideo,
            coreUiAndAlert.typeRampAndColorUpdates,
            unification.homeScreenUnification,
            unification.watchScreenUnification,
        )

        /**
         * Wraps the four video booleans in their zip order.
         */
        fun newVideoGroup(
            videoPlaylist: Boolean,
            playerReuse: Boolean,
            unifiedMviForVideoPlayback: Boolean,
            useDmpExoPlayer: Boolean,
        ): VideoFeatureFlags = VideoFeatureFlags(
            videoPlaylist,
            playerReuse,
            unifiedMviForVideoPlayback,
            useDmpExoPlayer,
        )
    }

    /**
     * Unpacks both groups plus the loose flags into named arguments, so unlike the positional zips
     * above, argument order here cannot mix up flags.
     */
    private fun buildFeatureSet(
        uiFeatureFlagGroup: UiFeatureFlags,
        videoFeatureFlagGroup: VideoFeatureFlags,
        onboarding: Boolean,
        verts: Boolean,
    ): SettingsSection = buildFeatureList(
        immersiveStoryTelling = uiFeatureFlagGroup.immersiveStoryTelling,
        inlineAmbient = uiFeatureFlagGroup.inlineAmbient,
        playerReuse = videoFeatureFlagGroup.playerReuse,
        selriTiaStickyVideo = uiFeatureFlagGroup.selriTiaStickyVideo,
        nativeElectionWidgets = uiFeatureFlagGroup.nativeElectionWidgets,
        videoPlaylist = videoFeatureFlagGroup.videoPlaylist,
        aldeRaDialog = uiFeatureFlagGroup.aldeRaDialog,
        aldeRaLocationDialog = uiFeatureFlagGroup.aldeRaLocationDialog,
        unifiedMviForVideoPlayback = videoFeatureFlagGroup.unifiedMviForVideoPlayback,
        watchStickyVideo = uiFeatureFlagGroup.watchStickyVideo,
        typeRampAndColorUpdates = uiFeatureFlagGroup.typeRampAndColorUpdates,
        homeScreenUnification = uiFeatureFlagGroup.homeScreenUnification,
        watchScreenUnification = uiFeatureFlagGroup.watchScreenUnification,
        onboarding = onboarding,
        verts = verts,
        useDmpExoPlayer = videoFeatureFlagGroup.useDmpExoPlayer,
    )

    /**
     * Produces sixteen toggle rows; their order on screen follows this list, not the order in
     * which the flags were read.
     */
    private fun buildFeatureList(
        immersiveStoryTelling: Boolean,
        inlineAmbient: Boolean,
        playerReuse: Boolean,
        selriTiaStickyVideo: Boolean,
        nativeElectionWidgets: Boolean,
        videoPlaylist: Boolean,
        aldeRaDialog: Boolean,
        aldeRaLocationDialog: Boolean,
        unifiedMviForVideoPlayback: Boolean,
        watchStickyVideo: Boolean,
        typeRampAndColorUpdates: Boolean,
        homeScreenUnification: Boolean,
        watchScreenUnification: Boolean,
        onboarding: Boolean,
        verts: Boolean,
        useDmpExoPlayer: Boolean,
    ): SettingsSection {
        // The title and every row label are looked up through stringHelper each time a section is
        // built.
        val title = stringHelper.getString(StringRes.feature_title)
        // The section key and row ids are fixed literals, each id distinct; every row pairs one
        // flag's state with its label.
        return SettingsSection(
            key = "141111",
            title = title,
            rows = listOf(
                ToggleRowFactory.toggleItem(
                    id = "1411119",
                    state = immersiveStoryTelling,
                    text = stringHelper.getString(StringRes.feature_immersive_story_telling)
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111110",
                    state = inlineAmbient,
                    text = stringHelper.getString(StringRes.feature_inline_ambient)
                ),
                ToggleRowFactory.toggleItem(
                    id = "1411117",
                    state = playerReuse,
                    text = stringHelper.getString(StringRes.feature_player_reuse)
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111112",
                    state = selriTiaStickyVideo,
                    text = stringHelper.getString(StringRes.feature_live_blog_sticky_video)
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111117",
                    state = nativeElectionWidgets,
                    text = stringHelper.getString(StringRes.feature_native_election_widgets)
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111115",
                    state = videoPlaylist,
                    text = stringHelper.getString(StringRes.feature_video_playlist)
                ),
                ToggleRowFactory.toggleItem(
                    id = "1411111",
                    state = aldeRaDialog,
                    text = stringHelper.getString(StringRes.feature_home_alert_dialog)
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111114",
                    state = aldeRaLocationDialog,
                    text = stringHelper.getString(StringRes.feature_home_alert_location_dialog)
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111113",
                    state = unifiedMviForVideoPlayback,
                    text = stringHelper.getString(StringRes.feature_unified_mvi_for_video_playback),
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111111",
                    state = watchStickyVideo,
                    text = stringHelper.getString(StringRes.feature_watch_sticky_video),
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111116",
                    state = typeRampAndColorUpdates,
                    text = stringHelper.getString(StringRes.feature_type_ramp_and_color_updates),
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111119",
                    state = homeScreenUnification,
                    text = stringHelper.getString(StringRes.feature_home_screen_unification),
                ),
                ToggleRowFactory.toggleItem(
                    id = "14111118",
                    state = watchScreenUnification,
                    text = stringHelper.getString(StringRes.feature_watch_screen_unification),
                ),
                ToggleRowFactory.toggleItem(
                    id = "1411113",
                    state = onboarding,
                    text = stringHelper.getString(StringRes.feature_onboarding),
                ),
                ToggleRowFactory.toggleItem(
                    id = "1411115",
                    state = verts,
                    text = stringHelper.getString(StringRes.feature_verts),
                ),
                ToggleRowFactory.toggleItem(
                    id = "1411116",
                    state = useDmpExoPlayer,
                    text = stringHelper.getString(StringRes.feature_dmp_exo_player)
                ),
            )
        )
    }
}
