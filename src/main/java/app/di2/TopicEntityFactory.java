package app.di2;

import com.evtetec.api.unison.entity.topic.TopicEntityApi;

import network.retrofit.RetrofitClient;

import na0.f;

/**
 * Static-only. Derives the TopicEntityApi from a RetrofitClient that is already resolved.
 */
public abstract class TopicEntityFactory implements na0.d {
  public static TopicEntityApi provideTopicEntity(EntityModule instance, RetrofitClient client) {
    return f.e(instance.topicEntityApi(client));
  }
}
