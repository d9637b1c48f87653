/*
 * Supplies an ActivityItemsProvider by creating a new ActivityPluginModule on every call.
 */
package app.di;

public final class ActivityItemsModule {
  public final ActivityItemsProvider provideActivityItemsProvider() {
    return new ActivityPluginModule();
  }
}
