/*
 * Holds one value for Kotlin property delegation and lets subclasses veto a write in beforeChange
 * or react to it in afterChange.
 */
package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) : ReadWriteProperty<Any?, Any?> {
    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true
    open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) { }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Any?) {
        val oldValue = value
        // The new value is only stored when beforeChange allows it.
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        this.value = newValue
        // afterChange runs only after the store succeeds, so it sees newValue already held, and a
        // vetoed write never reaches it.
        afterChange(property, oldValue, newValue)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
