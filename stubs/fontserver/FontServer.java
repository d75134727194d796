package fontserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement for the font server that the URLs in assets/fonts.dat name, which can't be had
 * here: it serves the font files of a folder over HTTP on this machine, GET /NAME.ttf giving the
 * file NAME.ttf, and 404 for a file it doesn't have. The address comes from the setting
 * font.server.address (host:port, localhost:8765 by default, as fonts.dat's URLs say) and the
 * folder from font.server.dir (stubs/fonts by default).
 */
public final class FontServer {
    private final HttpServer server;

    private FontServer(HttpServer server) {
        this.server = server;
    }

    /** Serves dir's files at address (host:port). */
    public static FontServer start(String address, final File dir) throws IOException {
        int colon = address.lastIndexOf(':');
        HttpServer server = HttpServer.create(new InetSocketAddress(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1))), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        return new FontServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(System.getProperty("font.server.address", "localhost:8765"),
                new File(System.getProperty("font.server.dir", "stubs/fonts")));
    }
}
