package com.jalnovo.sdk.internal.networking.converters.annotations

/**
 * Marks the enum constant that an unknown JSON value reads as (see OpenEndedEnumAdapterFactory).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumFallback
