package app.provider

import app.cards2.ContentBlock

/** A component's configuration as a [StyleProvider] receives and returns it. */
interface BaseConfiguration

/** Adjusts a component's base configuration for its block. */
interface StyleProvider {
    fun modify(componentDetail: ContentBlock, baseConfiguration: BaseConfiguration): BaseConfiguration
}
