/*
 * Builds a node component binder from a list section renderer, an image resource id provider and a
 * callback taking any object.
 */
package app.ui.common;

import kotlin.jvm.functions.Function1;

import cards.compose.ui.NodeComponentBinder2;

import cards.lists.ListSectionRenderer;

import images.ImageResourceIdProvider;

public interface ScreenFactory {
    NodeComponentBinder2 create(ListSectionRenderer listSectionRenderer, ImageResourceIdProvider imageResourceIdProvider, Function1<Object, kotlin.Unit> function1);
}
