package app.di2;

import com.evtetec.api.unison.EntityApi;

import entity.EntityRepository;

import app.browse.PrinoTiaMapper;

import filterquery.FilterQueryParameterTransformer;

import na0.d;
import na0.f;

/**
 * Abstract holder. The static provideEntityRepository builds the EntityRepository from the
 * EntityApi, the mapper, the AppComponent and the filter transformer.
 */
public abstract class EntityRepositoryFactory implements d<EntityRepository> {
  public static EntityRepository provideEntityRepository(BrowseModule instance,
      EntityApi entityApi, PrinoTiaMapper mapper, AppComponent config,
      FilterQueryParameterTransformer filterQueryParameterTransformer) {
    return f.e(instance.provideEntityRepository(entityApi, mapper, config, filterQueryParameterTransformer));
  }
}
