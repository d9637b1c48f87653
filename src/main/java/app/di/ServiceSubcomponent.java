package app.di;

/**
 * The service subcomponent. Its accessors are AppComponent2's: LocalServiceModule hands a
 * ComponentScope (a ServiceSubcomponent) on as the AppComponent2 that modules take.
 */
public interface ServiceSubcomponent extends AppComponent2 {
}
