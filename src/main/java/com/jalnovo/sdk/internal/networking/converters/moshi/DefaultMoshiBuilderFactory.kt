package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi setup the SDK's services read and write with: explicit nulls, open-ended enums, UUIDs
 * and decimals, with Kotlin classes read by reflection after anything added later.
 */
internal object DefaultMoshiBuilderFactory {
    fun newBuilderInstance(): Moshi.Builder =
        Moshi.Builder()
            .add(SerializeNullAdapterFactory())
            .add(OpenEndedEnumAdapterFactory())
            .add(UUIDAdapter())
            .add(MoshiBigDecimalAdapter())
            .addLast(KotlinJsonAdapterFactory())
}
