/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the state, kept in
 * memory, and the rules that change it. Every answer is computed from the requests and this state.
 * Deposits are payments: they are recorded unpaid and add no money; only the test-only calls
 * (StubServer, paths under /__test__/) mark one paid or credit an account.
 */
package com.cydabex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.LongSupplier;

final class Store {

    static final class Account {
        long id;
        String mail, name, apellidos, telefono, promoCode, resetToken, registrationId, adminId, tokenSponsor;
        byte[] salt, hash;
        long balanceCents;
        long registered;
        boolean termsAccepted, mailVerified, phoneVerified;
        String phoneCode, birthDate;
        /** The identity number (NIF) the user data form asks for while the market requires it (EndPointInfo.nif). */
        String cif;
        /** The user's address as the data forms send it (UserInfo direccion, cp, poblacion, provincia, pais); null until sent. */
        String direccion, cp, poblacion, provincia, pais;
        final List<Movement> movements = new ArrayList<>();
        final Map<String, String> extras = new LinkedHashMap<>();
        /** The user's extra data (UserInfoExtra) as the app sent it with its data (PUT users/me); null until then. */
        JsonObject extra;
        JsonObject lastEnvioAddress;
        JsonObject preferences;
        /** Spending and balance-load limits the user set (users/limits), null until set. */
        JsonObject limits;
        /** The user's picture (users/photo), and the identity check: its Kyc.Status and document, once photos came in. */
        String pictureUrl, kycStatus, kycDocument;
        /** The picture's bytes and type, as uploaded. */
        byte[] picture;
        String pictureType;
        /** The card saved with a paid card deposit (its alias), null until then. */
        String cardAlias;
        /** The automatic top-up the deposit screen saved (users/autoCredit): its amount, null for none. */
        Double autoCredit;
        /** The cards added as payment methods (users/paymentmethod), as UserPaymentMethod. */
        final List<JsonObject> paymentMethods = new ArrayList<>();
        /** The vouchers sent (users/voucher/...): kind, file name and size. */
        final List<JsonObject> vouchers = new ArrayList<>();
        /** The code of a self-exclusion sent by SMS, its period, and the period confirmed. */
        String elroroToken, elroroPeriod, selfExclusion;
        /** The answers of the self-control test, and the states whose opening the user awaits. */
        JsonArray testAnswers;
        /** When the self-control test was last taken. */
        long testTaken;
        final Set<String> notifyStates = new LinkedHashSet<>();
        /** The password Google and Facebook logins answer for this account (socialLogin), which check takes; null until one. */
        String socialPassword;
        /** The language the account's requests last named (Accept-Language), "" until one did. */
        String language = "";
    }

    static final class Movement {
        long id, date, cents;
        String type, desc;
    }

    static final class Deposit {
        long id, cents, created, account;
        String method, cardAlias;
        boolean paid;
    }

    static final class Draw {
        long id, date, closing, jackpotCents;
        Games.Game game;
        Games.Result result;
        /** Décimos left per number (décimo games only); a number not in the map has its full stock. */
        final Map<String, Integer> stock = new HashMap<>();
    }

    static final class Ticket {
        long id, account, created, priceCents, prizeCents, lastTouched;
        /** The home shipping its décimos are on (Apuesta.envioCasaId), if any. */
        Long envioCasaId;
        /** The lottery shop holding its paper décimos (Apuesta.integrator); null for other games. */
        String shop;
        /** The pickup at its shop it is on (Apuesta.envioCasa: empresaEnvio "Recogida", where), if any. */
        JsonObject envioCasa;
        Draw draw;
        final List<Games.Bet> bets = new ArrayList<>();
        boolean joker, archived, deleted, random;
        String type = "NORMAL";
        String name;
        Long groupId;
        /** Its subscription (Abono: id, aleatorio...), null while none; who it is shared with (BoletoComparticion). */
        JsonObject abono;
        final List<JsonObject> shares = new ArrayList<>();
        /** A big prize waits for its payment request (to bankAccount); none is credited to the balance. */
        long pendingPrizeCents;
        String prizeAccount;
        /** The certificate (constancia) asked for, and how often it was mailed. */
        JsonObject constancia;
        int constanciaMails;
        /** The pool whose participations it holds (PARTICIPACION_SYRELIX), null for other tickets. */
        Pool pool;
        /**
         * A ticket saved from its scanned code (users/play/scannercode, Apuesta.almanaque): the ticket whose code it
         * is. Its result is shown; its prize is the scanned ticket's, not paid again.
         */
        Ticket almanaque;
        /** A free play of the shared-play promotion (Apuesta.asignacion PRERESERVE) and the phone of the friend it
         * waits for, until that friend signs up; null otherwise. */
        String asignacion, prereservePhone;
        /** Per user it is shared with (their account id): their part of its prize, 0 once given back to its owner. */
        final Map<Long, Long> sharePrizes = new HashMap<>();
    }

    /**
     * A papeleta a lottery shop sells (a paper share of one Lotería décimo), by its code: the shop, the draw and the
     * number; once redeemed (users/papeletas), the account that redeemed it and the ticket it became.
     */
    static final class Papeleta {
        String code, shop, number;
        Draw draw;
        Long account, ticket;
    }

    static final class Group {
        long id, admin, created, balanceCents;
        String name, code, prizeMode, balanceMode;
        /** The lottery office its tickets go to (GroupDTO.admin, an AdministracionesService id); null: any. */
        String office;
        boolean codePublic;
        final List<Long> members = new ArrayList<>();
        /** Members with the admin role (GroupMemberUserInfo.role "ADMIN"): its creator (admin), and those an admin made admins. */
        final Set<Long> admins = new HashSet<>();
        /** Members who muted the group's chat or its pushes. */
        final Set<Long> mutedChat = new HashSet<>(), mutedPush = new HashSet<>();
        /** Per member: the id of the newest history entry they have read (0: none yet). */
        final Map<Long, Long> lastRead = new HashMap<>();
        /** Per member: their automatic contribution's most (autoCreditMaxAmount), in cents; 0 or none: off. */
        final Map<Long, Long> autoCredit = new HashMap<>();
        /** Per member: what the admin of a managed group asked of them (balance/request, transferCycle) and they have not yet transferred, in cents. */
        final Map<Long, Long> owed = new HashMap<>();
        final List<JsonObject> history = new ArrayList<>();
        /** The prize pot (balanceBlocked): per member, their share of the prizes the group keeps. */
        final Map<Long, Long> prizeShares = new LinkedHashMap<>();
        /** When the group last changed (its lastUpdateTimestamp): each change later than the one before. */
        long updated;
        /** Its photo as uploaded (groups/{id}/photo) and the photo's type; null: none. */
        byte[] picture;
        String pictureType;
    }

