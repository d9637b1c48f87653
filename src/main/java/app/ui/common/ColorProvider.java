package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Resolves a Color for a slot and string key. The Composer and int come from the calling
 * composition.
 */
public interface ColorProvider {
    Color getColor(ImmutableList childrenSlot, String str, Composer composer, int i);
}
