package dimens

/** The sizes of a grid; the typography styles set none of their own, so the grid keeps its defaults. */
class GridDimens
