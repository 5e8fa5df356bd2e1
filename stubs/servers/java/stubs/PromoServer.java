/*
 * Loads the catalogue and placeholder image once in the constructor, then answers every request
 * from memory: any path under the images prefix gets the same placeholder bytes whatever file name
 * is asked for, the promo path gets the JSON object built by appFor, and every other path gets an
 * empty 404.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the promo server (not to be had here). GET
 * /apps/autopromo/promo.php?package=&amp;lang= answers, from the catalogue promo-catalogue.json
 * beside it, the first app that is not the asking package: packageName, title and description in
 * the asked language (else in the catalogue's default one), an imageURL to a placeholder image
 * that this server serves, and a promoURL. With no such app it answers 404.
 */
public class PromoServer extends LocalHttpServer {
    private static final String PATH = "/apps/autopromo/promo.php";
    private static final String IMAGES_PATH = "/apps/autopromo/images/";

    private final JsonObject catalogue;
    private final byte[] placeholderImage;

    public PromoServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                PromoServer.class.getResourceAsStream("/promo-catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        }
        try (InputStream image = PromoServer.class.getResourceAsStream("/promo-placeholder.png")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = image.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
            placeholderImage = bytes.toByteArray();
        }
    }

    @Override
    protected void handle(String path, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        if (path.startsWith(IMAGES_PATH)) {
            respond(exchange, 200, "image/png", placeholderImage);
            return;
        }
        JsonObject app = PATH.equals(path) ? appFor(query.get("package"), query.get("lang")) : null;
        if (app == null) {
            respond(exchange, 404, "text/plain", new byte[0]);
        } else {
            respond(exchange, 200, "application/json; charset=utf-8",
                    app.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject appFor(String askingPackage, String lang) {
        JsonArray apps = catalogue.getAsJsonArray("apps");
        for (JsonElement element : apps) {
            JsonObject entry = element.getAsJsonObject();
            String packageName = entry.get("packageName").getAsString();
            if (packageName.equals(askingPackage)) {
                continue;
            }
            JsonObject texts = entry.getAsJsonObject("texts");
            JsonObject text = texts.has(lang) ? texts.getAsJsonObject(lang)
                    : texts.getAsJsonObject(catalogue.get("defaultLanguage").getAsString());
            JsonObject app = new JsonObject();
            app.addProperty("packageName", packageName);
            app.add("title", text.get("title"));
            app.add("description", text.get("description"));
            app.addProperty("imageURL", getUrl() + IMAGES_PATH + packageName + ".png");
            app.add("promoURL", entry.get("promoURL"));
            return app;
        }
        return null;
    }
}
