/*
 * Stand-in for the app's servers (api.backend.example service/ and service2/, web.portal.example,
 * comment.backend.example, stat.api.example, the image and avatar hosts), which can't be had. It
 * is a plain HTTP server that the JVM's http.proxyHost/http.proxyPort point at, so every request
 * the app makes to those hosts arrives here with its full URL.
 */
package com.sj4399.mcpetool.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers each request from a file under the data folder, keyed by host and path:
 * {@code dataDir/<host>/<path>.json}, e.g. {@code http://api.backend.example/service2/home/game/list}
 * is answered from {@code api.backend.example/service2/home/game/list.json}.
 * <ul>
 * <li>The one suffix the app adds to its service calls, the path end {@code /version/2.3.1} or the
 * query parameter {@code version=2.3.1}, is dropped before the lookup; nothing else is.</li>
 * <li>A request with a query is first looked up as {@code <path>@<raw query>.json} (e.g.
 * {@code user/search/list@type=1&keywords=map&p=0.json}), then as {@code <path>.json}.</li>
 * <li>Any method (GET, POST) is answered the same way; the request body is recorded.</li>
 * <li>A file {@code <path>.set-cookie} beside the answer adds one Set-Cookie header per line.</li>
 * <li>A file named exactly as host and path (e.g. {@code api.backend.example/files/map/101.zip}),
 * such as a download, is served as it is, as bytes.</li>
 * <li>Image URLs (.png .jpg .jpeg .gif .webp, or any path on a host whose name has "image", "img"
 * or "avatar") get a small placeholder PNG, coloured by the URL.</li>
 * <li>Anything else: 404 with an empty body.</li>
 * </ul>
 * Every request is recorded as it came in (method, full URL, body, Cookie header) for tests to read.
 */
public final class BackendStandIn {

    /** One request as received. */
    public static final class Request {
        public final String method;
        public final String url;
        public final String body;
        /** The request's Cookie headers joined with "; ", or "". */
        public final String cookie;

        Request(String method, String url, String body, String cookie) {
            this.method = method;
            this.url = url;
            this.body = body;
            this.cookie = cookie;
        }

        @Override
        public String toString() {
            return method + " " + url + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final String VERSION_SUFFIX = "/version/2.3.1";
    private static final String VERSION_PARAM = "version=2.3.1";

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    private BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Binds 127.0.0.1 on a free port and points every host of the JVM's HTTP proxy at it. */
    public static BackendStandIn start(File dataDir) throws IOException {
        BackendStandIn backend = new BackendStandIn(dataDir);
        backend.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return backend;
    }

    /** The requests so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            received.write(buffer, 0, n);
        }
        String body = new String(received.toByteArray(), StandardCharsets.UTF_8);
        String host = uri.getHost() != null ? uri.getHost()
                : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String url = uri.isAbsolute() ? uri.toString() : "http://" + host + uri;
        synchronized (requests) {
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            requests.add(new Request(exchange.getRequestMethod(), url, body,
                    cookies == null ? "" : String.join("; ", cookies)));
        }
        String path = uri.getPath();
        if (path.endsWith(VERSION_SUFFIX)) {
            path = path.substring(0, path.length() - VERSION_SUFFIX.length());
        }
        String query = uri.getRawQuery() == null ? "" : ("&" + uri.getRawQuery() + "&")
                .replace("&" + VERSION_PARAM + "&", "&").replaceAll("^&|&$", "");
        File raw = new File(dataDir, host + path);
        if (raw.isFile()) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(raw.toPath()));
            return;
        }
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)") || host.matches(".*(image|img|avatar).*")) {
            send(exchange, 200, "image/png", placeholderPng(url.hashCode()));
            return;
        }
        File file = new File(dataDir, host + path + "@" + query + ".json");
        if (query.isEmpty() || !file.isFile()) {
            file = new File(dataDir, host + path + ".json");
        }
        File setCookie = new File(dataDir, host + path + ".set-cookie");
        if (setCookie.isFile()) {
            for (String line : Files.readAllLines(setCookie.toPath(), StandardCharsets.UTF_8)) {
                exchange.getResponseHeaders().add("Set-Cookie", line);
            }
        }
        if (file.isFile()) {
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, null, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes)
            throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 48x48 PNG of one colour taken from the seed, mid-bright so either text colour reads. */
    private static byte[] placeholderPng(int seed) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = (seed & 0x7f7f7f) + 0x404040;
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
