// Stand-in for the merchant API server, which can't be had here: the shop's in-memory state,
// seeded from the data file, and what each endpoint does with it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Shop {

    /** An answer other than 2xx: {"error_code":code,"message":message}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter LIST_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final JsonObject data;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> customers = new HashMap<>();
    private final Map<Integer, JsonObject> modifiers = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> options = new HashMap<>();
    private final Map<Integer, Instant> orderCreated = new HashMap<>();
    private final Set<String> sessions = new HashSet<>();
    private final Set<String> deviceTokens = new HashSet<>();

    Shop(Path dataFile, Instant now) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonObject p : objects(data, "products")) products.put(id(p), p);
        for (JsonObject c : objects(data, "customers")) customers.put(id(c), c);
        for (JsonObject m : objects(data, "modifiers")) {
            modifiers.put(id(m), m);
            for (JsonObject o : objects(m, "options")) options.put(id(o), o);
        }
        for (JsonObject o : objects(data, "orders")) orders.put(id(o), o);

        // Orders are seeded as minutes before now. Today's orders are squeezed into the part of
        // the UTC day that has passed, so they stay on today's date whatever the hour.
        long elapsed = now.toEpochMilli() - now.truncatedTo(ChronoUnit.DAYS).toEpochMilli();
        long maxToday = 0;
        for (JsonObject o : orders.values()) {
            if (intOr(o, "days_ago", 0) == 0) maxToday = Math.max(maxToday, minutesAgo(o));
        }
        double squeeze = maxToday < elapsed ? 1.0 : elapsed / (double) (maxToday + 60_000);
        for (JsonObject o : orders.values()) {
            int days = intOr(o, "days_ago", 0);
            long back = days > 0 ? days * 86_400_000L + minutesAgo(o) : Math.round(minutesAgo(o) * squeeze);
            orderCreated.put(id(o), now.minusMillis(back));
        }
    }

    // ---- session -------------------------------------------------------------------------

    JsonObject logIn(Map<String, List<String>> form) {
        String accountName = required(form, "account_name");
        String username = required(form, "username");
        String password = required(form, "password");
        JsonObject account = data.getAsJsonObject("account");
        for (JsonObject user : objects(data, "users")) {
            if (str(account, "account_name").equalsIgnoreCase(accountName.trim())
                    && str(user, "email").equalsIgnoreCase(username.trim())
                    && str(user, "password").equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.add(token);
                JsonObject session = wrap("token", new JsonPrimitive(token));
                session.add("user", copy(user, "id", "email", "name", "timezone", "mobile_phone", "role", "status"));
                session.add("account", copy(account, "account_id", "account_name", "short_description",
                        "account_type", "account_status", "description", "company", "cover_photo", "logo"));
                return session;
            }
        }
        throw new ApiError(401, "M05", "Invalid credentials");
    }

    boolean isSession(String token) {
        return token != null && sessions.contains(token);
    }

    // ---- orders --------------------------------------------------------------------------

    JsonObject orders(Map<String, List<String>> q) {
        List<JsonObject> found = filterOrders(q);
        String sort = oneOf(q, "sort_by_created_at", "desc", "asc", "desc");
        Comparator<JsonObject> byCreated = Comparator.comparing((JsonObject o) -> orderCreated.get(id(o)))
                .thenComparingInt(Shop::id);
        found.sort(sort.equals("asc") ? byCreated : byCreated.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : page(q, found)) {
            JsonObject item = copy(o, "id", "reference");
            item.addProperty("created_at", LIST_DATE.format(orderCreated.get(id(o))));
            item.addProperty("total", total(o));
            item.addProperty("total_quantity", quantity(o));
            item.add("customer", customerOf(o));
            item.addProperty("version", intOr(o, "version", 1));
            item.addProperty("support_number", str(data, "support_number"));
            item.addProperty("merchant_status", str(o, "merchant_status"));
            list.add(item);
        }
        return wrap("orders", list);
    }

    JsonObject orderCount(Map<String, List<String>> q) {
        return wrap("count", new JsonPrimitive(filterOrders(q).size()));
    }

    JsonObject order(int id) {
        JsonObject o = findOrder(id);
        JsonObject d = copy(o, "id", "reference");
        d.addProperty("created_at", LIST_DATE.format(orderCreated.get(id)));
        d.addProperty("merchant_status", str(o, "merchant_status"));
        d.addProperty("subtotal", subtotal(o));
        d.addProperty("total", total(o));
        d.add("change_for", o.get("change_for"));
        d.addProperty("total_quantity", quantity(o));
        copyInto(d, o, "remark", "order_type", "cancel_reason");
        d.add("customer", customerOf(o));
        d.addProperty("support_number", str(data, "support_number"));
        d.add("delivery_address", customers.get(intOr(o, "customer_id", 0)).get("delivery_address"));
        JsonArray lines = new JsonArray();
        for (JsonObject line : objects(o, "lines")) {
            JsonObject product = products.get(intOr(line, "product_id", 0));
            JsonObject l = copy(line, "id");
            l.addProperty("subtotal", lineSubtotal(line));
            copyInto(l, product, "name", "sku");
            l.addProperty("quantity", intOr(line, "quantity", 1));
            if (line.has("mods")) {
                JsonArray mods = new JsonArray();
                for (JsonObject m : objects(line, "mods")) {
                    JsonObject modifier = modifiers.get(intOr(m, "modifier_id", 0));
                    JsonObject mod = copy(modifier, "id", "name");
                    JsonArray chosen = new JsonArray();
                    for (JsonElement optionId : m.getAsJsonArray("option_ids")) {
                        chosen.add(copy(options.get(optionId.getAsInt()), "id", "name", "price"));
                    }
                    mod.add("options", chosen);
                    mods.add(mod);
                }
                l.add("mods", mods);
            }
            lines.add(l);
        }
        d.add("order_lines", lines);
        d.add("fees", o.get("fees"));
        return wrap("order", d);
    }

    JsonObject acknowledge(Map<String, List<String>> q) {
        JsonObject o = pendingOrder(q);
        int pickup = intParam(q, "pickup_time");
        if (pickup < 0) throw badParam("pickup_time");
        o.addProperty("merchant_status", "accepted");
        o.addProperty("version", intOr(o, "version", 1) + 1);
        return message("Order " + str(o, "reference") + " accepted, pickup in " + pickup + " minutes");
    }

    JsonObject decline(Map<String, List<String>> q) {
        JsonObject o = pendingOrder(q);
        String remarks = required(q, "merchant_remarks");
        o.addProperty("merchant_status", "cancelled");
        o.addProperty("cancel_reason", remarks);
        o.addProperty("version", intOr(o, "version", 1) + 1);
        return message("Order " + str(o, "reference") + " declined");
    }

    // ---- products ------------------------------------------------------------------------

    JsonObject products(Map<String, List<String>> q) {
        String keyword = last(q, "keyword") == null ? "" : last(q, "keyword").toLowerCase(Locale.ROOT);
        String categoryId = last(q, "category_id");
        int category = categoryId == null ? 0 : intParam(q, "category_id");
        String sellable = oneOf(q, "sellable", null, "true", "false");
        String availability = oneOf(q, "availability", null, "true", "false");
        String byName = oneOf(q, "sort_by_name", null, "asc", "desc");
        String byCreated = oneOf(q, "sort_by_created_at", null, "asc", "desc");

        List<JsonObject> found = new ArrayList<>();
        int available = 0, unavailable = 0;
        for (JsonObject p : products.values()) {
            if (!str(p, "name").toLowerCase(Locale.ROOT).contains(keyword)
                    && !str(p, "sku").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (categoryId != null && intOr(p, "category_id", 0) != category) continue;
            if (sellable != null && bool(p, "sellable") != Boolean.parseBoolean(sellable)) continue;
            if (bool(p, "out_of_stock")) unavailable++; else available++;
            if (availability != null && bool(p, "out_of_stock") == Boolean.parseBoolean(availability)) continue;
            found.add(p);
        }

        Comparator<JsonObject> order = Comparator.comparingInt(Shop::id);
        if (byName != null) {
            order = Comparator.comparing((JsonObject p) -> str(p, "name").toLowerCase(Locale.ROOT));
            if (byName.equals("desc")) order = order.reversed();
        } else if (byCreated != null) {
            order = Comparator.comparing((JsonObject p) -> str(p, "created_at")).thenComparingInt(Shop::id);
            if (byCreated.equals("desc")) order = order.reversed();
        }
        found.sort(order);

        JsonArray list = new JsonArray();
        for (JsonObject p : page(q, found)) {
            JsonObject item = copy(p, "id", "name", "out_of_stock");
            for (String k : new String[] {"thumbnail", "thumbnail_versions"}) if (p.has(k)) item.add(k, p.get(k));
            item.add("sku", p.get("sku"));
            item.addProperty("retail_price", String.format(Locale.ROOT, "%.2f", p.get("retail_price").getAsDouble()));
            item.add("sellable", p.get("sellable"));
            list.add(item);
        }
        JsonObject count = wrap("available", new JsonPrimitive(available));
        count.addProperty("unavailable", unavailable);
        JsonObject body = wrap("products", list);
        body.add("count", count);
        return body;
    }

    JsonObject setOutOfStock(int id, Map<String, List<String>> q) {
        JsonObject p = products.get(id);
        if (p == null) throw notFound("Product " + id);
        boolean outOfStock = flag(q, "out_of_stock");
        p.addProperty("out_of_stock", outOfStock);
        return message(str(p, "name") + (outOfStock ? " is now out of stock" : " is now available"));
    }

    JsonObject categories() {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(data, "categories")) list.add(copy(c, "id", "name", "code", "description"));
        return wrap("categories", list);
    }

    JsonObject productMods(int productId) {
        if (!products.containsKey(productId)) throw notFound("Product " + productId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : modifiers.values()) {
            for (JsonElement p : m.getAsJsonArray("product_ids")) if (p.getAsInt() == productId) found.add(m);
        }
        found.sort(Comparator.comparingInt((JsonObject m) -> intOr(m, "seq", 0)).thenComparingInt(Shop::id));
        JsonArray list = new JsonArray();
        for (JsonObject m : found) {
            JsonObject mod = copy(m, "id", "name", "seq");
            List<JsonObject> opts = objects(m, "options");
            opts.sort(Comparator.comparingInt((JsonObject o) -> intOr(o, "seq", 0)).thenComparingInt(Shop::id));
            JsonArray optionList = new JsonArray();
            for (JsonObject o : opts) {
                JsonObject item = copy(o, "id", "name", "price", "seq");
                Boolean productAvailable = linkedProductAvailable(o);
                if (productAvailable != null) item.addProperty("product_available", productAvailable);
                item.addProperty("available", bool(o, "available"));
                item.addProperty("availability_verdict", bool(o, "available") && productAvailable != Boolean.FALSE);
                item.add("code", o.get("code"));
                optionList.add(item);
            }
            mod.add("options", optionList);
            list.add(mod);
        }
        return wrap("product_mods", list);
    }

    JsonObject setOptionAvailable(int id, Map<String, List<String>> q) {
        JsonObject o = options.get(id);
        if (o == null) throw notFound("Product option " + id);
        boolean available = flag(q, "available");
        if (linkedProductAvailable(o) == Boolean.FALSE) {
            throw new ApiError(422, "M11", str(products.get(intOr(o, "product_id", 0)), "name")
                    + " is out of stock; make the product available first");
        }
        o.addProperty("available", available);
        return message(str(o, "name") + (available ? " is now available" : " is now unavailable"));
    }

    // ---- subscriptions, settings, devices --------------------------------------------------

    JsonObject subscription(String name) {
        JsonObject subscriptions = data.getAsJsonObject("subscriptions");
        if (!subscriptions.has(name)) throw notFound("Subscription " + name);
        return wrap("result", new JsonPrimitive(subscriptions.get(name).getAsBoolean()));
    }

    JsonObject settings(Map<String, List<String>> q) {
        List<String> keys = q.get("keys[]");
        if (keys == null) throw badParam("keys[]");
        JsonObject settings = data.getAsJsonObject("settings");
        JsonObject body = new JsonObject();
        for (String key : keys) if (settings.has(key)) body.add(key, settings.get(key));
        return body;
    }

    JsonObject addDevice(String json) {
        String token = deviceToken(json);
        if (!deviceTokens.add(token)) throw new ApiError(422, "M03", "Device token already registered");
        return message("Device token registered");
    }

    JsonObject deleteDevice(String json) {
        boolean removed = deviceTokens.remove(deviceToken(json));
        return message(removed ? "Device token removed" : "Device token was not registered");
    }

    // ---- helpers -------------------------------------------------------------------------

    private List<JsonObject> filterOrders(Map<String, List<String>> q) {
        String status = oneOf(q, "merchant_status", null, "pending", "accepted", "delivered", "cancelled");
        Instant from = Instant.MIN;
        String min = last(q, "created_at_min");
        if (min != null) {
            try {
                from = LocalDate.parse(min).atStartOfDay(ZoneOffset.UTC).toInstant();
            } catch (DateTimeParseException e) {
                throw badParam("created_at_min");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (status != null && !status.equals(str(o, "merchant_status"))) continue;
            if (orderCreated.get(id(o)).isBefore(from)) continue;
            found.add(o);
        }
        return found;
    }

    private JsonObject findOrder(int id) {
        JsonObject o = orders.get(id);
        if (o == null) throw notFound("Order " + id);
        return o;
    }

    private JsonObject pendingOrder(Map<String, List<String>> q) {
        JsonObject o = findOrder(intParam(q, "order_id"));
        if (!"pending".equals(str(o, "merchant_status"))) {
            throw new ApiError(422, "M06", "Order " + str(o, "reference") + " is " + str(o, "merchant_status") + ", not pending");
        }
        return o;
    }

    private JsonObject customerOf(JsonObject order) {
        return copy(customers.get(intOr(order, "customer_id", 0)), "id", "name");
    }

    private double lineSubtotal(JsonObject line) {
        double unit = products.get(intOr(line, "product_id", 0)).get("retail_price").getAsDouble();
        if (line.has("mods")) {
            for (JsonObject m : objects(line, "mods")) {
                for (JsonElement optionId : m.getAsJsonArray("option_ids")) {
                    unit += options.get(optionId.getAsInt()).get("price").getAsDouble();
                }
            }
        }
        return money(unit * intOr(line, "quantity", 1));
    }

    private double subtotal(JsonObject order) {
        double sum = 0;
        for (JsonObject line : objects(order, "lines")) sum += lineSubtotal(line);
        return money(sum);
    }

    private double total(JsonObject order) {
        double sum = subtotal(order);
        for (JsonObject fee : objects(order, "fees")) sum += fee.get("amount").getAsDouble();
        return money(sum);
    }

    private int quantity(JsonObject order) {
        int sum = 0;
        for (JsonObject line : objects(order, "lines")) sum += intOr(line, "quantity", 1);
        return sum;
    }

    /** Whether the catalog product an option stands for is in stock; null when it stands for none. */
    private Boolean linkedProductAvailable(JsonObject option) {
        if (!option.has("product_id")) return null;
        return !bool(products.get(intOr(option, "product_id", 0)), "out_of_stock");
    }

    private static String deviceToken(String json) {
        try {
            JsonObject body = JsonParser.parseString(json).getAsJsonObject();
            String token = body.get("device_token").getAsString();
            if (!token.isBlank()) return token;
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw badParam("device_token");
    }

    private static <T> List<T> page(Map<String, List<String>> q, List<T> all) {
        int page = last(q, "page") == null ? 1 : intParam(q, "page");
        if (page < 1) throw badParam("page");
        int from = (int) Math.min((long) (page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    /** The last value given for name (a repeated parameter counts once, its last value). */
    private static String last(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static String required(Map<String, List<String>> q, String name) {
        String value = last(q, name);
        if (value == null || value.isBlank()) throw badParam(name);
        return value;
    }

    private static String oneOf(Map<String, List<String>> q, String name, String fallback, String... allowed) {
        String value = last(q, name);
        if (value == null) return fallback;
        for (String a : allowed) if (a.equals(value)) return value;
        throw badParam(name);
    }

    private static boolean flag(Map<String, List<String>> q, String name) {
        if (last(q, name) == null) throw badParam(name);
        return Boolean.parseBoolean(oneOf(q, name, null, "true", "false"));
    }

    private static int intParam(Map<String, List<String>> q, String name) {
        try {
            return Integer.parseInt(required(q, name));
        } catch (NumberFormatException e) {
            throw badParam(name);
        }
    }

    private static ApiError badParam(String name) {
        return new ApiError(400, "M01", "Missing or invalid parameter: " + name);
    }

    private static ApiError notFound(String what) {
        return new ApiError(404, "M04", what + " not found");
    }

    private static JsonObject message(String text) {
        return wrap("message", new JsonPrimitive(text));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(key, value);
        return body;
    }

    private static JsonObject copy(JsonObject from, String... names) {
        return copyInto(new JsonObject(), from, names);
    }

    /** Copies the named members, a missing one as null. */
    private static JsonObject copyInto(JsonObject to, JsonObject from, String... names) {
        for (String n : names) to.add(n, from.get(n) == null ? JsonNull.INSTANCE : from.get(n));
        return to;
    }

    private static List<JsonObject> objects(JsonObject parent, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has(name)) for (JsonElement e : parent.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int intOr(JsonObject o, String name, int fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : fallback;
    }

    private static long minutesAgo(JsonObject o) {
        return intOr(o, "minutes_ago", 0) * 60_000L;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
