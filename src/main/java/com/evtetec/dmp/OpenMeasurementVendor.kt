package com.evtetec.dmp

/** One Open Measurement verification vendor of an ad: its key, script URL and parameters. */
data class OpenMeasurementVendor(
    val vendorKey: String,
    val javascriptResourceUrl: String,
    val verificationParameters: String?,
)
