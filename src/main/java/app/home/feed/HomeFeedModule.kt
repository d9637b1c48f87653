package app.home.feed

import app.di6.ActivityMviComponent
import courier.Courier
import courier.CourierBundle
import app.telemetry.GroupContext

class HomeFeedModule {
    fun createZalraTiaComponent(
        zalraTiaMviComponent: ActivityMviComponent,
        abcGroupContextBuilder: GroupContext.Builder,
    ): Courier {
        // The builder's build is passed as a function reference instead of a built context, so
        // building is left to CourierBundle.
        return CourierBundle(
            zalraTiaMviComponent.link(),
            abcGroupContextBuilder::build,
        )
    }

    fun createContextBuilder(): GroupContext.Builder = GroupContext.Builder()
}
