package weather

import android.app.Application

/**
 * The weather location that the user chose, kept in the application's preferences.
 */
class WeatherLocationPreferenceRepository(private val application: Application)
