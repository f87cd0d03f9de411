// Local servers for runs, not part of the app: one HTTP server on 127.0.0.1 that stands in for
// - the prediction API (POST <base>/predict, a multipart form with the parts img and input_video):
//   answers {"error":null,"result":{"id":..,"processing_time":..}}, the id a hash of the upload;
// - the media host: GET /videos/<id> (a placeholder video, for ids that it gave) and
//   GET /audios/<name>.mp3 (a placeholder sound);
// - the Realtime Database's REST form: GET /<path>.json, the JSON at that path in database.json,
//   where {base} stands for this server's own address as the client reached it.
// Start it from the project directory; the port is the first argument (or -Dport, default 8080),
// and the data folder is -Dlocalserver.data (default stubs/localserver). It prints its base url.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalServers {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Path DATA = Paths.get(System.getProperty("localserver.data", "stubs/localserver"));
    private static final Set<String> videoIds = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LocalServers::handle);
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("POST") && path.endsWith("/predict")) {
                predict(exchange);
            } else if (method.equals("GET") && path.startsWith("/videos/") && videoIds.contains(path.substring(8))) {
                send(exchange, 200, "video/mp4", Files.readAllBytes(DATA.resolve("placeholder.mp4")));
            } else if (method.equals("GET") && path.startsWith("/audios/") && path.endsWith(".mp3")) {
                send(exchange, 200, "audio/mpeg", Files.readAllBytes(DATA.resolve("placeholder.mp3")));
            } else if (method.equals("GET") && path.endsWith(".json")) {
                // Only reads are served: query parameters such as shallow or orderBy are ignored,
                // and PUT, PATCH or DELETE get 404, unlike the Realtime Database REST API.
                database(exchange, path.substring(0, path.length() - ".json".length()));
            } else {
                send(exchange, 404, "text/plain", ("not found: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void predict(HttpExchange exchange) throws IOException {
        long start = System.nanoTime();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject answer = new JsonObject();
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")
                || !body.contains("name=\"img\"") || !body.contains("name=\"input_video\"")) {
            answer.addProperty("error", "expected a multipart form with the parts img and input_video");
            answer.add("result", JsonNull.INSTANCE);
            send(exchange, 400, JSON, answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The same photo and dialogue give the same id: the form's random boundary is left out.
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        String id = sha256(body.replace(boundary, "").getBytes(StandardCharsets.ISO_8859_1)).substring(0, 16);
        videoIds.add(id);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("processing_time", String.format(Locale.ROOT, "%.3f", (System.nanoTime() - start) / 1e9));
        answer.add("error", JsonNull.INSTANCE);
        answer.add("result", result);
        send(exchange, 200, JSON, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void database(HttpExchange exchange, String path) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String text = new String(Files.readAllBytes(DATA.resolve("database.json")), StandardCharsets.UTF_8);
        JsonElement node = new JsonParser().parse(text.replace("{base}", base));
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                JsonElement child = node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
                node = child != null ? child : JsonNull.INSTANCE;
            }
        }
        send(exchange, 200, JSON, node.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
