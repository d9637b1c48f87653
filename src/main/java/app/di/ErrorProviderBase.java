package app.di;

import domain.ErrorInfo;

import inject.Factory;
import inject.Preconditions;

public abstract class ErrorProviderBase implements Factory {

    /**
     * A null error from the holder is caught by checkNotNull.
     */
    public static ErrorInfo getError(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideError());
    }
}
