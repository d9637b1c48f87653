package app.jobs

/**
 * Runs the application's background jobs.
 */
interface JobRunner
