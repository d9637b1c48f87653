package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;
import com.evtetec.api.unison.entity.topic.TopicEntityApi;

import java.util.List;

import app.hero.TopicLayoutSource;

import na0.f;

/**
 * Static-only. topicIds is a raw List passed through as is, so its element type is not checked
 * here.
 */
public abstract class TopicListFactory implements na0.d {
  public static TopicLayoutSource provideTopicList(EntityModule instance,
      AppComponent configurationComponent, TopicEntityApi topicEntityApi,
      ZalraTiaApi layout, List topicIds) {
    return f.e(instance.topicLayoutSource(configurationComponent, topicEntityApi, layout, topicIds));
  }
}
