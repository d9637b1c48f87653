package entity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.di6.ComponentFactory
import app.di6.LocalActivityMviComponent
import app.zalratia.LayoutAssembly
import app.zalratia.ZalraTiaDependencies

/**
 * The entity layout screen (home, topic, article, show ...) built from [dependencies]: one
 * LayoutAssembly per set of dependencies, which draws the layout's sections while its MVI cycle
 * follows the host's lifecycle. The sections are drawn under the layout's ActivityMviComponent,
 * whose scroll-to-top requests their feeds take.
 */
@Composable
fun ZalraTia(dependencies: ZalraTiaDependencies) {
    val assembly = remember(dependencies) { LayoutAssembly(dependencies) }
    val component = remember(assembly) { ComponentFactory.factory().create(assembly) }
    CompositionLocalProvider(LocalActivityMviComponent provides component) { assembly.Render() }
}
