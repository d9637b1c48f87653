/*
 * Deeplink factory that returns Uri.EMPTY for every content reference, whatever it holds.
 */
package entity.layout.view

import android.net.Uri
import app.content.Content2.ContentReference2
import entityview.EntityDeeplinkFactory

class EmptyUriProvider : EntityDeeplinkFactory {
    override fun uriFor(reference: ContentReference2): Uri {
        return Uri.EMPTY
    }
}
