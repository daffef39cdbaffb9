/*
 * Every request goes through handle, which picks one handler by method and raw path and always
 * closes the exchange afterwards. Unknown routes get a 404 and runtime failures a 500, both in the
 * same status, code, userMessage and technicalMessage envelope that the API answers use. Handlers
 * read the data files again on each request, so edits to them take effect without a restart. Login
 * returns the stored token of the matching user, and the installation and sync calls then need
 * that exact token in the Authorization header. Venue answers pick a language file by the first
 * two letters of Accept-Language and fall back to the venue's default language.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, for runs and tests on this machine only. It serves the API under
 * /v1/ and the storage files under /storage/, answering from the data files of one small fictional
 * venue in its data folder (users.json, plans/, storage/). Not part of the app.
 *
 * Settings (system properties): pharo.stub.port (default 8080, 0 picks a free one) and
 * pharo.stub.data (default stubs/server/data). It listens on 127.0.0.1 only.
 */
public class PharoStubServer {

    private static final Pattern AUTH_SYNC = Pattern.compile("/v1/auth/installation/([^/]+)/sync");
    private static final Pattern VERSION = Pattern.compile("/v1/installation/([^/]+)/version");
    private static final Pattern PLAN = Pattern.compile("/v1/installation/([^/]+)/plan/([^/]+)");
    private static final Pattern LABELS_FILE = Pattern.compile("([a-z]+)_(\\d+)\\.json");
    private static final String BUCKET_DIR = "storage/pharo/";

    private final File dataDir;
    private final HttpServer server;

