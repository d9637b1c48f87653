package app.velmedex.components

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

// Layout content that registers the measurer's design elements before emitting the content
class DesignElementsContentAlt(val measurer: Measurer, val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Runs on each composition of this lambda, so elements precede content every time.
        measurer.createDesignElements()
        content()
    }
}
