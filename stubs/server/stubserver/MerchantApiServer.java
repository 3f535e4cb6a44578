// Stand-in for the merchant API server, which can't be had here: a small HTTP server on 127.0.0.1
// that answers the paths the app calls, from a shop held in memory (see Shop and shop.json).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MerchantApiServer {

    private static final String V1 = "/api/merchant/v1/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** What a handler gets: the path's captured groups, the query (and form) values and the raw body. */
    private record Call(Matcher path, Map<String, List<String>> params, String body) {
        int id() {
            return Integer.parseInt(path.group(1));
        }
    }

    private interface Handler {
        JsonObject handle(Shop shop, Call call);
    }

    private record Route(String method, Pattern path, boolean needsToken, Handler handler) {
    }

    private static final List<Route> ROUTES = List.of(
            new Route("POST", Pattern.compile(V1 + "log_in"), false,
                    (shop, c) -> shop.logIn(c.params())),
            new Route("GET", Pattern.compile("/acme/api/v1/settings/find"), false,
                    (shop, c) -> shop.settings(c.params())),
            new Route("GET", Pattern.compile(V1 + "orders"), true, (shop, c) -> shop.orders(c.params())),
            new Route("GET", Pattern.compile(V1 + "orders/count"), true, (shop, c) -> shop.orderCount(c.params())),
            new Route("PATCH", Pattern.compile(V1 + "orders/acknowledge"), true,
                    (shop, c) -> shop.acknowledge(c.params())),
            new Route("PATCH", Pattern.compile(V1 + "orders/decline"), true, (shop, c) -> shop.decline(c.params())),
            new Route("GET", Pattern.compile(V1 + "orders/(\\d+)"), true, (shop, c) -> shop.order(c.id())),
            new Route("GET", Pattern.compile(V1 + "products"), true, (shop, c) -> shop.products(c.params())),
            new Route("PATCH", Pattern.compile(V1 + "products/(\\d+)"), true,
                    (shop, c) -> shop.setOutOfStock(c.id(), c.params())),
            new Route("GET", Pattern.compile(V1 + "products/(\\d+)/product_mods"), true,
                    (shop, c) -> shop.productMods(c.id())),
            new Route("PATCH", Pattern.compile(V1 + "product_options/(\\d+)"), true,
                    (shop, c) -> shop.setOptionAvailable(c.id(), c.params())),
            new Route("GET", Pattern.compile(V1 + "categories"), true, (shop, c) -> shop.categories()),
            new Route("GET", Pattern.compile(V1 + "subscriptions/check/(\\w+)"), true,
                    (shop, c) -> shop.subscription(c.path().group(1))),
            new Route("POST", Pattern.compile(V1 + "devices/add"), true, (shop, c) -> shop.addDevice(c.body())),
            new Route("DELETE", Pattern.compile(V1 + "devices/delete"), true,
                    (shop, c) -> shop.deleteDevice(c.body())));

    private final Path dataFile;
    private HttpServer server;
    private Shop shop;

    public MerchantApiServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    /** Seeds the shop from the data file and listens on 127.0.0.1:port (0 picks a free port). */
    public int start(int port) {
        try {
            shop = new Shop(dataFile, Instant.now());
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // No executor is set, so one thread answers the calls one after the other.
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            answer = dispatch(exchange);
        } catch (Shop.ApiError e) {
            status = e.status;
            answer = new JsonObject();
            answer.addProperty("error_code", e.code);
            answer.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = new JsonObject();
            answer.addProperty("error_code", "M99");
            answer.addProperty("message", "Internal error: " + e);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (Route route : ROUTES) {
            Matcher m = route.path().matcher(path);
            if (!route.method().equals(method) || !m.matches()) continue;
            if (route.needsToken() && !shop.isSession(exchange.getRequestHeaders().getFirst("X-MERCHANT-TOKEN"))) {
                throw new Shop.ApiError(401, "M97", "Session is invalid or has expired, please log in again");
            }
            Map<String, List<String>> params = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body).forEach((k, v) -> params.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            }
            return route.handler().handle(shop, new Call(m, params, body));
        }
        throw new Shop.ApiError(404, "M04", "No such endpoint: " + method + " " + path);
    }

    /** Parses a=1&b=2 (query string or form body); a name may repeat. */
    private static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    /** Usage: MerchantApiServer &lt;port&gt; [dataFile], the data file defaulting to stubs/server/shop.json. */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: stubserver.MerchantApiServer <port> [dataFile]");
            System.exit(2);
        }
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/shop.json");
        int port = new MerchantApiServer(data).start(Integer.parseInt(args[0]));
        System.out.println("Merchant API stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
