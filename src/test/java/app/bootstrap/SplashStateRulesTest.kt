package app.bootstrap

import android.app.Activity
import android.net.Uri
import app.bootstrap.BootstrapViewState.ProcessVariant
import bootstrap.ActivityModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash's first state and intent (bootstrap.ActivityModule), its reducer and its navigation
 * effect: a plain launch navigates once both its animation and the boot are done, in either order; a
 * launch with a link shows no animation and navigates as soon as the boot is done; an inactive splash
 * never navigates.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStateRulesTest {

    private val module = ActivityModule()
    private val reducer = BootstrapViewStateReducer()
    private val effects = BootstrapSideEffectFactory()
    private val home: Activity.() -> Unit = {}

    /** Applies [results] in turn and returns the effect that each one gave. */
    private fun run(state: BootstrapViewState, vararg results: BootstrapResult): List<Effect?> {
        var current = state
        return results.map { result ->
            val next = reducer.reduce(current, result)
            effects.create(result, current, next).also { current = next }
        }
    }

    @Test
    fun aPlainLaunchWaitsForTheAnimationEvenWhenTheBootEndsLast() {
        assertEquals(BootstrapIntent.Initialize(NavigationStrategy.Default), module.createDeeplinkTarget(" "))
        assertEquals(listOf<Effect?>(null), run(module.createSplashState(" "), BootstrapResult.BootstrapProcessComplete(home)))
        assertEquals(
            listOf(null, null, Effect.StartActivity(home)),
            run(module.createSplashState(null), BootstrapResult.Started, BootstrapResult.Pending, BootstrapResult.BootstrapProcessComplete(home)),
        )
    }

    @Test
    fun aLaunchWithALinkNavigatesAsSoonAsTheBootIsDone() {
        val link = "newsapp://article/123"
        assertEquals(BootstrapIntent.Initialize(NavigationStrategy.DeepLink(Uri.parse(link))), module.createDeeplinkTarget(link))
        assertEquals(listOf(Effect.StartActivity(home)), run(module.createSplashState(link), BootstrapResult.BootstrapProcessComplete(home)))
    }

    @Test
    fun anInactiveSplashNeverNavigates() {
        val inactive = BootstrapViewState(ProcessVariant.Inactive)
        assertEquals(listOf(null, null), run(inactive, BootstrapResult.BootstrapProcessComplete(home), BootstrapResult.Started))
    }
}
