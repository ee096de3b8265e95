// Stand-in for the cloud service hosts (https://www.service.example and its test host): a small
// HTTP server on the loopback address that answers the app-service query that mode selection
// sends (POST /upgrade/ezscreen/AppServiceQuery.php). A service is enabled when it was given to
// the constructor and the query names the Android app.
// It also stands in for the cloud storage server of the storage button (the Dropbox 1.x API): a
// sign-in gives an access token, and with it the files of one local folder are listed
// (/1/metadata), downloaded (/1/files) and linked for streaming (/1/media).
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

public class CloudStandIn {
    private final HttpServer server;
    private final Set<String> enabledServices;
    private final String storageToken = UUID.randomUUID().toString();
    private volatile File storageFolder;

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
        server.start();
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