    public PharoStubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("pharo.stub.port", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        PharoStubServer server = new PharoStubServer(new File(System.getProperty("pharo.stub.data", "stubs/server/data")), port);
        server.start();
        System.out.println("Stand-in server at " + server.getUrl() + " (API " + server.getUrl() + "v1/, storage " + server.getUrl() + "storage/pharo/)");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The root URL, the value for the app's pharo.server.url setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Matcher m;
            if (path.startsWith("/storage/")) {
                serveFile(ex, URLDecoder.decode(path.substring(1), "UTF-8"));
            } else if (method.equals("POST") && path.equals("/v1/user/login")) {
                login(ex);
            } else if (method.equals("POST") && path.equals("/v1/user/recovery")) {
                recovery(ex);
            } else if (method.equals("GET") && path.equals("/v1/auth/installation")) {
                installations(ex);
            } else if (method.equals("GET") && (m = AUTH_SYNC.matcher(path)).matches()) {
                sync(ex, m.group(1));
            } else if (method.equals("GET") && path.equals("/v1/app/checkupdate")) {
                checkUpdate(ex);
            } else if (method.equals("GET") && (m = VERSION.matcher(path)).matches()) {
                version(ex, m.group(1));
            } else if (method.equals("GET") && (m = PLAN.matcher(path)).matches()) {
                plan(ex, m.group(1), m.group(2));
            } else if (method.equals("GET") && path.equals("/remoteconfig")) {
                remoteConfig(ex);
            } else {
                sendJson(ex, 404, envelope("error", "100", "Not found", method + " " + path));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope("error", "100", "Server error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    // ---- API ----

    /** The Remote Config values (key to value) the app fetches; "{server}" stands for this server's root URL. */
    private void remoteConfig(HttpExchange ex) throws IOException {
        String text = new String(java.nio.file.Files.readAllBytes(new File(dataDir, "remoteconfig.json").toPath()), StandardCharsets.UTF_8);
        byte[] body = text.replace("{server}", getUrl()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private void login(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        JsonObject account = findUser(string(body, "username"));
        if (account == null || !string(account, "password").equals(string(body, "password"))) {
            sendJson(ex, 200, envelope("error", "002", "Wrong username or password", "login refused"));
            return;
        }
        JsonObject answer = envelope("ok", "001", null, null);
        answer.add("user", account.get("user"));
        answer.addProperty("data", string(account, "token"));
        sendJson(ex, 200, answer);
    }

    private void recovery(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        if (findUser(string(body, "username")) == null) {
            sendJson(ex, 200, envelope("error", "003", "Unknown user", "no such username"));
        } else {
            sendJson(ex, 200, envelope("ok", "001", "A recovery e-mail has been sent", null));
        }
    }

    private void installations(HttpExchange ex) throws IOException {
        JsonObject account = authorized(ex);
        if (account == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : account.getAsJsonArray("installations")) {
            JsonObject venue = venue(id.getAsString(), language(ex)).deepCopy();
            // The list carries the venue's header only; its contents come with the sync.
            for (String key : new String[]{"template", "categoriesCustom", "contents", "maps", "schedules", "tags", "routes"}) {
                venue.remove(key);
            }
            list.add(venue);
        }
        JsonObject answer = envelope("ok", "001", null, null);
        answer.add("installations", list);
        sendJson(ex, 200, answer);
    }

    private void sync(HttpExchange ex, String id) throws IOException {
        JsonObject account = authorized(ex);
        if (account == null) {
            return;
        }
        if (!account.getAsJsonArray("installations").contains(new com.google.gson.JsonPrimitive(id)) || !venueExists(id)) {
            sendJson(ex, 404, envelope("error", "010", "Venue not found", id));
            return;
        }
        JsonObject answer = envelope("ok", "001", null, null);
        answer.add("installation", venue(id, language(ex)));
        sendJson(ex, 200, answer);
    }

    private void checkUpdate(HttpExchange ex) throws IOException {
        String locale = language(ex);
        int version = labelsVersion(locale);
        if (version < 0) {
            locale = "en";
            version = labelsVersion(locale);
        }
        JsonObject language = knownLanguage(locale);
        language.addProperty("locale", locale);
        language.addProperty("labelsVersion", version);
        JsonObject answer = envelope("ok", "001", null, null);
        answer.add("language", language);
        sendJson(ex, 200, answer);
    }

    private void version(HttpExchange ex, String id) throws IOException {
        if (!venueExists(id)) {
            sendJson(ex, 404, envelope("error", "010", "Venue not found", id));
            return;
        }
        JsonObject venue = venue(id, language(ex));
        JsonObject installation = new JsonObject();
        for (String key : new String[]{"id", "contract", "configurationVersion", "supportedLanguages"}) {
            installation.add(key, venue.get(key));
        }
        JsonObject answer = envelope("ok", "001", null, null);
        answer.add("installation", installation);
        sendJson(ex, 200, answer);
    }

    private void plan(HttpExchange ex, String id, String planId) throws IOException {
        File file = new File(dataDir, "plans/" + planId + ".json");
        if (!venueExists(id) || !file.isFile()) {
            sendJson(ex, 404, envelope("error", "010", "Plan not found", id + "/" + planId));
            return;
        }
        JsonObject answer = envelope("ok", "001", null, null);
        answer.add("plan", readJson(file));
        sendJson(ex, 200, answer);
    }

    // ---- storage ----

    /** Static files under the data folder, with Content-Length, HEAD and single byte ranges. */
    private void serveFile(HttpExchange ex, String relative) throws IOException {
        File file = new File(dataDir, relative);
        if (relative.contains("..") || !file.isFile()) {
            sendJson(ex, 404, envelope("error", "100", "Not found", relative));
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        long count = end - start + 1;
        ex.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + length + "-" + file.lastModified() + "\"");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                count -= n;
            }
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".wav")) {
            return "audio/wav";
        }
        return "application/octet-stream";
    }

    // ---- data ----

    private JsonObject findUser(String username) throws IOException {
        for (JsonElement e : readJson(new File(dataDir, "users.json")).getAsJsonArray()) {
            if (string(e.getAsJsonObject(), "username").equals(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account whose token the Authorization header carries; else answers 401 and returns null. */
    private JsonObject authorized(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        for (JsonElement e : readJson(new File(dataDir, "users.json")).getAsJsonArray()) {
            if (token != null && string(e.getAsJsonObject(), "token").equals(token)) {
                return e.getAsJsonObject();
            }
        }
        sendJson(ex, 401, envelope("error", "007", "Please log in again", "missing or unknown token"));
        return null;
    }

    /** The venue's public files (one a language), sorted by name. */
    private String[] venueFiles(String id) {
        String[] names = new File(dataDir, BUCKET_DIR + "installations/" + id).list((dir, name) -> name.endsWith(".json"));
        if (names != null) {
            java.util.Arrays.sort(names);
        }
        return names != null ? names : new String[0];
    }

    private boolean venueExists(String id) {
        return venueFiles(id).length > 0;
    }

    /**
     * The venue's public file for the asked language, or else its default language's: the file
     * that the supported language names as its url.
     */
    private JsonObject venue(String id, String locale) throws IOException {
        File dir = new File(dataDir, BUCKET_DIR + "installations/" + id);
        JsonArray languages = readJson(new File(dir, venueFiles(id)[0])).getAsJsonObject()
                .getAsJsonObject("installation").getAsJsonArray("supportedLanguages");
        String url = null;
        for (JsonElement e : languages) {
            JsonObject language = e.getAsJsonObject();
            if (url == null && language.get("isDefault").getAsBoolean()
                    || string(language.getAsJsonObject("language"), "locale").equals(locale)) {
                url = string(language, "url");
            }
        }
        return readJson(new File(dir, url)).getAsJsonObject().getAsJsonObject("installation");
    }

    /** The whole language (id, description, ...) as the venues' supported languages give it, or an empty one. */
    private JsonObject knownLanguage(String locale) throws IOException {
        String[] ids = new File(dataDir, BUCKET_DIR + "installations").list();
        for (String id : ids != null ? ids : new String[0]) {
            if (!venueExists(id)) {
                continue;
            }
            for (JsonElement e : venue(id, locale).getAsJsonArray("supportedLanguages")) {
                JsonObject language = e.getAsJsonObject().getAsJsonObject("language");
                if (string(language, "locale").equals(locale)) {
                    return language;
                }
            }
        }
        return new JsonObject();
    }

    /** The highest version of the locale's labels files, or -1 when there is none. */
    private int labelsVersion(String locale) {
        int version = -1;
        String[] names = new File(dataDir, BUCKET_DIR + "labels").list();
        for (String name : names != null ? names : new String[0]) {
            Matcher m = LABELS_FILE.matcher(name);
            if (m.matches() && m.group(1).equals(locale)) {
                version = Math.max(version, Integer.parseInt(m.group(2)));
            }
        }
        return version;
    }

    private static String language(HttpExchange ex) {
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        return lang == null || lang.length() < 2 ? "en" : lang.substring(0, 2).toLowerCase();
    }

    // ---- helpers ----

    private static JsonObject envelope(String status, String code, String userMessage, String technicalMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("userMessage", userMessage);
        o.addProperty("technicalMessage", technicalMessage);
        return o;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonElement readJson(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
