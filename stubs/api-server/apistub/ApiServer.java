// Stand-in for the app's REST API server (not a real server): a small loopback HTTP server that
// answers every path the app calls (the *Service interfaces and network.ApiInterface) from a JSON
// data file given at its start. The README lists the paths.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The HTTP side of the stand-in: binds 127.0.0.1, reads requests, passes them to {@link ApiData}
 * and writes JSON answers. Start it with {@link #start(int, Path)} or from {@link #main(String[])}.
 */
public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static byte[] placeholderPng;

    private final HttpServer server;
    private final ApiData data;

    private ApiServer(HttpServer server, ApiData data) {
        this.server = server;
        this.data = data;
    }

    /** Starts a server on the given port (0 = a free one) with the data of the given file. */
    public static ApiServer start(int port, Path dataFile) {
        try {
            return start(port, new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a server on the given port (0 = a free one) with the given data (JSON text). */
    public static ApiServer start(int port, String dataJson) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            ApiServer api = new ApiServer(http, new ApiData(new JsonParser().parse(dataJson).getAsJsonObject(), baseUrl));
            http.createContext("/", api::handle);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:<port>/}, ending with {@code /}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Args: {@code [port] [data file]}, defaults 8000 and stubs/api-server/sample-data.json. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/api-server/sample-data.json");
        ApiServer api = start(port, file);
        System.out.println(api.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/media/") && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "image/png", placeholder());
                return;
            }
            ApiData.Request req = new ApiData.Request();
            req.method = ex.getRequestMethod();
            req.path = path;
            req.query = parseForm(ex.getRequestURI().getRawQuery());
            req.body = readBody(ex.getRequestBody());
            req.authorization = ex.getRequestHeaders().getFirst("Authorization");
            ApiData.Response res;
            synchronized (data) {
                res = data.handle(req);
            }
            sendJson(ex, res.status, res.body);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", "Server error: " + e);
            sendJson(ex, 500, o);
        } finally {
            ex.close();
        }
    }

    /** Parses {@code a=1&b=2} (URL-encoded) into a map; null gives an empty map. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** One small solid-colour PNG, made once with ImageIO. */
    private static synchronized byte[] placeholder() throws IOException {
        if (placeholderPng == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(0xE0, 0x6E, 0x2B).getRGB();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholderPng = out.toByteArray();
        }
        return placeholderPng;
    }
}
