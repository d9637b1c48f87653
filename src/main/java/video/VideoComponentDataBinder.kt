package video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.ComponentData as CardComponentData
import app.cards2.ComponentAction as CardViewModel

/**
 * Implementors must supply RenderComponentData; RenderMediaOverlay defaults to drawing nothing, so
 * only binders that need an overlay override it.
 */
interface VideoComponentDataBinder {
    // Renders the component data of a video card
    @Composable
    fun RenderComponentData(
        componentData: CardComponentData,
        enabled: Boolean,
        onCardClick: (CardViewModel) -> Unit,
        onThumbnailClick: (CardViewModel) -> Unit
    )

    // Optional media overlay
    @Composable
    fun RenderMediaOverlay(
        componentData: CardComponentData,
        enabled: Boolean,
        modifier: Modifier,
        actionHandler: (CardViewModel) -> Unit,
        onThumbnailClick: (CardViewModel) -> Unit
    ) {
        // Default implementation is empty
    }
}
