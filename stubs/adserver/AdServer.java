// Stand-in for the cross-promotion ad server, which is not rebuilt: it serves the feed
// (feed.json) and its placeholder images from this folder over HTTP on this machine, at the
// address that the app's string resource ad_server names. By hand, from the project's root:
//     java stubs/adserver/AdServer.java
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class AdServer {

    public static HttpServer start() throws IOException {
        final Path folder = Paths.get("stubs", "adserver");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8642), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Ad server stand-in on http://127.0.0.1:8642/");
    }
}
