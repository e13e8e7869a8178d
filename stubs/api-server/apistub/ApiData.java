// Part of the stand-in for the app's REST API server: the data and the work of each endpoint.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Holds the data file's contents (changed in memory) and answers requests from it. */
final class ApiData {

    static final class Request {
        String method;
        String path;
        Map<String, String> query;
        String body;
        String authorization;
    }

    static final class Response {
        final int status;
        final JsonElement body;

        Response(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown to answer with an error status and {@code {"detail": message}}. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private static final String NOT_FOUND = "Not found.";
    private static final double EARTH_RADIUS_KM = 6371.0;

    private final String baseUrl;
    private final List<JsonObject> categories;
    private final List<JsonObject> shops;
    private final List<JsonObject> products;
    private final List<JsonObject> offers;
    private final List<JsonObject> offerOfTheHour;
    private final List<JsonObject> slider;
    private final List<JsonObject> users;
    private final List<JsonObject> discountCodes;
    private final List<JsonObject> invoices;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Set<String> claimedBills = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    ApiData(JsonObject root, String baseUrl) {
        this.baseUrl = baseUrl;
        categories = list(root, "categories");
        shops = list(root, "shops");
        products = list(root, "products");
        offers = list(root, "offers");
        offerOfTheHour = list(root, "offer_of_the_hour");
        slider = list(root, "slider");
        users = list(root, "users");
        discountCodes = list(root, "discount_codes");
        invoices = list(root, "invoices");
    }

    private static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (root.has(key)) {
            for (JsonElement e : root.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    Response handle(Request req) {
        try {
            return route(req);
        } catch (Fail f) {
            return new Response(f.status, detail(f.getMessage()));
        }
    }

    private Response route(Request req) {
        String path = req.path.replaceAll("^/+", "").replaceAll("/+$", "");
        String[] parts = path.split("/");
        String m = req.method;
        switch (parts[0]) {
            case "offer":
                return only(m, "GET", parts, () -> ok(page(offers(req.query), req.query)));
            case "offer-of-the-hour":
                return only(m, "GET", parts, () -> ok(page(offerOfTheHour(), req.query)));
            case "slider":
                return only(m, "GET", parts, () -> ok(page(sliderItems(), req.query)));
            case "category":
                return only(m, "GET", parts, () -> ok(categories(false)));
            case "featured-category":
                return only(m, "GET", parts, () -> ok(categories(true)));
            case "shop":
                return only(m, "GET", parts, () -> ok(page(stores(), req.query)));
            case "product":
                return only(m, "GET", parts, () -> ok(page(products(req.query.get("shop_id")), req.query)));
            case "api-token-auth":
                return only(m, "POST", parts, () -> signIn(ApiServer.parseForm(req.body)));
            case "invoice":
                if (parts.length == 1 && m.equals("GET")) {
                    return ok(page(myInvoices(user(req)), req.query));
                }
                return only(m, "POST", parts, () -> newBill(user(req), jsonBody(req.body)));
            case "invoice-on-discount-code":
                return only(m, "POST", parts, () -> claimDiscount(user(req), req));
            case "store-invoice":
                if (parts.length == 2 && m.equals("PATCH")) {
                    return changeStatus(staff(req), parts[1], jsonBody(req.body));
                }
                if (parts.length == 2) {
                    throw notAllowed(m);
                }
                return only(m, "GET", parts, () -> ok(page(storeInvoices(staff(req), req.query), req.query)));
            default:
                throw new Fail(404, NOT_FOUND);
        }
    }

    private interface Action {
        Response run();
    }

    /** Answers a one-segment path with the given method only. */
    private static Response only(String method, String allowed, String[] parts, Action action) {
        if (parts.length != 1) {
            throw new Fail(404, NOT_FOUND);
        }
        if (!method.equals(allowed)) {
            throw notAllowed(method);
        }
        return action.run();
    }

    private static Fail notAllowed(String method) {
        return new Fail(405, "Method \"" + method + "\" not allowed.");
    }

    // ---------------------------------------------------------------- public lists

    private List<JsonElement> offers(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>(offers);
        list.sort(Comparator.comparingLong(o -> o.get("id").getAsLong()));
        String category = q.get("category");
        if (category != null && !category.isEmpty()) {
            Set<String> ids = categoryAndChildren(category);
            list.removeIf(o -> !ids.contains(str(o, "category_id")));
        }
        String search = q.get("search");
        if (search != null && !search.trim().isEmpty()) {
            String s = search.trim().toLowerCase(Locale.ROOT);
            list.removeIf(o -> !(has(o, "title", s) || has(o, "shop", s) || has(o, "category", s)
                    || has(o, "description", s)));
        }
        String query = q.get("query");
        if (query != null) {
            switch (query) {
                case "online":
                    list.removeIf(o -> o.get("type").getAsInt() != 1);
                    break;
                case "offline":
                    list.removeIf(o -> o.get("type").getAsInt() != 2);
                    break;
                case "top":
                    list.sort(Comparator.comparingLong((JsonObject o) -> o.get("viewed").getAsLong()).reversed());
                    break;
                case "latest":
                    list.sort(Comparator.comparing((JsonObject o) -> instant(o, "created_at")).reversed());
                    break;
                case "expire-soon":
                    Instant now = Instant.now();
                    list.removeIf(o -> !instant(o, "expire_at").isAfter(now));
                    list.sort(Comparator.comparing((JsonObject o) -> instant(o, "expire_at")));
                    break;
                case "nearby":
                    list = nearby(list, q.get("current_location"), q.get("radius"));
                    break;
                default:
                    break;
            }
        }
        if ("latest".equals(q.get("ord"))) {
            list.sort(Comparator.comparing((JsonObject o) -> instant(o, "created_at")).reversed());
        }
        return list.stream().map(this::withUrls).collect(Collectors.toList());
    }

    /** The offers within radius km of "lat,lng", nearest first (great-circle distance). */
    private static List<JsonObject> nearby(List<JsonObject> list, String location, String radiusText) {
        if (location == null || radiusText == null) {
            throw new Fail(400, "Nearby offers need current_location and radius.");
        }
        String[] ll = location.split(",");
        double lat;
        double lng;
        double radius;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
            radius = Double.parseDouble(radiusText.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "current_location must be \"<lat>,<lng>\" and radius a number.");
        }
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonObject o : list) {
            if (isNumber(o, "latitude") && isNumber(o, "longitude")) {
                double d = distanceKm(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
                if (d <= radius) {
                    distance.put(o, d);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>(distance.keySet());
        out.sort(Comparator.comparingDouble(distance::get));
        return out;
    }

    /** Haversine distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** The id itself and, for a top-level category, the ids of its children. */
    private Set<String> categoryAndChildren(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (JsonObject c : categories) {
            if (str(c, "id").equals(id) && c.has("children")) {
                for (JsonElement child : c.getAsJsonArray("children")) {
                    ids.add(str(child.getAsJsonObject(), "id"));
                }
            }
        }
        return ids;
    }

    private List<JsonElement> offerOfTheHour() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject h : offerOfTheHour) {
            JsonObject offer = find(offers, "id", str(h, "offer_id"));
            JsonObject item = new JsonObject();
            item.add("id", h.get("id"));
            item.add("updated_at", h.has("updated_at") ? h.get("updated_at") : offer == null ? JsonNull.INSTANCE
                    : offer.get("updated_at"));
            if (offer != null) {
                JsonObject detail = withUrls(offer).getAsJsonObject();
                item.add("images", detail.has("images") ? detail.get("images") : new JsonArray());
                item.add("detail", detail);
            } else {
                item.add("images", new JsonArray());
                item.add("detail", JsonNull.INSTANCE);
            }
            out.add(item);
        }
        return out;
    }

    private List<JsonElement> sliderItems() {
        return slider.stream().map(this::withUrls).collect(Collectors.toList());
    }

    private JsonArray categories(boolean featuredOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject c : categories) {
            boolean featured = c.has("featured") && c.get("featured").getAsBoolean();
            if (featuredOnly && !featured) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("title", c.get("title"));
            o.add("icon", c.has("icon") ? withUrls(c.get("icon")) : JsonNull.INSTANCE);
            o.addProperty("featured", featured);
            JsonArray children = new JsonArray();
            if (c.has("children")) {
                for (JsonElement e : c.getAsJsonArray("children")) {
                    JsonObject child = new JsonObject();
                    child.add("id", e.getAsJsonObject().get("id"));
                    child.add("title", e.getAsJsonObject().get("title"));
                    children.add(child);
                }
            }
            o.add("children", children);
            out.add(o);
        }
        return out;
    }

    private List<JsonElement> stores() {
        return shops.stream().map(this::withUrls).collect(Collectors.toList());
    }

    private List<JsonElement> products(String shopId) {
        return products.stream()
                .filter(p -> shopId == null || str(p, "shop_id").equals(shopId))
                .map(this::withUrls)
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- sign-in

    private Response signIn(Map<String, String> form) {
        String name = form.get("username");
        String password = form.get("password");
        for (JsonObject u : users) {
            if (str(u, "username").equals(name) && str(u, "password").equals(password)) {
                byte[] bytes = new byte[20];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                tokens.put(token.toString(), u);
                JsonObject o = new JsonObject();
                o.addProperty("token", token.toString());
                o.addProperty("username", str(u, "username"));
                o.addProperty("is_store_staff", isStaff(u));
                return ok(o);
            }
        }
        throw new Fail(400, "Unable to log in with provided credentials.");
    }

    /** The user of a valid {@code Authorization: JWT <token>} header, else a 401. */
    private JsonObject user(Request req) {
        if (req.authorization != null) {
            String[] words = req.authorization.trim().split("\\s+");
            if (words.length == 2 && words[0].equals("JWT") && tokens.containsKey(words[1])) {
                return tokens.get(words[1]);
            }
        }
        throw new Fail(401, "Authentication credentials were not provided.");
    }

    private JsonObject staff(Request req) {
        JsonObject u = user(req);
        if (!isStaff(u)) {
            throw new Fail(403, "You do not have permission to perform this action.");
        }
        return u;
    }

    private static boolean isStaff(JsonObject u) {
        return u.has("is_store_staff") && u.get("is_store_staff").getAsBoolean();
    }

    // ---------------------------------------------------------------- invoices

    private List<JsonElement> myInvoices(JsonObject user) {
        String id = str(user, "id");
        return newestFirst(invoices.stream().filter(i -> str(i, "user_id").equals(id)));
    }

    private Response newBill(JsonObject user, JsonObject body) {
        if (!body.has("store") || !body.get("store").isJsonPrimitive()) {
            throw new Fail(400, "store is required.");
        }
        String store = str(body, "store");
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new Fail(400, "A bill needs at least one item.");
        }
        BigDecimal net = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = item.has("product") ? find(products, "id", str(item, "product")) : null;
            if (product == null || !str(product, "shop_id").equals(store)) {
                throw new Fail(400, "Product " + (item.has("product") ? str(item, "product") : "(none)")
                        + " is not sold by store " + store + ".");
            }
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 0;
            if (quantity < 1) {
                throw new Fail(400, "Quantity must be at least 1.");
            }
            BigDecimal line = product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity));
            BigDecimal percent = product.has("discount") ? product.get("discount").getAsBigDecimal() : BigDecimal.ZERO;
            net = net.add(line);
            discount = discount.add(line.multiply(percent).divide(BigDecimal.valueOf(100)));
        }
        JsonObject invoice = addInvoice(user, body.get("store").getAsInt(), net, discount);
        return new Response(201, invoiceView(invoice));
    }

