package app.di;

import app.cards2.Feed;
import privacy.PrivacyConfiguration;

/**
 * Created through Factory.create(), which takes no arguments.
 */
public interface CreatorComponent {

  Feed getFeed();

  PrivacyConfiguration getPrivacyConfiguration();

  public interface Factory {
    CreatorComponent create();
  }
}
