package app.di5;

import app.di4.ScreenModule;

/**
 * Abstract; DEFAULT_FLAG gives ScreenModule.DEFAULT_ID a second name in this package.
 */
public abstract class SharedBaseComponent extends ScreenModule {
    // Re-exposes the base module's default id.
    public static final int DEFAULT_FLAG = ScreenModule.DEFAULT_ID;
}
