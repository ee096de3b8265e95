// Stand-in for the cloud service hosts (https://www.service.example and its test host): a small
// HTTP server on the loopback address that answers the app-service query that mode selection
// sends (POST /upgrade/ezscreen/AppServiceQuery.php). A service is enabled when it was given to
// the constructor and the query names the Android app. The app's update check on connecting
// (/upgrade/ezcast/appupgrade/android.php) is answered with the update that setAppUpdate keeps
// (none: 404).
// It also stands in for the cloud storage server of the storage button (the Dropbox 1.x API): a
// sign-in gives an access token, and with it the files of one local folder are listed
// (/1/metadata), downloaded (/1/files) and linked for streaming (/1/media).
// It also stands in for the channel host (channel.service.example): a movie added with a token
// (GET /ez/channel/movie/create) joins the channel, and the app's online/offline notices
// (/ez/notification/app/...) are taken; and for the log and share hosts: the usage report of the
// wire (POST /log/ezcastwire) and the report of a Facebook share (POST /cloud/api/link/fb/share)
// are taken; and for the vendor cloud host (cloud.vendor.example): the reports on connecting to a
// device (POST /dongleinfo_rx.php, /webvideo_rx.php, /appinfo_rx.php) are taken. Every request it
// takes is kept in requests. For the share, it stands in for the social network's Graph API too:
// /v2.2/me names the user signed in with the access token given.
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CloudStandIn {
    private final HttpServer server;
    private final Set<String> enabledServices;
    private final String storageToken = UUID.randomUUID().toString();
    private volatile File storageFolder;
    /** the movies added to the channel, by their url */
    private final Set<String> channelMovies = new HashSet<String>();
    /** the app update on offer, as the update check answers it; null when none */
    private volatile JSONObject appUpdate;

    /** the users signed in to the social network, by their access token */
    private final java.util.Map<String, String> socialUsers = new java.util.concurrent.ConcurrentHashMap<String, String>();

    /** one request as the stand-in took it */
    public static class Request {
        public String method;
        public String path;
        public String query;
        public String body;
    }

    /** every request taken, but the service query */
    public final BlockingQueue<Request> requests = new LinkedBlockingQueue<Request>();

    public CloudStandIn(String... enabledServices) throws IOException {
        this.enabledServices = new HashSet<String>(Arrays.asList(enabledServices));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upgrade/ezscreen/AppServiceQuery.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerServiceQuery(exchange);
            }
        });
        server.createContext("/1/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerStorage(exchange);
            }
        });
        server.createContext("/ez/channel/movie/create", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // the movie joins the channel before the request is seen as taken
                Request request = read(exchange);
                addMovie(exchange, request);
                requests.add(request);
            }
        });
        HttpHandler taken = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                keep(exchange);
                reply(exchange, 200, new JSONObject().toString());
            }
        };
        server.createContext("/v2.2/me", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerMe(exchange, keep(exchange));
            }
        });
        server.createContext("/ez/notification/app/", taken);
        server.createContext("/log/ezcastwire", taken);
        server.createContext("/cloud/api/link/fb/share", taken);
        server.createContext("/dongleinfo_rx.php", taken);
        server.createContext("/webvideo_rx.php", taken);
        server.createContext("/appinfo_rx.php", taken);
        server.createContext("/upgrade/ezcast/appupgrade/android.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                keep(exchange);
                JSONObject update = appUpdate;
                reply(exchange, update == null ? 404 : 200, update == null ? "" : update.toString());
            }
        });
        server.start();
    }

    /** Waits at most timeoutMs for the next request taken on path; null when none came. */
    public Request nextRequest(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        long left;
        while ((left = end - System.currentTimeMillis()) > 0) {
            Request request = requests.poll(left, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (request != null && request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** A channel movie needs the token of a signed-in user and the movie's url. */
    private void addMovie(HttpExchange exchange, Request request) throws IOException {
        String token = queryParameter(request.query, "token");
        String url = queryParameter(request.query, "url");
        try {
            JSONObject answer = new JSONObject();
            if (token == null || token.isEmpty()) {
                answer.put("status", false).put("error", -1);
            } else if (url == null || url.isEmpty()) {
                answer.put("status", false).put("error", -2);
            } else {
                synchronized (channelMovies) {
                    channelMovies.add(url);
                }
                answer.put("status", true).put("error", 0);
            }
            reply(exchange, 200, answer.toString());
        } catch (JSONException e) {
            reply(exchange, 500, "");
        }
    }

    /** Offers an update of the Android app: its version and the address of its package (sent encoded). */
    public void setAppUpdate(String version, String url) throws JSONException, IOException {
        appUpdate = new JSONObject().put("Android", new JSONObject().put("version", version)
                .put("url", java.net.URLEncoder.encode(url, "UTF-8")));
    }

    /** Signs a user in to the social network stand-in: the access token stands for userId. */
    public void signIn(String accessToken, String userId) {
        socialUsers.put(accessToken, userId);
    }

    private void answerMe(HttpExchange exchange, Request request) throws IOException {
        String token = queryParameter(request.query, "access_token");
        if (token == null && request.body != null) {
            token = queryParameter(request.body, "access_token");
        }
        String user = token == null ? null : socialUsers.get(token);
        try {
            if (user == null) {
                JSONObject error = new JSONObject().put("message", "Invalid OAuth access token.")
                        .put("type", "OAuthException").put("code", 190);
                reply(exchange, 400, new JSONObject().put("error", error).toString());
            } else {
                reply(exchange, 200, new JSONObject().put("id", user).toString());
            }
        } catch (JSONException e) {
            reply(exchange, 500, "");
        }
    }

    public boolean hasChannelMovie(String url) {
        synchronized (channelMovies) {
            return channelMovies.contains(url);
        }
    }

    private Request keep(HttpExchange exchange) throws IOException {
        Request request = read(exchange);
        requests.add(request);
        return request;
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.query = exchange.getRequestURI().getRawQuery();
        request.body = read(exchange.getRequestBody());
        return request;
    }

    /** The decoded value of a parameter of a query (or of a form body), null when missing. */
    public static String queryParameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (decode(key).equals(name)) {
                return equals < 0 ? "" : decode(pair.substring(equals + 1));
            }
        }
        return null;
    }

    private static String decode(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The folder whose files the storage server holds; the API's base URL is getBaseUrl(). */
    public CloudStandIn setStorageFolder(File folder) {
        storageFolder = folder;
        return this;
    }

    /** The base URL that the app's service setting takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerServiceQuery(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "");
            return;
        }
        try {
            JSONObject query = new JSONObject(read(exchange.getRequestBody()));
            boolean enabled = "android".equals(query.optString("app_os"))
                    && !query.optString("app_id").isEmpty()
                    && enabledServices.contains(query.optString("app_service"));
            reply(exchange, 200, new JSONObject().put("isEnable", enabled).toString());
        } catch (JSONException e) {
            reply(exchange, 400, "");
        }
    }

    private void answerStorage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/1/oauth/access_token") && "POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 200, new JSONObject().put("oauth_token", storageToken)
                        .put("oauth_token_secret", "secret").toString());
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (storageFolder == null || authorization == null || !authorization.contains("\"" + storageToken + "\"")) {
                reply(exchange, 401, "");
                return;
            }
            String[] api = {"/1/metadata/dropbox", "/1/files/dropbox", "/1/media/dropbox"};
            for (String prefix : api) {
                if (path.startsWith(prefix)) {
                    String filePath = path.substring(prefix.length());
                    if (filePath.isEmpty()) filePath = "/";
                    File file = new File(storageFolder, filePath);
                    if (!file.exists() || filePath.contains("..")) {
                        reply(exchange, 404, "");
                    } else if (prefix.equals(api[0])) {
                        reply(exchange, 200, entry(file, filePath, "list=true".equals(exchange.getRequestURI().getQuery())).toString());
                    } else if (prefix.equals(api[1])) {
                        byte[] bytes = Files.readAllBytes(file.toPath());
                        exchange.getResponseHeaders().set("Content-Type", mimeType(file));
                        exchange.sendResponseHeaders(200, bytes.length);
                        OutputStream out = exchange.getResponseBody();
                        out.write(bytes);
                        out.close();
                    } else {
                        reply(exchange, 200, new JSONObject().put("url", getBaseUrl() + "/1/files/dropbox" + filePath)
                                .put("expires", System.currentTimeMillis() + 4 * 3600 * 1000L).toString());
                    }
                    return;
                }
            }
            reply(exchange, 404, "");
        } catch (JSONException e) {
            reply(exchange, 500, "");
        }
    }

    private static JSONObject entry(File file, String path, boolean list) throws JSONException {
        JSONObject entry = new JSONObject().put("path", path).put("is_dir", file.isDirectory())
                .put("bytes", file.isDirectory() ? 0 : file.length())
                .put("rev", Long.toHexString(file.lastModified()));
        if (!file.isDirectory()) {
            entry.put("mime_type", mimeType(file));
        } else if (list) {
            JSONArray contents = new JSONArray();
            File[] files = file.listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File child : files) {
                    contents.put(entry(child, (path.endsWith("/") ? path : path + "/") + child.getName(), false));
                }
            }
            entry.put("contents", contents);
        }
        return entry;
    }

    private static String mimeType(File file) {
        String name = file.getName().toLowerCase();
        String[][] types = {
                {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {".xls", "application/vnd.ms-excel"},
                {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {".doc", "application/msword"},
                {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                {".ppt", "application/vnd.ms-powerpoint"},
                {".pdf", "application/pdf"}, {".jpg", "image/jpeg"}, {".png", "image/png"},
                {".mp4", "video/mp4"}, {".mp3", "audio/mpeg"},
        };
        for (String[] type : types) {
            if (name.endsWith(type[0])) return type[1];
        }
        return "application/octet-stream";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
