/*
 * Builds the request URL from a PcsClientConfig by appending a version segment and the partner
 * segment to the configured base URL, then adding schema and device details as query parameters.
 * Schema versions, brand, device and vendor are always sent, while each other field appears only
 * when it has a value.
 */
package com.evtetec.dmp.internal.pcs

import com.evtetec.dmp.pcs.PcsClientConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

private const val QUERY_PARAM_NAMESPACE = "namespaces"
private const val QUERY_PARAM_NVE_SCHEMA = "nve_schema"
private const val QUERY_PARAM_PQM_SCHEMA = "pqm_schema"
private const val QUERY_PARAM_DMP_SCHEMA = "dmp_schema"
private const val QUERY_PARAM_BRAND = "brand"
private const val QUERY_PARAM_VENDOR = "vendor"
private const val QUERY_PARAM_BOARD = "board"
private const val QUERY_PARAM_DEVICE = "device"
private const val QUERY_PARAM_PLATFORM = "platform"
private const val QUERY_PARAM_PLATFORM_VER = "platformVersion"
private const val QUERY_PARAM_MODEL = "model"
private const val QUERY_PARAM_YEAR = "year"
private const val QUERY_PARAM_FIRMWARE_VER = "firmwareVersion"
private const val QUERY_PARAM_OS = "os"

internal const val QUERY_PATH_SEGMENT_VERSION = "v2"

internal fun PcsClientConfig.toFormattedUrl(): HttpUrl {
    // toHttpUrl throws IllegalArgumentException when url is not a well-formed http or https URL.
    val urlBuilder = url.toHttpUrl().newBuilder()
    urlBuilder.addEncodedPathSegment(QUERY_PATH_SEGMENT_VERSION)
    urlBuilder.addEncodedPathSegment(partner)

    // An empty list adds no parameter at all, rather than an empty namespaces value.
    if (namespace.isNotEmpty()) {
        // All namespaces share one comma-joined value, so [a, b] gives namespaces=a,b before
        // encoding.
        urlBuilder.addQueryParameter(QUERY_PARAM_NAMESPACE, namespace.joinToString(separator = ",") { it })
    }

    urlBuilder.addQueryParameter(QUERY_PARAM_NVE_SCHEMA, nveSchemaVer.toString())
    urlBuilder.addQueryParameter(QUERY_PARAM_PQM_SCHEMA, pqmSchemaVer.toString())
    urlBuilder.addQueryParameter(QUERY_PARAM_DMP_SCHEMA, dmpSchemaVer.toString())
    urlBuilder.addQueryParameter(QUERY_PARAM_BRAND, brand)
    urlBuilder.addQueryParameter(QUERY_PARAM_DEVICE, device)
    urlBuilder.addQueryParameter(QUERY_PARAM_VENDOR, vendor)

    // Null optional fields are left out entirely instead of being sent as empty values.
    if (null != board) {
        urlBuilder.addQueryParameter(QUERY_PARAM_BOARD, board)
    }

    if (null != platform) {
        urlBuilder.addQueryParameter(QUERY_PARAM_PLATFORM, platform)
    }

    if (null != platformVersion) {
        urlBuilder.addQueryParameter(QUERY_PARAM_PLATFORM_VER, platformVersion)
    }

    if (null != model) {
        urlBuilder.addQueryParameter(QUERY_PARAM_MODEL, model)
    }

    if (null != year) {
        // year is the only optional numeric field, so it alone needs toString.
        urlBuilder.addQueryParameter(QUERY_PARAM_YEAR, year.toString())
    }

    if (null != firmwareVersion) {
        urlBuilder.addQueryParameter(QUERY_PARAM_FIRMWARE_VER, firmwareVersion)
    }

    if (null != os) {
        urlBuilder.addQueryParameter(QUERY_PARAM_OS, os)
    }

    return urlBuilder.build()
}
