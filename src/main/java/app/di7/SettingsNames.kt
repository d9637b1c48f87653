package app.di7

import javax.inject.Scope

/** The screen's error handler, (class name, error) -> Unit. */
const val EXCEPTION_HANDLER = "exception_handler"

/** The settings host's page view, which the page subcomponent runs its cycle for. */
const val PAGE = "page"

/**
 * The page view as ErrorHandlerModule provides it (with its errors reported under its class name):
 * the one binding PageModule takes as [PAGE].
 */
const val ERROR_REPORTING = PAGE

/** One instance per settings host screen. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PageScope

/** One instance per activity. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
