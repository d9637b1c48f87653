/*
 * The content server stand-in's search (stubs/server, ContentServer): answers GET /search?q=<query>
 * from the server's data, with the cards of its feeds (content/feed/**.json) whose title or
 * description holds the query (case ignored), in the shape the app reads a search answer in
 * (com.evtetec.api.unison.raw.search.SearchResponse: endpoint, query, searchTerm, cards, pageInfo).
 */
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Search {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private Search() {
    }

    /** The answer to a search request with the raw query string [rawQuery] (null: none). */
    static String answer(ContentServer server, File root, String rawQuery) throws IOException {
        String query = parameter(rawQuery, "q");
        String wanted = query.toLowerCase(Locale.ROOT);
        Map<String, Object> cards = new LinkedHashMap<>();
        List<Path> feeds;
        try (Stream<Path> files = Files.walk(new File(root, "feed").toPath())) {
            feeds = files.filter(path -> path.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        for (Path feed : feeds) {
            String path = root.toPath().relativize(feed).toString().replace(File.separatorChar, '/');
            Object components = ((Map<?, ?>) JSON.fromJson(server.content(path))).get("components");
            for (Object component : components instanceof List ? (List<?>) components : List.of()) {
                Object data = ((Map<?, ?>) component).get("data");
                Object card = data instanceof Map ? ((Map<?, ?>) data).get("card") : null;
                if (card instanceof Map && !wanted.isEmpty() && (holds((Map<?, ?>) card, "title", wanted) || holds((Map<?, ?>) card, "description", wanted))) {
                    cards.putIfAbsent(String.valueOf(((Map<?, ?>) card).get("id")), card);
                }
            }
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("page", 1);
        pageInfo.put("totalPages", 1);
        pageInfo.put("totalResults", cards.size());
        pageInfo.put("segmentOffset", cards.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("endpoint", server.baseUrl() + "/search?q=" + URLEncoder.encode(query, StandardCharsets.UTF_8));
        answer.put("query", query);
        answer.put("searchTerm", query);
        answer.put("cards", new ArrayList<>(cards.values()));
        answer.put("pageInfo", pageInfo);
        return JSON.toJson(answer);
    }

    private static boolean holds(Map<?, ?> card, String field, String wanted) {
        Object text = card.get(field);
        return text instanceof String && ((String) text).toLowerCase(Locale.ROOT).contains(wanted);
    }

    /** The value of [name] in [rawQuery], decoded ("" when it isn't there). */
    static String parameter(String rawQuery, String name) {
        if (rawQuery == null) return "";
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8).trim();
            }
        }
        return "";
    }
}
