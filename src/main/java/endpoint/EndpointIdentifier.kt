package endpoint

/**
 * A key of the configuration's endpoint map. [value] is the name the configuration file lists
 * the endpoint under (for example "fetchArticle").
 */
interface EndpointIdentifier {
    val value: String
}
