package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;

import courier.Courier;

import app.mvi.PostInitAction;

/**
 * Abstract with no instance members; only the static create method is declared.
 */
public abstract class PresenterFactory implements na0.d {

    public static PostInitAction create(BackStackModule module, AppCompatActivity activity, Analytics analytics, Courier courier) {
        return (PostInitAction) na0.f.e(module.createBackStackHandler(activity, analytics, courier));
    }
}
