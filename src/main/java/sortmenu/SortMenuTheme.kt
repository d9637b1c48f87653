package sortmenu

/**
 * The colours and text styles of a feed's sort menu.
 */
interface SortMenuTheme
