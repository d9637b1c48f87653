package com.evtetec.api.unison.component

/**
 * Fetches components for the live updates' hints, created by
 * app.prinotia.injection.ComponentUpdateModule from the Retrofit client.
 */
interface ComponentApi
