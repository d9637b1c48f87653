package app.di;

import app.context.Session2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Session2 binding from the module's session ID method. Nothing is cached here; each
 * get() asks the module again.
 */
public final class SessionFactory implements Factory {
  public final AppServicesModule component;
  
  public SessionFactory(AppServicesModule component) {
    this.component = component;
  }

  @Override
  public Session2 get() {
    return provideSession(component);
  }

  /**
   * Creates a new instance of SessionFactory.
   *
   * @param component The AppServicesModule instance
   * @return A new SessionFactory instance
   */
  public static SessionFactory create(AppServicesModule component) {
    return new SessionFactory(component);
  }

  /**
   * Provides a Session2 instance.
   *
   * @param instance The AppServicesModule instance
   * @return The Session2 instance
   */
  public static Session2 provideSession(AppServicesModule instance) {
    return (Session2) Preconditions.checkNotNullFromProvides(
        instance.provideSessionId());
  }
}
