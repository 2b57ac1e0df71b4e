// Stand-in for the maker's REST API, for tests and the start example: serves stubs/catalog.json on loopback.
package print.io.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/** Catalog prices are USD; answers are converted to the requested currency. Paths start with /api/. */
public final class StubApiServer {
    private static final Gson GSON = new Gson();
    private static final Pattern INCHES = Pattern.compile("([\\d.]+)(?:x([\\d.]+))? inch");
    private final HttpServer server;
    private final JsonObject catalog;

    private StubApiServer(HttpServer server, JsonObject catalog) {
        this.server = server;
        this.catalog = catalog;
    }

    /** Starts the server on a free loopback port; its thread is a daemon, so it never keeps the JVM alive. */
    public static StubApiServer start() throws IOException {
        JsonObject catalog;
        try (InputStream in = StubApiServer.class.getResourceAsStream("/catalog.json")) {
            if (in == null) throw new IOException("catalog.json is not on the classpath");
            catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StubApiServer stub = new StubApiServer(http, catalog);
        http.createContext("/api/", stub::handle);
        // Requests are served one at a time on the dispatcher thread, which inherits daemon status from its starter.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return stub;
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.startsWith("images/")) {
                sendPng(ex, path);
                return;
            }
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            JsonObject body = q.containsKey("recipeId") ? answer(path, q) : obj("Error", "recipeId is required");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/api/";
            int status = !q.containsKey("recipeId") ? 400 : body == null ? 404 : 200;
            send(ex, status, body == null ? obj("Error", "not found: " + path) : absolute(body, base));
        } catch (RuntimeException e) {
            send(ex, 500, obj("Error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> q) {
        JsonObject cur = currency(q.getOrDefault("currencyCode", "USD"));
        JsonArray list = new JsonArray();
        switch (endpoint) {
            case "countries":
                for (JsonElement c : catalog.getAsJsonArray("Countries")) {
                    JsonObject country = c.getAsJsonObject().deepCopy();
                    country.add("Currency", publicCurrency(currency(country.get("Currency").getAsString())));
                    list.add(country);
                }
                return obj("Countries", list);
            case "currencies":
                for (JsonElement c : catalog.getAsJsonArray("Currencies")) list.add(publicCurrency(c.getAsJsonObject()));
                return obj("Currencies", list);
            case "products":
            case "featuredproducts":
                for (JsonElement p : catalog.getAsJsonArray("Products")) {
                    JsonObject product = p.getAsJsonObject();
                    if (endpoint.equals("products") || flag(product, "IsFeatured")) list.add(product(product, cur));
                }
                return obj("Products", list);
            case "productvariants":
                JsonObject product = find(q.get("productId"), null);
                return product == null ? null : variants(product, cur);
            case "productbuildinfo":
                JsonObject owner = find(null, q.get("sku"));
                return owner == null ? null : buildInfo(owner, q.get("sku"));
            default:
                return null;
        }
    }

    /** Finds a product by id, or the product owning the given SKU. */
    private JsonObject find(String id, String sku) {
        for (JsonElement e : catalog.getAsJsonArray("Products")) {
            JsonObject p = e.getAsJsonObject();
            if (id != null && p.get("Id").getAsString().equals(id)) return p;
            for (JsonElement v : p.getAsJsonArray("Variants")) {
                if (sku != null && v.getAsJsonObject().get("Sku").getAsString().equals(sku)) return p;
            }
        }
        return null;
    }

    private JsonObject product(JsonObject p, JsonObject cur) {
        JsonObject o = p.deepCopy();
        JsonArray variants = (JsonArray) o.remove("Variants");
        JsonElement fallback = o.remove("Price");
        double usd = fallback == null ? Double.MAX_VALUE : fallback.getAsDouble();
        for (JsonElement v : variants) usd = Math.min(usd, v.getAsJsonObject().get("Price").getAsDouble());
        String category = o.remove("Category").getAsString();
        JsonObject names = catalog.getAsJsonObject("Categories");
        JsonArray categories = arr(obj("Id", Integer.parseInt(category), "Name", names.get(category)), obj("Id", 9, "Name", names.get("9")));
        JsonArray images = arr(obj("Url", o.remove("Image"), "Description", o.get("Name"),
                "ImageTypes", arr("AppFeatured", "AppGrid"), "FixedHeight", 400, "FixedWidth", 400));
        o.addProperty("IsComingSoon", flag(p, "IsComingSoon"));
        o.addProperty("HasAvailableProductVariants", variants.size() > 0);
        o.add("Images", images);
        o.add("Categories", categories);
        o.add("PriceInfo", price(usd, cur));
        o.add("RetailPrice", price(usd, cur));
        return o;
    }

    private JsonObject variants(JsonObject p, JsonObject cur) {
        Map<String, JsonArray> values = new LinkedHashMap<>();
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("Variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (Map.Entry<String, JsonElement> opt : v.getAsJsonObject("Options").entrySet()) {
                JsonArray known = values.computeIfAbsent(opt.getKey(), k -> new JsonArray());
                JsonObject option = null;
                for (JsonElement k : known) {
                    if (k.getAsJsonObject().get("Value").equals(opt.getValue())) option = k.getAsJsonObject();
                }
                if (option == null) {
                    int optionId = new ArrayList<>(values.keySet()).indexOf(opt.getKey()) + 1;
                    boolean cm = opt.getKey().equals("Size") && v.has("Cm");
                    option = obj("OptionId", optionId, "ValueId", optionId * 100 + known.size() + 1, "Name", opt.getKey(),
                            "Value", opt.getValue(), "CmValue", cm ? v.get("Cm") : "", "SortValue", optionId,
                            "ImageUrl", "", "ImageType", "");
                    known.add(option);
                }
                options.add(option);
            }
            list.add(obj("Sku", v.get("Sku"), "MaxImages", v.get("MaxImages"), "HasTemplates", false,
                    "PriceInfo", price(v.get("Price").getAsDouble(), cur), "Options", options));
        }
        JsonArray names = new JsonArray();
        values.forEach((name, known) -> names.add(obj("Name", name, "Values", known)));
        return obj("ProductVariants", list, "Options", names);
    }

    /** One option, one space: a DESIGN layer the size of the print (300 per inch) and an IMAGE layer inset 5%. */
    private JsonObject buildInfo(JsonObject p, String sku) {
        String size = "";
        for (JsonElement v : p.getAsJsonArray("Variants")) {
            JsonObject options = v.getAsJsonObject().getAsJsonObject("Options");
            if (v.getAsJsonObject().get("Sku").getAsString().equals(sku) && options.has("Size")) size = options.get("Size").getAsString();
        }
        Matcher m = INCHES.matcher(size);
        int w = 1000, h = 1000;
        if (m.find()) {
            w = (int) (Double.parseDouble(m.group(1)) * 300);
            h = m.group(2) == null ? w : (int) (Double.parseDouble(m.group(2)) * 300);
        }
        JsonObject design = obj("Type", "DESIGN", "X1", 0, "Y1", 0, "X2", w, "Y2", h, "ZIndex", 1,
                "OverlayImageUrl", "images/overlay-" + p.get("Id").getAsString() + ".png");
        JsonObject image = obj("Type", "IMAGE", "X1", w / 20, "Y1", h / 20, "X2", w - w / 20, "Y2", h - h / 20, "ZIndex", 0);
        return obj("Options", arr(obj("Name", size.isEmpty() ? sku : size, "ImageUrl", p.get("Image"), "IsDefault", true,
                "Spaces", arr(obj("Layers", arr(design, image))))));
    }

    /** The catalog currency with that code; an unknown or missing code is answered in USD. */
    private JsonObject currency(String code) {
        JsonObject usd = null;
        for (JsonElement e : catalog.getAsJsonArray("Currencies")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("Code").getAsString().equalsIgnoreCase(code)) return c;
            if (c.get("Code").getAsString().equals("USD")) usd = c;
        }
        return usd;
    }

    private static JsonObject publicCurrency(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("Rate");
        return o;
    }

    private static JsonObject price(double usd, JsonObject cur) {
        BigDecimal amount = BigDecimal.valueOf(usd).multiply(cur.get("Rate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        return obj("Price", amount.doubleValue(), "CurrencyCode", cur.get("Code"),
                "FormattedPrice", cur.get("Symbol").getAsString() + amount.toPlainString());
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** Builds an object from alternating keys and values (JSON elements or plain values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(GSON.toJsonTree(item));
        return a;
    }

    /** Rewrites every relative "images/..." string in the tree to an absolute URL under base. */
    private static JsonObject absolute(JsonObject tree, String base) {
        for (Map.Entry<String, JsonElement> e : tree.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) absolute(v.getAsJsonObject(), base);
            if (v.isJsonArray()) for (JsonElement i : v.getAsJsonArray()) if (i.isJsonObject()) absolute(i.getAsJsonObject(), base);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("images/")) e.setValue(new JsonPrimitive(base + v.getAsString()));
        }
        return tree;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(ex, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A plain square PNG in one colour, picked from the file name. */
    private static void sendPng(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        write(ex, 200, png.toByteArray());
    }

    private static void write(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
