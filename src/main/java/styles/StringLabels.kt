package styles

import helpers.StringHelper

/** The labels a component catalog draws, read through the app's [stringHelper]. */
class StringLabels(val stringHelper: StringHelper)
