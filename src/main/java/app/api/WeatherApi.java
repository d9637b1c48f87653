package app.api;

import io.reactivex.Single;

public interface WeatherApi {
    /**
     * No location parameter is passed; emits an untyped raw Single.
     */
    Single fetchWeatherFeed();
}
