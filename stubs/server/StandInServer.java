// Stand-in for the app-list server and the store page (neither can be had here). A small local
// HTTP server on 127.0.0.1 that answers from the data files next to it:
//   GET /applist?package=<pkg>  the apps of applist/<pkg>.json (JSON: id, appname, logourl,
//                               appurl); [] for a package without a file
//   GET /store?id=<pkg>&hl=en   a store page; its "Current Version" row holds the text of
//                               store/<pkg>.txt, and is left out for a package without a file
//   GET /<name>.png             a picture from the data folder (the apps' logos)
// Start it from the project root: java stubs/server/StandInServer.java [port [data folder]]
// (port 8080 and stubs/server by default). Tests start it in-process on port 0.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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

public final class StandInServer {
    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = start(port, data);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ answering from " + data.toAbsolutePath());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one), answering from the data folder. */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange, data);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "GET only");
        } else if (path.equals("/applist")) {
            String pkg = parameter(exchange, "package");
            if (pkg == null) {
                send(exchange, 400, "text/plain", "package missing");
                return;
            }
            Path apps = data.resolve("applist").resolve(pkg + ".json");
            send(exchange, 200, "application/json", Files.isRegularFile(apps) ? read(apps) : "[]");
        } else if (path.equals("/store")) {
            String pkg = parameter(exchange, "id");
            if (pkg == null) {
                send(exchange, 400, "text/plain", "id missing");
                return;
            }
            Path version = data.resolve("store").resolve(pkg + ".txt");
            send(exchange, 200, "text/html", storePage(pkg, Files.isRegularFile(version) ? read(version).trim() : null));
        } else if (path.matches("/[A-Za-z0-9_-]+\\.png") && Files.isRegularFile(data.resolve(path.substring(1)))) {
            byte[] png = Files.readAllBytes(data.resolve(path.substring(1)));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /**
     * The store page: rows of "div.hAyfc" whose fourth, when there is a version, holds it as
     * div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1).
     */
    private static String storePage(String pkg, String version) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(escape(pkg)).append(" (stand-in store page)</title></head><body><div>");
        // Updated, Size and Installs are the same fixed text for every package, unlike a real
        // store page, where they differ from app to app.
        page.append(row("Updated", "1 August 2026")).append(row("Size", "4.2M")).append(row("Installs", "1,000+"));
        if (version != null) {
            page.append(row("Current Version", version));
        }
        return page.append("</div></body></html>").toString();
    }

    private static String row(String title, String value) {
        return "<div class=\"hAyfc\"><div>" + title + "</div><span>"
                + "<div><span>" + escape(value) + "</span></div></span></div>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A query parameter that is a package name, or null when missing or not a package name. */
    private static String parameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                return value.matches("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)*") ? value : null;
            }
        }
        return null;
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
