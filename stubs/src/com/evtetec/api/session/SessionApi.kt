// Stand-in for the maker's sign-in SDK (com.evtetec.api.session), which can't be had: the
// session service's Retrofit client. The app calls none of its members; the user stays signed out.
package com.evtetec.api.session

interface SessionApi
