/*
 * Static-only: EntityModule.topicLayoutSource builds a TopicLayoutSource from an AppComponent, a
 * TopicEntityApi, a ZalraTiaApi and a raw List of topic ids. Nothing here checks the list's
 * element type.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;
import com.evtetec.api.unison.entity.topic.TopicEntityApi;

import java.util.List;

import app.hero.TopicLayoutSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TopicListFactory implements Factory {
  public static TopicLayoutSource provideTopicList(EntityModule instance,
      AppComponent configurationComponent, TopicEntityApi topicEntityApi,
      ZalraTiaApi layout, List topicIds) {
    // A null TopicLayoutSource throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.topicLayoutSource(configurationComponent, topicEntityApi, layout, topicIds));
  }
}
