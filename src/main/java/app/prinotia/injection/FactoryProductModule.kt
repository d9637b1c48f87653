/*
 * Supplies an AppComponent by calling create on the injected builder.
 */
package app.prinotia.injection

import app.prinotia.AppComponent

class FactoryProductModule {

      fun provideProduct(factory: AppComponent.Builder): AppComponent {
    return factory.create()
  }
}
