/*
 * Exposes a Feed and a PrivacyConfiguration, and its nested Factory creates instances without any
 * arguments.
 */
package app.di;

import component.feed.Feed;
import privacy.PrivacyConfiguration;

public interface CreatorComponent {

  Feed getFeed();

  PrivacyConfiguration getPrivacyConfiguration();

  public interface Factory {
    CreatorComponent create();
  }
}
