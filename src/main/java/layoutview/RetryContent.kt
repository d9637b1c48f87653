package layoutview

import errorui.ErrorContent

/** How a layout's sections show a failed load: [Custom] draws the given [ErrorContent]. */
sealed interface RetryContent {
    data class Custom(val content: ErrorContent) : RetryContent
}
