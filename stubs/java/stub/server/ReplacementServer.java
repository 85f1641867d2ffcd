/*
 * Replaces the app's REST server, which is not to be had: a small HTTP server (JDK
 * com.sun.net.httpserver + Gson) on a loopback port that serves config.json, the api/v1 endpoints
 * the app's ApiClient calls (users and OTPs, profiles, frames and hashtags, the feed, posts with
 * uploaded images, interactions, views, contacts, Firebase tokens) and the images themselves, all
 * under one root http://127.0.0.1:PORT/. State is in memory, seeded from seed.json. Each OTP is
 * generated and printed to the log; tests read it with lastOtp(phoneNumber).
 *
 * Start alone: java stub.server.ReplacementServer [port]   (default 8080), then run the app with
 * -Dwelrolix.config.url=http://127.0.0.1:PORT/
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {

    private static final Pattern USER_ACTION = Pattern.compile("api/v1/users/([^/]+)/(migrate|updatePhone|profile|token)");
    private static final Pattern FRAME = Pattern.compile("api/v1/frames/([^/]+)");
    private static final Pattern POST = Pattern.compile("api/v1/posts/([^/]+)");
    private static final Pattern POST_INTERACTIONS = Pattern.compile("api/v1/posts/([^/]+)/interactions");

    private final Gson gson = new Gson();
    private final HttpServer http;
    private ServerState state;
    private boolean verbose;

    /** Binds 127.0.0.1:port (0 = a free port); call start(). */
    public ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        state = new ServerState(baseUrl());
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        server.start();
        System.out.println("[ReplacementServer] listening on " + server.baseUrl()
                + " (config: " + server.baseUrl() + "config.json; point the app at it with -Dwelrolix.config.url="
                + server.baseUrl() + ")");
    }

    public void start() {
        http.start();
    }

    private int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ : the config URL and every base URL that config.json lists. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- test hooks

    /** Back to the seed: all users, tokens, posts, images and config changes are dropped. */
    public synchronized void reset() {
        state = new ServerState(baseUrl());
    }

    /** The OTP last generated for the number and not yet used, or null. */
    public synchronized String lastOtp(String phoneNumber) {
        return state.lastOtp(phoneNumber);
    }

    /** Every issued auth token becomes invalid (the next authorised call answers 401). */
    public synchronized void expireTokens() {
        state.expireTokens();
    }

    /** The next n post uploads (create, or update with an image) answer 413. */
    public synchronized void failNextUploads(int n) {
        state.failUploads = n;
    }

    /** How many calls that need a token came without one. */
    public synchronized int tokenlessCalls() {
        return state.tokenless;
    }

    /** The base-URL lists that config.json hands out (default: this server's own URL each). */
    public synchronized void setBaseUrls(List<String> user, List<String> ugc, List<String> contact) {
        state.userUrls = List.copyOf(user);
        state.ugcUrls = List.copyOf(ugc);
        state.contactUrls = List.copyOf(contact);
    }

    public synchronized void setAppDown(boolean appDown) {
        state.appDown = appDown;
    }

    public synchronized void setCurrentAppVersion(String version) {
        state.currentAppVersion = version;
    }

    /** A registered user with this number (made if none) and a fresh token, as UserModel JSON. */
    public synchronized JsonObject signIn(String phoneNumber) {
        return state.signIn(phoneNumber);
    }

    /** UserModel JSON plus deviceId and firebaseToken, or null. */
    public synchronized JsonObject user(String id) {
        return state.user(id);
    }

    public synchronized JsonObject profile(String userId) {
        return state.profileForTest(userId);
    }

    /** PostModel JSON as the viewer would get it (likedByMe for that user), plus "views". */
    public synchronized JsonObject post(String id, String viewerId) {
        return state.postForTest(viewerId, id);
    }

    /** Ids of all posts, seed and uploaded, in the order they were made. */
    public synchronized List<String> postIds() {
        return state.postIds();
    }

    /** The ContactModel JSON last synced by the user, or null. */
    public synchronized JsonObject contacts(String userId) {
        return state.contactsOf(userId);
    }

    /** A stored image by its path under the root (e.g. a post's imagePath), or null. */
    public synchronized byte[] image(String path) {
        return state.image(path);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object result;
            synchronized (this) {
                String query = exchange.getRequestURI().getRawQuery();
                result = route(method, path, Multipart.parseForm((query == null ? "" : query).getBytes(StandardCharsets.UTF_8)),
                        exchange, body);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                contentType = ServerState.contentType(path);
                status = 200;
            } else {
                JsonElement json = (JsonElement) result;
                status = json.isJsonObject() && json.getAsJsonObject().has("statusCode")
                        && path.startsWith("api/v1/users/") ? json.getAsJsonObject().get("statusCode").getAsInt() : 200;
                out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ServerState.ApiError e) {
            status = e.status;
            out = errorBody(e.status, e.error, e.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            status = 400;
            out = errorBody(400, "Bad Request", "malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = errorBody(500, "Internal Server Error", String.valueOf(e));
        }
        if (verbose) {
            System.out.println("[ReplacementServer] " + method + " /" + path + " -> " + status);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] errorBody(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", status);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Integer intParam(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, Multipart.Part> multipart(HttpExchange exchange, byte[] body) {
        Map<String, Multipart.Part> parts = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (parts == null) {
            throw new ServerState.ApiError(400, "Bad Request", "multipart/form-data expected");
        }
        return parts;
    }

    private Object route(String method, String path, Map<String, String> q, HttpExchange exchange, byte[] body) {
        ServerState s = state;
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher m;
        if (method.equals("GET") && path.equals("config.json")) {
            return s.config();
        }
        if (method.equals("GET") && path.startsWith("images/")) {
            byte[] image = s.image(path);
            if (image == null) {
                throw new ServerState.ApiError(404, "Not Found", "no such image");
            }
            return image;
        }
        if (method.equals("POST")) {
            switch (path) {
                case "api/v1/users":
                    return s.createGuest(json(body));
                case "api/v1/users/initRegister":
                    return s.initRegister(json(body));
                case "api/v1/users/sendOTP":
                    return s.sendOtp(json(body));
                case "api/v1/users/registerAndLogin":
                    return s.registerAndLogin(json(body));
                case "api/v1/users/login":
                    return s.login(json(body));
                case "api/v1/posts":
                    return s.createPost(s.authorize(token), multipart(exchange, body));
                case "api/v1/posts/views":
                    s.authorize(token);
                    return s.logViews(json(body));
                default:
                    break;
            }
        }
        if ((m = USER_ACTION.matcher(path)).matches()) {
            String id = m.group(1);
            switch (method + " " + m.group(2)) {
                case "POST migrate":
                    return s.migrate(id);
                case "PATCH updatePhone":
                    return s.updatePhone(s.authorize(token), id, json(body));
                case "GET profile":
                    s.authorize(token);
                    return s.profile(id);
                case "PATCH profile":
                    return s.updateProfile(s.authorize(token), id, json(body));
                case "PATCH token":
                    return s.updateFirebaseToken(s.authorize(token), id, Multipart.parseForm(body));
                default:
                    break;
            }
        }
        if (method.equals("GET") && path.equals("api/v1/feeds")) {
            String viewer = s.authorize(token);
            return s.feed(viewer, intParam(q, "offset"), intParam(q, "limit"));
        }
        if (method.equals("GET") && path.equals("api/v1/frames")) {
            s.authorize(token);
            return s.frames(intParam(q, "limit"), intParam(q, "offset"), intParam(q, "tagId"), q.get("tag"));
        }
        if (method.equals("GET") && (m = FRAME.matcher(path)).matches()) {
            s.authorize(token);
            return s.frame(m.group(1));
        }
        if (method.equals("GET") && path.equals("api/v1/posts")) {
            return s.posts(s.authorize(token), q.get("authorId"), q.get("frameId"), intParam(q, "limit"), intParam(q, "offset"));
        }
        if ((m = POST_INTERACTIONS.matcher(path)).matches()) {
            String viewer = s.authorize(token);
            if (method.equals("GET")) {
                return s.engagements(viewer, m.group(1), intParam(q, "offset"), intParam(q, "limit"));
            }
            if (method.equals("PATCH")) {
                return s.interact(viewer, m.group(1), json(body));
            }
        }
        if ((m = POST.matcher(path)).matches()) {
            if (method.equals("GET")) {
                return s.post(s.authorize(token), m.group(1));
            }
            if (method.equals("PATCH")) {
                return s.updatePost(s.authorize(token), m.group(1), multipart(exchange, body));
            }
        }
        if (method.equals("PUT") && path.equals("api/v1/contacts/sync")) {
            return s.syncContacts(s.authorize(token), json(body));
        }
        throw new ServerState.ApiError(404, "Not Found", "no route for " + method + " /" + path);
    }
}