    static final class Pool {
        long id, drawId, priceCents;
        int total, left;
        String name, privateCode;
        /** Users who joined the private pool with its code, and the user who made it. */
        final Set<Long> members = new HashSet<>();
        /** The bets its participations pay for, at its draw's price of a bet; its tickets show them. */
        final List<Games.Bet> bets = new ArrayList<>();
        /** A company or club pool (loteriaEmpresas): the user who made it and what they asked for, as sent. */
        Long owner;
        JsonObject company;
        /** A company pool's picture's address (pictureUrl). */
        String picture;
    }

    /** The papeletas the shops hold, by code (Papeleta). */
    final Map<String, Papeleta> papeletas = new LinkedHashMap<>();

    static final int DECIMO_STOCK = 10;
    /** A prize from this amount on is a big prize: paid to a bank account on request, not to the balance. */
    static final long BIG_PRIZE_CENTS = 4000000;

    private final LongSupplier clock;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    final Map<String, Account> accountsByMail = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Logins by account: the devices and times of each successful login. */
    final Map<Long, List<JsonObject>> sessions = new HashMap<>();
    final Map<Long, Deposit> deposits = new LinkedHashMap<>();
    /** The bank-link pages handed out (users/paymentmethod/external/create-widget), by their code: the account each is for. */
    final Map<Long, Account> bankLinks = new HashMap<>();
    final Map<Long, Draw> draws = new LinkedHashMap<>();
    final Map<Long, Ticket> tickets = new LinkedHashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Pool> pools = new LinkedHashMap<>();
    final List<JsonObject> shipping = new ArrayList<>();
    final List<JsonObject> pickups = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    /** The invitation SMS sent with a sponsor code (users/sponsor/sms). */
    final List<JsonObject> sponsorSms = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    /** The sayings the games tab shows beside the jackpots (AllInfo.frases). */
    final List<JsonObject> phrases = new ArrayList<>();
    final Map<Long, JsonObject> withdrawals = new LinkedHashMap<>();
    /** The social sign-in settings (facebook/login/info, google/login/info). */
    String facebookAppId = "100000000000001";
    final List<String> googleClientIds = new ArrayList<>(List.of("cydabex-stand-in.apps.googleusercontent.com"));
    /** The made-up Facebook users a test's call made (/__test__/facebook/users), by the access token issued to each. */
    final Map<String, JsonObject> facebookUsers = new HashMap<>();
    /** The app versions the service accepts (AllInfo.androidMinVersion) and the Android API levels it no longer supports. */
    int androidMinVersion = 1, androidLastVersion = 1;
    final List<Integer> invalidAndroidVersions = new ArrayList<>();
    /** The welcome promotion offered to new devices (users/promocion); none running while null. */
    JsonObject welcomeGift;
    /** The lottery shops (Administracion) users can choose. */
    final List<JsonObject> admins = new ArrayList<>();
    /** The market (country) the stand-in serves: ES, else as a test sets it (/__test__/market/{id}). */
    volatile String market = System.getProperty("stub.market", "ES");
    /** Sending a shop's décimos home (AllInfo.precioEnvioAdministracion), and its extra outside the shop's provincia. */
    static final long SHIPPING_CENTS = 300, SHIPPING_EXTRA_CENTS = 100;

    Store(LongSupplier clock) {
        this.clock = clock;
        long now = clock.getAsLong();
        for (Games.Game g : Games.ALL) {
            for (long date : Games.pastDates(g, now, 3)) {
                Draw d = newDraw(g, date);
                d.result = Games.draw(g, d.id);
            }
            for (long date : Games.nextDates(g, now, 3)) {
                newDraw(g, date);
            }
        }
        addAdmin("28001", "La Estrella", "Calle del Carmen 22", "Madrid", "Madrid", "915210022", 40.4179f, -3.7046f);
        addAdmin("08001", "El Trébol", "Rambla de Catalunya 15", "Barcelona", "Barcelona", "933010015", 41.3888f, 2.1658f);
        addAdmin("46001", "La Suerte", "Calle de la Paz 7", "Valencia", "Valencia", "963510007", 39.4731f, -0.3736f);
        addPapeletas();
        for (Draw d : new ArrayList<>(draws.values())) {
            if (d.result == null && d.closing > now && d.game.id.equals("PRIMITIVA") && pools.isEmpty()) {
                newPool(d, "Peña " + d.game.nombre, 500, 100, null);
                byte[] c = new byte[5];
                random.nextBytes(c);
                newPool(d, "Peña privada " + d.game.nombre, 300, 50, null).privateCode =
                        Base64.getUrlEncoder().withoutPadding().encodeToString(c).toUpperCase(Locale.ROOT).replace('-', 'X').replace('_', 'Y');
            }
        }
        JsonObject phrase = new JsonObject();
        phrase.addProperty("frase", "La suerte favorece a la mente preparada.");
        phrase.addProperty("autor", "Louis Pasteur");
        phrases.add(phrase);
        addNews("Bienvenido", "Noticias del servidor de pruebas: cada sorteo cerrado publica aquí su resultado.");
    }

    long now() {
        return clock.getAsLong();
    }

    synchronized long id() {
        return ++nextId;
    }

    private Draw newDraw(Games.Game g, long date) {
        Draw d = new Draw();
        d.id = id();
        d.game = g;
        d.date = date;
        d.closing = date - 60L * 60 * 1000;
        d.jackpotCents = g.jackpotCents;
        draws.put(d.id, d);
        return d;
    }

    /** A pool whose participations pay for bets of the draw: random ones, or décimos of one number. */
    Pool newPool(Draw d, String name, long priceCents, int participations, String number) {
        Pool p = new Pool();
        p.id = id();
        p.drawId = d.id;
        p.priceCents = priceCents;
        p.total = p.left = participations;
        p.name = name;
        int count = (int) (participations * priceCents / d.game.betCents);
        p.bets.addAll(number == null ? randomBets(d.game, count) : Collections.nCopies(count, new Games.Bet(List.of(), List.of(), number)));
        pools.put(p.id, p);
        return p;
    }

