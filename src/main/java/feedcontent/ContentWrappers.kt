package feedcontent

import ui.stack.ContentWrapper

/** The wrapped component, or null when the wrapper holds a configuration or a nested stack. */
fun ContentWrapper.Content.asComponent(): ContentWrapper.Content.Component? = this as? ContentWrapper.Content.Component
