// Stand-in for the maker's app-list server: a small local HTTP server that serves a made-up app
// list (common_11.json) and its placeholder images from this folder. It is set as the JVM's HTTP
// proxy, so the app's own http://www.applist.example/... addresses reach it unchanged.
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppListServer {

    /** Relative to the project folder, where the tests and the start command run. */
    private static final String DIR = "stubs/applist/";

    private static HttpServer server;

    /** Starts the server once and returns its port; later calls return the same port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            // The server's dispatcher thread inherits daemon status from the thread that starts
            // it, so a daemon starter keeps the server from holding the JVM open at exit.
            final HttpServer toStart = s;
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    toStart.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            server = s;
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Requests come through the proxy in absolute form, so only the URI's path is looked at. */
    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = null;
        String type = null;
        if ("/json_data/common_11.php".equals(path)) {
            file = new File(DIR + "common_11.json");
            type = "application/json; charset=utf-8";
        } else if (path != null && path.matches("/images/[A-Za-z0-9_]+\\.png")) {
            file = new File(DIR + path.substring("/images/".length()));
            type = "image/png";
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
