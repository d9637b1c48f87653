package app.api;

import io.reactivex.Single;

public interface WeatherApi {
    /**
     * No location parameter is passed; emits an untyped raw Single.
     */
    Single fetchWeatherFeed();

    /**
     * The address of the deep-link endpoint, which turns a web address into the app's deep link.
     */
    Single fetchDeeplink();
}
