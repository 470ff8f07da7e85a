package appairage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the pairing server: POST /codes?aidant=NAME gives a one-time code, which
 * GET /appairage?code=CODE trades for a salon, a secret and the caregiver's name.
 */
public final class PairingServer {
  /** The port of the app's serveur_appairage setting. */
  public static final int DEFAULT_PORT = 8089;
  private final Map<String, String> caregivers = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();

  public static HttpServer start(int port) throws IOException {
    PairingServer pairing = new PairingServer();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/codes", pairing::newCode);
    server.createContext("/appairage", pairing::pair);
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    start(port);
    System.out.println("Serveur d'appairage sur le port " + port);
  }

  private void newCode(HttpExchange exchange) throws IOException {
    String code;
    do {
      code = String.format("%06d", random.nextInt(1_000_000));
    } while (caregivers.putIfAbsent(code, parameter(exchange)) != null);
    answer(exchange, 200, "{\"code\":\"" + code + "\"}");
  }

  private void pair(HttpExchange exchange) throws IOException {
    String caregiver = caregivers.remove(parameter(exchange));
    if (caregiver == null) {
      answer(exchange, 404, "{\"erreur\":\"Code inconnu ou déjà utilisé.\"}");
      return;
    }
    answer(exchange, 200, "{\"salon\":\"" + UUID.randomUUID() + "\",\"secret\":\"" + UUID.randomUUID()
        + "\",\"aidant\":\"" + caregiver.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
  }

  /** Returns the value of the request's one query parameter, or "" without one. */
  private static String parameter(HttpExchange exchange) {
    String query = exchange.getRequestURI().getQuery();
    return query == null ? "" : query.substring(query.indexOf('=') + 1);
  }

  private static void answer(HttpExchange exchange, int status, String json) throws IOException {
    byte[] body = json.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
