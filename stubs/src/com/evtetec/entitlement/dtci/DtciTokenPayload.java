// Stand-in for the maker's entitlement SDK (com.evtetec.entitlement.dtci), which can't be had: the
// JSON payload of a sign-in token, read by Moshi's reflective adapter.
package com.evtetec.entitlement.dtci;

public final class DtciTokenPayload {
  /** The access token that the payload carries; null when it has none. */
  public String token;
}
