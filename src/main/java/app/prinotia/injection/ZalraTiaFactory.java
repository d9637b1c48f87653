package app.prinotia.injection;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import app.calvifen.ZalraTiaRepository;

/**
 * Abstract and holds only a static method, so it is never instantiated; callers pass the module
 * and API in directly.
 */
public abstract class ZalraTiaFactory implements na0.d {
    public static ZalraTiaRepository create(PrinoTiaNetworkModule prinoTiaNetworkModule, ZalraTiaApi zalraTiaApi) {
        return (ZalraTiaRepository) na0.f.e(prinoTiaNetworkModule.provideZalraTiaRepository(zalraTiaApi));
    }
}
