/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the USA games list's trust section
 * (ConfianzaService), a plain stand-in for the outside reviews service the market shows there. It keeps a few users'
 * reviews as its data and computes the rating from them (customerTrust/rating, customerTrust/reviews), and keeps a few
 * winners, each with a picture it serves itself (users/customerTrust/winners; the pictures at <base>/images/winners/N.png,
 * plain placeholders of one colour). Pages are as asked (page, pageSize). Paths are relative to the app's restUrl
 * (".../rest/"); Routes.register() registers them.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RoutesTrust {

    /** The reviews kept, newest first: stars, author, date, then title and text in Spanish and in English. */
    private static final String[][] REVIEWS = {
        {"5", "Laura M.", "2026-12-10", "Fácil y rápida", "Juego en un minuto y el boleto me llega al momento.",
            "Quick and easy", "I play in a minute and the ticket is there at once."},
        {"5", "James P.", "2026-12-02", "Cobré mi premio", "El premio llegó a mi saldo el mismo día del sorteo.",
            "Got my prize", "The prize was in my balance on the day of the draw."},
        {"4", "Maria G.", "2026-11-27", "Muy cómoda", "Ya no tengo que ir a la tienda. Echo de menos más juegos.",
            "Very handy", "No more trips to the store. I'd like more games."},
        {"5", "Robert K.", "2026-11-20", "Todo claro", "Veo mis boletos y los resultados en un solo sitio.",
            "All clear", "I see my tickets and the results in one place."},
        {"4", "Ana R.", "2026-11-14", "Buena app", "Funciona bien; los avisos del sorteo son muy útiles.",
            "Good app", "Works well; the draw alerts are really useful."},
        {"5", "David L.", "2026-11-06", "Jugar en grupo", "Jugamos en grupo con la familia sin líos de dinero.",
            "Playing as a group", "We play as a family group with no money hassle."},
        {"5", "Sarah T.", "2026-10-30", "De confianza", "Mis boletos se validan en una tienda oficial.",
            "Trustworthy", "My tickets are validated at an official store."},
        {"4", "Carlos V.", "2026-10-22", "Práctica", "Cargar saldo es sencillo. La app podría ser más rápida.",
            "Practical", "Adding funds is simple. The app could be faster."},
        {"5", "Emily W.", "2026-10-15", "Me encanta", "Me suscribo a mis números y no me olvido de ningún sorteo.",
            "Love it", "I subscribe to my numbers and never miss a draw."},
        {"5", "Michael B.", "2026-10-08", "Atención excelente", "Me resolvieron una duda en pocos minutos.",
            "Great support", "They answered my question within minutes."},
        {"4", "Lucia F.", "2026-09-30", "Recomendable", "Sencilla de usar y con todos los resultados.",
            "Recommended", "Simple to use, with every result."},
        {"5", "Kevin S.", "2026-09-21", "Sin papel", "Nunca más un boleto perdido: todo está en la app.",
            "No paper", "Never a lost ticket again: it is all in the app."},
    };

    /** The winners kept, newest first: the game, the state, the prize in dollars and their picture's colour. */
    private static final Object[][] WINNERS = {
        {"Powerball", "Colorado", 50000, 0x2E7D32}, {"Mega Millions", "New Jersey", 10000, 0x1565C0},
        {"Powerball", "New Jersey", 1000000, 0xC62828}, {"Lotto", "Colorado", 2500, 0x6A1B9A},
        {"Mega Millions", "Colorado", 5000, 0xEF6C00}, {"Powerball", "Colorado", 200, 0x00838F},
        {"Cash 5", "New Jersey", 25000, 0xAD1457}, {"Pick 3", "Colorado", 500, 0x4E342E},
        {"Powerball", "New Jersey", 150000, 0x283593}, {"Mega Millions", "New Jersey", 1000, 0x558B2F},
        {"Lotto", "Colorado", 75000, 0x37474F}, {"Cash 5", "New Jersey", 300, 0x6D4C41},
    };

    private static final Pattern PICTURE = Pattern.compile("/images/winners/(\\d{1,3})\\.png");

    private RoutesTrust() {
    }

    /** The answer as the app's beans read it: OK, with the object. */
    private static JsonObject answer(JsonObject object) {
        JsonObject o = Api.ok(null);
        o.add("object", object);
        return o;
    }

    /** The answer of a page: OK, with an object holding the page's items under key. */
    private static JsonObject answer(String key, JsonArray items) {
        JsonObject list = new JsonObject();
        list.add(key, items);
        return answer(list);
    }

    /** Registers the routes on s; me is Routes' check of the request's credentials (the winners are under users/). */
    static void register(StubServer s, Function<Req, Store.Account> me) {
        // the rating of the reviews kept: how many, and their mean stars to one decimal
        s.add("GET", "customerTrust/rating", (r, m) -> {
            int stars = 0;
            for (String[] review : REVIEWS) {
                stars += Integer.parseInt(review[0]);
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("count", String.valueOf(REVIEWS.length));
            rating.addProperty("stars", Math.round(stars * 10.0 / REVIEWS.length) / 10.0);
            return answer(rating);
        });
        // a page of the reviews, in the language asked, the date written as that language writes it
        s.add("GET", "customerTrust/reviews", (r, m) -> {
            boolean en = r.english();
            DateTimeFormatter date = en ? DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
                    : DateTimeFormatter.ofPattern("d MMM yyyy", new Locale("es", "ES"));
            JsonArray reviews = new JsonArray();
            for (int i : page(r, REVIEWS.length)) {
                String[] review = REVIEWS[i];
                JsonObject o = new JsonObject();
                o.addProperty("stars", Integer.parseInt(review[0]));
                o.addProperty("title", review[en ? 5 : 3]);
                o.addProperty("text", review[en ? 6 : 4]);
                o.addProperty("author", review[1]);
                o.addProperty("date", LocalDate.parse(review[2]).format(date));
                reviews.add(o);
            }
            return answer("reviews", reviews);
        });
        // a page of the winners: each a photo (the app's PHOTO rows show its content, a picture served here)
        s.add("GET", "users/customerTrust/winners", (r, m) -> {
            me.apply(r);
            boolean en = r.english();
            JsonArray media = new JsonArray();
            for (int i : page(r, WINNERS.length)) {
                Object[] w = WINNERS[i];
                JsonObject o = new JsonObject();
                o.addProperty("type", "PHOTO");
                o.addProperty("title", en ? String.format(Locale.US, "Won $%,d playing %s in %s", w[2], w[0], w[1])
                        : String.format(new Locale("es", "ES"), "Ganó %,d $ con %s en %s", w[2], w[0], w[1]));
                o.addProperty("content", s.baseUrl() + "/images/winners/" + i + ".png");
                media.add(o);
            }
            return answer("media", media);
        });
    }

    /** The indexes of the page asked (page from 0, pageSize items, 10 when not said) of a list of size items. */
    private static int[] page(Req r, int size) {
        int page = r.param("page") == null ? 0 : Integer.parseInt(r.param("page"));
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        int from = Math.min(size, Math.max(0, page) * pageSize);
        int to = Math.min(size, from + Math.max(0, pageSize));
        int[] indexes = new int[to - from];
        for (int i = from; i < to; i++) {
            indexes[i - from] = i;
        }
        return indexes;
    }

    /** The picture of a winner at that path (/images/winners/N.png), one colour; null for a path that is not one. */
    static byte[] picture(String path) throws IOException {
        Matcher m = PICTURE.matcher(path);
        if (!m.matches() || Integer.parseInt(m.group(1)) >= WINNERS.length) {
            return null;
        }
        return StubServer.plainImage(320, 180, (Integer) WINNERS[Integer.parseInt(m.group(1))][3]);
    }
}
