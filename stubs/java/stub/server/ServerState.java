/*
 * Part of the replacement for the app's REST server (see ReplacementServer): the server's state
 * in memory (users, tokens, OTPs, profiles, frames, hashtags, posts and their interactions,
 * uploaded images, contacts, config) and what each endpoint does with it. Loaded from the seed
 * file seed.json; the frame and post images of the seed are plain solid-colour PNGs drawn here.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

final class ServerState {

    /** An error reply: HTTP status and the {statusCode, error, message} body. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String error;

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    /** The page size when a list request names no limit. */
    private static final int DEFAULT_LIMIT = 21;

    private static final class User {
        String id;
        String phoneNumber;
        String role;
        String accountStatus = "active";
        String createdOn;
        String lastLogin;
        String userSecret;
        String authToken;
        String deviceId;
        String firebaseToken;
        boolean migrated;
    }

    private static final class Frame {
        JsonObject seed;
        String imagePath;
        String thumbPath;
        int remixCount;
        String createdOn;
        long seq;
    }

    private static final class Engagement {
        boolean liked;
        int shared;
    }

    private static final class Post {
        String id;
        String authorId;
        String frameId;
        String creationState;
        String visibility;
        String createdOn;
        String postImage;
        String userImage;
        String thumbSquare;
        String thumbRect;
        int shareCount;
        int views;
        long seq;
        final LinkedHashMap<String, Engagement> engagements = new LinkedHashMap<>();
    }

    final String base;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, String> legacyUsers = new HashMap<>();
    private final Map<String, Frame> frames = new LinkedHashMap<>();
    private final Map<Integer, String> hashtags = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, JsonObject> contacts = new HashMap<>();

    List<String> userUrls;
    List<String> ugcUrls;
    List<String> contactUrls;
    boolean appDown;
    String currentAppVersion = "1.4.2";
    String googleApiKey = "";
    int failUploads;
    /** Calls that needed a token and came without one. */
    int tokenless;
    private long seq;
    private int imageVersion;

    ServerState(String base) {
        this.base = base;
        userUrls = List.of(base);
        ugcUrls = List.of(base);
        contactUrls = List.of(base);
        loadSeed();
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() {
        JsonObject seedJson = readSeed();
        Instant start = Instant.now().minusSeconds(3600);
        for (JsonElement e : seedJson.getAsJsonArray("hashtags")) {
            hashtags.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : seedJson.getAsJsonArray("frames")) {
            JsonObject f = e.getAsJsonObject();
            Frame frame = new Frame();
            frame.seed = f;
            frame.seq = ++seq;
            frame.createdOn = start.plusSeconds(frame.seq * 60).toString();
            String id = f.get("id").getAsString();
            int color = parseColor(f.get("color").getAsString());
            frame.imagePath = "images/frames/" + id + ".png";
            frame.thumbPath = "images/frames/" + id + "-thumb.png";
            images.put(frame.imagePath, png(480, 360, color, 40));
            images.put(frame.thumbPath, png(100, 100, color, 0));
            frames.put(id, frame);
        }
        for (JsonElement e : seedJson.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.id = u.get("id").getAsString();
            user.phoneNumber = u.get("phoneNumber").getAsString();
            user.role = u.get("role").getAsString();
            user.userSecret = u.get("userSecret").getAsString();
            user.createdOn = start.toString();
            users.put(user.id, user);
            JsonObject profile = defaultProfile(user.id);
            for (Map.Entry<String, JsonElement> p : u.getAsJsonObject("profile").entrySet()) {
                profile.add(p.getKey(), p.getValue());
            }
            profiles.put(user.id, profile);
        }
        for (JsonElement e : seedJson.getAsJsonArray("legacyUsers")) {
            legacyUsers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("phoneNumber").getAsString());
        }
        for (JsonElement e : seedJson.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            Post post = new Post();
            post.id = p.get("id").getAsString();
            post.authorId = p.get("authorId").getAsString();
            post.frameId = p.get("frameId").getAsString();
            post.visibility = p.get("visibility").getAsString();
            post.creationState = p.get("creationState").getAsString();
            post.shareCount = p.get("shareCount").getAsInt();
            post.seq = ++seq;
            post.createdOn = start.plusSeconds(post.seq * 60).toString();
            int color = parseColor(p.get("color").getAsString());
            post.postImage = storeImage("images/posts/" + post.id + "/postImage", png(480, 360, color, 0));
            post.thumbSquare = storeImage("images/posts/" + post.id + "/thumbSquare", png(100, 100, color, 0));
            post.thumbRect = storeImage("images/posts/" + post.id + "/thumbRect", png(191, 100, color, 0));
            frames.get(post.frameId).remixCount++;
            posts.put(post.id, post);
        }
    }

    private static JsonObject readSeed() {
        InputStream in = ServerState.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    private static int parseColor(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.substring(1), 16);
    }

    /** A solid PNG; with border > 0 only a ring of that width is filled and the middle is clear. */
    private static byte[] png(int width, int height, int argb, int border) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean ring = border == 0 || x < border || y < border || x >= width - border || y >= height - border;
                image.setRGB(x, y, ring ? argb : 0);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return Instant.now().toString();
    }

    private String newToken() {
        return "tok-" + UUID.randomUUID();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The indices of one page of the list: from offset (default 0), at most limit (default DEFAULT_LIMIT). */
    private static int[] page(List<?> list, Integer offset, Integer limit) {
        int from = offset != null ? offset : 0;
        return IntStream.range(from, Math.min(list.size(), from + (limit != null ? limit : DEFAULT_LIMIT))).toArray();
    }

    private static ApiError badRequest(String message) {
        return new ApiError(400, "Bad Request", message);
    }

    private static ApiError notFound(String message) {
        return new ApiError(404, "Not Found", message);
    }

    private static ApiError forbidden() {
        return new ApiError(403, "Forbidden", "not allowed");
    }

    private static ApiError otpMismatch() {
        return new ApiError(401, "Unauthorized", "otp mismatch");
    }

    /** The user the Authorization token belongs to; 401 for a missing, unknown or expired token. */
    String authorize(String token) {
        if (token == null) {
            tokenless++;
        }
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new ApiError(401, "Unauthorized", "invalid or expired token");
        }
        return userId;
    }

    /** A new token for the user; the ones issued before stay valid until they expire. */
    private String issueToken(User user) {
        user.authToken = newToken();
        user.lastLogin = now();
        tokens.put(user.authToken, user.id);
        return user.authToken;
    }

    private User newUser(String id, String phoneNumber, String role) {
        User user = new User();
        user.id = id != null ? id : UUID.randomUUID().toString();
        user.phoneNumber = phoneNumber;
        user.role = role;
        user.createdOn = now();
        user.userSecret = "sec-" + UUID.randomUUID();
        users.put(user.id, user);
        profiles.put(user.id, defaultProfile(user.id));
        issueToken(user);
        return user;
    }

    private JsonObject defaultProfile(String userId) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", userId);
        profile.addProperty("followersCount", "0");
        profile.addProperty("followingCount", "0");
        profile.addProperty("modifiedOn", now());
        return profile;
    }

    private User registeredUserByPhone(String phoneNumber) {
        for (User user : users.values()) {
            if (phoneNumber.equals(user.phoneNumber) && !"guest".equals(user.role) && !"abandoned".equals(user.accountStatus)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("phoneNumber", user.phoneNumber);
        o.addProperty("role", user.role);
        o.addProperty("account_status", user.accountStatus);
        o.addProperty("createdOn", user.createdOn);
        o.addProperty("lastLogin", user.lastLogin);
        o.addProperty("userSecret", user.userSecret);
        o.addProperty("authToken", user.authToken);
        return o;
    }

    private String generateOtp(String phoneNumber) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(phoneNumber, otp);
        System.out.println("[ReplacementServer] OTP for " + phoneNumber + ": " + otp);
        return otp;
    }

    private void checkOtp(String phoneNumber, String otp) {
        if (phoneNumber == null || otp == null || !otp.equals(otps.get(phoneNumber))) {
            throw otpMismatch();
        }
        otps.remove(phoneNumber);
    }

    private static JsonObject registerReply(int statusCode, String message, String type, String userId) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.addProperty("type", type);
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        o.add("response", response);
        o.addProperty("userId", userId);
        return o;
    }

    private String url(String path) {
        return path == null ? null : base + path;
    }

    private String storeImage(String pathWithoutExtension, byte[] data) {
        String path = pathWithoutExtension + "-" + (++imageVersion) + "." + extension(data);
        images.put(path, data);
        return path;
    }

    private static String extension(byte[] d) {
        if (d.length > 3 && (d[0] & 0xFF) == 0x89 && d[1] == 'P') {
            return "png";
        }
        if (d.length > 11 && d[0] == 'R' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') {
            return "webp";
        }
        return "jpg";
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }

    // ---------------------------------------------------------------- config

    JsonObject config() {
        JsonObject o = new JsonObject();
        o.add("baseUrlUser", array(userUrls));
        o.add("baseUrlUgc", array(ugcUrls));
        o.add("baseUrlContact", array(contactUrls));
        o.addProperty("isAppDown", appDown);
        o.addProperty("currentAppVersion", currentAppVersion);
        o.addProperty("googleAPIKey", googleApiKey);
        return o;
    }

    private static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    byte[] image(String path) {
        return images.get(path);
    }

    // ---------------------------------------------------------------- users

    JsonObject createGuest(JsonObject body) {
        User user = newUser(null, null, "guest");
        JsonObject meta = body.getAsJsonObject("meta");
        user.deviceId = str(meta, "deviceId");
        return userJson(user);
    }

    /** 200 with the user id when the number has an account; else 201 and an OTP is sent. */
    JsonObject initRegister(JsonObject body) {
        String phoneNumber = str(body, "phoneNumber");
        if (phoneNumber == null) {
            throw badRequest("phoneNumber is required");
        }
        User existing = registeredUserByPhone(phoneNumber);
        if (existing != null) {
            return registerReply(200, existing.migrated ? "User migrated successfully" : "user already exists", "existing", existing.id);
        }
        generateOtp(phoneNumber);
        return registerReply(201, "OTP sent", "sms", null);
    }

    JsonObject sendOtp(JsonObject body) {
        String phoneNumber = str(body, "phoneNumber");
        if (phoneNumber == null) {
            throw badRequest("phoneNumber is required");
        }
        generateOtp(phoneNumber);
        User existing = registeredUserByPhone(phoneNumber);
        return registerReply(201, "OTP sent", "sms", existing != null ? existing.id : null);
    }

    /** A new number: the guest named by userId becomes a registered user, or a new user is made. */
    JsonObject registerAndLogin(JsonObject body) {
        String phoneNumber = str(body, "phoneNumber");
        checkOtp(phoneNumber, str(body, "otp"));
        User user = registeredUserByPhone(phoneNumber);
        if (user == null) {
            User guest = users.get(str(body, "userId"));
            if (guest != null && "guest".equals(guest.role)) {
                user = guest;
                user.role = "registered";
                user.phoneNumber = phoneNumber;
            } else {
                user = newUser(null, phoneNumber, "registered");
            }
        }
        user.deviceId = str(body.getAsJsonObject("meta"), "deviceId");
        issueToken(user);
        return userJson(user);
    }

    /** With phoneNumber + otp: signs in to the number's account. With userId + userSecret: new token. */
    JsonObject login(JsonObject body) {
        String otp = str(body, "otp");
        String userId = str(body, "userId");
        if (otp != null) {
            String phoneNumber = str(body, "phoneNumber");
            checkOtp(phoneNumber, otp);
            User user = userId != null ? users.get(userId) : null;
            if (user == null || !phoneNumber.equals(user.phoneNumber)) {
                user = registeredUserByPhone(phoneNumber);
            }
            if (user == null) {
                throw notFound("no account for this number");
            }
            User abandoned = users.get(str(body, "abandonedUserId"));
            if (abandoned != null && abandoned != user && "guest".equals(abandoned.role)) {
                abandoned.accountStatus = "abandoned";
                tokens.remove(abandoned.authToken);
            }
            issueToken(user);
            return userJson(user);
        }
        String secret = str(body, "userSecret");
        User user = userId == null ? null : users.get(userId);
        if (user == null || secret == null || !secret.equals(user.userSecret)) {
            throw new ApiError(401, "Unauthorized", "invalid credentials");
        }
        issueToken(user);
        return userJson(user);
    }

    /** An account of the app's previous version (seed legacyUsers) moves over under its old id. */
    JsonObject migrate(String id) {
        User user = users.get(id);
        if (user == null) {
            String phoneNumber = legacyUsers.get(id);
            if (phoneNumber == null) {
                throw notFound("user not found");
            }
            user = newUser(id, phoneNumber, "registered");
        }
        user.migrated = true;
        issueToken(user);
        return userJson(user);
    }

    JsonObject updatePhone(String caller, String id, JsonObject body) {
        if (!caller.equals(id)) {
            throw forbidden();
        }
        String phoneNumber = str(body, "phoneNumber");
        checkOtp(phoneNumber, str(body, "otp"));
        User other = registeredUserByPhone(phoneNumber);
        if (other != null && !other.id.equals(id)) {
            throw new ApiError(409, "Conflict", "phone number already registered");
        }
        User user = users.get(id);
        user.phoneNumber = phoneNumber;
        if ("guest".equals(user.role)) {
            user.role = "registered";
        }
        return new JsonObject();
    }

    JsonObject updateFirebaseToken(String caller, String id, Map<String, String> form) {
        if (!caller.equals(id)) {
            throw forbidden();
        }
        User user = users.get(id);
        user.deviceId = form.get("deviceId");
        user.firebaseToken = form.get("firebaseToken");
        return new JsonObject();
    }

    // ---------------------------------------------------------------- profiles

    JsonObject profile(String id) {
        JsonObject profile = profiles.get(id);
        if (profile == null) {
            throw notFound("user not found");
        }
        return profile.deepCopy();
    }

    /** Sets the fields sent; a profilePic that is not a URL is a Base64 image, stored and linked. */
    JsonObject updateProfile(String caller, String id, JsonObject body) {
        if (!caller.equals(id)) {
            throw forbidden();
        }
        JsonObject profile = profiles.get(id);
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getValue().isJsonNull()) {
                continue;
            }
            if (field.getKey().equals("profilePic") && !field.getValue().getAsString().startsWith("http")) {
                byte[] data;
                try {
                    data = Base64.getMimeDecoder().decode(field.getValue().getAsString());
                } catch (IllegalArgumentException e) {
                    throw badRequest("profilePic is neither a URL nor Base64");
                }
                profile.addProperty("profilePic", url(storeImage("images/profiles/" + id, data)));
            } else {
                profile.add(field.getKey(), field.getValue());
            }
        }
        profile.addProperty("modifiedOn", now());
        return profile.deepCopy();
    }

    // ---------------------------------------------------------------- frames and feed

    private JsonObject frameJson(Frame frame, int position) {
        JsonObject o = new JsonObject();
        o.addProperty("id", frame.seed.get("id").getAsString());
        o.addProperty("frameType", frame.seed.get("frameType").getAsInt());
        o.addProperty("imagePath", frame.imagePath);
        o.addProperty("hostname", base);
        o.addProperty("thumbUrl", url(frame.thumbPath));
        o.add("tags", frame.seed.get("tags").deepCopy());
        o.addProperty("remixCount", frame.remixCount);
        o.addProperty("authorId", "admin");
        o.addProperty("visibleTimestamp", frame.createdOn);
        o.addProperty("createdOn", frame.createdOn);
        o.addProperty("postTag", frame.seed.get("postTag").getAsString());
        o.addProperty("position", position);
        o.addProperty("thumb", url(frame.thumbPath));
        return o;
    }

    private static boolean hasTag(Frame frame, String tag) {
        for (JsonElement t : frame.seed.getAsJsonArray("tags")) {
            if (t.getAsString().equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    JsonArray frames(Integer limit, Integer offset, Integer tagId, String tag) {
        String tagName = tag != null ? tag.replace("#", "") : tagId != null ? hashtags.get(tagId) : null;
        if (tagId != null && tagName == null) {
            return new JsonArray();
        }
        List<Frame> list = new ArrayList<>();
        for (Frame frame : frames.values()) {
            if (tagName == null || hasTag(frame, tagName)) {
                list.add(frame);
            }
        }
        list.sort(Comparator.comparingLong((Frame f) -> f.seq).reversed());
        JsonArray out = new JsonArray();
        for (int i : page(list, offset, limit)) {
            out.add(frameJson(list.get(i), i));
        }
        return out;
    }

    JsonObject frame(String id) {
        Frame frame = frames.get(id);
        if (frame == null) {
            throw notFound("frame not found");
        }
        return frameJson(frame, 0);
    }

    /** Frames and public posts, newest first, each wrapped as {type, meta, data}. */
    JsonArray feed(String viewer, Integer offset, Integer limit) {
        List<Object> items = new ArrayList<>(frames.values());
        for (Post post : posts.values()) {
            if ("public".equals(post.visibility) && !"draft".equals(post.creationState)) {
                items.add(post);
            }
        }
        items.sort(Comparator.comparingLong((Object o) -> o instanceof Frame ? ((Frame) o).seq : ((Post) o).seq).reversed());
        JsonArray out = new JsonArray();
        for (int i : page(items, offset, limit)) {
            Object item = items.get(i);
            JsonObject meta = new JsonObject();
            meta.addProperty("metaid", i + 1);
            JsonObject wrapped = new JsonObject();
            if (item instanceof Frame) {
                meta.addProperty("subType", "latestframe");
                wrapped.addProperty("type", "frame");
                wrapped.add("meta", meta);
                wrapped.add("data", frameJson((Frame) item, i));
            } else {
                JsonObject data = postJson((Post) item, viewer);
                data.addProperty("position", i);
                meta.addProperty("subType", data.get("subType").getAsString());
                wrapped.addProperty("type", "post");
                wrapped.add("meta", meta);
                wrapped.add("data", data);
            }
            out.add(wrapped);
        }
        return out;
    }

    // ---------------------------------------------------------------- posts

    private JsonObject postJson(Post post, String viewer) {
        Frame frame = frames.get(post.frameId);
        JsonObject author = profiles.get(post.authorId);
        int likes = 0;
        for (Engagement e : post.engagements.values()) {
            likes += e.liked ? 1 : 0;
        }
        Engagement mine = post.engagements.get(viewer);
        String thumbUrl = url(post.thumbSquare != null ? post.thumbSquare : post.postImage);
        JsonObject o = new JsonObject();
        o.addProperty("id", post.id);
        o.addProperty("authorId", post.authorId);
        o.addProperty("hostname", base);
        o.addProperty("imagePath", post.postImage);
        o.addProperty("thumbSquare", url(post.thumbSquare));
        o.addProperty("thumbRect", url(post.thumbRect));
        o.addProperty("userImage", url(post.userImage));
        o.addProperty("thumbUrl", thumbUrl);
        o.add("tags", frame.seed.get("tags").deepCopy());
        o.addProperty("creationState", post.creationState);
        o.addProperty("visibility", post.visibility);
        o.addProperty("frameId", post.frameId);
        o.addProperty("frameType", frame.seed.get("frameType").getAsInt());
        o.addProperty("likeCount", likes);
        o.addProperty("shareCount", post.shareCount);
        o.addProperty("likedByMe", mine != null && mine.liked ? 1 : 0);
        o.addProperty("appreciationCount", likes + post.shareCount);
        o.addProperty("createdOn", post.createdOn);
        o.addProperty("author.name", str(author, "name"));
        o.addProperty("author.profilePic", str(author, "profilePic"));
        o.addProperty("subType", "approved".equals(post.creationState) ? "popularpost" : "screeningpost");
        o.addProperty("thumb", thumbUrl);
        o.addProperty("frame.imagePath", frame.imagePath);
        o.addProperty("frame.hostname", base);
        return o;
    }

    private Post visiblePost(String viewer, String id) {
        Post post = posts.get(id);
        if (post == null || "deleted".equals(post.visibility) || (!"public".equals(post.visibility) && !post.authorId.equals(viewer))) {
            throw notFound("post not found");
        }
        return post;
    }

    /** A user's posts, newest first; other people see only the public ones. Drafts are left out. */
    JsonArray posts(String viewer, String authorId, String frameId, Integer limit, Integer offset) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if ((authorId == null || authorId.equals(post.authorId)) && (frameId == null || frameId.equals(post.frameId))
                    && !"deleted".equals(post.visibility) && !"draft".equals(post.creationState)
                    && ("public".equals(post.visibility) || post.authorId.equals(viewer))) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.seq).reversed());
        JsonArray out = new JsonArray();
        for (int i : page(list, offset, limit)) {
            out.add(postJson(list.get(i), viewer));
        }
        return out;
    }

    JsonObject post(String viewer, String id) {
        return postJson(visiblePost(viewer, id), viewer);
    }

    private void checkUpload() {
        if (failUploads > 0) {
            failUploads--;
            throw new ApiError(413, "Payload Too Large", "request entity too large");
        }
    }

    private String imageOf(Map<String, Multipart.Part> parts, String name, String path) {
        Multipart.Part part = parts.get(name);
        return part == null || part.data.length == 0 ? null : storeImage(path, part.data);
    }

    JsonObject createPost(String viewer, Map<String, Multipart.Part> parts) {
        checkUpload();
        Multipart.Part frameId = parts.get("frameId");
        Frame frame = frameId == null ? null : frames.get(frameId.text());
        if (frame == null) {
            throw badRequest("unknown frameId");
        }
        Post post = new Post();
        post.id = UUID.randomUUID().toString();
        post.authorId = viewer;
        post.frameId = frameId.text();
        post.creationState = parts.containsKey("creationState") ? parts.get("creationState").text() : "draft";
        post.visibility = parts.containsKey("visibility") ? parts.get("visibility").text() : "private";
        post.createdOn = now();
        post.seq = ++seq;
        String dir = "images/posts/" + post.id + "/";
        post.postImage = imageOf(parts, "postImage", dir + "postImage");
        post.userImage = imageOf(parts, "userImage", dir + "userImage");
        post.thumbSquare = imageOf(parts, "thumbSquare", dir + "thumbSquare");
        post.thumbRect = imageOf(parts, "thumbRect", dir + "thumbRect");
        frame.remixCount++;
        posts.put(post.id, post);
        return postJson(post, viewer);
    }

    /** Replaces what the request carries: postImage, userImage, creationState, visibility. */
    JsonObject updatePost(String viewer, String id, Map<String, Multipart.Part> parts) {
        Post post = posts.get(id);
        if (post == null || "deleted".equals(post.visibility)) {
            throw notFound("post not found");
        }
        if (!post.authorId.equals(viewer)) {
            throw forbidden();
        }
        if (parts.containsKey("postImage") || parts.containsKey("userImage")) {
            checkUpload();
        }
        String dir = "images/posts/" + post.id + "/";
        String postImage = imageOf(parts, "postImage", dir + "postImage");
        String userImage = imageOf(parts, "userImage", dir + "userImage");
        if (postImage != null) {
            post.postImage = postImage;
        }
        if (userImage != null) {
            post.userImage = userImage;
        }
        if (parts.containsKey("creationState")) {
            post.creationState = parts.get("creationState").text();
        }
        if (parts.containsKey("visibility")) {
            post.visibility = parts.get("visibility").text();
        }
        return postJson(post, viewer);
    }

    /** like / unlike set this user's like; share adds one share. */
    JsonObject interact(String viewer, String id, JsonObject body) {
        Post post = visiblePost(viewer, id);
        String action = str(body, "action");
        Engagement engagement = post.engagements.computeIfAbsent(viewer, k -> new Engagement());
        if ("like".equals(action)) {
            engagement.liked = true;
        } else if ("unlike".equals(action)) {
            engagement.liked = false;
        } else if ("share".equals(action)) {
            engagement.shared++;
            post.shareCount++;
        } else {
            throw badRequest("action must be like, unlike or share");
        }
        return postJson(post, viewer);
    }

    /** The people who liked or shared the post, latest first. */
    JsonArray engagements(String viewer, String id, Integer offset, Integer limit) {
        Post post = visiblePost(viewer, id);
        List<Map.Entry<String, Engagement>> list = new ArrayList<>();
        for (Map.Entry<String, Engagement> e : post.engagements.entrySet()) {
            if (e.getValue().liked || e.getValue().shared > 0) {
                list.add(0, e);
            }
        }
        JsonArray out = new JsonArray();
        for (int i : page(list, offset, limit)) {
            Map.Entry<String, Engagement> e = list.get(i);
            JsonObject profile = profiles.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("liked", e.getValue().liked ? 1 : 0);
            o.addProperty("shared", e.getValue().shared > 0 ? 1 : 0);
            o.addProperty("userId", e.getKey());
            o.addProperty("user.name", str(profile, "name"));
            o.addProperty("user.profilePic", str(profile, "profilePic"));
            out.add(o);
        }
        return out;
    }

    JsonObject logViews(JsonObject body) {
        JsonArray ids = body.getAsJsonArray("postIds");
        if (ids != null) {
            for (JsonElement id : ids) {
                Post post = posts.get(id.getAsString());
                if (post != null) {
                    post.views++;
                }
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- contacts

    JsonObject syncContacts(String viewer, JsonObject body) {
        JsonObject stored = new JsonObject();
        stored.addProperty("userId", viewer);
        stored.add("contacts", body.has("contacts") ? body.get("contacts").deepCopy() : new JsonArray());
        contacts.put(viewer, stored);
        return stored.deepCopy();
    }

    // ---------------------------------------------------------------- for tests

    String lastOtp(String phoneNumber) {
        return otps.get(phoneNumber);
    }

    void expireTokens() {
        tokens.clear();
    }

    JsonObject signIn(String phoneNumber) {
        User user = registeredUserByPhone(phoneNumber);
        if (user == null) {
            user = newUser(null, phoneNumber, "registered");
        }
        issueToken(user);
        return userJson(user);
    }

    JsonObject user(String id) {
        User user = users.get(id);
        if (user == null) {
            return null;
        }
        JsonObject o = userJson(user);
        o.addProperty("deviceId", user.deviceId);
        o.addProperty("firebaseToken", user.firebaseToken);
        return o;
    }

    JsonObject postForTest(String viewer, String id) {
        Post post = posts.get(id);
        if (post == null) {
            return null;
        }
        JsonObject o = postJson(post, viewer);
        o.addProperty("views", post.views);
        return o;
    }

    List<String> postIds() {
        return new ArrayList<>(posts.keySet());
    }

    JsonObject contactsOf(String userId) {
        JsonObject stored = contacts.get(userId);
        return stored == null ? null : stored.deepCopy();
    }

    JsonObject profileForTest(String userId) {
        return profiles.containsKey(userId) ? profile(userId) : null;
    }
}
