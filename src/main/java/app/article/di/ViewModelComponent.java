/*
 * Declares no members beyond ComponentBase; its nested Builder likewise only extends
 * ComponentBase.Builder.
 */
package app.article.di;

import injector.ComponentBase;

public interface ViewModelComponent extends ComponentBase {
  interface Builder extends ComponentBase.Builder { }
}
