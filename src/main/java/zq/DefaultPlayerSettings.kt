package zq

import app.player.state.AspectRatioStateModifier
import app.player.state.EnableCropStateModifier
import component.BaseComponent
import component.ComponentHost

/** Gives the player view its default shape when attached: 16:9, letterboxed rather than cropped. */
class DefaultPlayerSettings : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        parent.update(AspectRatioStateModifier(16f, 9f))
        parent.update(EnableCropStateModifier(false))
    }
}
