package featureconfig

import app.featureflags.FeatureFlags
import f9.DefaultOverrides
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import zf.OverrideDecoder

/**
 * The feature configuration: named feature values (toggles, numbers, texts) read from layers of
 * configuration data, the outer layer's value winning over the inner ones.
 */
class NetworkBuilder private constructor() {

    /** Looks up feature values by name. */
    interface FeatureConfigurationCatalog {
        /** The feature named [id], or null when no layer and no default gives it. */
        fun find(id: String): Setting?

        /** The raw value of the toggle named [name], for FeatureToggleParser; null when unset. */
        fun getFeatureToggle(name: String): String? = find(name)?.value()

        /** [getFeatureToggle] under the name the feed modules call it by. */
        fun feature(name: String): String? = getFeatureToggle(name)

        /** [getFeatureToggle] under the name the player module reads it by (from the loaded configuration, at once). */
        fun getJsonBlocking(name: String): String? = getFeatureToggle(name)

        /** The flag named [key] as it stands when subscribed to; empty when unset. */
        fun link(key: String): Observable<FeatureFlags.Flag> =
            Maybe.fromCallable<FeatureFlags.Flag> { find(key)?.let { FeatureFlags.Flag(it.name, it.value()) } }
                .toObservable()

        /**
         * Reads the feature named [id] each time the returned fetch is subscribed to. The read loads
         * the configuration layers; a remote layer starts fetching its document on its first load.
         */
        fun fetch(id: String): Fetch = Fetch { find(id) }

        /** The flag named [name] with its raw value (null text when unset). */
        fun flag(name: String): FeatureFlags.Flag = FeatureFlags.Flag(name, getFeatureToggle(name))
    }

    /** A read of the feature configuration that runs each time it is subscribed to. */
    class Fetch(private val read: () -> Setting?) {
        /** Completes once the read is done, or fails with its error. */
        fun asCompletable(): Completable = Completable.fromAction { read() }
    }

    /** One feature and its value, as text ("true", "12", "a,b" ...). */
    class Setting(val name: String, private val value: String?) {
        fun value(): String? = value

        override fun toString(): String = "Setting($name=$value)"
    }

    interface DataSource {
        /**
         * One layer of configuration data over an optional [parent]: a name that [current]
         * gives hides the parent's value for it.
         */
        class Layer(
            private val parent: Layer? = null,
            val current: ConfigData
        ) {
            fun load(): Map<String, String> = parent?.load().orEmpty() + current.load()

            /** A source of feature values: name to raw value. */
            interface ConfigData {
                fun load(): Map<String, String>
            }
        }
    }

    /**
     * The catalog over the layered [configData]. A name that no layer gives takes the value
     * from [defaultOverrides]; every value is put in its plain text form by [overrideDecoder].
     */
    class Result(
        private val defaultOverrides: DefaultOverrides,
        private val configData: DataSource.Layer,
        private val overrideDecoder: OverrideDecoder
    ) : FeatureConfigurationCatalog {
        override fun find(id: String): Setting? {
            val raw = configData.load()[id] ?: defaultOverrides.valueOf(id) ?: return null
            return Setting(id, overrideDecoder.decode(raw))
        }
    }
}
