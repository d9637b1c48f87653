package com.jalnovo.sdk.internal.networking

/** The converters that the SDK's services read and write their bodies with. */
interface ConverterProvider
