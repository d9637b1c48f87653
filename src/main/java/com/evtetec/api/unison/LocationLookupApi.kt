package com.evtetec.api.unison

/**
 * Looks up where the user is (the configuration's "fetchLocationLookup" endpoint), created by
 * app.di2.EntityModule from the Retrofit client.
 */
interface LocationLookupApi
