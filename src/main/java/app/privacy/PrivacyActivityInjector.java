/*
 * Only injectActivity does work: it hands the PrivacySettings to the given activity by calling A,
 * and the abstract class has no instance members.
 */
package app.privacy;

import com.evtetec.libmarketingprivacy.MarketingPrivacyActivity;

import settings.PrivacySettings;
import dagger.MembersInjector;

/** Members injector for MarketingPrivacyActivity. */
public abstract class PrivacyActivityInjector implements MembersInjector<MarketingPrivacyActivity> {

  public static void injectActivity(MarketingPrivacyActivity activity, PrivacySettings settings) {
    activity.A(settings);
  }
}
