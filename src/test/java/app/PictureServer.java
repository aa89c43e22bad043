/*
 * Test HTTP server on a free loopback port that serves files from stubs/pictures and counts every
 * request. Once started, it stores its own base address as the app's picture_host, so
 * PictureHost.resolve sends downloads to it. Use it in try-with-resources so that close stops the
 * server.
 */
package app;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the picture host's stand-in folder (stubs/pictures) on 127.0.0.1, like
 * stubs/picture-host.sh, and points the app's picture_host setting at it.
 */
public final class PictureServer implements AutoCloseable {
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public PictureServer() throws IOException {
        Path root = Paths.get("stubs/pictures");
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            // The normalized path must stay under root: a path such as ../x resolves to stubs/x,
            // fails startsWith and gets 404.
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        // commit() writes synchronously, so the setting is in place before the constructor
        // returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("picture_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
