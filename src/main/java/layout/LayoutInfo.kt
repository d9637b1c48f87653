package layout

/**
 * What a video binder is told of the list it draws in; the binders hand it to their base
 * unread.
 */
interface LayoutInfo
