package rm

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * The intent of the update screen: the store's page of the app that [AppUpdateInfo] tells of,
 * where the user installs the newer version.
 */
object UpdateIntents {

    fun createIntent(context: Context, appUpdateInfo: AppUpdateInfo): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appUpdateInfo.packageName()}"))
}
