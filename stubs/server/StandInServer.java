// Stand-in for the app's servers (app API, portal pages, news SDK content, cloud-PC / game-stream /
// ShareInstall / statistics services), for running and testing on this machine only. It binds to
// 127.0.0.1 and sends nothing anywhere. Host names reach it through stubs/server/hosts
// (-Djdk.net.hosts.file) and the IP literals through -Dinternetbar.ipHost=127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final List<HttpServer> servers = new ArrayList<>();
    private static WebSocketStandIn webSocket;
    private static AppApi appApi;
    private static NewsApi newsApi;
    private static OtherStandIns others;

    /**
     * Usage: StandInServer [httpPort [statsPort [wsPort]]]; defaults 80, 1024, 9504 (the ports
     * the code names). Data files are read from -Dstandin.data (default stubs/server/data).
     */
    public static void main(String[] args) throws IOException {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int stats = args.length > 1 ? Integer.parseInt(args[1]) : 1024;
        int ws = args.length > 2 ? Integer.parseInt(args[2]) : 9504;
        start(http);
        addHttpPort(stats);
        startWebSocket(ws);
        log("listening on 127.0.0.1:" + http + ", :" + stats + " (stats), :" + ws + " (WebSocket)");
    }

    /** Starts the HTTP stand-in on 127.0.0.1:port with fresh state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        appApi = new AppApi(dataDir());
        newsApi = new NewsApi(dataDir());
        others = new OtherStandIns();
        return addHttpPort(port);
    }

    /** Serves the same handlers on one more port (0 = any free port); returns the bound port. */
    public static synchronized int addHttpPort(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    /** Starts the plain WebSocket stand-in on 127.0.0.1:port; returns the bound port. */
    public static synchronized int startWebSocket(int port) throws IOException {
        webSocket = new WebSocketStandIn(port);
        return webSocket.getPort();
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (webSocket != null) {
            webSocket.close();
            webSocket = null;
        }
    }

    static File dataDir() {
        return new File(System.getProperty("standin.data", "stubs/server/data"));
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Request req = Request.read(ex);
            log(req.method + " " + req.host + req.path + " " + req.params.keySet());
            Response res = route(req);
            boolean image = res.type.startsWith("image/"); // its body holds the picture's bytes as ISO-8859-1 chars
            byte[] body = res.body.getBytes(image ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", image ? res.type : res.type + "; charset=utf-8");
            ex.sendResponseHeaders(res.code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static Response route(Request req) {
        String p = req.path;
        if (p.endsWith("/checkPartners")) {
            return others.checkPartners(req);
        }
        if (req.host.startsWith("games-portal.example") || req.host.startsWith("pcgame.")
                || req.host.startsWith("pay.example") || req.host.startsWith("service.example")
                || AppApi.isPortalPath(p)) {
            return appApi.portal(req);
        }
        if (p.toLowerCase().endsWith(".aspx")) {
            return appApi.api(req);
        }
        Response news = newsApi.handle(req);
        if (news != null) {
            return news;
        }
        return others.handle(req);
    }

    /** One request: host (without port), path, and the query, form or multipart text fields. */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();

        String get(String name) {
            String v = params.get(name);
            if (v == null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) {
                        return e.getValue();
                    }
                }
            }
            return v;
        }

        String get(String name, String def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r.params);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        static void parseQuery(String q, Map<String, String> into) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    into.put(k, v);
                }
            }
        }

        /** Keeps the text fields; a file field is kept as its file name. */
        static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) {
                    continue;
                }
                java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String value = part.substring(headEnd + 4).replaceFirst("\r\n$", "");
                into.put(m.group(1), f.find() ? f.group(1)
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static final class Response {
        final int code;
        final String type;
        final String body;

        Response(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Response json(Object value) {
            return new Response(200, "application/json", value instanceof String ? (String) value : GSON.toJson(value));
        }

        static Response html(String title, String bodyHtml) {
            return new Response(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + bodyHtml + "</body></html>");
        }

        static Response image(byte[] jpeg) {
            return new Response(200, "image/jpeg", new String(jpeg, StandardCharsets.ISO_8859_1));
        }

        static Response notFound(String path) {
            return new Response(404, "text/plain", "no stand-in for " + path);
        }
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String readData(File dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file missing: " + new File(dir, name), e);
        }
    }
}
