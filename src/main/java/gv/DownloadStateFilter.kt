package gv

/**
 * Which of a component's stored states a look-up accepts; [ANY] takes whatever is stored.
 */
enum class DownloadStateFilter {
    ANY,
}
