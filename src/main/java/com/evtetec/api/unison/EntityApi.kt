package com.evtetec.api.unison

/**
 * The entity pages' card feeds (created by app.di2.BrowseModule from the Retrofit client).
 */
interface EntityApi
