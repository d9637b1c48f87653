/*
 * Abstract base that implements Reporter and leaves report to subclasses.
 */
package app.logging;

public abstract class AbstractReporter implements Reporter {
}
