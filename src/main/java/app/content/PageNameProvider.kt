package app.content

/**
 * The page key of a screen whose page name comes from the content it shows: [Lazy] names the page
 * from a content reference only when asked, [Empty] has no name.
 */
sealed class PageNameProvider : PageKey() {

    /**
     * [name] is given the function that names a page from a content reference and returns the
     * page's name.
     */
    data class Lazy(val name: ((Content2.ContentReference2) -> String?) -> String?) : PageNameProvider()

    object Empty : PageNameProvider()
}
