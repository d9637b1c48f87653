package com.evtetec.velmedex.performance

import android.app.Application

/**
 * The parent of the app's Application (app.core.BaseApplication). Its subclasses only call
 * super.onCreate, so it adds nothing to the platform's Application.
 */
abstract class PerformanceApplication : Application()
