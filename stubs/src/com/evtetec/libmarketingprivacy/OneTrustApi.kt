// Stand-in for the maker's marketing privacy SDK (com.evtetec.libmarketingprivacy), which no registry serves: only the members the app calls.
package com.evtetec.libmarketingprivacy

/** The consent platform's (OneTrust) web service, created from the app's Retrofit client; the app calls none of it. */
interface OneTrustApi
