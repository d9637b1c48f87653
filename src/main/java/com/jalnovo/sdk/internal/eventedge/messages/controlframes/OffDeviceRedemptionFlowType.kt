/*
 * Lists the off-device redemption flow types, each read from its uppercase JSON name through
 * Moshi's @Json, with `unknown` marked @EnumFallback.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import androidx.annotation.Keep
import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.Json

@Keep
enum class OffDeviceRedemptionFlowType {
    @Json(name = "REGISTER")
    register,
    @Json(name = "LOGIN")
    login,
    @Json(name = "PLAN_SWITCH")
    planSwitch,
    @EnumFallback
    unknown;
}
