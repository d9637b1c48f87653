package provider

import kotlin.reflect.KClass

/**
 * Makes an empty provider (a class whose fields the activity's injector fills) so that it can be
 * injected before use.
 */
object ProviderFactory {

    /**
     * A new instance from the class's no-argument constructor on each call.
     */
    fun <T : Any> create(providerClass: KClass<T>): T =
        providerClass.java.getDeclaredConstructor().newInstance()
}
