package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Stand-in for the horoscope server (not to be had here). GET
 * /apps/horoscope/horoscope-generator.php?lang=&amp;weekday=&amp;horoscope= answers one sign's
 * reading as JSON (love, health, money, numbers, date): sentences chosen from a small table by the
 * sign, the language and today's date, and numbers derived from them; the date is now. A sign out
 * of 0..11 gets 404.
 */
public class HoroscopeServer extends LocalHttpServer {
    private static final String PATH = "/apps/horoscope/horoscope-generator.php";
    private static final int SIGNS = 12;

    /**
     * Per language: love, health and money sentences.
     */
    private static final String[][] ENGLISH = {
            {"Someone close is waiting for a word from you.", "A shared plan brings you closer.",
                    "Listen more than you speak tonight.", "An old friend thinks of you."},
            {"A short walk will clear your head.", "Rest early and wake up stronger.",
                    "Drink more water than usual.", "Your energy peaks in the morning."},
            {"Keep your receipts: a small refund is near.", "Wait a day before a big purchase.",
                    "A careful budget pays off this week.", "An unexpected offer is worth reading."}};
    private static final String[][] SPANISH = {
            {"Alguien cercano espera una palabra tuya.", "Un plan compartido os acerca.",
                    "Escucha más de lo que hablas esta noche.", "Un viejo amigo piensa en ti."},
            {"Un paseo corto te despejará.", "Descansa pronto y despierta con más fuerza.",
                    "Bebe más agua de lo habitual.", "Tu energía es mayor por la mañana."},
            {"Guarda los tiques: se acerca un pequeño reembolso.", "Espera un día antes de una gran compra.",
                    "Un presupuesto cuidadoso da fruto esta semana.", "Una oferta inesperada merece una lectura."}};

    @Override
    protected void handle(String path, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        int sign = -1;
        try {
            sign = Integer.parseInt(query.get("horoscope"));
        } catch (NumberFormatException e) {
            // Not a sign: answered below with 404.
        }
        if (!PATH.equals(path) || sign < 0 || sign >= SIGNS) {
            respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        respond(exchange, 200, "application/json; charset=utf-8",
                reading(sign, query.get("lang"), LocalDate.now()).toString()
                        .getBytes(StandardCharsets.UTF_8));
    }

    public static JsonObject reading(int sign, String lang, LocalDate day) {
        String[][] sentences = "es".equals(lang) ? SPANISH : ENGLISH;
        int seed = sign * 31 + day.getDayOfYear() + day.getYear();
        JsonObject reading = new JsonObject();
        reading.addProperty("love", sentences[0][seed % sentences[0].length]);
        reading.addProperty("health", sentences[1][(seed / 2) % sentences[1].length]);
        reading.addProperty("money", sentences[2][(seed / 3) % sentences[2].length]);
        reading.addProperty("numbers", (seed % 9 + 1) + ", " + (seed % 40 + 10) + ", " + (seed % 49 + 1));
        reading.addProperty("date", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return reading;
    }
}
