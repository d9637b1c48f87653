package entity.layout.view

/**
 * Whether the entity screen's app bar shows the downloads button ([ZalraTiaConfiguration.downloadButton]).
 */
enum class DownloadModule { SHOW, HIDE }
