package app.di7

import javax.inject.Scope

/** The screen's error handler, (class name, error) -> Unit. */
const val EXCEPTION_HANDLER = "exception_handler"

/** The activity helper that reports the errors of the screen's dialogs. */
const val ERROR_REPORTING = "error_reporting"

/** The settings host's page view, which the page subcomponent runs its cycle for. */
const val PAGE = "page"

/** One instance per settings host screen. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PageScope

/** One instance per activity. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
