package app.onboarding.view

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The onboarding step that asks for the device's location (for local news and weather); the button
 * opens the system permission request, and its answer, granted or not, leads on ([onNext]).
 */
@Composable
fun LocationView(onNext: () -> Unit = {}) {
    val permissionRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onNext() }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(onClick = { permissionRequest.launch(Manifest.permission.ACCESS_COARSE_LOCATION) }) {
            Text("Enable Location")
        }
    }
}
