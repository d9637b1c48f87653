/*
 * Turns an RxJava BehaviorSubject of picture-in-picture change events into Compose callbacks. Each
 * Observe function starts a DisposableEffect keyed on Unit. It subscribes once when it enters
 * composition and disposes the subscription when it leaves. Because the source is a
 * BehaviorSubject, its latest event, if any, arrives right after subscribing. One path passes the
 * whole pipState and the other passes only its visibility.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.events4.PictureInPictureModeChanged
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

@Composable
fun BehaviorSubject<PictureInPictureModeChanged>.ObservePipState(onPipStateChange:(Any)->Unit) {
    // Keying on Unit keeps the first callback subscribed; a different lambda passed on
    // recomposition is not picked up.
    DisposableEffect(Unit) {
        subscribePipState(this@ObservePipState,onPipStateChange,this)
    } }
/**
 * The returned result's dispose cancels the Rx subscription, so no events reach the callback after
 * leaving composition.
 */
fun subscribePipState(subject:BehaviorSubject<PictureInPictureModeChanged>, onPipStateChange:(Any)->Unit, scope:DisposableEffectScope):DisposableEffectResult {
    val onNext:(PictureInPictureModeChanged)->Unit = { invokeWithValue(onPipStateChange,it) }
    val disposable:Disposable= subject.subscribe { invokeCallback(onNext,it) }
    return PipStateSubscription(disposable) }
fun invokeWithValue(onPipStateChange:(Any)->Unit, event:PictureInPictureModeChanged) {
    onPipStateChange.invoke(event.pipState) }
fun <T> invokeCallback(callback:(T)->Unit, value:T) {
    callback.invoke(value) }
@Composable
fun BehaviorSubject<PictureInPictureModeChanged>.ObservePipVisibility(onPipVisibilityChange:(Any)->Unit) {
    DisposableEffect(Unit) {
        subscribePipVisibility(this@ObservePipVisibility,onPipVisibilityChange,this)
    } }
/**
 * Same wiring as subscribePipState, except that the disposable is wrapped in
 * PipVisibilitySubscription.
 */
fun subscribePipVisibility(subject:BehaviorSubject<PictureInPictureModeChanged>, onPipVisibilityChange:(Any)->Unit, scope:DisposableEffectScope):DisposableEffectResult {
    val onNext:(PictureInPictureModeChanged)->Unit = { invokeVisibilityValue(onPipVisibilityChange,it) }
    val disposable:Disposable= subject.subscribe { invokeVisibilityCallback(onNext,it) }
    return PipVisibilitySubscription(disposable) }
fun invokeVisibilityValue(onPipVisibilityChange:(Any)->Unit, event:PictureInPictureModeChanged) {
    onPipVisibilityChange.invoke(event.pipState.visibility) }
fun <T> invokeVisibilityCallback(callback:(T)->Unit, value:T) {
    callback.invoke(value) }
