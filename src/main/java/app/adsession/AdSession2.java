/*
 * Abstract ad session contract whose static factory runs an activation check and null checks on
 * the configuration and context before building an AdSessionImpl.
 */
package app.adsession;

import android.view.View;

import app.validation.Validator;

public abstract class AdSession2 {
    public abstract void registerAdView(View adView);

    public abstract void start();

    public abstract void finish();

    public abstract String getId();

    /**
     * All three validator checks run before the constructor, so the session id and publisher are
     * created only after them.
     */
    public static AdSession2 createSession(AdSessionConfiguration config, AdSessionContext context) {
        Validator.checkActivated();
        Validator.checkNotNull(config, "AdSessionConfiguration is null");
        Validator.checkNotNull(context, "AdSessionContext is null");
        return new AdSessionImpl(config, context);
    }
}
