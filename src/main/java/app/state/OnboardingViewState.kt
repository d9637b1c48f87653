package app.state

import app.mvi.ViewState

/**
 * What the onboarding screen shows: whether the sign-in check is running ([loading]) and whether
 * the user has left onboarding ([isDismissed]).
 */
data class OnboardingViewState(
    val loading: Boolean = false,
    val isDismissed: Boolean = false
) : ViewState {

    fun withLoading(loading: Boolean) = copy(loading = loading)
}
