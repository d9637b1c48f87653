package com.evtetec.api.unison

/**
 * The server's web deep-link service: it turns a web address of the site into the app's own
 * deep link. Made by Retrofit from the shared client (WebDeepLinkModule).
 */
interface WebDeepLinkApi
