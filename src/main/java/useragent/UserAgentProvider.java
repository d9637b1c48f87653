/*
 * Single-method source of a user agent string.
 */
package useragent;

public interface UserAgentProvider {
  String getUserAgent();
}
