/*
 * Supplies MessageEmitter instances, which need no dependencies. create always returns one shared
 * factory held in InstanceHolder, while get and newInstance build a new MessageEmitter on each
 * call.
 */
package com.jalnovo.sdk.internal.events;

import dagger.internal.Factory;

public final class MessageEmitter_Factory implements Factory {
    @Override
    public MessageEmitter get() {
        return newInstance();
    }

    public static MessageEmitter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static MessageEmitter newInstance() {
        return new MessageEmitter();
    }

    public abstract static class InstanceHolder {
        private static final MessageEmitter_Factory INSTANCE = new MessageEmitter_Factory();

        public static MessageEmitter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
