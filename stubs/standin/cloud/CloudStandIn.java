// Stand-in for the cloud service hosts (https://www.service.example and its test host): a small
// HTTP server on the loopback address that answers the app-service query that mode selection
// sends (POST /upgrade/ezscreen/AppServiceQuery.php). A service is enabled when it was given to
// the constructor and the query names the Android app.
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CloudStandIn {
    private final HttpServer server;
    private final Set<String> enabledServices;

    public CloudStandIn(String... enabledServices) throws IOException {
        this.enabledServices = new HashSet<String>(Arrays.asList(enabledServices));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upgrade/ezscreen/AppServiceQuery.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerServiceQuery(exchange);
            }
        });
        server.start();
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
