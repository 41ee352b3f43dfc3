/*
 * Stand-in for the app's backend, which can't be had (stubs/server). A small HTTP server on the
 * loopback interface that answers the calls the app's services make (app/network/RestClient.java,
 * com/cydabex/services/http/*) under ".../rest/", from the state in Store; beside them, the picture of a
 * draw's décimo (".../decimo"), of a group without a photo ("/images/group_default.png") and of the trust section's
 * winners ("/images/winners/N.png", RoutesTrust), plain placeholders, and
 * the user's and a group's picture as uploaded ("/pictures/...", "/images/groups/...").
 *
 * Start: mvn -q -pl stubs/server exec:java, or java -cp ... com.cydabex.stubs.server.StubServer [port];
 * the port comes from the argument, else the system property stub.port, else the environment variable
 * STUB_PORT, else 8990. Tests start and stop it in-process: new StubServer(0).start() ... stop().
 *
 * Paths under /__test__/ are the tests' own calls (mark a deposit paid, credit an account, finish a
 * draw, read a reset token, the code of a phone verification or of a self-exclusion, the vouchers sent, the suggestions received, the invitation SMS sent, the pools with their private codes or
 * the shipping and pickup requests, set the market served, make up a Facebook user and its access token); the app never calls
 * them.
 */
