package com.bratavik.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the app's server (outside code, not part of the app): a JDK HTTP server on
 * 127.0.0.1 that answers the app's requests from the data of a seed file (stubs/server/seed.json).
 * The app posts {"apiCode", "version", "token", "params"} and gets {"code", "message", "body"},
 * code 0 meaning success.
 *
 * Each API code has one handler in a map; a module's handlers are registered by its own class
 * (CoreApis, MainApis, MatchApis, MemberApis), so a new module adds a class and one line in start(). Handlers
 * share the seed data (read-only) and the server state (what requests changed).
 */
public final class LotteryServer {

    /** Handles one API code: returns the body, or throws ApiError for an error answer. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An error answer: the code (not 0) and the message for the user. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success answer with a message for the user as well as the body. */
    public static final class Reply {
        final Object body;
        final String message;

        public Reply(Object body, String message) {
            this.body = body;
            this.message = message;
        }
    }

    /** One request: its parameters, business version and the caller's token (null if none). */
    public static final class Call {
        public final JsonObject params;
        public final int version;
        public final String token;

        Call(JsonObject params, int version, String token) {
            this.params = params;
            this.version = version;
            this.token = token;
        }

        public String string(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public Integer integer(String name) throws ApiError {
            JsonElement e = params.get(name);
            try {
                return e == null || e.isJsonNull() ? null : e.getAsInt();
            } catch (RuntimeException ex) {
                throw new ApiError(CODE_BAD_PARAMS, "参数 " + name + " 不是整数");
            }
        }
    }

    public static final int CODE_BAD_PARAMS = 400;
    public static final int CODE_UNKNOWN_API = 404;
    public static final int CODE_NOT_FOUND = 410;

    public static final Path DEFAULT_SEED = Paths.get("stubs", "server", "seed.json");

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The seed file's data, as read at start. */
    public final JsonObject seed;
    /** State the requests build up (follows, purchases ...), by name; each module keeps its own. */
    public final Map<String, Object> state = new HashMap<>();
    /** Files the requests stored (recorded voice clips), served at their paths. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final Map<Integer, Handler> handlers = new LinkedHashMap<>();
    /** Pages made from the data: each takes the path and query and answers the HTML, or null for another page. */
    private final List<BiFunction<String, String, String>> pages = new ArrayList<>();
    private HttpServer http;

    private LotteryServer(JsonObject seed) {
        this.seed = seed;
    }

    /** Starts a server with the default seed file at a free port. */
    public static LotteryServer start() throws IOException {
        return start(DEFAULT_SEED, 0);
    }

    public static LotteryServer start(Path seedFile, int port) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        LotteryServer server = new LotteryServer(seed);
        CoreApis.register(server);
        MainApis.register(server);
        MatchApis.register(server);
        MemberApis.register(server);
        RecommendApis.register(server);
        server.listen(port);
        return server;
    }

    public void register(int apiCode, Handler handler) {
        handlers.put(apiCode, handler);
    }

    public void registerPage(BiFunction<String, String, String> page) {
        pages.add(page);
    }

    /** The address the app's API setting takes. */
    public String getUrl() {
        return getBaseUrl() + "/api";
    }

    /** This server's address, the base of the pages and images the answers name. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::serve);
        http.createContext("/", this::serveFile);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lottery-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            JsonObject request = JsonParser.parseString(readAll(exchange.getRequestBody())).getAsJsonObject();
            int apiCode = request.get("apiCode").getAsInt();
            Handler handler = handlers.get(apiCode);
            if (handler == null) {
                throw new ApiError(CODE_UNKNOWN_API, "未知接口 " + apiCode);
            }
            JsonElement params = request.get("params");
            JsonElement token = request.get("token");
            Call call = new Call(params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(),
                    request.has("version") ? request.get("version").getAsInt() : 1,
                    token == null || token.isJsonNull() ? null : token.getAsString());
            Object body;
            synchronized (this) {
                body = handler.handle(call);
            }
            answer.put("code", 0);
            answer.put("message", body instanceof Reply ? ((Reply) body).message : "");
            answer.put("body", withAddresses(gson.toJsonTree(body instanceof Reply ? ((Reply) body).body : body)));
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", CODE_BAD_PARAMS);
            answer.put("message", "请求格式错误");
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The pages and images that the answers name: a stored file as it was stored, a tab logo
     * (/tabs/NAME.png) the image kept in stubs/server/tabs (the tab's word), a page that a
     * module makes from the data, any other page a plain HTML page titled by its file name, an
     * image (.png) one solid colour picked by its path; other paths are not found.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes = files.get(path);
        Path tab = DEFAULT_SEED.resolveSibling("tabs").resolve(name);
        if (bytes == null && path.equals("/tabs/" + name) && Files.isRegularFile(tab)) {
            bytes = Files.readAllBytes(tab);
        }
        if (bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (name.endsWith(".html")) {
            String title = name.substring(0, name.length() - 5);
            String page = null;
            synchronized (this) {
                for (int i = 0; i < pages.size() && page == null; i++) {
                    page = pages.get(i).apply(path, exchange.getRequestURI().getQuery());
                }
            }
            bytes = (page != null ? page : "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
            g.fillRect(0, 0, 64, 32);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            bytes = png.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The seed names its pages and images by path ("/ads/x.png"); answers give them as addresses
     * on this server.
     */
    private JsonElement withAddresses(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(getBaseUrl() + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withAddresses(item));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withAddresses(entry.getValue()));
            }
            return copy;
        }
        return element;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the stand-in alone: args [port [seed file]]; prints the API address. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seedFile = args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED;
        LotteryServer server = start(seedFile, port);
        System.out.println("lottery.api.url=" + server.getUrl());
        Thread.currentThread().join();
    }
}
