/*
 * Stand-in for the live updates' WebSocket server (stubs/server, beside ContentServer): OkHttp's
 * MockWebServer on a loopback port of its own, which the load balancer's answer
 * (content/fastcast/websocket.json) names as {{updates}}. A client subscribes to a topic by its
 * connection's `topic` parameter; the server sends it each message stored for that topic
 * (content/updates/<topic>.json, a JSON array, {{base}} filled in), then closes the connection, as it
 * has no more to send. A topic with no data is closed at once.
 */
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

final class Updates {
    private static final JsonAdapter<List<Object>> MESSAGES =
        new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, Object.class));
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final MockWebServer server = new MockWebServer();

    /** Serves the messages that [content] holds, telling [log] of each subscription. */
    Updates(ContentServer content, Consumer<String> log) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String topic = request.getRequestUrl().queryParameter("topic");
                log.accept("WS " + request.getPath() + " -> 101");
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        for (Object message : messages(content, topic)) webSocket.send(JSON.toJson(message));
                        webSocket.close(1000, "no more updates");
                    }
                });
            }
        });
    }

    Updates start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), 0);
        return this;
    }

    /** The server's address, as a WebSocket address. */
    String url() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> messages(ContentServer content, String topic) {
        try {
            String data = topic == null ? null : content.content("updates/" + topic);
            return data == null ? Collections.emptyList() : MESSAGES.fromJson(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
