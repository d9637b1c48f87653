package com.evtetec.dmp.pcs

/**
 * Where the player configuration service (PCS) is asked for this device's configuration, and how
 * the device describes itself there. The optional fields are left out of the request when null.
 */
data class PcsClientConfig(
    val url: String,
    val partner: String,
    val namespace: List<String>,
    val nveSchemaVer: Int,
    val pqmSchemaVer: Int,
    val dmpSchemaVer: Int,
    val brand: String,
    val device: String,
    val vendor: String,
    val board: String? = null,
    val platform: String? = null,
    val platformVersion: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val firmwareVersion: String? = null,
    val os: String? = null,
) {
    /** A partner's standard settings in an [environment], for this device as Android reports it. */
    constructor(defaults: PartnerDefaults, environment: Environment) : this(
        url = environment.url,
        partner = defaults.partner,
        namespace = NAMESPACES,
        nveSchemaVer = SCHEMA_VERSION,
        pqmSchemaVer = SCHEMA_VERSION,
        dmpSchemaVer = SCHEMA_VERSION,
        brand = android.os.Build.BRAND.orEmpty(),
        device = defaults.device,
        vendor = android.os.Build.MANUFACTURER.orEmpty(),
        board = android.os.Build.BOARD,
        platform = PLATFORM,
        platformVersion = android.os.Build.VERSION.RELEASE,
        model = android.os.Build.MODEL,
        os = PLATFORM,
    )

    /** The partner name and device class a partner's apps use. */
    enum class PartnerDefaults(val partner: String, val device: String) {
        ABC_MOBILE("abc", "mobile"),
    }

    /**
     * The service's address in each environment. The service can't be reached from here (its
     * address is a reserved, unresolvable name), so the fetch fails and the defaults apply.
     */
    enum class Environment(val url: String) {
        PROD("https://pcs.invalid"),
    }

    private companion object {
        /** The sections asked for: the player engine, quality monitoring and the player itself. */
        val NAMESPACES = listOf("nve", "pqm", "dmp-android")
        const val SCHEMA_VERSION = 1
        const val PLATFORM = "android"
    }
}
