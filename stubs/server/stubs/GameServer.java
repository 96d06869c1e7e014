package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server: answers GET and HEAD with the file at the request's path under a
 * data folder (stubs/server-data by default), for whatever host the app asks. The app reaches it as
 * its HTTP proxy (http.proxyHost/http.proxyPort), so its URLs stay as written.
 */
public final class GameServer implements AutoCloseable {
  public static final Path DATA = Paths.get("stubs/server-data");

  /** The paths asked for, in order. */
  public final List<String> requests = new CopyOnWriteArrayList<>();
  private final Path root;
  private final HttpServer server;

  /** Serves root on the loopback address and makes it the JVM's HTTP proxy; close undoes both. */
  public static GameServer start(Path root) throws IOException {
    GameServer server = new GameServer(root);
    System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
    System.setProperty("http.proxyPort", Integer.toString(server.server.getAddress().getPort()));
    return server;
  }

  private GameServer(Path root) throws IOException {
    this.root = root.toAbsolutePath().normalize();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  private void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      // A proxied request line carries the whole URL; its path alone picks the file.
      String path = exchange.getRequestURI().getPath();
      requests.add(path);
      Path file = root.resolve(path.substring(1)).normalize();
      if (!file.startsWith(root) || !Files.isRegularFile(file)) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      byte[] body = Files.readAllBytes(file);
      exchange.getResponseHeaders().set("Content-Type",
          path.endsWith(".json") ? "application/json" : path.endsWith(".png") ? "image/png" : "application/octet-stream");
      boolean head = exchange.getRequestMethod().equals("HEAD");
      exchange.sendResponseHeaders(200, head ? -1 : body.length);
      if (!head) exchange.getResponseBody().write(body);
    }
  }

  @Override
  public void close() {
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    server.stop(0);
  }
}
