package weather

import app.abc.detail.WeatherData2
import io.reactivex.Single

/**
 * Loads the weather that a weather component's reference names (app.calvifen.ContentReferenceLoader).
 */
interface WeatherRepository {

    fun weather(id: String): Single<WeatherData2>
}
