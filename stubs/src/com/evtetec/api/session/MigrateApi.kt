// Stand-in for the maker's sign-in SDK (com.evtetec.api.session), which can't be had: the
// service that moves an anonymous profile to a signed-in one. The app calls none of its members.
package com.evtetec.api.session

interface MigrateApi
