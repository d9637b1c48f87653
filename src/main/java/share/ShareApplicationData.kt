package share

/**
 * What a share carries about the app itself. The app's graph builds it once and hands it to the
 * feeds and layouts, which pass it on to their share helpers.
 */
class ShareApplicationData
