/*
 * Interface for types that supply a PageKey through getConsent.
 */
package app.content;

public interface ConsentHolder {
    PageKey getConsent();
}
