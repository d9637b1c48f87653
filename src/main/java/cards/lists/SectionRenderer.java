/*
 * Renders a section as a Compose function; the Compose runtime supplies the trailing Composer and
 * changed-flag arguments.
 */
package cards.lists;

import androidx.compose.runtime.Composer;

import app.cards2.ComponentData;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public interface SectionRenderer {

    void render(ComponentData data, ImmutableList children, Float spacing, Function1 onEvent, Function4 content, Composer composer, int changed);
}
