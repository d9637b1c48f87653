/*
 * Exposes one getter that hands callers the Api instance.
 */
package app.service;

import app.api.Api;

public interface ServiceProvider {

    Api getApi();
}
