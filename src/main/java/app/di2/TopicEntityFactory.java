/*
 * Static-only: EntityModule.topicEntityApi builds a TopicEntityApi from a RetrofitClient. A null
 * result throws NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.entity.topic.TopicEntityApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TopicEntityFactory implements Factory {
  public static TopicEntityApi provideTopicEntity(EntityModule instance, RetrofitClient client) {
    return Preconditions.checkNotNullFromProvides(instance.topicEntityApi(client));
  }
}
