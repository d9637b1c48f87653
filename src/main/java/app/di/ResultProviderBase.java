/*
 * Static helper that returns the Result from a ProviderHolder and throws NullPointerException on
 * null.
 */
package app.di;

import domain.Result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResultProviderBase implements Factory {

    public static Result getResult(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideResult());
    }
}
