/*
 * Gets a ZalraTiaRepository from PrinoTiaNetworkModule.provideZalraTiaRepository for a given
 * ZalraTiaApi, with a null result raising a NullPointerException; the class is abstract, so its
 * static method is called without an instance.
 */
package app.prinotia.injection;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import app.calvifen.ZalraTiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ZalraTiaFactory implements Factory {
    public static ZalraTiaRepository create(PrinoTiaNetworkModule prinoTiaNetworkModule, ZalraTiaApi zalraTiaApi) {
        return (ZalraTiaRepository) Preconditions.checkNotNullFromProvides(prinoTiaNetworkModule.provideZalraTiaRepository(zalraTiaApi));
    }
}
