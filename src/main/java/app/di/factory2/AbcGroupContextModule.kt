/*
 * Supplies a fresh GroupContext builder and a CourierBundle that pairs the activity component's
 * courier with that builder's build function, passed as a bound method reference.
 */
package app.di.factory2

import courier.CourierBundle
import courier.Courier
import app.di6.ActivityMviComponent
import app.telemetry.GroupContext

class AbcGroupContextModule {

    fun createAbcGroupBuilder(): GroupContext.Builder =
        GroupContext.Builder()

    fun createAbcGroupCourier(
        zalraTiaMviComponent: ActivityMviComponent,
        abcGroupContextBuilder: GroupContext.Builder
    ): Courier {
        val contentContextReference = zalraTiaMviComponent.courier()
        return CourierBundle(contentContextReference, abcGroupContextBuilder::build)
    }
}
