/*
 * Adds nothing to ComponentBase, and its nested Builder adds nothing to ComponentBase.Builder.
 */
package app.home.feed;

import injector.ComponentBase;

public interface ChildComponent extends ComponentBase {
  interface Builder extends ComponentBase.Builder {
  }
}
