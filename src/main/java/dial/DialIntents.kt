package dial

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the phone's dialer with [phoneNumber] filled in; [label] titles the app chooser.
 */
fun createDialIntent(context: Context, phoneNumber: String, label: String): Intent {
    val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
    return Intent.createChooser(dial, label)
}
