/*
 * Supplies Kotlin coroutines' shared Dispatchers.IO on each provideIoDispatcher call.
 */
package com.jalnovo.sdk.internal.events

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatcherModule {

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
