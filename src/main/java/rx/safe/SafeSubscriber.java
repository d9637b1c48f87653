/*
 * Wraps a downstream BaseSubscriber so it sees at most one terminal event and nothing after it,
 * guarded by the terminated flag shared by all three callbacks. Terminal callbacks set the flag,
 * forward, then unsubscribe; failures are reported to ErrorHooks and rethrown wrapped.
 */
package rx.safe;

import failures.CompletionFailureException;
import failures.ErrorDeliveryException;
import failures.FailureUtils;
import failures.MultipleErrorsException;
import failures.UnsubscribeFailureException;

import hooks.ErrorHooks;

import java.util.Arrays;

import reactive.BaseSubscriber;

public class SafeSubscriber extends BaseSubscriber {
    public final BaseSubscriber downstream;
    /**
     * Set by the first onCompleted or onError and never cleared; later terminal calls and items
     * are dropped.
     */
    public boolean terminated;

    public SafeSubscriber(BaseSubscriber downstream) {
        super(downstream);
        this.terminated = false;
        this.downstream = downstream;
    }

    /**
     * Reports, delivers downstream, then unsubscribes; if onError throws, unsubscribe is still
     * tried and the thrown exception bundles every failure collected.
     */
    public void propagateError(Throwable error) {
        ErrorHooks.report(error);
        try {
            this.downstream.onError(error);
        } catch (Throwable errorException) {
            ErrorHooks.report(errorException);
            try {
                unsubscribe();
            } catch (Throwable unsubscribeException) {
                ErrorHooks.report(unsubscribeException);
                throw new ErrorDeliveryException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.", new MultipleErrorsException(Arrays.asList(new Throwable[]{error, errorException, unsubscribeException})));
            }
            throw new ErrorDeliveryException("Error occurred when trying to propagate error to Observer.onError", new MultipleErrorsException(Arrays.asList(new Throwable[]{error, errorException})));
        }
        // Reached only when downstream onError returned normally; only RuntimeException is wrapped
        // here.
        try {
            unsubscribe();
        } catch (RuntimeException unsubscribeException) {
            ErrorHooks.report(unsubscribeException);
            throw new ErrorDeliveryException(unsubscribeException);
        }
    }

    @Override
    public void onCompleted() {
        if (!this.terminated) {
            // Set before forwarding, so a re-entrant terminal call from downstream is ignored.
            this.terminated = true;
            try {
                this.downstream.onCompleted();
            } catch (Throwable failure) {
                try {
                    // Fatal failures are rethrown as is, though the finally block still
                    // unsubscribes.
                    FailureUtils.rethrowIfFatal(failure);
                    ErrorHooks.report(failure);
                    throw new CompletionFailureException(failure.getMessage(), failure);
                } finally {
                    // An unsubscribe failure here replaces the pending CompletionFailureException,
                    // since a throw in finally supersedes it.
                    try {
                        unsubscribe();
                    } catch (Throwable ex) {
                        ErrorHooks.report(ex);
                        throw new UnsubscribeFailureException(ex.getMessage(), ex);
                    }
                }
            }
            // Reached only after normal downstream completion, because the catch above always
            // throws.
            try {
                unsubscribe();
            } catch (Throwable ex) {
                ErrorHooks.report(ex);
                throw new UnsubscribeFailureException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Checked before the terminated test, so fatal errors are rethrown even after termination.
        FailureUtils.rethrowIfFatal(error);
        if (!this.terminated) {
            this.terminated = true;
            propagateError(error);
        }
    }

    @Override
    public void onNext(Object it) {
        try {
            if (!this.terminated) {
                this.downstream.onNext(it);
            }
        } catch (Throwable error) {
            FailureUtils.rethrowOrReport(error, this);
        }
    }
}
