/*
 * Exposes one static method that builds the EntityRepository from the EntityApi, the
 * PrinoTiaMapper, the AppComponent and a FilterQueryParameterTransformer through
 * BrowseModule.provideEntityRepository. The abstract class has no instances of its own.
 */
package app.di2;

import com.evtetec.api.unison.EntityApi;

import entity.EntityRepository;

import app.browse.PrinoTiaMapper;

import filterquery.FilterQueryParameterTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EntityRepositoryFactory implements Factory<EntityRepository> {
  public static EntityRepository provideEntityRepository(BrowseModule instance,
      EntityApi entityApi, PrinoTiaMapper mapper, AppComponent config,
      FilterQueryParameterTransformer filterQueryParameterTransformer) {
    return Preconditions.checkNotNullFromProvides(instance.provideEntityRepository(entityApi, mapper, config, filterQueryParameterTransformer));
  }
}
