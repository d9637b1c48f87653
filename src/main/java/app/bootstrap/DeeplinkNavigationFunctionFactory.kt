package app.bootstrap

import android.net.Uri
import io.reactivex.Maybe

/**
 * Turns the deep link the app was opened with into the navigation to run; empty when the link
 * leads nowhere the app knows. The bootstrap asks for it as create.
 */
interface DeeplinkNavigationFunctionFactory {

    fun resolve(deeplink: Uri): Maybe<() -> Any?>

    fun create(deeplink: Uri): Maybe<() -> Any?> = resolve(deeplink)
}