    private void addAdmin(String postcode, String name, String street, String town, String province, String phone, float lat, float lng) {
        JsonObject a = new JsonObject();
        a.addProperty("id", Long.toString(id()));
        a.addProperty("numero", Integer.toString(admins.size() + 1));
        a.addProperty("nombre", "Administración nº " + (admins.size() + 1) + " de " + town);
        a.addProperty("commercial", name);
        a.addProperty("direccion", street);
        a.addProperty("codigoPostal", postcode);
        a.addProperty("poblacion", town);
        a.addProperty("provincia", province);
        a.addProperty("telefono", phone);
        a.addProperty("latitud", lat);
        a.addProperty("longitud", lng);
        a.addProperty("enabled", true);
        admins.add(a);
    }

    /** The lottery shop that holds the paper décimos of a number. */
    JsonObject adminOf(String numero) {
        return admins.get(Integer.parseInt(numero) % admins.size());
    }

    /** What sending home the décimos of a shop costs, to an address in provincia (none reaches Ceuta or Melilla). */
    long shippingCents(String adminId, String provincia) {
        if (provincia != null && provincia.matches("(?i)ceuta|melilla")) {
            throw new Api.Fail(400, "ERROR", "No hay envíos a " + provincia);
        }
        for (JsonObject a : admins) {
            if (a.get("id").getAsString().equals(adminId)) {
                return SHIPPING_CENTS + (a.get("provincia").getAsString().equalsIgnoreCase(provincia) ? 0 : SHIPPING_EXTRA_CENTS);
            }
        }
        throw new Api.Fail(404, "ERROR", "No existe la administración " + adminId);
    }

    /** A request to send tickets home (their envioCasaId set) or to pick them up at the shop, recorded; its id. */
    synchronized long deliver(Account a, JsonObject request, List<Long> ticketIds, boolean home) {
        long id = id();
        for (long t : ticketIds) {
            Ticket ticket = ticket(a, t);
            ticket.envioCasaId = id;
            if (!home) {
                JsonObject shop = adminOf(ticket.bets.get(0).number);
                ticket.envioCasa = new JsonObject();
                ticket.envioCasa.addProperty("id", id);
                ticket.envioCasa.addProperty("empresaEnvio", "Recogida");
                ticket.envioCasa.addProperty("direccion", shop.get("commercial").getAsString() + ", " + shop.get("direccion").getAsString()
                        + ", " + shop.get("codigoPostal").getAsString() + " " + shop.get("poblacion").getAsString());
            }
        }
        request.add("boletoIds", new Gson().toJsonTree(ticketIds));
        request.addProperty("id", id);
        request.addProperty("client", a.id);
        request.addProperty("status", "REQUESTED");
        (home ? shipping : pickups).add(request);
        return id;
    }

    /** The accounts that signed up with, or redeemed, this account's sponsor token. */
    synchronized List<Account> sponsored(Account sponsor) {
        List<Account> out = new ArrayList<>();
        for (Account o : accounts.values()) {
            if (o != sponsor && sponsor.tokenSponsor.equalsIgnoreCase(String.valueOf(o.promoCode))) {
                out.add(o);
            }
        }
        return out;
    }

    static final String BALANCE_LEFT = "Retira tu saldo antes de borrar la cuenta";

    /** Deletes the account, unless money is left in it. */
    synchronized boolean delete(Account a) {
        if (a.balanceCents > 0) {
            return false;
        }
        accounts.remove(a.id);
        accountsByMail.remove(a.mail.toLowerCase(Locale.ROOT));
        return true;
    }

