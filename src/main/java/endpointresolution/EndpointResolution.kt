package endpointresolution

import configuration.Endpoint
import io.reactivex.Maybe
import java.net.URLEncoder

/**
 * The endpoint's URL template with no parameter filled in.
 */
fun Maybe<Endpoint>.resolve(): Maybe<String> = resolveWith()

/**
 * The endpoint's URL template with each {name} replaced by its value, URL-encoded. Names that
 * no pair gives stay as they are.
 */
fun Maybe<Endpoint>.resolveWith(vararg params: Pair<String, String>): Maybe<String> =
    map { endpoint ->
        params.fold(endpoint.href) { url, (name, value) ->
            url.replace("{$name}", URLEncoder.encode(value, "UTF-8"))
        }
    }
