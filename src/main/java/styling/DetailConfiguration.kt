package styling

import alignment.TextAlignment
import androidx.compose.foundation.layout.PaddingValues

/** How a component detail is laid out: the space around it and where its text lines up. */
data class DetailConfiguration(
    val padding: PaddingValues,
    val textAlignment: TextAlignment,
)
