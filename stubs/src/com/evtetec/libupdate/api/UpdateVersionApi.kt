// Stand-in for the maker's update-version library (com.evtetec.libupdate), which no registry serves: only what the app uses.
package com.evtetec.libupdate.api

/**
 * The update-version service (whether this app version should be updated), created by
 * app.di2.UpdateVersionModule from the Retrofit client.
 */
interface UpdateVersionApi
