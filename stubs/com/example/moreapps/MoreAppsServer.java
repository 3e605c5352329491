// Stand-in for the more-apps web service (moreapps.example): a local HTTP server reached through an HTTP proxy setting; no network.
package com.example.moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Answers GET /MoreApps.php with the list file (a JSON array of {url, name, logo}) and
 * GET /NAME with the file NAME beside the list (404 if absent). Requests come through a proxy
 * setting, so the request line holds an absolute URI: only its path is matched.
 */
public final class MoreAppsServer {
    private final HttpServer server;

    private MoreAppsServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static MoreAppsServer start(File listFile) {
        final File list = listFile.getAbsoluteFile();
        final HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (!"GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", new byte[0]);
                } else if ("/MoreApps.php".equals(path)) {
                    send(exchange, 200, "application/json", Files.readAllBytes(list.toPath()));
                } else {
                    File file = new File(list.getParentFile(), new File(path == null ? "" : path).getName());
                    if (file.isFile()) {
                        send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
                    } else {
                        send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                    }
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return new MoreAppsServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
