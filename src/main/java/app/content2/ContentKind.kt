package app.content2

/**
 * What tapping a settings row leads to. Each kind is its own type, so the settings actor tells
 * them apart with `is`. [value] names the kind; by default it is the kind's class name.
 */
interface ContentKind {
    val value: String
        get() = javaClass.simpleName
}

/** The kind of a row that leads nowhere of its own. */
class DefaultContentType : ContentKind

/** The row opens a dialog. */
class DialogContentKind : ContentKind

/** The row starts sign-in. */
data class LoginContentKind(val id: String) : ContentKind

/** The row opens the account-management page at [url]. */
data class ManageAccountContentKind(val id: String, val url: String) : ContentKind

/** The row shares [shareUrl]. */
data class ShareContentKind(val id: String, val shareUrl: String) : ContentKind
