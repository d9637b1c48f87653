/*
 * Empty abstract type that ServiceConnectionImpl's constructor takes as an argument.
 */
package app.binding;

public abstract class ConnectionBase {
}
