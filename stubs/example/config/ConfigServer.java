// Stand-in for the remote config server that UpdateLoadTask and AdLanguageLoadTask read (see below).
package example.config;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the remote config host (https://config.example/) that AdLanguageLoadTask and
 * UpdateLoadTask read: answers GET /ad/<file> and /update/<file> with the file of that path under a
 * folder, 404 when there is none. Point the app at it with the preference "key_config_server".
 */
public class ConfigServer {
    private final HttpServer server;
    private final File root;

    public ConfigServer(File root, int port) throws IOException {
        this.root = root;
        // Listens only on the loopback address over plain HTTP, unlike the https host it imitates,
        // so only clients on the same machine can reach it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        byte[] body = null;
        if ("GET".equals(exchange.getRequestMethod()) && !path.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * usage: ConfigServer <folder> [port]
     */
    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + server.root + " at " + server.getBaseUrl());
    }
}
