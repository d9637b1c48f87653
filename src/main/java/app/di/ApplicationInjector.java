/*
 * Injects members into BaseApplication; the nested Factory builds an injector from AppModule and
 * InjectorModule.
 */
package app.di;

import app.core.BaseApplication;

public interface ApplicationInjector {
    void inject(BaseApplication application);

    interface Factory {
        ApplicationInjector create(AppModule appModule, InjectorModule injectorModule);
    }
}
