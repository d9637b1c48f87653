/*
 * Marker interface extending ComponentBase, with a nested Builder that adds nothing to
 * ComponentBase.Builder.
 */
package app.article.di;

import injector.ComponentBase;

public interface ViewComponent extends ComponentBase {
  interface Builder extends ComponentBase.Builder { }
}
