/*
 * Static helper that reads the ErrorInfo from a ProviderHolder and throws NullPointerException if
 * it is null.
 */
package app.di;

import domain.ErrorInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ErrorProviderBase implements Factory {

    public static ErrorInfo getError(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideError());
    }
}
