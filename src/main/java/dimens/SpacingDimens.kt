package dimens

/** The spacing of a screen; the typography styles set none of their own, so it keeps its defaults. */
class SpacingDimens
