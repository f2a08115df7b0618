package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * STAND-IN for the maker's config server, which can't be had: serves the file it is given (for
 * example AD_NETWORK=FAN,ADMOB and SHOW_PROMOTE_MENU=2.0 as properties lines), read anew on every
 * GET of /config, on loopback only.
 * Run: java -cp target/classes configserver.ConfigServer stubs/config.properties [port, 8787]
 */
public final class ConfigServer {
    private final HttpServer server;

    public ConfigServer(final Path answerFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> {
            byte[] body = Files.readAllBytes(answerFile);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ConfigServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8787);
        System.out.println("config server on 127.0.0.1, serving " + args[0]);
    }
}
