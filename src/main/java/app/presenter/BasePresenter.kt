package app.presenter

/**
 * The base of the Compose screens, under the name most screens import.
 */
typealias BasePresenter = views.BasePresenter
