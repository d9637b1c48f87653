package app.ui.common;

import androidx.compose.runtime.Composer;

import app.immutable.ChildrenSlot;

import designsystem.TextStyleHolder;

/**
 * Resolves a TextStyleHolder for a slot and string key, with the same Composer and int arguments
 * as ColorProvider.
 */
public interface StyleProvider {
    TextStyleHolder getStyle(ChildrenSlot childrenSlot, String str, Composer composer, int i);
}
