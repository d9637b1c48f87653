package app.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.delay

/**
 * The home screen's popup: a bubble in this style above the bottom of the tab content, its tail
 * pointing down at the centre of the tab at [tabIndex] (of [tabCount] equal tabs). Tapping it, or
 * [timeOut] milliseconds passing, calls [onDismiss].
 */
@Composable
fun HomeComposeViewStyle.HomePopupStyle.HomePopup(
    text: String,
    tabIndex: Int,
    onDismiss: () -> Unit,
    tabCount: Int,
    timeOut: Long,
) {
    LaunchedEffect(text, tabIndex, timeOut) {
        delay(timeOut)
        onDismiss()
    }

    BoxWithConstraints(modifier = Modifier.fillMaxWidth().testTag("home_popup")) {
        val tabWidth = maxWidth / tabCount.coerceAtLeast(1)
        val tailCentre = tabWidth * tabIndex.coerceIn(0, (tabCount - 1).coerceAtLeast(0)) + tabWidth / 2

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(padding)
                .clickable(onClick = onDismiss)
        ) {
            Box(modifier = Modifier.background(backgroundColor, shape)) {
                Text(
                    text = text,
                    color = textColor,
                    style = textStyle.style,
                    maxLines = textStyle.maxLines,
                    minLines = textStyle.minLines,
                    textAlign = textStyle.textAlign,
                    modifier = Modifier.padding(textStyle.padding)
                )
            }
            // The tail sits under the tab; the bubble's own horizontal padding is taken off.
            Canvas(
                modifier = Modifier
                    .offset(x = tailCentre - tailWidth / 2 - padding.calculateLeftPadding(androidx.compose.ui.unit.LayoutDirection.Ltr))
                    .size(width = tailWidth, height = tailWidth / 2)
            ) {
                val tail = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2, size.height)
                    close()
                }
                drawPath(tail, backgroundColor)
            }
        }
    }
}
