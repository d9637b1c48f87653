/*
 * The content server stand-in's follows (stubs/server, ContentServer): keeps the follows that the
 * app saves, in memory for the server's run, and answers the follow list from them, in the shapes
 * that the app's follow API (com.evtetec.api.unison.FollowApi, through follow.RemoteFollowRepository)
 * writes and reads: POST /follows with a list of preferences ({"id", "contentType"}) adds them,
 * GET /follows answers {"preferences": [...]}, DELETE /follows/<id>?type=<type> removes that follow.
 * The configuration's endpoints saveFollows, fetchAllFollow and deleteFollow name these addresses.
 */
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Follows {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** The follows kept, by id and content type, in the order they came. */
    private final Map<String, Map<?, ?>> follows = new LinkedHashMap<>();

    /** Answers a request on /follows (its decoded path): the follow list after it, or null for a request it doesn't take. */
    synchronized String answer(String method, String path, String rawQuery, byte[] body) throws IOException {
        String id = path.startsWith("/follows/") ? path.substring("/follows/".length()) : null;
        if ("POST".equals(method) && id == null) {
            for (Object preference : (List<?>) JSON.fromJson(new String(body, StandardCharsets.UTF_8))) {
                Map<?, ?> follow = (Map<?, ?>) preference;
                follows.put(follow.get("id") + "/" + follow.get("contentType"), follow);
            }
        } else if ("DELETE".equals(method) && id != null) {
            String type = Search.parameter(rawQuery, "type");
            follows.values().removeIf(follow -> id.equals(follow.get("id"))
                && (type.isEmpty() || type.equalsIgnoreCase(String.valueOf(follow.get("contentType")))));
        } else if (!"GET".equals(method) || id != null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("preferences", new ArrayList<>(follows.values()));
        return JSON.toJson(answer);
    }
}
