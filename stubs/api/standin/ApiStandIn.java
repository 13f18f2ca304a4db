/*
 * Stand-in for the app's API server, for runs and tests on this machine. It loads users and
 * movements from a JSON file into memory and answers the calls of api.ApiInterface on the port
 * given by the setting "api.port" (8080 by default):
 *   mvn -q test-compile exec:java [-Dapi.port=8080] [-Dexec.args=stubs/api/sample.json]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartReader;
import okio.Okio;

public class ApiStandIn {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final Pattern DISPOSITION = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    /** What the server holds: "users", "moviments" and the "comments" it was sent. */
    public final JsonObject data;
    private final HttpServer server;

    public ApiStandIn(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!data.has("comments")) {
            data.add("comments", new JsonArray());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = new ApiStandIn(Paths.get(args.length > 0 ? args[0] : "stubs/api/sample.json"),
                Integer.getInteger("api.port", 8080));
        System.out.println("API stand-in on http://localhost:" + api.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> f = fields(exchange);
        JsonElement answer;
        switch (path) {
            case "/api/login":
                answer = find("users", u -> text(u, "username").equals(f.get("username"))
                        && text(u, "password").equals(f.get("password")));
                break;
            case "/api/moviments":
                answer = moviments(f);
                break;
            case "/api/confirm-moviment":
                answer = find("moviments", m -> text(m, "idMoviments").equals(f.get("moviment_id")));
                if (answer != null) {
                    answer.getAsJsonObject().addProperty("verified", Integer.parseInt(f.get("state")));
                }
                break;
            case "/api/edit-user":
                answer = find("users", u -> text(u, "id").equals(f.get("user_id")));
                for (String key : new String[]{"name", "username", "email", "password"}) {
                    if (answer != null && f.containsKey(key)) {
                        answer.getAsJsonObject().addProperty(key, f.get(key));
                    }
                }
                break;
            case "/api/send-comment":
                answer = comment(f);
                break;
            default:
                answer = null;
        }
        int status = answer != null ? 200 : path.equals("/api/login") ? 401 : 404;
        byte[] body = new Gson().toJson(answer != null ? answer : error(status)).getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + " " + f + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The movements of the employees of the user's departments within the dates, if given. */
    private JsonArray moviments(Map<String, String> f) {
        JsonObject user = find("users", u -> text(u, "id").equals(f.get("user_id")));
        if (user == null) {
            return null;
        }
        Set<String> departments = new HashSet<>();
        for (JsonElement d : user.getAsJsonArray("departments")) {
            departments.add(text(d.getAsJsonObject(), "nome_departamento"));
        }
        LocalDateTime min = bound(f.get("date_min"), false);
        LocalDateTime max = bound(f.get("date_max"), true);
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("moviments")) {
            JsonObject m = e.getAsJsonObject();
            LocalDateTime date = LocalDateTime.parse(text(m, "date"), DATE);
            String department = text(m.getAsJsonObject("employee").getAsJsonObject("departamento"), "nome_departamento");
            if (departments.contains(department) && (min == null || !date.isBefore(min)) && (max == null || !date.isAfter(max))) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * Reads "2024-03-05 06:00:50", "2024-03-05", "2024-3-5" or " 2024-03-5"; a day alone as an
     * upper bound takes in the whole day, and no bound is open.
     */
    static LocalDateTime bound(String value, boolean upper) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.trim().split(" +");
        String[] day = parts[0].split("-");
        LocalDate date = LocalDate.of(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
        if (parts.length > 1) {
            return date.atTime(LocalTime.parse(parts[1]));
        }
        return upper ? date.atTime(LocalTime.MAX) : date.atStartOfDay();
    }

    private JsonObject comment(Map<String, String> f) {
        JsonObject comment = new JsonObject();
        comment.addProperty("description", f.get("description"));
        comment.addProperty("comment_type", Integer.parseInt(f.get("comment_type")));
        comment.addProperty("moviment_id", f.get("moviment_id"));
        comment.addProperty("voice_note", f.get("file"));
        data.getAsJsonArray("comments").add(comment);
        return comment;
    }

    private JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static JsonObject error(int status) {
        JsonObject error = new JsonObject();
        error.addProperty("error", status == 401 ? "Username ou password errados" : "Não encontrado");
        return error;
    }

    /** The request's form fields; of a file part, its file name. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())),
                    type.substring(type.indexOf("boundary=") + 9));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Map<String, String> disposition = new HashMap<>();
                Matcher m = DISPOSITION.matcher(part.headers().get("Content-Disposition"));
                while (m.find()) {
                    disposition.put(m.group(1), m.group(2));
                }
                String content = part.body().readUtf8();
                fields.put(disposition.get("name"), disposition.getOrDefault("filename", content));
            }
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return fields;
    }
}
