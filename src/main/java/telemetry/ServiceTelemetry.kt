package telemetry

import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import courier.Courier

/**
 * The service's telemetry: the events it sends go out on [courier], under the user's marketing
 * privacy choices that [privacyService] keeps.
 */
class ServiceTelemetry(
    val privacyService: MarketingPrivacyService,
    val courier: Courier
)