    private Response claimDiscount(JsonObject user, Request req) {
        Map<String, String> values = new HashMap<>(req.query);
        if (req.body != null && !req.body.trim().isEmpty()) {
            for (Map.Entry<String, JsonElement> e : jsonBody(req.body).entrySet()) {
                values.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        }
        String code = values.get("discount_code");
        int billNumber;
        int billAmount;
        int store;
        try {
            billNumber = Integer.parseInt(values.get("bill_number").trim());
            billAmount = Integer.parseInt(values.get("bill_amount").trim());
            store = Integer.parseInt(values.get("store").trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "discount_code, bill_number, bill_amount and store are required (numbers).");
        }
        JsonObject found = null;
        for (JsonObject c : discountCodes) {
            if (str(c, "code").equals(code) && c.get("store").getAsInt() == store) {
                found = c;
            }
        }
        if (found == null) {
            throw new Fail(400, "Invalid discount code");
        }
        if (!claimedBills.add(store + "/" + billNumber)) {
            throw new Fail(400, "Bill number " + billNumber + " has already been claimed.");
        }
        BigDecimal percent = found.get("percent").getAsBigDecimal();
        BigDecimal net = BigDecimal.valueOf(billAmount);
        BigDecimal discount = net.multiply(percent).divide(BigDecimal.valueOf(100));
        addInvoice(user, store, net, discount);
        return new Response(201, detail("Discount of " + percent.stripTrailingZeros().toPlainString()
                + "% applied: pay " + money(net.subtract(discount))));
    }

    private JsonObject addInvoice(JsonObject user, int store, BigDecimal net, BigDecimal discount) {
        long id = 1;
        for (JsonObject i : invoices) {
            id = Math.max(id, i.get("id").getAsLong() + 1);
        }
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", id);
        invoice.add("user_id", user.get("id"));
        invoice.addProperty("store", store);
        invoice.addProperty("net_price", money(net));
        invoice.addProperty("discount", money(discount));
        invoice.addProperty("discount_price", money(net.subtract(discount)));
        invoice.addProperty("status", 0);
        invoice.addProperty("created_at", now);
        invoice.addProperty("updated_at", now);
        invoices.add(invoice);
        return invoice;
    }

    private List<JsonElement> storeInvoices(JsonObject staff, Map<String, String> q) {
        String shop = str(staff, "shop_id");
        String status = q.getOrDefault("status", "all");
        String search = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        String customer = q.getOrDefault("customer", "-1").trim();
        if (!status.equals("all") && !status.matches("[012]")) {
            throw new Fail(400, "status must be all, 0, 1 or 2.");
        }
        if (!customer.matches("-?\\d+")) {
            throw new Fail(400, "customer must be a user id.");
        }
        return newestFirst(invoices.stream()
                .filter(i -> str(i, "store").equals(shop))
                .filter(i -> status.equals("all") || str(i, "status").equals(status))
                .filter(i -> customer.equals("-1") || str(i, "user_id").equals(customer))
                .filter(i -> search.isEmpty() || str(i, "user_id").equals(search)
                        || userName(i).toLowerCase(Locale.ROOT).contains(search)));
    }

    private Response changeStatus(JsonObject staff, String id, JsonObject body) {
        JsonObject invoice = find(invoices, "id", id);
        if (invoice == null || !str(invoice, "store").equals(str(staff, "shop_id"))) {
            throw new Fail(404, NOT_FOUND);
        }
        String status = body.has("status") && body.get("status").isJsonPrimitive() ? str(body, "status") : "";
        if (!status.equals("1") && !status.equals("2")) {
            throw new Fail(400, "status must be 1 (paid) or 2 (cancelled).");
        }
        invoice.addProperty("status", Integer.parseInt(status));
        invoice.addProperty("updated_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return ok(invoiceView(invoice));
    }

    private List<JsonElement> newestFirst(java.util.stream.Stream<JsonObject> stream) {
        return stream
                .sorted(Comparator.comparing((JsonObject i) -> instant(i, "created_at"))
                        .thenComparingLong(i -> i.get("id").getAsLong()).reversed())
                .map(this::invoiceView)
                .collect(Collectors.toList());
    }

    /** An invoice as the app's Invoice and InvoiceStorePanel models read it: user name instead of user id, amounts with two decimals. */
    private JsonElement invoiceView(JsonObject i) {
        JsonObject o = new JsonObject();
        o.add("id", i.get("id"));
        o.addProperty("user", userName(i));
        o.add("store", i.get("store"));
        o.addProperty("net_price", money(i.get("net_price").getAsBigDecimal()));
        o.addProperty("discount", money(i.get("discount").getAsBigDecimal()));
        o.addProperty("discount_price", money(i.get("discount_price").getAsBigDecimal()));
        o.add("status", i.get("status"));
        o.add("created_at", i.get("created_at"));
        o.add("updated_at", i.get("updated_at"));
        return o;
    }

    private String userName(JsonObject invoice) {
        JsonObject u = find(users, "id", str(invoice, "user_id"));
        return u == null ? "" : str(u, "username");
    }

    // ---------------------------------------------------------------- helpers

    /** {@code {"count", "next", "previous", "results"}} with limit/offset applied (limit absent, -1 or 0 = all). */
    private static JsonObject page(List<JsonElement> all, Map<String, String> q) {
        int limit = number(q, "limit", -1);
        int offset = Math.max(0, number(q, "offset", 0));
        int from = Math.min(offset, all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min((long) from + limit, all.size());
        JsonArray results = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            results.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add("next", JsonNull.INSTANCE);
        o.add("previous", JsonNull.INSTANCE);
        o.add("results", results);
        return o;
    }

    private static int number(Map<String, String> q, String key, int absent) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) {
            return absent;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, key + " must be a whole number.");
        }
    }

    /** A copy of the element with every string starting with /media/ made an absolute URL here. */
    private JsonElement withUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), withUrls(entry.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(withUrls(item));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(baseUrl + e.getAsString().substring(1));
        }
        return e;
    }

    private static JsonObject jsonBody(String body) {
        try {
            JsonElement e = new JsonParser().parse(body == null ? "" : body);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Fail(400, "The body must be a JSON object.");
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The value as text ("" when absent or null): numbers 2 and "2" compare equal. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean has(JsonObject o, String key, String lowerText) {
        return str(o, key).toLowerCase(Locale.ROOT).contains(lowerText);
    }

    private static boolean isNumber(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }

    private static Instant instant(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? Instant.EPOCH : Instant.parse(s);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject detail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        return o;
    }

    private static Response ok(JsonElement body) {
        return new Response(200, body);
    }
}
