/*
 * Interface adding nothing to ConsentHolder's getConsent method.
 */
package app.content;

public interface MeteredHolder extends ConsentHolder {
}
