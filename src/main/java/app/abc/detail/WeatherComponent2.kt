/*
 * Pairs an id with a WeatherData2 payload under Identifiable; equality and hashing use both, so
 * how payloads compare depends on WeatherData2's own equals and hashCode.
 */
package app.abc.detail

import app.content.Identifiable

class WeatherComponent2(override val id: String, val data: WeatherData2) :
    Identifiable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherComponent2) return false

        if (id != other.id) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Weather(id=$id, data=$data)"
    }
}
