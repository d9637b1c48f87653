package app.feedback

/** Sends the feedback that the user gives about the app. */
interface FeedbackReporter
