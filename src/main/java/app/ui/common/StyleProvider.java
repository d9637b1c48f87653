package app.ui.common;

import androidx.compose.runtime.Composer;

import kotlinx.collections.immutable.ImmutableList;

import designsystem.TextStyleHolder;

/**
 * Resolves a TextStyleHolder for a slot and string key, with the same Composer and int arguments
 * as ColorProvider.
 */
public interface StyleProvider {
    TextStyleHolder getStyle(ImmutableList childrenSlot, String str, Composer composer, int i);
}
