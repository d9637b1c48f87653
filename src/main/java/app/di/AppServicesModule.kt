/*
 * Dagger bindings for breadcrumb writing, event couriers, a session id and the Telx subcomponent;
 * both couriers and the surface binding are built from the ComponentWithExtras that
 * buildTelxSubcomponent returns.
 */
package app.di

import android.app.Application
import app.analytics3.AppConfig
import app.context.Session2
import app.device.DeviceIdentifiers
import courier.CourierBundle
import courier.Courier
import courier.sender.CourierSender
import dagger.Module
import dagger.Provides
import datadog.logging.filter.DatadogLogHandler
import java.util.UUID
import javax.inject.Named

@Module
class AppServicesModule {
    @Provides
    fun provideCrumbWriter(datadogReceiver: DatadogLogHandler): AppConfig =
            CompositeCrumbWriter(datadogReceiver)

    /**
     * The lambda creates a new DeviceIdentifiers and reads its deviceId each time it runs, not
     * once here.
     */
    @Provides
    fun provideCourier(telxSubcomponent: ComponentWithExtras, application: Application): Courier {
        return CourierBundle(telxSubcomponent.telxSdkBridge) { DeviceIdentifiers(application).deviceId }
    }

    @Provides
    @Named("courierWithoutCallback")
    fun provideCourierWithoutCallback(telxSubcomponent: ComponentWithExtras): Courier {
        return CourierBundle(
                telxSubcomponent.telxSdkBridge,
                Unit
        )
    }

    @Provides
    fun provideSecureCourierSender(courier: Courier) = CourierSender(courier)

    /**
     * Unscoped, so every injection gets a new random UUID string.
     */
    @Provides
    fun provideSessionId(): Session2 = Session2(UUID.randomUUID().toString())

    /**
     * Returns the same subcomponent under its ComponentSurface type; no new instance is created.
     */
    @Provides
    fun provideTelxComponent(telxSubcomponent: ComponentWithExtras): ComponentSurface = telxSubcomponent

    @Provides
    fun buildTelxSubcomponent(builder: ComponentWithExtras.Builder) =
        builder.build()

}
