/*
 * Single shared SideEffect instance with no state or behaviour of its own.
 */
package app.misc;

import app.mvi.SideEffect;

public final class DefaultObject implements SideEffect {
    public static final DefaultObject INSTANCE = new DefaultObject();
}
