package config

/** How a collapsed block opens: a "show more" control that turns into "show less". */
enum class ExpandMode { SHOW_MORE_LESS }
