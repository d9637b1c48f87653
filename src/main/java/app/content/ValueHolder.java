/*
 * Interface for types that supply an EndpointKey through getResult2.
 */
package app.content;

public interface ValueHolder {
    EndpointKey getResult2();
}
