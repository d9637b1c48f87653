package com.evtetec.api.unison.entity.layout

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.prinotia.Attributes
import com.squareup.moshi.JsonClass

/**
 * A page layout (home, topic, show, article ...): its header components and the sections below
 * them.
 *
 * ```
 * {"id", "title", "logo": Component, "component": Component, "components": [Component],
 *  "sections": [{"id", "title", "attributes": Attributes, "updates": [Updates],
 *                "dataSource": {"type": "feed", "url"} | {"type": "custom", "identifier"} |
 *                              {"type": "components", "components": [Component]},
 *                "actionBar": {"items": [Item]}}]}
 * ```
 *
 * "component" is the lead card of an extended player layout. Short accessors: a() logo, b() title.
 */
@JsonClass(generateAdapter = true)
data class ZalraTia(
    val id: String,
    val title: String? = null,
    val logo: Component? = null,
    val component: Component? = null,
    val components: List<Component>? = null,
    val sections: List<Section> = emptyList(),
) {
    fun a(): Component? = logo

    fun b(): String? = title

    /**
     * One section of the page; its content comes from [dataSource].
     */
    @JsonClass(generateAdapter = true)
    data class Section(
        val id: String,
        val title: String = "",
        val dataSource: DataSource,
        val updates: List<Updates> = emptyList(),
        val actionBar: ActionBar? = null,
        val attributes: Attributes? = null,
    ) {

        /**
         * Where a section's components come from; read by componentLayoutAdapterFactory() from
         * its "type".
         */
        sealed class DataSource {
            /**
             * A component feed (PrinoTiaResponse pages) served at [url]: `{"type": "feed", "url"}`.
             */
            @JsonClass(generateAdapter = true)
            data class Feed(val url: String) : DataSource()

            /**
             * A source the app fills itself (only "downloads"): `{"type": "custom", "identifier"}`.
             */
            @JsonClass(generateAdapter = true)
            data class Custom(val identifier: String) : DataSource()

            /**
             * Components given in the layout: `{"type": "components", "components": [Component]}`.
             */
            @JsonClass(generateAdapter = true)
            data class Components(val components: List<Component> = emptyList()) : DataSource()
        }

        /**
         * The buttons over a section: `{"items": [Item]}`.
         */
        @JsonClass(generateAdapter = true)
        data class ActionBar(
            val items: List<Item> = emptyList(),
        ) {
            /**
             * One button; its "type" ("filter", "sort", "viewOption", "direct", "displayOption")
             * picks the kind (componentLayoutAdapterFactory()). Every kind has
             * `{"id", "url", "title", "type", "icon", "analytics": {...}}`.
             */
            sealed class Item {
                abstract val id: String?
                abstract val url: String?
                abstract val title: String?
                abstract val type: String?
                abstract val icon: String?
                abstract val analytics: Map<String, String>?

                /**
                 * Filters: `"filters": [Facet]`.
                 */
                @JsonClass(generateAdapter = true)
                data class FilterItem(
                    override val id: String? = null,
                    override val url: String? = null,
                    override val title: String? = null,
                    override val type: String? = null,
                    override val icon: String? = null,
                    override val analytics: Map<String, String>? = null,
                    val filters: List<Facet>? = null,
                ) : Item()

                /**
                 * Sorting: `"sorts": {"defaultValue", "options": [SortOption]}`.
                 */
                @JsonClass(generateAdapter = true)
                data class SortItem(
                    override val id: String? = null,
                    override val url: String? = null,
                    override val title: String? = null,
                    override val type: String? = null,
                    override val icon: String? = null,
                    override val analytics: Map<String, String>? = null,
                    val sorts: Sorts? = null,
                ) : Item() {

                    @JsonClass(generateAdapter = true)
                    data class Sorts(
                        val defaultValue: String? = null,
                        val options: List<SortOption>? = null,
                    )
                }

                /**
                 * Vertical switches: `"optionSets": [ViewOption]`.
                 */
                @JsonClass(generateAdapter = true)
                data class ViewOptionItem(
                    override val id: String? = null,
                    override val url: String? = null,
                    override val title: String? = null,
                    override val type: String? = null,
                    override val icon: String? = null,
                    override val analytics: Map<String, String>? = null,
                    val optionSets: List<ViewOption>? = null,
                ) : Item()

                /**
                 * A link: `"enabled": true`.
                 */
                @JsonClass(generateAdapter = true)
                data class DirectItem(
                    override val id: String? = null,
                    override val url: String? = null,
                    override val title: String? = null,
                    override val type: String? = null,
                    override val icon: String? = null,
                    override val analytics: Map<String, String>? = null,
                    val enabled: Boolean? = null,
                ) : Item() {
                    /**
                     * A direct item is enabled unless the server says otherwise.
                     */
                    fun isEnabled(): Boolean = enabled != false
                }

                /**
                 * List or grid: `"displayOption": DisplayOption`.
                 */
                @JsonClass(generateAdapter = true)
                data class DisplayOptionItem(
                    override val id: String? = null,
                    override val url: String? = null,
                    override val title: String? = null,
                    override val type: String? = null,
                    override val icon: String? = null,
                    override val analytics: Map<String, String>? = null,
                    val displayOption: DisplayOption? = null,
                ) : Item()
            }
        }
    }
}
