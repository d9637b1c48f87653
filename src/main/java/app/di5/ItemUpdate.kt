package app.di5

/**
 * A live update to one of the home tabs, as an [ItemsSource] emits it.
 */
interface ItemUpdate
