/*
 * Declares no members beyond ComponentBase, and its nested Builder declares none beyond
 * ComponentBase.Builder.
 */
package app.home.feed;

import injector.ComponentBase;

public interface ParentComponent extends ComponentBase {
  interface Builder extends ComponentBase.Builder {
  }
}
