package app.di.factory2

import courier.CourierBundle
import courier.Courier
import app.di6.ActivityMviComponent
import com.evtetec.prism.ui.telemetry.AbcGroupContext

class AbcGroupContextModule {

    fun createAbcGroupBuilder(): AbcGroupContext.Builder =
        AbcGroupContext.Builder()

    fun createAbcGroupCourier(
        zalraTiaMviComponent: ActivityMviComponent,
        abcGroupContextBuilder: AbcGroupContext.Builder
    ): Courier {
        val contentContextReference = zalraTiaMviComponent.courier()
        // The bound build reference runs on each invocation, so the courier uses the builder's
        // contents at that time, not at creation.
        return CourierBundle(contentContextReference, abcGroupContextBuilder::build)
    }
}
