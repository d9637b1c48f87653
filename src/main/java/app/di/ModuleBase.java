/*
 * Empty abstract class with no members or behavior.
 */
package app.di;

public abstract class ModuleBase {
}
