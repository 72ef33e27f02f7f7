/*
 * Stand-in for the online translation service, which can't be reached here: a small HTTP server
 * on 127.0.0.1 that answers Translator's request in the service's JSON form. Its translation is
 * computed from the request: the text marked with the target language's code, e.g. "[en] hello".
 */
package translationservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranslationServer implements AutoCloseable {
    private final HttpServer server;
    /** The languages of each request in order, as "from>to", e.g. "hi>en". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** When set, the answers hold no text. */
    public volatile boolean answerEmpty;

    public TranslationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address for Translator's setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single?client=gtx&dt=t";
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String from = query.get("sl"), to = query.get("tl"), text = query.get("q");
        requests.add(from + ">" + to);
        String body = answerEmpty ? "[]"
                : "[[[" + json("[" + to + "] " + text) + "," + json(text) + "]],null," + json(from) + "]";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
