/*
 * Supplies DefaultEmitterDispatcher objects, which need no dependencies: create() returns one
 * shared factory, while get() and newInstance() build a new dispatcher on each call.
 */
package com.jalnovo.sdk.internal.sockets.processors;

import dagger.internal.Factory;

public final class DefaultEmitterDispatcher_Factory implements Factory {

    public static DefaultEmitterDispatcher_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static DefaultEmitterDispatcher newInstance() {
        return new DefaultEmitterDispatcher();
    }

    @Override
    public DefaultEmitterDispatcher get() {
        return newInstance();
    }

    /**
     * INSTANCE sits in a nested holder class so that it is created only when getInstance first
     * runs.
     */
    private static abstract class InstanceHolder {
        private static final DefaultEmitterDispatcher_Factory INSTANCE = new DefaultEmitterDispatcher_Factory();

        static DefaultEmitterDispatcher_Factory getInstance() {
            return INSTANCE;
        }
    }
}