    private void addNews(String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id());
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("date", now());
        news.add(0, n);
    }

    // ---------------------------------------------------------------- draws

    /** Draws whose time has come get their result, their tickets are settled, and new draws are scheduled. */
    synchronized void advance() {
        long now = now();
        for (Draw d : new ArrayList<>(draws.values())) {
            if (d.result == null && d.date <= now) {
                finish(d);
            }
        }
        for (Games.Game g : Games.ALL) {
            long last = now;
            int upcoming = 0;
            for (Draw d : draws.values()) {
                if (d.game == g && d.result == null) {
                    upcoming++;
                    last = Math.max(last, d.date);
                }
            }
            if (upcoming < 3) {
                for (long date : Games.nextDates(g, last, 3 - upcoming)) {
                    newDraw(g, date);
                }
            }
        }
    }

    synchronized void finish(Draw d) {
        finish(d, Games.draw(d.game, d.id));
    }

    /** Finishes the draw with the given result (a test's own result, or the drawn one). */
    synchronized void finish(Draw d, Games.Result result) {
        if (d.result != null) {
            return;
        }
        d.result = result;
        for (Ticket t : tickets.values()) {
            if (t.draw != d) {
                continue;
            }
            long prize = 0;
            for (Games.Bet b : t.bets) {
                prize += Games.prize(d.game, d.result, b, d.jackpotCents);
            }
            t.prizeCents = prize;
            t.lastTouched = now();
            if (t.almanaque != null) {
                continue;
            }
            Group group = t.groupId == null ? null : groups.get(t.groupId);
            if (prize >= BIG_PRIZE_CENTS) {
                t.pendingPrizeCents = prize;
            } else if (prize > 0 && group != null && String.valueOf(group.prizeMode).startsWith("KEEP")) {
                groupPrize(group, prize);
            } else if (prize > 0) {
                Account a = accounts.get(t.account);
                long own = prize - sharePrizes(t, prize);
                a.balanceCents += own;
                move(a, "PREMIO", own, d.game.nombre + " " + d.result.text());
            }
        }
        addNews("Resultado " + d.game.nombre, "Sorteo " + d.id + ": " + d.result.text());
    }

    Draw draw(long id) {
        Draw d = draws.get(id);
        if (d == null) {
            throw new Api.Fail(404, "ERROR", "No existe el sorteo " + id);
        }
        return d;
    }

    Draw nextDraw(Games.Game g) {
        Draw best = null;
        for (Draw d : draws.values()) {
            if (d.game == g && d.result == null && d.closing > now() && (best == null || d.date < best.date)) {
                best = d;
            }
        }
        return best;
    }

    /**
     * Each shop's papeletas: one of the latest finished Lotería draw and one of the next, coded SS-00D-L-01 (SS the
     * shop's numero, D 0 for the finished draw, 1 for the next). Shop 01's of the finished draw holds a number ending
     * in the first prize's last three digits; the others' numbers come from a generator seeded with their code.
     */
    private void addPapeletas() {
        Draw finished = null, next = null;
        for (Draw d : draws.values()) {
            if (d.game.decimo && d.result != null && (finished == null || d.date > finished.date)) {
                finished = d;
            }
            if (d.game.decimo && d.result == null && (next == null || d.date < next.date)) {
                next = d;
            }
        }
        for (JsonObject admin : admins) {
            int shop = Integer.parseInt(admin.get("numero").getAsString());
            Draw[] held = {finished, next};
            for (int i = 0; i < held.length; i++) {
                Papeleta p = new Papeleta();
                p.code = String.format(Locale.ROOT, "%02d-%03d-L-01", shop, i);
                p.shop = admin.get("id").getAsString();
                p.draw = held[i];
                String first = held[i].result == null ? null : held[i].result.number;
                p.number = shop == 1 && first != null ? (char) ('0' + (first.charAt(0) - '0' + 1) % 10) + first.substring(1)
                        : String.format(Locale.ROOT, "%05d", new Random(p.code.hashCode()).nextInt(100000));
                papeletas.put(p.code, p);
            }
        }
    }

    // ---------------------------------------------------------------- accounts

    synchronized JsonObject register(String name, String mail, String password, String promoCode, boolean en) {
        if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Api.op("ERROR", en ? "Write a valid e-mail address" : "Escribe un correo electrónico válido");
        }
        if (password == null || password.length() < 6) {
            return Api.op("ERROR", en ? "The password must have at least 6 characters" : "La contraseña debe tener al menos 6 caracteres");
        }
        String key = mail.toLowerCase(Locale.ROOT);
        if (accountsByMail.containsKey(key)) {
            return Api.op("ERROR", en ? "There is already an account with that e-mail" : "Ya hay una cuenta con ese correo electrónico");
        }
        Account a = new Account();
        a.id = id();
        a.mail = mail;
        a.name = name;
        a.promoCode = promoCode;
        a.registered = now();
        a.tokenSponsor = Long.toString(a.id, 36).toUpperCase(Locale.ROOT);
        setPassword(a, password);
        accountsByMail.put(key, a);
        accounts.put(a.id, a);
        return Api.ok(null);
    }

    private void setPassword(Account a, String password) {
        a.salt = new byte[16];
        random.nextBytes(a.salt);
        a.hash = hash(a.salt, password);
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account whose mail and password these are, or null. */
    synchronized Account check(String mail, String password) {
        if (mail == null || password == null) {
            return null;
        }
        Account a = accountsByMail.get(mail.toLowerCase(Locale.ROOT));
        if (a == null || !MessageDigest.isEqual(a.hash, hash(a.salt, password)) && !password.equals(a.socialPassword)) {
            return null;
        }
        return a;
    }

    /** A request of an account that names its language leaves it as the account's; one that names none is answered in it. */
    synchronized void language(Req r) {
        Account a = check(r.authUser, r.authPassword);
        if (a == null) {
            return;
        }
        if (r.language.isEmpty()) {
            r.language = a.language;
        } else {
            a.language = r.language;
        }
    }

    synchronized void login(Account a, Map<String, String> headers, String instalacionId) {
        JsonObject s = new JsonObject();
        s.addProperty("time", now());
        s.addProperty("device", headers.getOrDefault("androiddeviceid", ""));
        s.addProperty("instalacionId", instalacionId);
        sessions.computeIfAbsent(a.id, k -> new ArrayList<>()).add(s);
    }

    synchronized JsonObject beginReset(String mail, boolean en) {
        Account a = mail == null ? null : accountsByMail.get(mail.toLowerCase(Locale.ROOT));
        if (a == null) {
            return Api.op("ERROR", en ? "There is no account with that e-mail" : "No hay ninguna cuenta con ese correo electrónico");
        }
        a.resetToken = secret();
        return Api.ok(en ? "We have sent an e-mail to " + a.mail + " to change your password"
                : "Te hemos enviado un correo a " + a.mail + " para cambiar la contraseña");
    }

    /** Sets a new password with the token begun by beginReset (the link the reset mail carries). */
    synchronized boolean finishReset(String token, String password) {
        if (token == null || password == null || password.length() < 6) {
            return false;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.resetToken)) {
                setPassword(a, password);
                a.resetToken = null;
                return true;
            }
        }
        return false;
    }

    synchronized void move(Account a, String type, long cents, String desc) {
        Movement m = new Movement();
        m.id = id();
        m.date = now();
        m.cents = cents;
        m.type = type;
        m.desc = desc;
        a.movements.add(0, m);
    }

    /** 12 random bytes, base64url: a reset token, a social login's password, a Facebook access token. */
    private String secret() {
        byte[] t = new byte[12];
        random.nextBytes(t);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(t);
    }

    // ---------------------------------------------------------------- Google and Facebook logins

    /**
     * The account of a Google or Facebook login's e-mail, or a new one (registered), answered as the app's
     * RegisterRestResponse reads it: the mail and the password of the account's social logins (its own for an
     * account registered here), which the app then logs in with.
     */
    synchronized JsonObject socialLogin(String mail, String name, boolean en) {
        Account a = mail == null ? null : accountsByMail.get(mail.toLowerCase(Locale.ROOT));
        boolean registered = a == null;
        if (registered) {
            String password = secret();
            JsonObject o = register(name, mail, password, null, en);
            if (!"OK".equals(o.get("status").getAsString())) {
                return o;
            }
            a = accountsByMail.get(mail.toLowerCase(Locale.ROOT));
            a.socialPassword = password;
        } else if (a.socialPassword == null) {
            a.socialPassword = secret();
        }
        JsonObject o = Api.ok(null);
        o.addProperty("mail", a.mail);
        o.addProperty("password", a.socialPassword);
        o.addProperty("registered", registered);
        return o;
    }

    /** A made-up Facebook user (a test's call): its id, e-mail and name, and the access token its Facebook login hands the app. */
    synchronized JsonObject facebookUser(String email, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("id", Long.toString(id()));
        u.addProperty("email", email);
        u.addProperty("name", name);
        u.addProperty("token", secret());
        facebookUsers.put(u.get("token").getAsString(), u);
        return u;
    }

    // ---------------------------------------------------------------- money

    synchronized Deposit deposit(Account a, long cents, String method) {
        if (cents <= 0) {
            throw new Api.Fail(400, "ERROR", "La cantidad debe ser mayor que cero");
        }
        Deposit d = new Deposit();
        d.id = id();
        d.account = a.id;
        d.cents = cents;
        d.method = method;
        d.created = now();
        deposits.put(d.id, d);
        return d;
    }

    /** Test-only: the payment of a deposit arrived. */
    synchronized Deposit markPaid(long depositId) {
        Deposit d = deposits.get(depositId);
        if (d == null) {
            throw new Api.Fail(404, "ERROR", "No existe la carga " + depositId);
        }
        if (!d.paid) {
            d.paid = true;
            Account a = accounts.get(d.account);
            a.balanceCents += d.cents;
            move(a, "INGRESO", d.cents, "Carga de saldo " + d.id);
            // a card paid with the choice to keep it is the account's saved card from now on
            if (d.cardAlias != null) {
                a.cardAlias = d.cardAlias;
            }
        }
        return d;
    }

    /** Test-only: money credited to an account outside any deposit. */
    synchronized void credit(Account a, long cents, String desc) {
        a.balanceCents += cents;
        move(a, "INGRESO", cents, desc);
    }

    synchronized JsonObject withdraw(Account a, long cents, String cuenta, boolean en) {
        if (cents <= 0) {
            return Api.op("ERROR", en ? "The amount must be more than zero" : "La cantidad debe ser mayor que cero");
        }
        if (cuenta == null || cuenta.isBlank()) {
            return Api.op("ERROR", en ? "The bank account is missing" : "Falta la cuenta bancaria");
        }
        if (cents > a.balanceCents) {
            return Api.op("ERROR", (en ? "Your balance is " : "Tu saldo es de ") + String.format(Locale.forLanguageTag("es-ES"), "%,.2f €", Api.euros(a.balanceCents)));
        }
        a.balanceCents -= cents;
        move(a, "RETIRADA", -cents, "Retirada a " + cuenta);
        JsonObject w = new JsonObject();
        long id = id();
        w.addProperty("id", id);
        w.addProperty("amount", Api.euros(cents));
        w.addProperty("account", cuenta);
        w.addProperty("status", "PENDING");
        w.addProperty("client", a.id);
        withdrawals.put(id, w);
        return Api.ok(null);
    }

    // ---------------------------------------------------------------- play

    /**
     * Places bets on draws: the price is bets x bet price (+ joker) x draws; it is taken from the
     * balance, and each draw gets one ticket.
     */
    synchronized JsonObject play(Account a, Games.Game g, List<Long> drawIds, List<Games.Bet> bets, boolean joker,
                                 Double statedTotal, boolean random, String type, Long groupId) {
        return play(a, g, drawIds, bets, joker, statedTotal, random, type, groupId, false);
    }

    /** The same, free (priced at nothing) if free: a play of the shared-play promotion. */
    synchronized JsonObject play(Account a, Games.Game g, List<Long> drawIds, List<Games.Bet> bets, boolean joker,
                                 Double statedTotal, boolean random, String type, Long groupId, boolean free) {
        advance();
        if (bets.isEmpty()) {
            throw new Api.Fail(400, "ERROR", "No hay ninguna apuesta");
        }
        for (Games.Bet b : bets) {
            String why = Games.invalid(g, b);
            if (why != null) {
                throw new Api.Fail(400, "ERROR", why);
            }
        }
        List<Draw> ds = new ArrayList<>();
        if (drawIds == null || drawIds.isEmpty()) {
            Draw next = nextDraw(g);
            if (next == null) {
                return Api.op("SORTEO_CERRADO", "No hay ningún sorteo abierto de " + g.nombre);
            }
            ds.add(next);
        } else {
            for (long id : drawIds) {
                Draw d = draw(id);
                if (d.game != g) {
                    throw new Api.Fail(400, "ERROR", "El sorteo " + id + " no es de " + g.nombre);
                }
                if (d.result != null || d.closing <= now()) {
                    return Api.op("SORTEO_CERRADO", "El sorteo " + id + " ya está cerrado");
                }
                ds.add(d);
            }
        }
        long perDraw = free ? 0 : bets.size() * (g.betCents + (joker ? g.jokerCents : 0));
        long total = perDraw * ds.size();
        if (statedTotal != null && Api.cents(statedTotal) != total) {
            return Api.op("ERROR", "El precio de esta jugada es de " + String.format(Locale.forLanguageTag("es-ES"), "%,.2f €", Api.euros(total)));
        }
        if (g.decimo) {
            for (Draw d : ds) {
                Map<String, Integer> want = new HashMap<>();
                for (Games.Bet b : bets) {
                    want.merge(b.number, 1, Integer::sum);
                }
                for (Map.Entry<String, Integer> e : want.entrySet()) {
                    if (d.stock.getOrDefault(e.getKey(), DECIMO_STOCK) < e.getValue()) {
                        return Api.op("NO_STOCK", "No quedan décimos del " + e.getKey());
                    }
                }
            }
        }
        Group group = groupId == null ? null : groups.get(groupId);
        long available = group != null ? group.balanceCents : a.balanceCents;
        if (total > available) {
            JsonObject o = Api.op("NOSALDO", "La jugada cuesta " + String.format(Locale.forLanguageTag("es-ES"), "%,.2f €", Api.euros(total)));
            o.addProperty("saldo", Api.euros(available));
            o.addProperty("precioJugada", Api.euros(total));
            return o;
        }
        if (group != null) {
            group.balanceCents -= total;
            changed(group);
        } else {
            a.balanceCents -= total;
            move(a, "JUGADA", -total, g.nombre + " (" + bets.size() + " x " + ds.size() + ")");
        }
        JsonArray ids = new JsonArray();
        JsonArray dates = new JsonArray();
        for (Draw d : ds) {
            if (g.decimo) {
                for (Games.Bet b : bets) {
                    d.stock.merge(b.number, DECIMO_STOCK - 1, (old, x) -> old - 1);
                }
            }
            Ticket t = new Ticket();
            t.id = id();
            t.account = a.id;
            t.created = t.lastTouched = now();
            t.draw = d;
            t.bets.addAll(bets);
            t.joker = joker;
            t.random = random;
            t.priceCents = perDraw;
            t.type = type;
            t.groupId = groupId;
            t.shop = g.decimo ? adminOf(bets.get(0).number).get("id").getAsString() : null;
            tickets.put(t.id, t);
            ids.add(t.id);
            dates.add(d.date);
        }
        JsonObject o = Api.ok(null);
        o.add("boletoIds", ids);
        o.add("fechas", dates);
        o.addProperty("precioJugada", Api.euros(total));
        o.addProperty("saldo", Api.euros(group != null ? group.balanceCents : a.balanceCents));
        return o;
    }

    Ticket ticket(Account a, long id) {
        Ticket t = tickets.get(id);
        if (t == null || t.deleted || !visible(a, t)) {
            throw new Api.Fail(404, "ERROR", "No existe el boleto " + id);
        }
        return t;
    }

    boolean visible(Account a, Ticket t) {
        if (t.account == a.id) {
            return true;
        }
        if (sharedWith(a, t) != null) {
            return true;
        }
        Group g = t.groupId == null ? null : groups.get(t.groupId);
        return g != null && g.members.contains(a.id);
    }

    // ---------------------------------------------------------------- shares with friends

    /** The share (BoletoComparticion) of the ticket with the user a, who is not its owner; null if none. */
    JsonObject sharedWith(Account a, Ticket t) {
        for (JsonObject share : t.shares) {
            if (t.account != a.id && share.has("clienteId") && !share.get("clienteId").isJsonNull() && share.get("clienteId").getAsLong() == a.id) {
                return share;
            }
        }
        return null;
    }

    /** A prize of a shared ticket: each user it is shared with gets their part (porcentajeBase100); what they got in all. */
    private long sharePrizes(Ticket t, long prize) {
        long out = 0;
        for (JsonObject share : t.shares) {
            Account friend = share.has("clienteId") && !share.get("clienteId").isJsonNull() ? accounts.get(share.get("clienteId").getAsLong()) : null;
            if (friend != null && friend.id != t.account) {
                long part = Math.round(prize * share.get("porcentajeBase100").getAsDouble() / 100);
                friend.balanceCents += part;
                move(friend, "PREMIO", part, t.draw.game.nombre + " " + t.draw.result.text() + " (" + accounts.get(t.account).name + ")");
                t.sharePrizes.put(friend.id, part);
                out += part;
            }
        }
        return out;
    }

    /** The user a gives their part of the prize of a ticket shared with them back to its owner, once. */
    synchronized JsonObject returnPrize(Account a, Ticket t, boolean en) {
        long part = t.sharePrizes.getOrDefault(a.id, 0L);
        if (part == 0) {
            return Api.op("ERROR", en ? "You have no prize of this ticket to give back" : "No tienes ningún premio de este boleto que devolver");
        }
        if (part > a.balanceCents) {
            return Api.op("ERROR", (en ? "Your balance is " : "Tu saldo es de ") + String.format(Locale.forLanguageTag("es-ES"), "%,.2f €", Api.euros(a.balanceCents)));
        }
        Account owner = accounts.get(t.account);
        a.balanceCents -= part;
        move(a, "PREMIO", -part, "Premio devuelto a " + owner.name);
        owner.balanceCents += part;
        move(owner, "PREMIO", part, "Premio devuelto por " + a.name);
        t.sharePrizes.put(a.id, 0L);
        t.lastTouched = now();
        return Api.ok(null);
    }

    /** The last nine digits of a phone number (its national number), as a contact or an account writes it. */
    private static String nationalNumber(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.substring(Math.max(0, digits.length() - 9));
    }

    /**
     * The friend of a play of the shared-play promotion (its comparticion): its one entry, if that friend has no account
     * here (no id, no account with that phone); else null.
     */
    synchronized JsonObject newFriend(JsonObject jugada) {
        JsonObject c = jugada.has("comparticion") && jugada.get("comparticion").isJsonObject() ? jugada.getAsJsonObject("comparticion") : null;
        JsonArray friends = c == null || !c.has("comparticiones") ? null : c.getAsJsonArray("comparticiones");
        if (friends == null || friends.size() != 1) {
            return null;
        }
        JsonObject friend = friends.get(0).getAsJsonObject();
        String phone = nationalNumber(Routes.str(friend, "telefono"));
        if (Routes.lng(friend, "idusuario") != null || phone.isEmpty()) {
            return null;
        }
        for (Account o : accounts.values()) {
            if (phone.equals(nationalNumber(o.telefono))) {
                return null;
            }
        }
        return friend;
    }

    /** A ticket of the promotion's free play, shared with the friend who has no account yet: PRERESERVE until they sign up. */
    synchronized void prereserve(Ticket t, JsonObject friend) {
        t.asignacion = "PRERESERVE";
        t.prereservePhone = nationalNumber(Routes.str(friend, "telefono"));
        JsonObject share = new JsonObject();
        share.addProperty("nombre", Routes.str(friend, "nombre"));
        share.addProperty("phone", Routes.str(friend, "telefono"));
        share.addProperty("precio", 0.0);
        share.addProperty("porcentajeBase100", Routes.dbl(friend, "porcentajeBase100") == null ? 0.0 : Routes.dbl(friend, "porcentajeBase100"));
        t.shares.add(share);
    }

    /** The account a has signed up with the phone a promotion's free play waits for: those tickets become normal ones, shared with a. */
    synchronized void friendJoined(Account a) {
        for (Ticket t : tickets.values()) {
            if (t.prereservePhone != null && t.prereservePhone.equals(nationalNumber(a.telefono))) {
                t.asignacion = null;
                t.prereservePhone = null;
                for (JsonObject share : t.shares) {
                    if (!share.has("clienteId") && nationalNumber(Routes.str(share, "phone")).equals(nationalNumber(a.telefono))) {
                        share.addProperty("clienteId", a.id);
                    }
                }
                t.lastTouched = now();
            }
        }
    }

    /** Random bets for a random play: numbers drawn with the server's generator. */
    List<Games.Bet> randomBets(Games.Game g, int count) {
        List<Games.Bet> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (g.decimo) {
                out.add(new Games.Bet(List.of(), List.of(), String.format("%05d", random.nextInt(100000))));
            } else {
                out.add(new Games.Bet(Games.pick(random, g.numbers, g.min, g.max), Games.pick(random, g.extras, g.extraMin, g.extraMax), null));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- groups

    synchronized Group createGroup(Account a, String name, String code, boolean codePublic, String prizeMode, String balanceMode) {
        if (name == null || name.isBlank()) {
            throw new Api.Fail(400, "ERROR", "Ponle un nombre al grupo");
        }
        Group g = new Group();
        g.id = id();
        g.admin = a.id;
        g.admins.add(a.id);
        g.created = now();
        g.name = name;
        g.prizeMode = prizeMode;
        g.balanceMode = balanceMode;
        if (code != null && !code.isBlank()) {
            if (codeTaken(code)) {
                throw new Api.Fail(400, "ERROR", "Otro grupo ya tiene el código " + code);
            }
            g.code = code.trim().toUpperCase(Locale.ROOT);
        } else {
            byte[] c = new byte[5];
            random.nextBytes(c);
            g.code = Base64.getUrlEncoder().withoutPadding().encodeToString(c).toUpperCase(Locale.ROOT).replace('-', 'X').replace('_', 'Y');
        }
        g.codePublic = codePublic;
        g.members.add(a.id);
        groups.put(g.id, g);
        history(g, a, "CREATE", 0, null);
        return g;
    }

    Group group(Account a, long id) {
        Group g = groups.get(id);
        if (g == null || !g.members.contains(a.id)) {
            throw new Api.Fail(404, "GROUP_NOT_MEMBER", "No eres miembro del grupo " + id);
        }
        return g;
    }

    /** The group's settings as its admin saved them (GroupsService.editGroupRemote sends a GroupDTO): name, code, modes, office. */
    synchronized void editGroup(Account a, Group g, String name, String code, boolean codePublic, String prizeMode, String balanceMode,
            String office) {
        if (!g.admins.contains(a.id)) {
            throw new Api.Fail(403, "ERROR", "Solo el administrador del grupo puede cambiar sus ajustes");
        }
        if (name == null || name.isBlank()) {
            throw new Api.Fail(400, "ERROR", "Ponle un nombre al grupo");
        }
        if (code != null && !code.isBlank() && !code.trim().equalsIgnoreCase(g.code)) {
            if (codeTaken(code)) {
                throw new Api.Fail(400, "ERROR", "Otro grupo ya tiene el código " + code);
            }
            g.code = code.trim().toUpperCase(Locale.ROOT);
        }
        g.name = name;
        g.codePublic = codePublic;
        g.prizeMode = prizeMode;
        g.balanceMode = balanceMode;
        g.office = office;
        changed(g);
    }

    boolean codeTaken(String code) {
        for (Group g : groups.values()) {
            if (g.code.equalsIgnoreCase(code.trim())) {
                return true;
            }
        }
        return false;
    }

    Group groupByCode(String code) {
        for (Group g : groups.values()) {
            if (g.code.equalsIgnoreCase(code)) {
                return g;
            }
        }
        throw new Api.Fail(404, "ERROR", "Ningún grupo tiene el código " + code);
    }

    /**
     * A history entry of the group (GroupHistoryInfo): a member's chat message (text) is a CHAT entry by its author
     * (memberRequest); anything else tells what happened (desc) and whom it concerns (member). Its id.
     */
    synchronized JsonObject history(Group g, Account a, String type, long cents, String text) {
        JsonObject h = new JsonObject();
        h.addProperty("id", id());
        h.addProperty("type", type);
        h.addProperty("clientId", a.id);
        h.addProperty("groupId", g.id);
        h.addProperty("date", now());
        if (cents != 0) {
            h.addProperty("amount", Api.euros(cents));
        }
        // money out of the group (the group's movements show it with -)
        if ("WITHDRAW_MONEY".equals(type) || "WITHDRAW_MONEY_SUMMARY".equals(type) || "TRANSFER_GROUPPRIZE_TOMEMBER".equals(type)) {
            h.addProperty("negative", true);
        }
        JsonObject who = new JsonObject();
        who.addProperty("clientId", a.id);
        who.addProperty("name", a.name);
        who.addProperty("initials", initials(a.name));
        who.addProperty("pictureUrl", a.pictureUrl);
        if (text != null) {
            h.addProperty("desc", text);
            h.addProperty("layout", "CHAT");
            h.add("memberRequest", who);
        } else {
            h.addProperty("desc", describe(g, a.name, type, money(cents)));
            h.addProperty("layout", type.startsWith("PRIZE") ? "SUCCESS" : "DEFAULT");
            h.add("member", who);
        }
        g.history.add(0, h);
        changed(g);
        return h;
    }

    /** The group changed now: its lastUpdateTimestamp moves on, past the one before even within a millisecond. */
    synchronized void changed(Group g) {
        g.updated = Math.max(now(), g.updated + 1);
    }

    private static String describe(Group g, String name, String type, String amount) {
        switch (type) {
            case "CREATE": return name + " ha creado el grupo " + g.name;
            case "JOIN": return name + " se ha unido al grupo";
            case "LEAVE": return name + " ha dejado el grupo";
            case "TRANSFER_MONEY": return name + " ha aportado " + amount + " al grupo";
            case "TRANSFER_MONEY_REQUEST": return "Se piden " + amount + " a " + name;
            case "WITHDRAW_MONEY": return name + " ha retirado " + amount + " del grupo";
            case "WITHDRAW_MONEY_SUMMARY": return name + " ha repartido " + amount + " entre los miembros";
            case "PRIZE": return "El grupo ha ganado " + amount + " en premios";
            case "TRANSFER_GROUPPRIZE_TOMEMBER": return name + " ha recibido " + amount + " de los premios del grupo";
            case "TRANSFER_GROUPPRIZE_TOGROUP": return amount + " de los premios pasan al saldo del grupo";
            default: return type;
        }
    }

    /** An amount as the market writes it: 20,00 € in Spain, $20.00 in the USA. */
    String money(long cents) {
        return "US".equals(market) ? String.format(Locale.US, "$%.2f", Api.euros(cents))
                : String.format(Locale.forLanguageTag("es-ES"), "%.2f €", Api.euros(cents));
    }

    /** The initials of a name: the first letter of its first two words. */
    static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String w : name == null ? new String[0] : name.trim().split("\\s+")) {
            if (!w.isEmpty() && b.length() < 2) {
                b.append(Character.toUpperCase(w.charAt(0)));
            }
        }
        return b.toString();
    }

    /** A prize of a group that keeps its prizes: into its pot, shared out equally among its members (the rest of a cent to the first). */
    synchronized void groupPrize(Group g, long cents) {
        if (g.members.isEmpty()) {
            return;
        }
        long each = cents / g.members.size();
        // each member's share, kept with the entry for their own prize history
        JsonObject shares = new JsonObject();
        for (long id : g.members) {
            long share = each + (id == g.members.get(0) ? cents % g.members.size() : 0);
            g.prizeShares.merge(id, share, Long::sum);
            shares.addProperty(Long.toString(id), Api.euros(share));
        }
        history(g, accounts.get(g.admin), "PRIZE", cents, null).add("shares", shares);
    }

    long pot(Group g) {
        return g.prizeShares.values().stream().mapToLong(Long::longValue).sum();
    }

    /** A member's share of the pot (cents, at most their share) paid into their own balance. */
    synchronized void potToMember(Group g, Account a, long cents) {
        if (cents <= 0 || cents > g.prizeShares.getOrDefault(a.id, 0L)) {
            throw new Api.Fail(400, "ERROR", "La cantidad debe ser mayor que cero y no superar los premios del miembro");
        }
        g.prizeShares.merge(a.id, -cents, Long::sum);
        a.balanceCents += cents;
        move(a, "TRANSFER_RECEIVE", cents, "Premios del grupo " + g.name);
        history(g, a, "TRANSFER_GROUPPRIZE_TOMEMBER", cents, null);
    }

    /** Part of the pot into the group's balance: the amount from each member's share, as TraspasarHuchaPremios sends it (per member). */
    synchronized void potToGroup(Account a, Group g, long cents) {
        if (!g.admins.contains(a.id)) {
            throw new Api.Fail(403, "ERROR", "Solo el administrador del grupo mueve sus premios");
        }
        for (long id : g.members) {
            if (cents <= 0 || cents > g.prizeShares.getOrDefault(id, 0L)) {
                throw new Api.Fail(400, "ERROR", "La cantidad debe ser mayor que cero y no superar los premios de cada miembro");
            }
        }
        // each member's part, kept with the entry for their own prize history
        JsonObject shares = new JsonObject();
        for (long id : g.members) {
            g.prizeShares.merge(id, -cents, Long::sum);
            shares.addProperty(Long.toString(id), Api.euros(cents));
        }
        long total = cents * g.members.size();
        g.balanceCents += total;
        history(g, a, "TRANSFER_GROUPPRIZE_TOGROUP", total, null).add("shares", shares);
    }

    synchronized void transferToGroup(Account a, Group g, long cents) {
        transferToGroup(a, a, g, cents);
    }

    /** From a's balance into the group, for member (a themselves, or a member a pays for): less of what member owes. */
    synchronized void transferToGroup(Account a, Account member, Group g, long cents) {
        if (cents <= 0 || cents > a.balanceCents) {
            Api.Fail f = new Api.Fail(400, "ERROR", "La cantidad debe ser mayor que cero y no superar el saldo");
            if (cents > 0) {
                // more than the balance: the url on which the app's transfer screens offer to top it up
                f.more = new JsonObject();
                f.more.addProperty("url", "cydabex://cargar");
            }
            throw f;
        }
        a.balanceCents -= cents;
        g.balanceCents += cents;
        move(a, "TRANSFER_SEND", -cents, "Al grupo " + g.name);
        history(g, member, "TRANSFER_MONEY", cents, null);
        g.owed.computeIfPresent(member.id, (id, owed) -> owed > cents ? owed - cents : null);
    }

    /** Money asked of a member (balance/request, transferCycle): told in the group's history; in a managed group they owe it until paid. */
    synchronized void ask(Group g, Account a, long cents) {
        history(g, a, "TRANSFER_MONEY_REQUEST", cents, null);
        if ("MANAGED".equals(g.balanceMode)) {
            g.owed.put(a.id, cents);
        }
    }

    synchronized void withdrawFromGroup(Account a, Group g, long cents) {
        if (!g.admins.contains(a.id)) {
            throw new Api.Fail(403, "ERROR", "Solo el administrador del grupo puede retirar su dinero");
        }
        if (cents <= 0 || cents > g.balanceCents) {
            throw new Api.Fail(400, "ERROR", "La cantidad debe ser mayor que cero y no superar el saldo del grupo");
        }
        g.balanceCents -= cents;
        a.balanceCents += cents;
        move(a, "TRANSFER_RECEIVE", cents, "Del grupo " + g.name);
        history(g, a, "WITHDRAW_MONEY", cents, null);
    }

    /** The admin shares out part of the group's balance equally among its active members (who owe nothing), or those of among if given, into their balances (the rest of a cent to the first). */
    synchronized void withdrawToMembers(Account a, Group g, long cents, List<Long> among) {
        if (!g.admins.contains(a.id)) {
            throw new Api.Fail(403, "ERROR", "Solo el administrador del grupo puede repartir su dinero");
        }
        List<Long> active = new ArrayList<>();
        for (long id : g.members) {
            if (among == null ? !g.owed.containsKey(id) : among.contains(id)) {
                active.add(id);
            }
        }
        if (cents <= 0 || cents > g.balanceCents || active.isEmpty()) {
            throw new Api.Fail(400, "ERROR", "La cantidad debe ser mayor que cero y no superar el saldo del grupo");
        }
        for (long id : active) {
            long share = cents / active.size() + (id == active.get(0) ? cents % active.size() : 0);
            Account m = accounts.get(id);
            g.balanceCents -= share;
            m.balanceCents += share;
            move(m, "TRANSFER_RECEIVE", share, "Del grupo " + g.name);
        }
        history(g, a, "WITHDRAW_MONEY_SUMMARY", cents, null);
    }
}
