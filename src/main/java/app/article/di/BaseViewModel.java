/*
 * Empty abstract base with no members, so subclasses inherit nothing but the type.
 */
package app.article.di;

public abstract class BaseViewModel {

}
