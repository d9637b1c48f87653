/*
 * Holds one static create that builds a PostInitAction through
 * BackStackModule.createBackStackHandler and null-checks it.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;

import courier.Courier;

import app.mvi.PostInitAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PresenterFactory implements Factory {

    /**
     * Returns the built PostInitAction rather than a factory instance.
     */
    public static PostInitAction create(BackStackModule module, AppCompatActivity activity, Analytics analytics, Courier courier) {
        return (PostInitAction) Preconditions.checkNotNullFromProvides(module.createBackStackHandler(activity, analytics, courier));
    }
}
