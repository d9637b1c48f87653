package app.di;

import app.analytics3.AppConfig;

import app.cache.Cache;

import app.context.Session2;

import courier.Courier;

import app.repository.Repository;

/**
 * Interface defining a session component for dependency injection.
 */
public interface SessionComponent {
    Cache getCache();
    
    /**
     * getRequest and getResponse share the Courier type, so callers must choose by method, not by
     * type.
     */
    Courier getRequest();
    
    Courier getResponse();
    
    ComponentSurface getStore();
    
    Repository getRepository();
    
    AppConfig getAuth();
    
    Session2 getSession();

    /**
     * The modules also ask for the AppConfig by these names; it is the one getAuth returns.
     */
    default AppConfig auth() {
        return getAuth();
    }

    default AppConfig appConfig() {
        return getAuth();
    }

    /**
     * The courier that telemetry is sent on, under the name the courier modules take it by: the
     * one getResponse returns, which the telemetry session gives with the media brand names.
     */
    default Courier courier() {
        return getResponse();
    }

    /**
     * Builder interface for creating SessionComponent instances.
     */
    interface SessionBuilder {
        /**
         * Setters return the builder for chaining, and build() comes last.
         */
        SessionBuilder setToken(String token);
        
        SessionBuilder setAgent(String agent);
        
        SessionBuilder setLocale(String locale);
        
        SessionComponent build();
    }
}
