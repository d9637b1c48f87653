package content

import android.net.Uri
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import download.DownloadStateSource
import download.DownloadStatus.DownloadStateValue

/** The download of [componentData] as [source] reads it; null when it has none. */
fun downloadStateFor(componentData: ComponentData, source: DownloadStateSource): DownloadStateValue? =
    source.stateOf(componentData)

/** What the entity page's reload button opens: the home screen, which loads its layout again. */
fun reloadUri(): Uri = ComponentActionUris.homeUri()
