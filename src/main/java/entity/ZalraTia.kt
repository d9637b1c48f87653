package entity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.zalratia.LayoutAssembly
import app.zalratia.ZalraTiaDependencies

/**
 * The entity layout screen (home, topic, article, show ...) built from [dependencies]: one
 * LayoutAssembly per set of dependencies, which draws the layout's sections while its MVI cycle
 * follows the host's lifecycle.
 */
@Composable
fun ZalraTia(dependencies: ZalraTiaDependencies) {
    val assembly = remember(dependencies) { LayoutAssembly(dependencies) }
    assembly.Render()
}
