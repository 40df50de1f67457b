/*
 * Stand-in for the app's backend (https://backend.example/), which cannot be reached here. It
 * answers a device's details from stubs/backend/devices.json (404 for an unknown code) and keeps
 * the push registrations it receives. The tests and the start command run it on 127.0.0.1 and
 * point the app at it with the system property vgsk.backend.url.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubBackend {
  private final Gson gson = new Gson();
  private final JsonObject devices;
  private final HttpServer server;

  /** The bodies of the push registrations received, oldest first. */
  public final List<JsonObject> registrations = new CopyOnWriteArrayList<>();

  public StubBackend() throws IOException {
    try (Reader reader = Files.newBufferedReader(Paths.get("stubs/backend/devices.json"))) {
      devices = gson.fromJson(reader, JsonObject.class);
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/devices/", this::device);
    server.createContext("/push-registrations", this::register);
    server.start();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  private void device(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getRawPath();
    String code = URLDecoder.decode(path.substring("/devices/".length()), StandardCharsets.UTF_8);
    JsonObject device = devices.getAsJsonObject(code);
    if (device == null || !"GET".equals(exchange.getRequestMethod())) {
      respond(exchange, 404, null);
      return;
    }
    respond(exchange, 200, device.toString());
  }

  private void register(HttpExchange exchange) throws IOException {
    if (!"POST".equals(exchange.getRequestMethod())) {
      respond(exchange, 405, null);
      return;
    }
    try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
      registrations.add(gson.fromJson(reader, JsonObject.class));
    }
    respond(exchange, 204, null);
  }

  private static void respond(HttpExchange exchange, int status, String json) throws IOException {
    byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