package com.cydabex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** How answers are written: with the nulls that withoutNulls keeps. */
    private static final Gson ANSWER_GSON = GSON.newBuilder().serializeNulls().create();

    private final int requestedPort;
    private final Store store;
    private HttpServer server;

    public StubServer(int port) {
        this(port, System::currentTimeMillis);
    }

    public StubServer(int port, LongSupplier clock) {
        this.requestedPort = port;
        this.store = new Store(clock);
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("stub.port", System.getenv().getOrDefault("STUB_PORT", "8990"));
        StubServer s = new StubServer(Integer.parseInt(port.trim())).start();
        System.out.println("stand-in server on " + s.baseUrl() + " (set the app's \"endpoint\" preference to it)");
    }

    public synchronized StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What the app's "endpoint" setting holds to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String out;
        byte[] image = null;
        try {
            String full = ex.getRequestURI().getPath();
            int rest = full.indexOf("/rest/");
            Object answer;
            if (full.startsWith("/__test__/")) {
                answer = testOnly(new Req(ex, full.substring("/__test__/".length())));
            } else if (full.startsWith("/psp/deposits/")) {
                answer = pspPage(new Req(ex, full.substring(1)));
                type = "text/html; charset=utf-8";
            } else if (full.startsWith("/pages/")) {
                answer = page(full.substring("/pages/".length()));
                type = "text/html; charset=utf-8";
            } else if (rest >= 0) {
                answer = route(new Req(ex, full.substring(rest + "/rest/".length())));
            } else if (full.startsWith("/pictures/")) {
                Store.Account a = picture(full);
                answer = a.picture;
                type = a.pictureType;
            } else if (full.endsWith("/decimo")) {
                answer = decimoImage(new Req(ex, full.substring(1)));
                type = "image/png";
            } else if (full.startsWith("/images/winners/")) {
                // the picture of a winner of the trust section (RoutesTrust): a plain placeholder
                answer = RoutesTrust.picture(full);
                if (answer == null) {
                    throw new Api.Fail(404, "ERROR", "no such picture: " + full);
                }
                type = "image/png";
            } else if (full.startsWith("/images/groups/")) {
                // a group's photo as uploaded (groups/{id}/photo): /images/groups/{id}/{when it was}
                Store.Group g = store.groups.get(Long.parseLong(full.split("/")[3]));
                if (g == null || g.picture == null) {
                    throw new Api.Fail(404, "ERROR", "no such picture: " + full);
                }
                answer = g.picture;
                type = g.pictureType;
            } else if (full.equals("/images/group_default.png")) {
                // the picture of a group without a photo of its own (GroupDTO.pictureUrl): a plain placeholder
                answer = plainImage(100, 100, 0x9BC53D);
                type = "image/png";
            } else {
                throw new Api.Fail(404, "ERROR", "no such path: " + full);
            }
            if (answer instanceof byte[]) {
                image = (byte[]) answer;
                out = null;
                if (rest >= 0) {
                    // the only files the routes answer are PDFs (plainPdf)
                    type = "application/pdf";
                }
            } else if (answer instanceof String) {
                out = (String) answer;
                if (!type.startsWith("text/html")) {
                    type = out.startsWith("<html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
                }
            } else {
                out = ANSWER_GSON.toJson(withoutNulls(((JsonElement) answer).deepCopy()));
            }
        } catch (Api.Fail f) {
            code = f.code;
            if (f.status == null) {
                out = "";
            } else {
                JsonObject o = Api.op(f.status, f.getMessage());
                o.addProperty("code", f.opCode);
                if (f.more != null) {
                    f.more.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                }
                out = GSON.toJson(o);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(Api.op("ERROR", String.valueOf(e)));
        }
        byte[] bytes = out == null ? image : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * The answer without its null members, as Gson leaves them out, but for those of a user's `extra`
     * (UserInfoExtra), where a null is a choice left unset that the app reads so (residente).
     */
    private static JsonElement withoutNulls(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().removeIf(m -> m.getValue().isJsonNull());
            e.getAsJsonObject().entrySet().forEach(m -> {
                if (!m.getKey().equals("extra")) {
                    withoutNulls(m.getValue());
                }
            });
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(StubServer::withoutNulls);
        }
        return e;
    }

    // ------------------------------------------------------------------------------------ routes

    private final List<Route> routes = new ArrayList<>();

    interface Action {
        Object run(Req r, Matcher m);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Action action;

        Route(String method, String regex, Action action) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.action = action;
        }
    }

    private void on(String method, String regex, Action action) {
        routes.add(new Route(method, regex, action));
    }

    private Object route(Req r) {
        // the first requests come at once (the first screen's): each waits until every route is registered
        synchronized (routes) {
            if (routes.isEmpty()) {
                new Routes(this, store).register();
            }
        }
        store.advance();
        store.language(r);
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (m.matches() && (rt.method.equals(r.method) || rt.method.equals("*"))) {
                return rt.action.run(r, m);
            }
        }
        throw new Api.Fail(404, "ERROR", "the stand-in has no " + r.method + " " + r.path);
    }

    /** Route registration, used by Routes. */
    void add(String method, String regex, Action action) {
        on(method, regex, action);
    }

    // ------------------------------------------------------------------------------------ test-only

    private Object testOnly(Req r) {
        if (!"POST".equals(r.method) && !"GET".equals(r.method)) {
            throw new Api.Fail(405, "ERROR", "test-only calls are GET or POST");
        }
        Matcher m;
        if ((m = Pattern.compile("deposits/(\\d+)/paid").matcher(r.path)).matches()) {
            Store.Deposit d = store.markPaid(Long.parseLong(m.group(1)));
            return Routes.deposit(d);
        }
        if ((m = Pattern.compile("accounts/([^/]+)/credit").matcher(r.path)).matches()) {
            Store.Account a = store.accountsByMail.get(m.group(1).toLowerCase(Locale.ROOT));
            String amount = r.param("amount");
            if (a == null || amount == null) {
                throw new Api.Fail(404, "ERROR", "no such account, or no amount");
            }
            store.credit(a, Api.cents(Double.parseDouble(amount)), "Abono de prueba");
            JsonObject o = Api.ok(null);
            o.addProperty("saldo", Api.euros(a.balanceCents));
            return o;
        }
        if ((m = Pattern.compile("groups/(\\d+)/prize").matcher(r.path)).matches() && r.param("amount") != null) {
            // a prize of the group's tickets, as a finished draw pays it
            Store.Group g = store.groups.get(Long.parseLong(m.group(1)));
            if (g == null) {
                throw new Api.Fail(404, "ERROR", "no such group");
            }
            store.groupPrize(g, Api.cents(Double.parseDouble(r.param("amount"))));
            JsonObject o = Api.ok(null);
            o.addProperty("balanceBlocked", Api.euros(store.pot(g)));
            return o;
        }
        if ((m = Pattern.compile("draws/(\\d+)/finish").matcher(r.path)).matches()) {
            Store.Draw d = store.draw(Long.parseLong(m.group(1)));
            // ?winner=ticketId: the draw's result is that ticket's first bet (it wins the top prize; a décimo draw's
            // second prize is another number, drawn from a generator seeded with the draw's id)
            Store.Ticket w = r.param("winner") == null ? null : store.tickets.get(Long.parseLong(r.param("winner")));
            if (w != null) {
                Games.Bet b = w.bets.get(0);
                store.finish(d, d.game.decimo ? Games.decimo(b.number, new Random(d.id))
                        : new Games.Result(b.number, null, b.main, b.extras));
            }
            store.finish(d);
            return Routes.sorteo(d);
        }
        if ((m = Pattern.compile("accounts/([^/]+)/phone-code").matcher(r.path)).matches()) {
            Store.Account a = store.accountsByMail.get(m.group(1).toLowerCase(Locale.ROOT));
            if (a == null || a.phoneCode == null) {
                throw new Api.Fail(404, "ERROR", "no phone verification begun for that account");
            }
            JsonObject o = Api.ok(null);
            o.addProperty("code", a.phoneCode);
            return o;
        }
        if ((m = Pattern.compile("market/([A-Z]{2})").matcher(r.path)).matches()) {
            store.market = m.group(1);
            return Api.ok(null);
        }
        if ((m = Pattern.compile("accounts/([^/]+)/vouchers").matcher(r.path)).matches()) {
            Store.Account a = store.accountsByMail.get(m.group(1).toLowerCase(Locale.ROOT));
            if (a == null) {
                throw new Api.Fail(404, "ERROR", "no such account");
            }
            JsonArray list = new JsonArray();
            synchronized (a) {
                a.vouchers.forEach(list::add);
            }
            return list;
        }
        if ((m = Pattern.compile("accounts/([^/]+)/elroro-token").matcher(r.path)).matches()) {
            Store.Account a = store.accountsByMail.get(m.group(1).toLowerCase(Locale.ROOT));
            if (a == null || a.elroroToken == null) {
                throw new Api.Fail(404, "ERROR", "no self-exclusion begun for that account");
            }
            JsonObject o = Api.ok(null);
            o.addProperty("code", a.elroroToken);
            return o;
        }
        if ((m = Pattern.compile("accounts/([^/]+)/reset-token").matcher(r.path)).matches()) {
            Store.Account a = store.accountsByMail.get(m.group(1).toLowerCase(Locale.ROOT));
            if (a == null || a.resetToken == null) {
                throw new Api.Fail(404, "ERROR", "no reset begun for that account");
            }
            JsonObject o = Api.ok(null);
            o.addProperty("token", a.resetToken);
            return o;
        }
        if (r.path.equals("android/min-version")) {
            // the service starts requiring this app version (and offers it as the newest)
            store.androidMinVersion = store.androidLastVersion = Integer.parseInt(r.param("version"));
            return RoutesGetin.androidMinVersion(store, r.english());
        }
        if (r.path.equals("pools")) {
            synchronized (store) {
                JsonArray a = new JsonArray();
                for (Store.Pool p : store.pools.values()) {
                    a.add(Routes.pool(p, store.draws.get(p.drawId)));
                }
                return a;
            }
        }
        if (r.path.equals("deliveries")) {
            synchronized (store) {
                JsonObject o = new JsonObject();
                o.add("shipping", GSON.toJsonTree(store.shipping));
                o.add("pickups", GSON.toJsonTree(store.pickups));
                return o;
            }
        }
        if (r.path.equals("suggestions")) {
            synchronized (store) {
                JsonArray a = new JsonArray();
                store.suggestions.forEach(a::add);
                return a;
            }
        }
        if (r.path.equals("sponsor-sms")) {
            synchronized (store) {
                JsonArray a = new JsonArray();
                store.sponsorSms.forEach(a::add);
                return a;
            }
        }
        if (r.path.equals("facebook/users")) {
            // a made-up Facebook user, with the access token its Facebook login hands the app (facebook/login reads it)
            return store.facebookUser(r.param("email"), r.param("name"));
        }
        throw new Api.Fail(404, "ERROR", "no test-only call " + r.path);
    }

    /** The account whose picture, as uploaded (users/photo), is at that path; 404 for any other (a replaced one). */
    private Store.Account picture(String path) {
        Matcher m = Pattern.compile("/pictures/(\\d+)/\\d+").matcher(path);
        Store.Account a = m.matches() ? store.accounts.get(Long.parseLong(m.group(1))) : null;
        if (a == null || a.picture == null || !a.pictureUrl.endsWith(path)) {
            throw new Api.Fail(404, "ERROR", "no such picture: " + path);
        }
        return a;
    }

    /** The picture of a draw's décimo (the app's EndpointProvider.decimoUrl, outside rest/): a plain placeholder. */
    private byte[] decimoImage(Req r) throws IOException {
        store.draw(Long.parseLong(String.valueOf(r.param("sorteoId"))));
        return plainImage(200, 100, 0xE8D9B0);
    }

    /** A PNG of one colour, width by height. */
    static byte[] plainImage(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** A PDF of one A4 page of text lines (Helvetica), written with PDFBox. */
    static byte[] plainPdf(List<String> lines) {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream pdf = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.setLeading(16);
                text.newLineAtOffset(50, 800);
                for (String line : lines) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            doc.save(pdf);
            return pdf.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The page a card deposit opens: there is no payment provider here, so the deposit stays unpaid. */
    private Object pspPage(Req r) {
        Matcher m = Pattern.compile("psp/deposits/(\\d+)").matcher(r.path);
        Store.Deposit d = m.matches() ? store.deposits.get(Long.parseLong(m.group(1))) : null;
        if (d == null) {
            throw new Api.Fail(404, "ERROR", "no such deposit");
        }
        return "<html><body><h1>Carga " + d.id + "</h1><p>" + String.format(Locale.ROOT, "%.2f", Api.euros(d.cents))
                + " &euro; &middot; " + (d.paid ? "pagada" : "pendiente de pago: no hay pasarela de pago en este servidor de pruebas")
                + "</p></body></html>";
    }

    /** The titles of the web pages the market advertises (EndPointInfo faqFull, terms, responsibleGame, elroRoUrlInfo...), by their path under /pages/. */
    private static final Map<String, String> PAGES = Map.of("faqFull", "Preguntas frecuentes", "faqLite", "Preguntas frecuentes",
            "rulesGamesBaseAndroid", "Reglas de los juegos", "terms", "T&eacute;rminos y condiciones", "termsGps", "Condiciones de localizaci&oacute;n",
            "termsContacts", "Acceso a tus contactos",
            "responsibleGame", "Juego responsable", "elroRoUrlInfo", "Control de gasto y autoexclusi&oacute;n",
            "termsLimitLoad", "Condiciones de los l&iacute;mites de carga");

    /** One of those pages: its title, what this server is, and the games it offers with the price of a bet. */
    private Object page(String name) {
        String title = PAGES.get(name);
        if (title == null) {
            throw new Api.Fail(404, "ERROR", "no such page: " + name);
        }
        StringBuilder b = new StringBuilder("<html><body><h1>").append(title)
                .append("</h1><p>Servidor de pruebas: ninguna apuesta, carga ni premio es real.</p><ul>");
        for (Games.Game g : Games.ALL) {
            b.append("<li>").append(g.nombre).append(": ").append(String.format(Locale.ROOT, "%.2f", Api.euros(g.betCents))).append(" &euro;</li>");
        }
        return b.append("</ul></body></html>").toString();
    }

    static long year(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(Games.ZONE));
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR);
    }

    static JsonArray array(List<JsonObject> items, int first, int page) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, first); i < items.size() && i < first + page; i++) {
            a.add(items.get(i));
        }
        return a;
    }
}
