package model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.ui.Padding

/**
 * Turns a style's [Padding] (dp on each side) into Compose [PaddingValues].
 */
object PaddingConverter {
    fun toPaddingValues(padding: Padding): PaddingValues =
        PaddingValues(start = padding.start.dp, top = padding.top.dp, end = padding.end.dp, bottom = padding.bottom.dp)
}

fun Padding.toPaddingValues(): PaddingValues = PaddingConverter.toPaddingValues(this)
