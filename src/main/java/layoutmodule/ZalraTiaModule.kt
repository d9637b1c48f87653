package layoutmodule

import app.cards2.ComponentData

/**
 * The choices of the entity layout screen's download dialog (download over mobile data).
 */
interface ZalraTiaModule {
    /** Download [componentData] this once. */
    fun onDownload(componentData: ComponentData)

    /** Download [componentData] and allow mobile data from now on. */
    fun onAlwaysAllow(componentData: ComponentData)

    fun onDismiss()
}
