package fr.zenberel.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the backend at ZENBEREL_ROOT_URL (not available here): an HTTP server on 127.0.0.1 that
 * answers the app's GETs from a JSON data file, each answer wrapped as {"data": ...}, and 404 for what
 * the file lacks.
 * <ul>
 * <li>{@code articles/{id}}: the element of "articles" whose "id" is id;</li>
 * <li>{@code articles/import/{importId}}: the element of "articles" whose "importId" is importId;</li>
 * <li>{@code apps/{appId}/switch}: the array under "apps" at key appId.</li>
 * </ul>
 */
public class BackendStandIn {

    private static final String ROOT = "/api/";
    private static final Pattern IMPORT = Pattern.compile("articles/import/([^/]+)");
    private static final Pattern ARTICLE = Pattern.compile("articles/([^/]+)");
    private static final Pattern APPS = Pattern.compile("apps/([^/]+)/switch");

    private final File dataFile;
    private final ObjectMapper mapper = new ObjectMapper();
    private HttpServer server;

    public BackendStandIn(File dataFile) {
        this.dataFile = dataFile;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    /** The root URL to give ClientConfig.setRootUrl. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT.substring(0, ROOT.length() - 1);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            JsonNode answer = "GET".equals(exchange.getRequestMethod()) ? find(mapper.readTree(dataFile), path) : null;
            if (answer == null || answer.isMissingNode()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            ObjectNode result = mapper.createObjectNode();
            result.set("data", answer);
            byte[] body = mapper.writeValueAsBytes(result);
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Date", http.format(new Date()));
            exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(dataFile.lastModified())));
            exchange.getResponseHeaders().set("Cache-Control", "max-age=600");
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(new String(body, StandardCharsets.UTF_8).hashCode()) + "\"");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonNode find(JsonNode data, String path) {
        Matcher m;
        if ((m = IMPORT.matcher(path)).matches()) {
            return element(data.path("articles"), "importId", m.group(1));
        }
        if ((m = ARTICLE.matcher(path)).matches()) {
            return element(data.path("articles"), "id", m.group(1));
        }
        if ((m = APPS.matcher(path)).matches()) {
            return data.path("apps").path(m.group(1));
        }
        return null;
    }

    private static JsonNode element(JsonNode array, String field, String value) {
        for (JsonNode item : array) {
            if (item.path(field).asText().equals(value)) {
                return item;
            }
        }
        return null;
    }
}
