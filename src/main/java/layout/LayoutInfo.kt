package layout

/**
 * The navigator that opens a video card's web links ([navigation.BrowserNavigator]), under the
 * name the video binders take it by; the binders hand it to their base unread.
 */
interface LayoutInfo
