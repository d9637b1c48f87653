package app.abc.detail

import app.cards2.ContentBlock

/**
 * Base of the lead immersive photo and video details, which the component catalog binds with one
 * binder.
 */
abstract class AbcComponentDetail : ContentBlock.Block.Placeholder2()
