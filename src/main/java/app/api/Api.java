package app.api;

/**
 * What a {@link app.service.ServiceProvider} hands out; its callers read no member of it.
 */
public interface Api {
}
