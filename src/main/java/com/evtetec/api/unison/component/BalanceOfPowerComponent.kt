package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.BalanceOfPower
import com.squareup.moshi.JsonClass

/**
 * A component of type "balanceOfPower": `{"type": "balanceOfPower", "data": BalanceOfPower, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BalanceOfPowerComponent(
    override val data: BalanceOfPower,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
