/*
 * Wraps weather data together with the content, tags, id, context and updates that its supertypes
 * expect.
 */
package app.abc.detail

data class WeatherComponentDetail(

    val weatherData: WeatherData2,

    override val content: app.content.Content2,

    override val tags: List<Any?> = emptyList(),


    override val id: String,

    override val context: Map<Any?, Any?> = emptyMap(),
    override val updates: app.content.Updates2? = null,


): app.cards2.ContentBlock.Block.Placeholder2(), app.cards2.Contextual {

    /**
     * Uses an Abc-prefixed name but keeps constructor order, so weatherData prints before id.
     */
    override fun toString(): String =
        "AbcWeatherComponentDetail(weatherData=$weatherData, content=$content, tags=$tags, id=$id, context=$context, updates=$updates)"
}
