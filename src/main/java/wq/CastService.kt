package wq

import app.cast.NetworkConnectivity
import component.BaseComponent
import component.ComponentHost
import component.FeatureStateModifier
import io.reactivex.rxkotlin.plusAssign

/**
 * The player's cast button: while attached and casting is [enabled], whether a cast device is
 * connected is kept under [KEY]; with casting off the button state is removed.
 */
class CastService(private val castSession: NetworkConnectivity, private val enabled: Boolean) : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        if (enabled) {
            disposables() += castSession.observeCastState()
                .subscribe { host().update(FeatureStateModifier(KEY, it)) }
        } else {
            parent.update(FeatureStateModifier(KEY, null))
        }
    }

    companion object {
        const val KEY = "base.cast"
    }
}
