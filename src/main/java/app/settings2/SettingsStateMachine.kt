/*
 * Wires the settings actor, reducer, default state and side-effect factory into MviViewModel,
 * narrowing each constructor parameter to its settings-specific type.
 */
package app.settings2

import app.analytics3.AppConfig
import app.mvi.MviViewModel

/**
 * exceptionHandler and breadCrumber are passed through unchanged.
 */
class SettingsStateMachine(
    resultFactory: SettingsActor,
    viewStateFactory: SettingsReducer,
    defaultViewState: SettingsPageFragmentViewState,
    sideEffectFactory: SettingsSideEffectFactory,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: AppConfig
) : MviViewModel(
    resultFactory = resultFactory,
    viewStateFactory = viewStateFactory,
    defaultViewState = defaultViewState,
    sideEffectFactory = sideEffectFactory,
    exceptionHandler = exceptionHandler,
    breadCrumber = breadCrumber
)
