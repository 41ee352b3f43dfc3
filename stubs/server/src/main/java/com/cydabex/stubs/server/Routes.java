/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the endpoints the
 * app's services call, with the request forms they send and the JSON their beans read
 * (com/cydabex/beans: UserInfo, AllInfo, ProximoSorteo, Sorteo, Boleto, Apuesta, Movimiento, JugadaInfo,
 * RestOperation, groups.GroupInfo...). Paths are relative to the app's restUrl (".../rest/").
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;

final class Routes {

    static final int PAGE = 20;
    private static final String[] PROVINCIAS = {"A Coruña", "Álava", "Albacete", "Alicante", "Almería", "Asturias", "Ávila",
        "Badajoz", "Baleares", "Barcelona", "Burgos", "Cáceres", "Cádiz", "Cantabria", "Castellón", "Ceuta", "Ciudad Real",
        "Córdoba", "Cuenca", "Girona", "Granada", "Guadalajara", "Guipúzcoa", "Huelva", "Huesca", "Jaén", "La Rioja",
        "Las Palmas", "León", "Lleida", "Lugo", "Madrid", "Málaga", "Melilla", "Murcia", "Navarra", "Ourense", "Palencia",
        "Pontevedra", "Salamanca", "Santa Cruz de Tenerife", "Segovia", "Sevilla", "Soria", "Tarragona", "Teruel", "Toledo",
        "Valencia", "Valladolid", "Vizcaya", "Zamora", "Zaragoza"};
    /** The province of each Spanish postal code's first two digits (01 to 52), as PROVINCIAS names it. */
    private static final String[] PROVINCIA_OF_CP = {"Álava", "Albacete", "Alicante", "Almería", "Ávila", "Badajoz", "Baleares",
        "Barcelona", "Burgos", "Cáceres", "Cádiz", "Castellón", "Ciudad Real", "Córdoba", "A Coruña", "Cuenca", "Girona", "Granada",
        "Guadalajara", "Guipúzcoa", "Huelva", "Huesca", "Jaén", "León", "Lleida", "La Rioja", "Lugo", "Madrid", "Málaga", "Murcia",
        "Navarra", "Ourense", "Asturias", "Palencia", "Las Palmas", "Pontevedra", "Salamanca", "Santa Cruz de Tenerife", "Cantabria",
        "Segovia", "Sevilla", "Soria", "Tarragona", "Teruel", "Toledo", "Valencia", "Valladolid", "Vizcaya", "Zamora", "Zaragoza",
        "Ceuta", "Melilla"};
    /** What each friend brought to their sponsor (AllInfo.endpoint.sponsorAmount), in euros. */
    private static final double SPONSOR_AMOUNT = 1.0;
    /** The smallest card deposit the market takes (AllInfo.endpoint.credit.creditCard.minAmount), in euros. */
    private static final double CARD_MIN = 5.0;

    private final StubServer s;
    private final Store st;

    Routes(StubServer s, Store st) {
        this.s = s;
        this.st = st;
    }

    /** The account of the request's Basic credentials; 401 (the app's "login incorrect") otherwise. */
    Store.Account me(Req r) {
        Store.Account a = st.check(r.authUser, r.authPassword);
        if (a == null) {
            throw new Api.Fail(401, "LOGIN_INCORRECT", r.english() ? "Wrong user or password" : "Usuario o contraseña incorrectos");
        }
        return a;
    }

    private static int first(Req r) {
        String f = r.param("firstResult");
        return f == null ? 0 : Integer.parseInt(f);
    }

    void register() {
        RoutesVerify.register(s, st, this::me);
        new RoutesTickets(s, st, this).register();
        new RoutesMoney(st).register(s);
        new RoutesPlay(s, st).register();
        new RoutesCart(s, st).register();
        RoutesTrust.register(s, this::me);
        // ------------------------------------------------------------ getting in
        s.add("POST", "registration", (r, m) -> {
            JsonObject b = r.json();
            return st.register(str(b, "name"), str(b, "mail"), str(b, "password"), str(b, "promoCode"), r.english());
        });
        s.add("POST", "userLogin", (r, m) -> {
            Store.Account a = st.check(r.param("username"), r.param("password"));
            if (a == null) {
                throw new Api.Fail(403, "LOGIN_INCORRECT", r.english() ? "The e-mail or the password is not correct" : "El correo o la contraseña no son correctos");
            }
            st.login(a, r.headers, r.param("instalacionId"));
            return Api.ok(null);
        });
        s.add("GET", "userLogin", (r, m) -> {
            Store.Account a = st.check(r.param("username"), r.param("password"));
            if (a == null) {
                return Api.op("ERROR", r.english() ? "The e-mail or the password is not correct" : "El correo o la contraseña no son correctos");
            }
            st.login(a, r.headers, null);
            return Api.ok(null);
        });
        s.add("GET", "beginForgotPassword", (r, m) -> st.beginReset(r.param("username"), r.english()));
        s.add("POST", "resetPassword", (r, m) -> st.finishReset(r.param("token"), r.param("password"))
                ? Api.ok(null) : Api.op("ERROR", r.english() ? "The link to change the password is not valid" : "El enlace para cambiar la contraseña no es válido"));
        s.add("GET", "shouldShowPrivacyModalOnRegister/(.+)", (r, m) -> {
            JsonObject o = Api.ok(null);
            o.addProperty("result", !st.accountsByMail.containsKey(m.group(1).toLowerCase(Locale.ROOT)));
            return o;
        });
        s.add("POST", "installation", (r, m) -> {
            JsonObject o = Api.ok(null);
            o.addProperty("id", st.id());
            return o;
        });
        s.add("GET", "allinfo/common", (r, m) -> {
            synchronized (st) {
                return allInfo(null, r.english());
            }
        });
        RoutesGetin.register(s, st);

        // ------------------------------------------------------------ account
        s.add("GET", "users/me", (r, m) -> userInfo(me(r)));
        s.add("PUT", "users/me", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            synchronized (st) {
                if (b.has("nombre")) a.name = str(b, "nombre");
                if (b.has("apellidos")) a.apellidos = str(b, "apellidos");
                if (b.has("fechaNacimientoString")) a.birthDate = str(b, "fechaNacimientoString");
                if (b.has("cif")) a.cif = str(b, "cif");
                if (b.has("direccion")) a.direccion = str(b, "direccion");
                if (b.has("cp")) a.cp = str(b, "cp");
                if (b.has("poblacion")) a.poblacion = str(b, "poblacion");
                if (b.has("provincia")) a.provincia = str(b, "provincia");
                if (b.has("pais")) a.pais = str(b, "pais");
                if (b.has("extra") && b.get("extra").isJsonObject()) {
                    // what the body's extra holds (a null among it too); what it leaves out stays as it was
                    a.extra = a.extra == null ? new JsonObject() : a.extra;
                    b.getAsJsonObject("extra").entrySet().forEach(e -> a.extra.add(e.getKey(), e.getValue()));
                }
                if (b.has("telefono") && !String.valueOf(mobile(str(b, "telefono"))).equals(a.telefono)) {
                    a.telefono = mobile(str(b, "telefono"));
                    a.phoneVerified = false;
                }
            }
            return Api.ok(null);
        });
        s.add("DELETE", "users/me", (r, m) -> st.delete(me(r)) ? Api.ok(null)
                : Api.op("ERROR", r.english() ? "Withdraw your balance before deleting the account" : Store.BALANCE_LEFT));
        s.add("POST", "users/acceptTerms", (r, m) -> {
            me(r).termsAccepted = true;
            return "OK";
        });
        s.add("PUT", "users/extras/add(/list)?", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            synchronized (st) {
                if (b.has("extras") && b.get("extras").isJsonArray()) {
                    for (JsonElement e : b.getAsJsonArray("extras")) {
                        a.extras.put(str(e.getAsJsonObject(), "key"), str(e.getAsJsonObject(), "value"));
                    }
                } else if (b.has("key")) {
                    a.extras.put(str(b, "key"), str(b, "value"));
                }
            }
            return Api.ok(null);
        });
        s.add("GET", "users/verificarMail", (r, m) -> {
            Store.Account a = me(r);
            boolean already;
            synchronized (st) {
                already = a.mailVerified;
                a.mailVerified = true;
            }
            // the words the app shows in its dialog (AgendaRepository.verifyMail2): what was done, in the language asked
            return Api.ok(r.english() ? "Your e-mail " + a.mail + (already ? " was already verified" : " is now verified")
                    : "Tu correo " + a.mail + (already ? " ya estaba verificado" : " ha quedado verificado"));
        });
        s.add("POST", "users/inicioVerificarNumero", (r, m) -> {
            Store.Account a = me(r);
            // the app's services send the number as "numero" (UserService/AgendaRepository.startPhoneVerification)
            String phone = r.param("numero") != null ? r.param("numero") : r.param("telefono");
            if (phone == null) {
                return Api.op("ERROR", r.english() ? "The phone number is missing" : "Falta el número de teléfono");
            }
            synchronized (st) {
                a.telefono = mobile(phone);
                a.phoneCode = String.format("%04d", st.id() % 10000);
            }
            JsonObject o = Api.ok(null);
            o.addProperty("dateSendLast", st.now());
            o.addProperty("minutesForWaitNextSMS", 1);
            return o;
        });
        s.add("POST", "users/verificarNumero", (r, m) -> {
            Store.Account a = me(r);
            String token = r.param("token") != null ? r.param("token") : r.param("codigo");
            if (a.phoneCode == null || !a.phoneCode.equals(token)) {
                return Api.op("ERROR", r.english() ? "The code is not correct" : "El código no es correcto");
            }
            a.phoneVerified = true;
            // a friend a free play of the shared-play promotion waits for has signed up with this phone
            st.friendJoined(a);
            return Api.ok(null);
        });
        s.add("GET", "users/update/registrationid", (r, m) -> {
            me(r).registrationId = r.headers.get("androidregistrationid");
            return Api.ok(null);
        });
        s.add("POST", "users/android/unregister", (r, m) -> {
            me(r).registrationId = null;
            return Api.ok(null);
        });
        s.add("POST", "users/suggestion", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            b.addProperty("client", a.id);
            synchronized (st) {
                st.suggestions.add(b);
            }
            return Api.ok(null);
        });
        s.add("*", "users/preferences", (r, m) -> {
            Store.Account a = me(r);
            if (!"GET".equals(r.method)) {
                a.preferences = r.json();
            }
            return preferences(a, r.english());
        });
        s.add("GET", "users/limits", (r, m) -> limits(me(r)));
        s.add("PUT", "users/limits", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            JsonObject set = new JsonObject();
            for (String k : new String[] {"spendingLimitWeekly", "balanceLoadLimitDaily", "balanceLoadLimitWeekly", "balanceLoadLimitMonthly"}) {
                set.addProperty(k, dbl0(b, k));
            }
            if (!testPassed(a) && (dbl0(b, "balanceLoadLimitDaily") > LOAD_MAX[0] || dbl0(b, "balanceLoadLimitWeekly") > LOAD_MAX[1]
                    || dbl0(b, "balanceLoadLimitMonthly") > LOAD_MAX[2])) {
                return Api.op("ERROR", r.english() ? "A deposit limit is over the maximum allowed" : "Un límite de carga supera el máximo permitido");
            }
            synchronized (st) {
                a.limits = set;
            }
            return Api.ok(null);
        });
        s.add("GET", "users/autocontroltest/nextAttemptTimestamp", (r, m) -> {
            Store.Account a = me(r);
            // a test with any answer yes bars raising the maximums for three months from when it was taken
            // (as the app tells the user); none taken, or all answered no: no wait (-1)
            boolean failed = false;
            for (JsonElement e : a.testAnswers == null ? new JsonArray() : a.testAnswers) {
                failed |= e.isJsonObject() && e.getAsJsonObject().has("answer") && e.getAsJsonObject().get("answer").getAsBoolean();
            }
            long next = java.time.Instant.ofEpochMilli(a.testTaken).atZone(Games.ZONE).plusMonths(3).toInstant().toEpochMilli();
            long day = 24L * 3600 * 1000;
            JsonObject o = Api.ok(null);
            if (failed && next > st.now()) {
                o.addProperty("nextAttemptDate", next);
                o.addProperty("daysToNextAttempt", (next - st.now() + day - 1) / day);
            } else {
                o.addProperty("daysToNextAttempt", -1);
            }
            return o;
        });
        // The lottery shops (AdministracionesService: restUrl + "admins") and the user's chosen one: the app
        // sends it as "administracion", and none to clear the choice (UserService.selectAdministracion).
        s.add("GET", "admins", (r, m) -> {
            JsonArray a = new JsonArray();
            st.admins.forEach(a::add);
            return a;
        });
        s.add("POST", "users/administracion", (r, m) -> {
            Store.Account a = me(r);
            String id = r.param("administracion");
            if (id != null && st.admins.stream().noneMatch(x -> id.equals(str(x, "id")))) {
                return Api.op("ERROR", r.english() ? "That lottery office does not exist" : "No existe esa administración de lotería");
            }
            a.adminId = id;
            return "OK";
        });
        s.add("*", "users/lastEnvioAddress", (r, m) -> {
            Store.Account a = me(r);
            if (!"GET".equals(r.method)) {
                // saved (UserService.saveAddressToSend reads a RestOperation)
                a.lastEnvioAddress = r.json();
                return Api.ok(null);
            }
            return a.lastEnvioAddress == null ? new JsonObject() : a.lastEnvioAddress;
        });
        // Referral: the friends who signed up with (or later redeemed) my sponsor token, each worth the
        // endpoint's sponsorAmount; the ranking orders every sponsor by friends achieved.
        s.add("GET", "users/sponsor", (r, m) -> {
            Store.Account a = me(r);
            JsonArray achieved = new JsonArray();
            for (Store.Account o : st.sponsored(a)) {
                JsonObject f = new JsonObject();
                f.addProperty("id", o.id);
                f.addProperty("nombre", o.name);
                f.addProperty("dateVerification", o.registered);
                f.addProperty("prize", SPONSOR_AMOUNT);
                achieved.add(f);
            }
            List<Store.Account> sponsors = new ArrayList<>();
            for (Store.Account o : st.accounts.values()) {
                if (!st.sponsored(o).isEmpty() || o == a) {
                    sponsors.add(o);
                }
            }
            sponsors.sort(Comparator.comparingInt((Store.Account o) -> st.sponsored(o).size()).reversed());
            JsonArray ranking = new JsonArray();
            for (Store.Account o : sponsors) {
                JsonObject e = new JsonObject();
                e.addProperty("id", o.id);
                e.addProperty("nombre", o.name);
                e.addProperty("totalAchieved", st.sponsored(o).size());
                ranking.add(e);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("totalFriends", achieved.size());
            summary.addProperty("totalAmount", achieved.size() * SPONSOR_AMOUNT);
            summary.addProperty("rankingPos", 1 + (int) sponsors.stream().filter(o -> st.sponsored(o).size() > achieved.size()).count());
            JsonObject o = new JsonObject();
            o.add("achieved", achieved);
            o.add("ranking", ranking);
            o.add("summary", summary);
            return o;
        });
        // The contacts sync (AgendaRepository.syncContacts2: AgendaSync "contactos"): the contacts who have an
        // account here (same phone) are relations, the others stay in the agenda (RelationsInfo).
        s.add("POST", "users/agenda", (r, m) -> {
            Store.Account a = me(r);
            JsonArray relations = new JsonArray(), agenda = new JsonArray();
            JsonArray contacts = r.json().has("contactos") ? r.json().getAsJsonArray("contactos") : new JsonArray();
            synchronized (st) {
                for (JsonElement c : contacts) {
                    String phone = str(c.getAsJsonObject(), "telefono");
                    Store.Account known = st.accounts.values().stream()
                            .filter(o -> o != a && o.telefono != null && o.telefono.equals(phone)).findFirst().orElse(null);
                    JsonObject e = new JsonObject();
                    e.addProperty("id", known == null ? null : Long.toString(known.id));
                    e.addProperty("clienteRelacionId", known == null ? null : known.id);
                    e.addProperty("tipo", known == null ? "TELEFONO_EXTERNO" : "TELEFONO");
                    String name = known == null ? str(c.getAsJsonObject(), "nombre") : known.name;
                    e.addProperty("nombre", name);
                    e.addProperty("iniciales", Store.initials(name));
                    e.addProperty("telefono", phone);
                    (known == null ? agenda : relations).add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.add("relations", relations);
            o.add("agenda", agenda);
            return o;
        });
        // The sponsor code sent by SMS (UserService.sendSmsToFriends: AgendaSync "contactos" with their phones, "text"): kept
        // with the sender (StubServer's /__test__/sponsor-sms); refused without a contact, a phone or words.
        s.add("POST", "users/sponsor/sms", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            JsonArray contacts = b.has("contactos") ? b.getAsJsonArray("contactos") : new JsonArray();
            boolean phones = contacts.size() > 0;
            for (JsonElement c : contacts) {
                phones &= str(c.getAsJsonObject(), "telefono") != null;
            }
            if (!phones || str(b, "text") == null) {
                return Api.op("ERROR", r.english() ? "Choose a contact with a phone and write the message" : "Elige un contacto con teléfono y escribe el mensaje");
            }
            b.addProperty("client", a.id);
            synchronized (st) {
                st.sponsorSms.add(b);
            }
            return Api.ok(null);
        });
        // A promo code (UserService.postPromocion: "codigo"): here the codes are the users' sponsor tokens;
        // redeeming one makes its owner the user's sponsor, once, and never one's own; told in the app's language.
        s.add("POST", "users/promocion", (r, m) -> {
            Store.Account a = me(r);
            String code = r.param("codigo");
            synchronized (st) {
                Store.Account owner = null;
                for (Store.Account o : st.accounts.values()) {
                    if (code != null && o.tokenSponsor.equalsIgnoreCase(code.trim())) {
                        owner = o;
                    }
                }
                if (owner == null || owner == a) {
                    return Api.op("ERROR", r.english() ? "The code " + code + " is not valid" : "El código " + code + " no es válido");
                }
                if (a.promoCode != null) {
                    return Api.op("ERROR", r.english() ? "You have already used a promo code" : "Ya has usado un código promocional");
                }
                a.promoCode = owner.tokenSponsor;
                return Api.ok(r.english() ? "Code " + owner.tokenSponsor + " applied: " + owner.name + " is your sponsor"
                        : "Código " + owner.tokenSponsor + " aplicado: " + owner.name + " es tu padrino");
            }
        });
        s.add("GET", "users/events/shouldSend/.*", (r, m) -> Api.op("NO", null));

        // ------------------------------------------------------------ games, draws, results
        s.add("GET", "users/allinfo/v2", (r, m) -> {
            synchronized (st) {
                return allInfo(me(r), r.english());
            }
        });
        s.add("GET", "sorteos/proximo/([A-Z_]+)", (r, m) -> {
            Games.Game g = game(m.group(1), r.english());
            Store.Draw d = st.nextDraw(g);
            if (d == null) {
                throw new Api.Fail(404, "ERROR", (r.english() ? "There is no open draw of " : "No hay ningún sorteo abierto de ") + g.nombre);
            }
            return proximo(d, r.english());
        });
        s.add("GET", "sorteos/(\\d+)", (r, m) -> result(st.draw(Long.parseLong(m.group(1))), r.english()));
        s.add("GET", "sorteos/finished(?:/([A-Z_]+))?", (r, m) -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Draw d : finished(m.group(1) == null ? null : game(m.group(1), r.english()))) {
                out.add(result(d, r.english()));
            }
            JsonObject o = new JsonObject();
            o.add("resultados", StubServer.array(out, first(r), PAGE));
            return o;
        });
        s.add("POST", "resultados/jugada/check", (r, m) -> {
            // The app sends a Jugada (sorteoIds, juego, combinacionJugada) and reads a
            // ValidacionResultadoDTO: the total prize, one validation per draw, the prizes by amount.
            JsonObject b = r.json();
            Store.Draw d = st.draw(b.has("sorteoId") ? b.get("sorteoId").getAsLong() : longs(b, "sorteoIds").get(0));
            return check(d, bets(d.game, b.has("combinacionJugada") ? b.getAsJsonObject("combinacionJugada") : b));
        });
        s.add("POST", "resultados/jugadaLoteria/check", (r, m) -> {
            // A JugadaLoteriaComprobarDTO (decimos: the typed or scanned numbers, sorteoIds): each décimo checked
            JsonObject b = r.json();
            Store.Draw d = st.draw(longs(b, "sorteoIds").get(0));
            List<Games.Bet> decimos = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("decimos")) {
                decimos.add(new Games.Bet(List.of(), List.of(), str(e.getAsJsonObject(), "numero")));
            }
            return check(d, decimos);
        });

        // ------------------------------------------------------------ play
        s.add("POST", "users/(?:unfinish/|prereserves/)?play(?:/descriptor)?", (r, m) -> {
            Store.Account a = me(r);
            RoutesMoney.servedStateOnly(st, a, r);
            JsonObject b = r.json();
            Games.Game g = game(str(b, "juego"), r.english());
            List<Games.Bet> bets = bets(g, b.has("combinacionJugada") ? b.getAsJsonObject("combinacionJugada") : b);
            boolean random = bool(b, "aleatorio");
            if (bets.isEmpty() && random) {
                bets = st.randomBets(g, Math.max(1, b.has("numApuestas") ? b.get("numApuestas").getAsInt() : 1));
            }
            boolean joker = bool(b, "joker") || (b.has("combinacionJugada") && str(b.getAsJsonObject("combinacionJugada"), "joker") != null);
            // a descriptor play (play/descriptor: JugadaDescriptor) states its price as totalApuesta
            Double stated = dbl(b, b.has("totalApuesta") ? "totalApuesta" : "precioTotal");
            // the shared-play promotion (prereserves/play): shared with a friend who has no account yet, the play is free
            JsonObject friend = r.path.startsWith("users/prereserves/") ? st.newFriend(b) : null;
            synchronized (st) {
                JsonObject o = st.play(a, g, longs(b, "sorteoIds"), bets, joker, stated, random, "NORMAL", lng(b, "groupIdToSpoof"), friend != null);
                for (long id : friend != null && o.has("boletoIds") ? longs(o, "boletoIds") : List.<Long>of()) {
                    st.prereserve(st.tickets.get(id), friend);
                }
                // played with a subscription (abonarse: by days or by the least jackpot), its tickets carry it
                for (long id : bool(b, "abonarse") && o.has("boletoIds") ? longs(o, "boletoIds") : List.<Long>of()) {
                    st.tickets.get(id).abono = RoutesTickets.abono(st, b);
                }
                return o;
            }
        });
        s.add("POST", "users/(?:unfinish/)?play/loteria", (r, m) -> {
            Store.Account a = me(r);
            RoutesMoney.servedStateOnly(st, a, r);
            JsonObject b = r.json();
            Store.Draw d = st.draw(b.get("sorteoId").getAsLong());
            List<Games.Bet> bets = new ArrayList<>();
            if (b.has("decimos")) {
                for (JsonElement e : b.getAsJsonArray("decimos")) {
                    JsonObject dec = e.getAsJsonObject();
                    int n = dec.has("cantidad") ? dec.get("cantidad").getAsInt() : 1;
                    for (int i = 0; i < n; i++) {
                        bets.add(new Games.Bet(List.of(), List.of(), str(dec, "numero")));
                    }
                }
            }
            // a random play names no décimo: randomLoteria.stock of them, drawn from the stock
            boolean random = bool(b, "aleatorio");
            if (bets.isEmpty() && random && b.has("randomLoteria")) {
                JsonObject rl = b.getAsJsonObject("randomLoteria");
                bets = st.randomBets(d.game, Math.max(1, rl.has("stock") ? rl.get("stock").getAsInt() : 1));
            }
            // bought to be sent home (envioCasaRequest): the shipping of each shop holding them is paid with the play
            JsonObject home = b.has("envioCasaRequest") && b.get("envioCasaRequest").isJsonObject() ? b.getAsJsonObject("envioCasaRequest") : null;
            long shipping = 0;
            Set<String> shops = new java.util.TreeSet<>();
            for (Games.Bet bet : bets) {
                shops.add(st.adminOf(bet.number).get("id").getAsString());
            }
            for (String shop : home == null ? Set.<String>of() : shops) {
                shipping += st.shippingCents(shop, str(home, "provincia"));
            }
            Double stated = dbl(b, "precioTotal");
            synchronized (st) {
                if (shipping > a.balanceCents) {
                    return Api.op("NOSALDO", (r.english() ? "Shipping costs " : "El envío cuesta ") + money(shipping));
                }
                JsonObject o = st.play(a, d.game, List.of(d.id), bets, false, stated == null ? null : stated - Api.euros(shipping), random, "NORMAL", lng(b, "groupIdToSpoof"));
                if (home != null && o.has("boletoIds")) {
                    a.balanceCents -= shipping;
                    st.move(a, "ENVIO_CASA", -shipping, "Envío a casa");
                    st.deliver(a, home, longs(o, "boletoIds"), true);
                }
                return o;
            }
        });

        // ------------------------------------------------------------ décimos
        s.add("POST", "lottery/search", (r, m) -> {
            JsonObject b = r.json();
            Store.Draw d = st.draw(b.get("sorteoId").getAsLong());
            String pattern = str(b, "numero") == null ? "" : str(b, "numero");
            JsonArray out = new JsonArray();
            for (int n = 0; n < 100000 && out.size() < PAGE; n += 1) {
                String num = String.format("%05d", n);
                if (num.endsWith(pattern) && d.stock.getOrDefault(num, Store.DECIMO_STOCK) > 0) {
                    JsonObject dec = new JsonObject();
                    dec.addProperty("numero", num);
                    dec.addProperty("cantidad", d.stock.getOrDefault(num, Store.DECIMO_STOCK));
                    out.add(dec);
                }
            }
            JsonObject o = new JsonObject();
            o.add("decimos", out);
            return o;
        });
        // The décimos of a draw as the play screen's number search asks for them (SorteosService.getInfoSorteoLoteria2):
        // numero is five characters, "_" for a digit left open; cantidadMinima the least décimos a number must have left.
        s.add("GET", "lottery/decimos/(\\d+)", (r, m) -> {
            Store.Draw d = st.draw(Long.parseLong(m.group(1)));
            String pattern = r.param("numero") == null ? "_____" : r.param("numero");
            String shop = r.param("adminId");
            int least = r.param("cantidadMinima") == null ? 1 : Math.max(1, Integer.parseInt(r.param("cantidadMinima")));
            int skip = first(r);
            JsonArray out = new JsonArray();
            int matching = 0;
            long stock = 0, found = 0;
            for (int n = 0; n < 100000; n++) {
                String num = String.format("%05d", n);
                int left = d.stock.getOrDefault(num, Store.DECIMO_STOCK);
                stock += left;
                // a shop asked for (adminId) sells the numbers whose paper décimos it holds
                boolean fits = left >= least && (shop == null || shop.equals(st.adminOf(num).get("id").getAsString()));
                for (int i = 0; fits && i < num.length() && i < pattern.length(); i++) {
                    fits = !Character.isDigit(pattern.charAt(i)) || pattern.charAt(i) == num.charAt(i);
                }
                found += fits ? left : 0;
                if (fits && matching++ >= skip && out.size() < PAGE) {
                    JsonObject dec = new JsonObject();
                    dec.addProperty("numero", num);
                    dec.addProperty("cantidad", left);
                    // the shop that sells it: the one that holds the number's paper décimos
                    dec.addProperty("adminId", st.adminOf(num).get("id").getAsString());
                    dec.addProperty("reservation", false);
                    out.add(dec);
                }
            }
            JsonObject o = new JsonObject();
            o.add("decimos", out);
            o.addProperty("maxNumberResults", matching);
            // the décimos the search found (the drawer's phrase: "{count} de {total} disponibles", total the draw's stock)
            o.addProperty("totalDecimosEnSorteo", found);
            o.addProperty("totalStockEnSorteo", stock);
            return o;
        });
        s.add("GET", "lottery/info/(\\d+)", (r, m) -> {
            st.draw(Long.parseLong(m.group(1)));
            JsonObject o = new JsonObject();
            o.addProperty("stockMaximo", Store.DECIMO_STOCK);
            return o;
        });

        // ------------------------------------------------------------ tickets
        s.add("GET", "users/boletos/me(/(?!filters$)[a-zA-Z_]+)?", (r, m) -> {
            Store.Account a = me(r);
            String filter = m.group(1) == null ? "" : m.group(1).substring(1).toUpperCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Ticket t : myTickets(a)) {
                boolean archived = t.archived;
                if (filter.startsWith("ARCHIV") ? archived : !archived) {
                    out.add(boleto(t, a));
                }
            }
            JsonObject o = new JsonObject();
            o.add("boletos", StubServer.array(out, first(r), PAGE));
            // All the tickets under this filter: the app asks for further pages while it holds fewer.
            o.addProperty("total", out.size());
            return o;
        });
        s.add("GET", "users/boletos/me/filters", (r, m) -> {
            Store.Account a = me(r);
            JsonArray games = new JsonArray();
            for (Store.Ticket t : myTickets(a)) {
                if (!games.contains(new com.google.gson.JsonPrimitive(t.draw.game.id))) {
                    games.add(t.draw.game.id);
                }
            }
            JsonObject o = new JsonObject();
            o.add("juegos", games);
            return o;
        });
        s.add("GET", "users/boletos/(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            Store.Ticket t = st.ticket(a, Long.parseLong(m.group(1)));
            JsonObject o = boleto(t, a);
            o.addProperty("boletoHtml", boletoHtml(t, o));
            return o;
        });
        s.add("POST", "users/(archivar|desarchivar)", (r, m) -> {
            Store.Account a = me(r);
            for (long id : ids(r)) {
                Store.Ticket t = st.ticket(a, id);
                t.archived = m.group(1).equals("archivar");
                t.lastTouched = st.now();
            }
            return Api.ok(null);
        });
        s.add("DELETE", "users/boletos/(\\d+)", (r, m) -> {
            Store.Ticket t = st.ticket(me(r), Long.parseLong(m.group(1)));
            if (t.draw.result == null) {
                return Api.op("ERROR", r.english() ? "A ticket whose draw is still open cannot be deleted" : "Un boleto cuyo sorteo sigue abierto no se puede borrar");
            }
            t.deleted = true;
            return Api.ok(null);
        });
        s.add("DELETE", "users/boletos/archived", (r, m) -> {
            for (Store.Ticket t : myTickets(me(r))) {
                if (t.archived && t.draw.result != null) {
                    t.deleted = true;
                }
            }
            return Api.ok(null);
        });
        s.add("PUT", "users/boletos", (r, m) -> {
            JsonObject b = r.json();
            Store.Ticket t = st.ticket(me(r), b.get("idBoleto").getAsLong());
            t.name = str(b, "name");
            return Api.ok(null);
        });

        // ------------------------------------------------------------ money
        s.add("GET", "users/movimientos/me", (r, m) -> {
            Store.Account a = me(r);
            List<JsonObject> out = new ArrayList<>();
            synchronized (st) {
                for (Store.Movement mv : a.movements) {
                    out.add(movimiento(mv));
                }
            }
            JsonObject o = new JsonObject();
            o.add("movimientos", StubServer.array(out, first(r), PAGE));
            return o;
        });
        StubServer.Action summary = (r, m) -> {
            Store.Account a = me(r);
            long year = r.param("year") == null ? StubServer.year(st.now()) : Long.parseLong(r.param("year"));
            long in = 0, played = 0, won = 0, out = 0, before = 0, after = 0;
            List<Store.Movement> movements;
            synchronized (st) {
                movements = new ArrayList<>(a.movements);
            }
            for (Store.Movement mv : movements) {
                // the balance at the year's start and end: the movements before it, and up to its end
                before += StubServer.year(mv.date) < year ? mv.cents : 0;
                after += StubServer.year(mv.date) <= year ? mv.cents : 0;
                if (StubServer.year(mv.date) != year) continue;
                switch (mv.type) {
                    case "INGRESO": in += mv.cents; break;
                    case "JUGADA": played -= mv.cents; break;
                    case "PREMIO": won += mv.cents; break;
                    case "RETIRADA": out -= mv.cents; break;
                    default: break;
                }
            }
            // the names AnnualSummary reads
            JsonObject o = new JsonObject();
            o.addProperty("lastUpdate", st.now());
            o.addProperty("amountInit", Api.euros(before));
            o.addProperty("income", Api.euros(in));
            o.addProperty("totalBets", Api.euros(played));
            o.addProperty("totalPrizes", Api.euros(won));
            o.addProperty("withDrawals", Api.euros(out));
            o.addProperty("amountCurrent", Api.euros(after));
            o.addProperty("filledWithData", true);
            return o;
        };
        s.add("GET", "users/movimientos/summary", summary);
        // the year's summary as a PDF (ResumenAnualActivity's download, obtenerPDFResumenAnual): the same figures, a line each
        s.add("GET", "users/movimientos/summary/pdf", (r, m) -> {
            JsonObject o = (JsonObject) summary.run(r, m);
            boolean en = r.english();
            String year = r.param("year") == null ? Long.toString(StubServer.year(st.now())) : r.param("year");
            List<String> lines = new ArrayList<>();
            lines.add((en ? "Annual summary " : "Resumen anual ") + year + ": " + me(r).mail);
            String[][] figures = {{"amountInit", "Saldo a principio de año", "Balance at the start of the year"},
                    {"income", "Cargas de saldo", "Deposits"}, {"withDrawals", "Retiradas", "Withdrawals"},
                    {"totalBets", "Total jugado", "Total played"}, {"totalPrizes", "Total en premios", "Total won"},
                    {"amountCurrent", "Saldo actual", "Current balance"}};
            for (String[] f : figures) {
                double amount = o.get(f[0]).getAsDouble();
                lines.add((en ? f[2] : f[1]) + ": " + ("US".equals(st.market) ? String.format(Locale.US, "$%.2f", amount)
                        : String.format(Locale.forLanguageTag("es-ES"), "%.2f €", amount)));
            }
            return StubServer.plainPdf(lines);
        });
        s.add("GET", "users/movimientos/status/(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            Store.Deposit d = st.deposits.get(Long.parseLong(m.group(1)));
            if (d == null || d.account != a.id) {
                throw new Api.Fail(404, "ERROR", r.english() ? "That deposit does not exist" : "No existe esa carga");
            }
            // the app reads the status alone, a JSON string of its StatusMovimientoPhonePayment names
            return new com.google.gson.JsonPrimitive(d.paid ? "OK" : "PENDING");
        });
        s.add("POST", "users/credit/native", (r, m) -> {
            Store.Account a = me(r);
            RoutesMoney.servedStateOnly(st, a, r);
            JsonObject b = r.json();
            if (str(b, "cardNumber") == null || str(b, "security") == null) {
                return Api.op("ERROR", r.english() ? "The card number and its security code are missing" : "Faltan el número de la tarjeta y su código de seguridad");
            }
            if (dbl0(b, "amount") < CARD_MIN) {
                return Api.op("ERROR", cardMinimum(r.english()));
            }
            // A developer flag in the request ("developerField") changes nothing: a deposit is never paid here.
            Store.Deposit d = st.deposit(a, Api.cents(dbl0(b, "amount")), "card");
            JsonObject o = Api.op("HTML", null);
            o.addProperty("html", "<html><body><p>Carga " + d.id + ": pendiente de pago.</p><a href=\"" + r.base + "/psp/deposits/" + d.id + "\">Pasarela</a></body></html>");
            o.addProperty("code", Long.toString(d.id));
            return o;
        });
        // The card payment page the app opens in a WebView (PagoTarjetaActivity): the deposit is recorded
        // unpaid; there is no payment provider here, so the page only says so.
        s.add("GET", "users/psp/redsys", (r, m) -> {
            Store.Account a = me(r);
            // the saved card (useSavedCreditCard), or a new one, kept once paid when it comes with an alias
            boolean saved = "true".equals(r.param("useSavedCreditCard"));
            if (saved && a.cardAlias == null) {
                return "<html><body><p>No hay ninguna tarjeta guardada</p></body></html>";
            }
            // below the market's card minimum no deposit is opened: the page says so, and its alert the app shows
            // as an error dialog (PagoTarjetaActivity's onJsAlert)
            if (r.param("amount") == null || Double.parseDouble(r.param("amount")) < CARD_MIN) {
                return "<html><body><p>" + cardMinimum(r.english()) + "</p><script>alert('" + cardMinimum(r.english()) + "');</script></body></html>";
            }
            Store.Deposit d = st.deposit(a, Api.cents(r.param("amount") == null ? 0 : Double.parseDouble(r.param("amount"))), saved ? "saved card" : "card");
            d.cardAlias = saved ? null : r.param("creditCardAlias");
            return "<html><body><h1>Carga " + d.id + "</h1><p>" + String.format(Locale.ROOT, "%.2f", Api.euros(d.cents))
                    + " &euro; &middot; pendiente de pago</p></body></html>";
        });
        // the deposit screen's delete of the saved card (UserService.deleteStoredCard): the account forgets it
        s.add("DELETE", "users/creditCard", (r, m) -> {
            Store.Account a = me(r);
            if (a.cardAlias == null) {
                return Api.op("ERROR", r.english() ? "There is no saved card" : "No hay ninguna tarjeta guardada");
            }
            a.cardAlias = null;
            return Api.ok(null);
        });
        s.add("POST", "users/(paymentmethod/load|credit/external|credit/pci/savedCard)", (r, m) -> {
            Store.Account a = me(r);
            // by card: the user's payment methods are cards (paymentmethod/direct), a saved card; not a bank (external)
            if (!m.group(1).equals("credit/external")) {
                RoutesMoney.servedStateOnly(st, a, r);
            }
            JsonObject b = r.json();
            RoutesMoney.withinLoadLimits(st, a, Api.cents(dbl0(b, "amount")), r);
            Store.Deposit d = st.deposit(a, Api.cents(dbl0(b, "amount")), m.group(1));
            JsonObject o = deposit(d, r.base, r.english());
            if ("PHONE".equals(str(b, "paymentMethod"))) {
                // a payment the user confirms in the bank's app (TypePhonePaymentLoad.nativeAppInfo): the app
                // asks for the deposit's status while the time to confirm runs; here it stays unpaid
                JsonObject app = new JsonObject();
                app.addProperty("appWindowTitle", "Syteza");
                app.addProperty("movimientoId", d.id);
                app.addProperty("secondsToQueryMovimientoStatus", 5);
                app.addProperty("secondsToWait", 120);
                o.add("nativeAppInfo", app);
            }
            return o;
        });
        s.add("POST", "users/withdraw", (r, m) -> {
            Store.Account a = me(r);
            String amount = r.param("cantidad");
            return st.withdraw(a, amount == null ? 0 : Api.cents(Double.parseDouble(amount)), r.param("cuenta"), r.english());
        });
        s.add("GET", "users/paymentmethod", (r, m) -> RoutesMoney.paymentMethods(me(r)));

        // ------------------------------------------------------------ groups
        s.add("POST", "users/groups", (r, m) -> {
            JsonObject b = r.json();
            Store.Account a = me(r);
            Store.Group g = st.createGroup(a, str(b, "name"), str(b, "code"), bool(b, "codePublic"), str(b, "prizeMode"), str(b, "balanceMode"));
            g.office = str(b, "admin");
            return group(g, a);
        });
        s.add("PUT", "users/groups/(\\d+)", (r, m) -> {
            JsonObject b = r.json();
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            st.editGroup(a, g, str(b, "name"), str(b, "code"), bool(b, "codePublic"), str(b, "prizeMode"), str(b, "balanceMode"), str(b, "admin"));
            return group(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/members", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            // with a role ("ADMIN" or "MEMBER", GroupsService.makeUserRole): an admin makes the members named admins, or not
            String role = str(r.json(), "role");
            synchronized (st) {
                if (role != null && !g.admins.contains(a.id)) {
                    throw new Api.Fail(403, "ERROR", r.english() ? "Only the group's admin changes its members' roles"
                            : "Solo el administrador del grupo cambia el papel de sus miembros");
                }
                for (long id : longs(r.json(), "userIds")) {
                    Store.Account invited = st.accounts.get(id);
                    if (invited != null && !g.members.contains(id)) {
                        g.members.add(id);
                        st.history(g, invited, "JOIN", 0, null);
                    }
                    if (role != null && g.members.contains(id)) {
                        if ("ADMIN".equals(role)) {
                            g.admins.add(id);
                        } else {
                            g.admins.remove(id);
                        }
                        st.changed(g);
                    }
                }
            }
            return Api.ok(null);
        });
        s.add("PUT", "users/groups/(\\d+)/members/me/profile", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            JsonObject b = r.json();
            synchronized (st) {
                if (bool(b, "muteChat")) {
                    g.mutedChat.add(a.id);
                } else {
                    g.mutedChat.remove(a.id);
                }
                if (bool(b, "mutePush")) {
                    g.mutedPush.add(a.id);
                } else {
                    g.mutedPush.remove(a.id);
                }
                if (b.has("lastHistoryEntryIdRead") && !b.get("lastHistoryEntryIdRead").isJsonNull()) {
                    g.lastRead.put(a.id, b.get("lastHistoryEntryIdRead").getAsLong());
                }
                if (b.has("autoCreditMaxAmount") && !b.get("autoCreditMaxAmount").isJsonNull()) {
                    g.autoCredit.put(a.id, Api.cents(b.get("autoCreditMaxAmount").getAsDouble()));
                }
                st.changed(g);
            }
            return groupExtended(g, a);
        });
        s.add("POST", "users/groups/join", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.groupByCode(str(r.json(), "code"));
            synchronized (st) {
                if (!g.members.contains(a.id)) {
                    g.members.add(a.id);
                    st.history(g, a, "JOIN", 0, null);
                }
                return member(g, a);
            }
        });
        s.add("GET", "users/groups/(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            return groupExtended(st.group(a, Long.parseLong(m.group(1))), a);
        });
        s.add("GET", "(?:users/)?groups/([A-Za-z0-9]+)", (r, m) -> {
            if (!st.codeTaken(m.group(1))) {
                throw new Api.Fail(404, null, "Ningún grupo tiene el código " + m.group(1)); // a bare 404: the app's "code free"
            }
            return group(st.groupByCode(m.group(1)), st.check(r.authUser, r.authPassword));
        });
        // the group's photo (GroupsService.uploadGroupPhoto: the image as the body), served at its pictureUrl
        s.add("POST", "users/groups/(\\d+)/photo", (r, m) -> {
            Store.Group g = st.group(me(r), Long.parseLong(m.group(1)));
            synchronized (st) {
                g.picture = r.bytes;
                g.pictureType = r.headers.getOrDefault("content-type", "image/png");
                st.changed(g);
            }
            return Api.ok(null);
        });
        s.add("POST", "users/groups/(\\d+)/message", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            st.history(g, a, "MESSAGE", 0, str(r.json(), "message"));
            return groupExtended(g, a); // the chat shows the group as it comes back (GroupsService.postChatMessage)
        });
        s.add("GET", "users/groups/(\\d+)/history(?:/balance)?", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            // the page before the entry idLessThan (the newest without one); /balance: money entries only
            String before = r.param("idLessThan");
            long below = before == null || Long.parseLong(before) <= 0 ? Long.MAX_VALUE : Long.parseLong(before);
            List<JsonObject> all = new ArrayList<>(), older = new ArrayList<>();
            synchronized (st) {
                for (JsonObject h : g.history) {
                    if (m.group(0).endsWith("/balance") && !h.has("amount")) {
                        continue;
                    }
                    all.add(h);
                    if (h.get("id").getAsLong() < below) {
                        older.add(h);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("entries", StubServer.array(older, 0, PAGE));
            o.addProperty("totalEntries", all.size());
            return o;
        });
        s.add("DELETE", "users/groups/(\\d+)/members/me", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            synchronized (st) {
                if (g.admins.equals(Set.of(a.id)) && g.members.size() > 1) {
                    throw new Api.Fail(409, "ERROR", r.english() ? "The admin must be the last to leave the group" : "El administrador es el último en salir del grupo");
                }
                g.members.remove(a.id);
                g.admins.remove(a.id);
                st.history(g, a, "LEAVE", 0, null);
            }
            return Api.ok(null);
        });
        s.add("DELETE", "users/groups/(\\d+)/members/(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            if (!g.admins.contains(a.id)) {
                throw new Api.Fail(403, "ERROR", r.english() ? "Only the admin can remove members" : "Solo el administrador puede quitar miembros");
            }
            synchronized (st) {
                g.members.remove(Long.valueOf(m.group(2)));
                g.admins.remove(Long.valueOf(m.group(2)));
                st.changed(g);
            }
            return Api.ok(null);
        });
        s.add("POST", "users/groups/(\\d+)/balance/transfer", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            st.transferToGroup(a, g, Api.cents(dbl0(r.json(), "amount")));
            return groupExtended(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/balance/transferPending", (r, m) -> {
            // what each member named still owes of what was asked of them, paid from the caller's balance (theirs, or the admin's for them)
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            synchronized (st) {
                for (long id : longs(r.json(), "userIds")) {
                    st.transferToGroup(a, st.accounts.get(id), g, g.owed.getOrDefault(id, 0L));
                }
            }
            return groupExtended(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/balance/withdraw", (r, m) -> {
            Store.Account a = me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            // shared out among the members chosen (userIds), or else withdrawn by the caller
            List<Long> among = longs(r.json(), "userIds");
            if (among.isEmpty()) {
                st.withdrawFromGroup(a, g, Api.cents(dbl0(r.json(), "amount")));
            } else {
                st.withdrawToMembers(a, g, Api.cents(dbl0(r.json(), "amount")), among);
            }
            return groupExtended(g, a);
        });

        RoutesGroups.register(s, st, this);
        RoutesPools.register(s, st, this);

        // ------------------------------------------------------------ pools (quadalio)
        s.add("GET", "(users/)?quadalio(?:/(\\d+))?", (r, m) -> {
            // a draw's pools (all open draws' without one): the public ones, and the private ones the user joined
            Store.Account a = m.group(1) == null ? null : me(r);
            JsonArray out = new JsonArray();
            for (Store.Pool p : st.pools.values()) {
                Store.Draw d = st.draws.get(p.drawId);
                if (d.result == null && (m.group(2) == null || p.drawId == Long.parseLong(m.group(2)))
                        && (p.privateCode == null || a != null && p.members.contains(a.id))) {
                    out.add(pool(p, d, a));
                }
            }
            JsonObject o = new JsonObject();
            o.add("quadalio", out);
            return o;
        });
        s.add("GET", "users/quadalio/private/(\\d+)", (r, m) -> {
            // a pool as its tickets' buy-more dialog reads it: a public one, or a private one the user joined
            Store.Account a = me(r);
            Store.Pool p = st.pools.get(Long.parseLong(m.group(1)));
            if (p == null || p.privateCode != null && !p.members.contains(a.id)) {
                throw new Api.Fail(404, "ERROR", r.english() ? "There is no pool with that number" : "No hay ninguna peña con ese número");
            }
            return pool(p, st.draws.get(p.drawId), a);
        });
        s.add("POST", "users/quadalio/private/join", (r, m) -> {
            Store.Account a = me(r);
            String code = String.valueOf(str(r.json(), "promo")).trim();
            synchronized (st) {
                for (Store.Pool p : st.pools.values()) {
                    if (code.equalsIgnoreCase(p.privateCode)) {
                        p.members.add(a.id);
                        // the app opens the url on OK: its draw's pools, the joined one among them
                        JsonObject o = Api.ok((r.english() ? "You are now a member of the pool " : "Ya formas parte de la peña ") + p.name);
                        o.addProperty("url", "cydabex://sorteos/" + p.drawId + "/quadalio");
                        return o;
                    }
                }
            }
            return Api.op("ERROR", (r.english() ? "No pool has the code " : "Ninguna peña tiene el código ") + code);
        });
        s.add("POST", "users/(?:unfinish/)?quadalio/participacion/multiple", (r, m) -> {
            Store.Account a = me(r);
            JsonArray parts = r.json().getAsJsonArray("participaciones");
            synchronized (st) {
                long total = 0;
                for (JsonElement e : parts) {
                    Store.Pool p = st.pools.get(e.getAsJsonObject().get("syrelixId").getAsLong());
                    int n = e.getAsJsonObject().get("numParticipaciones").getAsInt();
                    if (p == null || p.privateCode != null && !p.members.contains(a.id)) {
                        throw new Api.Fail(404, "ERROR", r.english() ? "That pool does not exist" : "No existe esa peña");
                    }
                    if (n <= 0 || n > p.left) {
                        return Api.op("NO_STOCK", r.english() ? "Only " + p.left + " shares are left in " + p.name
                                : "Solo quedan " + p.left + " participaciones en " + p.name);
                    }
                    Store.Draw d = st.draws.get(p.drawId);
                    if (d.result != null || d.closing <= st.now()) {
                        return Api.op("SORTEO_CERRADO", r.english() ? "The pool's draw is already closed" : "El sorteo de la peña ya está cerrado");
                    }
                    total += n * p.priceCents;
                }
                if (total > a.balanceCents) {
                    return Api.op("NOSALDO", (r.english() ? "The shares cost " : "Las participaciones cuestan ") + money(total));
                }
                JsonArray ids = new JsonArray();
                for (JsonElement e : parts) {
                    Store.Pool p = st.pools.get(e.getAsJsonObject().get("syrelixId").getAsLong());
                    int n = e.getAsJsonObject().get("numParticipaciones").getAsInt();
                    p.left -= n;
                    a.balanceCents -= n * p.priceCents;
                    st.move(a, "JUGADA", -n * p.priceCents, p.name + " (" + n + ")");
                    Store.Ticket t = new Store.Ticket();
                    t.id = st.id();
                    t.account = a.id;
                    t.created = t.lastTouched = st.now();
                    t.draw = st.draws.get(p.drawId);
                    t.priceCents = n * p.priceCents;
                    t.type = "PARTICIPACION_SYRELIX";
                    t.pool = p;
                    tickets(t);
                    ids.add(t.id);
                }
                JsonObject o = Api.ok(null);
                o.add("boletoIds", ids);
                return o;
            }
        });

        // ------------------------------------------------------------ shipping and pickup
        s.add("GET", "delivery/checkCp", (r, m) -> {
            // the app reads a CPAndProvinceCheck: whether the postal code is a Spanish one, in the province named
            String cp = r.param("cp");
            JsonObject o = new JsonObject();
            o.addProperty("correct", cp != null && cp.matches("(0[1-9]|[1-4]\\d|5[0-2])\\d{3}")
                    && PROVINCIA_OF_CP[Integer.parseInt(cp.substring(0, 2)) - 1].equalsIgnoreCase(String.valueOf(r.param("province"))));
            o.addProperty("cp", cp);
            o.addProperty("province", r.param("province"));
            return o;
        });
        s.add("POST", "users/(enviocasa/v2|recogida)", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            boolean home = m.group(1).startsWith("envio");
            List<Long> ids = longs(b, "boletoIds");
            Set<String> shops = new java.util.TreeSet<>();
            for (long id : ids) {
                Store.Ticket t = st.ticket(a, id);
                if (!t.draw.game.decimo) {
                    return Api.op("ERROR", r.english() ? "Only décimos are sent or picked up" : "Solo se envían o recogen décimos");
                }
                shops.add(t.shop);
            }
            if (ids.isEmpty()) {
                return Api.op("ERROR", r.english() ? "You have not chosen any ticket" : "No has elegido ningún boleto");
            }
            // sending home costs each shop's shipping to the address's provincia
            long price = 0;
            for (String shop : home ? shops : Set.<String>of()) {
                price += st.shippingCents(shop, str(b, "provincia"));
            }
            long id;
            synchronized (st) {
                if (price > a.balanceCents) {
                    return Api.op("NOSALDO", (r.english() ? "Shipping costs " : "El envío cuesta ") + money(price));
                }
                if (price > 0) {
                    a.balanceCents -= price;
                    st.move(a, "ENVIO_CASA", -price, "Envío a casa");
                }
                id = st.deliver(a, b, ids, home);
            }
            // the message the cart shows once the request is made
            JsonObject o = Api.ok(home ? (r.english() ? "We will send your décimos to " : "Enviaremos tus décimos a ") + str(b, "direccion") + ", "
                    + str(b, "codPostal") + " " + str(b, "poblacion") : null);
            o.addProperty("code", Long.toString(id));
            return o;
        });

        // ------------------------------------------------------------ news
        s.add("GET", "users/news", (r, m) -> {
            me(r);
            JsonObject o = new JsonObject();
            o.add("news", StubServer.array(st.news, first(r), PAGE));
            o.addProperty("total", st.news.size());
            return o;
        });
        s.add("GET", "users/news/(\\d+)", (r, m) -> {
            me(r);
            for (JsonObject n : st.news) {
                if (n.get("id").getAsLong() == Long.parseLong(m.group(1))) {
                    return n;
                }
            }
            throw new Api.Fail(404, "ERROR", r.english() ? "That news item does not exist" : "No existe esa noticia");
        });
    }

    private void tickets(Store.Ticket t) {
        st.tickets.put(t.id, t);
    }

    /** The prize check of bets on a draw, as the app's ValidacionResultadoDTO. */
    static JsonObject check(Store.Draw d, List<Games.Bet> bets) {
        JsonObject v = new JsonObject();
        v.addProperty("sorteoId", d.id);
        v.addProperty("juego", d.game.id);
        java.util.Map<Long, Integer> byPrize = new java.util.TreeMap<>();
        long prize = 0;
        if (d.result == null) {
            v.addProperty("estado", "NO_RESULTADO");
        } else {
            for (Games.Bet bet : bets) {
                // a bet the game's rules don't complete wins nothing
                long p = Games.invalid(d.game, bet) != null ? 0 : Games.prize(d.game, d.result, bet, d.jackpotCents);
                if (p > 0) {
                    byPrize.merge(p, 1, Integer::sum);
                }
                prize += p;
            }
            v.addProperty("estado", "OK");
            v.addProperty("premio", Api.euros(prize));
        }
        JsonArray validations = new JsonArray();
        validations.add(v);
        JsonArray summary = new JsonArray();
        byPrize.forEach((p, n) -> {
            JsonObject c = new JsonObject();
            c.addProperty("descCategoria", String.format(Locale.ROOT, "%.2f", Api.euros(p)));
            c.addProperty("numPremios", n);
            c.addProperty("premioCategoria", Api.euros(p));
            summary.add(c);
        });
        JsonObject o = Api.ok(null);
        o.addProperty("game", d.game.id);
        o.addProperty("totalPrize", Api.euros(prize));
        o.add("validations", validations);
        o.add("prizeSummary", summary);
        return o;
    }

    // ------------------------------------------------------------------------ request helpers

    static Games.Game game(String id, boolean en) {
        Games.Game g = id == null ? null : Games.byId(id);
        if (g == null) {
            throw new Api.Fail(400, "ERROR", (en ? "There is no game " : "No existe el juego ") + id);
        }
        return g;
    }

    /**
     * The bets of a play: combinacionJugada.apuestas[].numeros[].numero / estrellas[] (CombinacionApuesta's extras) / clave;
     * a descriptor play's, combinacionJugada.bets (RoutesPlay.descriptorBets).
     */
    private static List<Games.Bet> bets(Games.Game g, JsonObject comb) {
        List<Games.Bet> out = new ArrayList<>();
        if (comb.has("bets")) {
            return RoutesPlay.descriptorBets(comb);
        }
        if (!comb.has("apuestas")) {
            return out;
        }
        for (JsonElement e : comb.getAsJsonArray("apuestas")) {
            JsonObject ap = e.getAsJsonObject();
            List<Integer> main = nums(ap, "numeros");
            List<Integer> extras = nums(ap, "estrellas");
            if (ap.has("clave") && ap.get("clave").isJsonObject()) {
                extras.add(Integer.parseInt(str(ap.getAsJsonObject("clave"), "numero").trim()));
            }
            out.add(new Games.Bet(main, extras, null));
        }
        return out;
    }

    private static List<Integer> nums(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                String n = e.isJsonObject() ? str(e.getAsJsonObject(), "numero") : e.getAsString();
                out.add(Integer.parseInt(n.trim()));
            }
        }
        return out;
    }

    private static List<Long> ids(Req r) {
        List<Long> out = new ArrayList<>();
        String p = r.param("ids") != null ? r.param("ids") : r.param("id");
        if (p != null) {
            for (String x : p.split(",")) {
                out.add(Long.parseLong(x.trim()));
            }
        } else if (r.body.trim().startsWith("{")) {
            out.addAll(longs(r.json(), "ids"));
        }
        return out;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static Double dbl(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : null;
    }

    static double dbl0(JsonObject o, String k) {
        Double d = dbl(o, k);
        return d == null ? 0 : d;
    }

    static Long lng(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : null;
    }

    static List<Long> longs(JsonObject o, String k) {
        List<Long> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------ answers (the app's beans)

    private List<Store.Ticket> myTickets(Store.Account a) {
        List<Store.Ticket> out = new ArrayList<>();
        for (Store.Ticket t : st.tickets.values()) {
            if (!t.deleted && st.visible(a, t)) {
                out.add(t);
            }
        }
        // newest draw first, as the app's merge orders its tickets (OrderMerger: Boleto.getOrderDate, the draw's date)
        out.sort(Comparator.comparingLong((Store.Ticket t) -> t.draw.date).thenComparingLong(t -> t.created).reversed());
        return out;
    }

    /**
     * Whether the market served lists a game's draws: in the USA only the games described generically (Games.GENERIC),
     * as the app opens a game there by its descriptor's states (GenericBelreRex.playableOnStates).
     */
    private boolean listed(Games.Game g) {
        return !"US".equals(st.market) || g.id.equals(Games.GENERIC);
    }

    private List<Store.Draw> finished(Games.Game g) {
        List<Store.Draw> out = new ArrayList<>();
        for (Store.Draw d : st.draws.values()) {
            if (d.result != null && (g == null || d.game == g) && listed(d.game)) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparingLong((Store.Draw d) -> d.date).reversed());
        return out;
    }

    /**
     * AllInfo: the user (null: the public part only), upcoming draws still open to play (a closed one waits for
     * its result unlisted), results, tickets and movements.
     */
    private JsonObject allInfo(Store.Account a, boolean en) {
        JsonObject o = new JsonObject();
        JsonArray proximos = new JsonArray();
        List<Store.Draw> upcoming = new ArrayList<>();
        for (Store.Draw d : st.draws.values()) {
            if (d.result == null && d.closing > st.now() && listed(d.game)) {
                upcoming.add(d);
            }
        }
        upcoming.sort(Comparator.comparingLong(d -> d.date));
        for (Store.Draw d : upcoming) {
            proximos.add(proximo(d, en));
            JsonArray q = new JsonArray();
            for (Store.Pool p : st.pools.values()) {
                if (p.drawId == d.id && p.privateCode == null) {
                    q.add(pool(p, d));
                }
            }
            proximos.get(proximos.size() - 1).getAsJsonObject().add("quadalio", q);
        }
        o.add("proximosSorteos", proximos);
        o.add("gameDescriptors", gameDescriptors(en));
        o.add("genericDescriptors", RoutesPlay.genericDescriptors(en));
        JsonArray resultados = new JsonArray();
        for (Store.Draw d : finished(null)) {
            resultados.add(result(d, en));
        }
        o.add("resultados", resultados);
        o.addProperty("totalResultados", resultados.size());
        o.addProperty("fechaAllInfo", st.now());
        o.addProperty("precioEnvioAdministracion", Api.euros(Store.SHIPPING_CENTS));
        o.addProperty("precioEnvioAdministracionExtra", Api.euros(Store.SHIPPING_EXTRA_CENTS));
        o.add("endpoint", endpoint());
        o.add("androidMinVersion", RoutesGetin.androidMinVersion(st, en));
        JsonArray frases = new JsonArray();
        st.phrases.forEach(frases::add);
        o.add("frases", frases);
        if (a != null) {
            o.add("userInfo", userInfo(a));
            o.add("preferences", preferences(a, en));
            // the spending control (limits, self-exclusion) is offered to every Spanish account
            JsonObject autocontrol = new JsonObject();
            autocontrol.addProperty("showMenu", true);
            o.add("autocontrol", autocontrol);
            JsonArray boletos = new JsonArray();
            for (Store.Ticket t : myTickets(a)) {
                if (!t.archived) {
                    boletos.add(boleto(t, a));
                }
            }
            o.add("boletos", boletos);
            o.addProperty("totalBoletos", boletos.size());
            // the user's deleted tickets, which the app drops from those it holds (AllInfo.boletosDeleted)
            JsonArray deleted = new JsonArray();
            for (Store.Ticket t : st.tickets.values()) {
                if (t.deleted && st.visible(a, t)) {
                    deleted.add(t.id);
                }
            }
            o.add("boletosDeleted", deleted);
            JsonArray movs = new JsonArray();
            for (Store.Movement mv : a.movements) {
                movs.add(movimiento(mv));
            }
            o.add("movimientos", movs);
            o.addProperty("totalMovimientos", movs.size());
            JsonArray groups = new JsonArray();
            for (Store.Group g : st.groups.values()) {
                if (g.members.contains(a.id)) {
                    groups.add(group(g, a));
                }
            }
            o.add("groups", groups);
            o.add("amigos", new JsonArray());
        }
        return o;
    }

    /**
     * The bet rules of the number games (GameDescriptors.numbers: NumbersBelreRex), one simple bet
     * type each, for the draws' game version 0; the play screens read them. The décimo games are
     * described in GameDescriptors.lottery; no game of the stand-in is a selvilix one. The bet type's name and the numbers'
     * and extras' names in English when English is asked.
     */
    private static JsonObject gameDescriptors(boolean en) {
        JsonArray numbers = new JsonArray();
        JsonArray lottery = new JsonArray();
        for (Games.Game g : Games.ALL) {
            JsonObject d = new JsonObject();
            d.addProperty("juego", g.id);
            d.addProperty("juegoVersion", 0);
            d.addProperty("nombre", g.nombre);
            d.addProperty("precioApuesta", Api.euros(g.betCents));
            if (g.decimo) {
                lottery.add(d);
                continue;
            }
            d.add("numbers", range(Games.name("Números", en), g.min, g.max));
            if (g.extras > 0) {
                d.add("extras", range(Games.name(g.extraLabel, en), g.extraMin, g.extraMax));
            }
            // Bonoloto is also played for a whole week (the play screen's weekly banner)
            d.addProperty("semanal", g.id.equals("BONOLOTO"));
            // a subscription (the play screen's, a ticket's subscribe sheet) by the draw days, or by the jackpot
            d.add("abonoAllowedDays", abonoDays(g));
            d.add("abonoPredefined", abonoPredefined(g));
            JsonObject simple = new JsonObject();
            simple.addProperty("name", en ? "Single" : "Sencilla");
            simple.addProperty("numNumbersNeeded", g.numbers);
            simple.addProperty("numExtrasNeeded", g.extras);
            simple.addProperty("multBet", 1);
            // Bonoloto takes two bets at least, as its play screen's drawer tells (ManualFragment)
            simple.addProperty("numMinBets", g.id.equals("BONOLOTO") ? 2 : 1);
            simple.addProperty("numMaxBets", 8);
            JsonArray tipos = new JsonArray();
            tipos.add(simple);
            d.add("tiposDeApuesta", tipos);
            numbers.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("numbers", numbers);
        o.add("lottery", lottery);
        o.add("selvilix", new JsonArray());
        return o;
    }

    /** The days a subscription by days may take (AbonoAllowedDay): the game's draw days ("Mon"...), at the draws' time. */
    private static JsonArray abonoDays(Games.Game g) {
        JsonArray days = new JsonArray();
        for (java.time.DayOfWeek w : g.days) {
            JsonObject day = new JsonObject();
            day.addProperty("day", w.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH));
            day.addProperty("hour", Games.DRAW_TIME.toString());
            days.add(day);
        }
        return days;
    }

    /**
     * A subscription by jackpot (AbonoPredefined, in euros: the jackpot selector, AmountSelectorForJackpot): the least
     * jackpot it may ask for (minimum) and where the selector starts (jackpot), both the game's draws' jackpot; its steps
     * (increments: each from its jackpot on, by that much): the power of ten of the game's jackpot, and whole millions
     * once the selector counts in millions.
     */
    private static JsonObject abonoPredefined(Games.Game g) {
        double least = Api.euros(g.jackpotCents);
        double step = Math.pow(10, Math.floor(Math.log10(least)));
        JsonArray increments = new JsonArray();
        for (double from : step < 1000000 ? new double[] {step, 1000000} : new double[] {step}) {
            JsonObject increment = new JsonObject();
            increment.addProperty("from", from);
            increment.addProperty("increment", from);
            increments.add(increment);
        }
        JsonObject o = new JsonObject();
        o.addProperty("minimum", least);
        o.addProperty("jackpot", least);
        o.add("increments", increments);
        return o;
    }

    private static JsonObject range(String label, int min, int max) {
        JsonObject r = new JsonObject();
        r.addProperty("label", label);
        r.addProperty("minNum", min);
        r.addProperty("maxNum", max);
        return r;
    }

    /**
     * The market the app runs for (AllInfo.endpoint, EndPointInfo): Spain, euros, IBAN bank accounts,
     * card deposits (through the payment page) and bank transfers to the account below.
     */
    private JsonObject endpoint() {
        JsonObject e = new JsonObject();
        boolean usa = "US".equals(st.market);
        e.addProperty("id", usa ? "US" : "ES");
        e.addProperty("name", usa ? "USA" : "España");
        e.addProperty("serverLocale", usa ? "en_US" : "es_ES");
        e.addProperty("serverTimeZone", Games.ZONE.getId());
        e.addProperty("currencySymbol", usa ? "$" : "€");
        e.addProperty("currencyDesc", usa ? "$" : "€");
        for (String page : new String[] {"faqFull", "faqLite", "rulesGamesBaseAndroid", "terms", "termsGps", "termsContacts", "responsibleGame",
                "elroRoUrlInfo", "termsLimitLoad"}) {
            e.addProperty(page, s.baseUrl() + "/pages/" + page);
        }
        e.addProperty("contactPhone", "900000000");
        e.addProperty("contactMail", "ayuda@example.com");
        e.addProperty("bankAccountType", "IBAN");
        e.addProperty("quadalio", true);
        e.addProperty("sponsorAmount", SPONSOR_AMOUNT);
        // lottery shops (admins) are chosen here, as in Spain
        e.addProperty("administrations", true);
        // the identity number (EndPointInfo.nif) is asked in Spain only: the app keeps it only outside the USA (UserDataFragment)
        e.addProperty("nif", !usa);
        // the provinces an address (of a shipping, of the user's data) is in; the USA's are its states (RoutesMoney.market)
        e.add("allStates", StubServer.GSON.toJsonTree(PROVINCIAS));
        if (!usa) {
            // each province as a state (StateInfo) with its postal codes' first two digits (PostalCode.prefix), by
            // which the app fills an address's province from its postal code (the USA's states are its own, below)
            JsonArray states = new JsonArray();
            for (int i = 0; i < PROVINCIA_OF_CP.length; i++) {
                String prefix = String.format("%02d", i + 1);
                JsonObject postalCode = new JsonObject();
                postalCode.addProperty("prefix", prefix);
                JsonObject state = new JsonObject();
                state.addProperty("code", prefix);
                state.addProperty("name", PROVINCIA_OF_CP[i]);
                state.add("postalCode", postalCode);
                states.add(state);
            }
            e.add("states", states);
        }
        JsonObject tickets = new JsonObject();
        for (String f : new String[] {"all", "active", "prized", "stored", "archived"}) {
            tickets.addProperty(f, true);
        }
        e.add("tickets", tickets);
        JsonObject results = new JsonObject();
        results.addProperty("all", true);
        e.add("results", results);
        // a group's members at most, and its admins (the member selectors let no one be chosen without it)
        JsonObject groupUsers = new JsonObject();
        groupUsers.addProperty("maxUsers", 50);
        groupUsers.addProperty("maxAdminUsers", 5);
        e.add("groupUsersInfo", groupUsers);
        JsonObject card = new JsonObject();
        card.addProperty("minAmount", CARD_MIN);
        card.addProperty("multAmount", 5.0);
        // one card may be kept for later deposits, under the name the user gives it (the deposit screen asks it where automatic top-ups are offered)
        card.addProperty("numMaxCardsToSave", 1);
        card.addProperty("automaticCredit", true);
        JsonObject bank = new JsonObject();
        bank.addProperty("description", "Banco de pruebas");
        bank.addProperty("account", "ES91 2100 0418 4502 0005 1332");
        bank.addProperty("beneficiary", "Servidor de pruebas");
        JsonArray banks = new JsonArray();
        banks.add(bank);
        JsonObject credit = new JsonObject();
        credit.add("creditCard", card);
        credit.add("bankAccounts", banks);
        e.add("credit", credit);
        RoutesMoney.market(e, usa);
        return e;
    }

    /**
     * The account's notification settings (Preferences), named in the language asked (Spanish, or English), each
     * switched as the app last sent it (PUT users/preferences), else as an account starts: news of its own tickets on,
     * the games' jackpots off, in two categories.
     * In the USA each category is a parent category over groups by state (groupKey: "*", every state's; the games
     * of several states are the Multi-State group), which the settings show beside the user's state.
     */
    private JsonObject preferences(Store.Account a, boolean en) {
        boolean usa = "US".equals(st.market);
        // key, value at the start, then name and category in Spanish and in English
        String[][] start = {
            {"notif_premio", "true", "Premios", "Mis boletos", "Prizes", "My tickets"},
            {"notif_compra", "true", "Compras", "Mis boletos", "Purchases", "My tickets"},
            {"notif_primitiva", "false", "La Primitiva", "Botes", "La Primitiva", "Jackpots"},
            {"notif_euromillones", "false", "Euromillones", "Botes", "Euromillones", "Jackpots"},
            {"notif_bonoloto", "false", "Bonoloto", "Botes", "Bonoloto", "Jackpots"},
            {"notif_gordo", "false", "El Gordo de la Primitiva", "Botes", "El Gordo de la Primitiva", "Jackpots"}};
        JsonArray list = new JsonArray();
        for (String[] p : start) {
            String name = p[en ? 4 : 2], category = p[en ? 5 : 3];
            JsonObject tree = new JsonObject();
            tree.addProperty("title", category);
            tree.addProperty("subtitle", (en ? "Notices of " : "Avisos de ") + category.toLowerCase(Locale.ROOT));
            tree.addProperty("isRootCategory", !usa);
            if (usa) {
                JsonObject parent = new JsonObject();
                parent.addProperty("title", category);
                parent.addProperty("subtitle", tree.get("subtitle").getAsString());
                parent.addProperty("isRootCategory", true);
                tree.add("parentCategory", parent);
                tree.addProperty("groupKey", "*");
                tree.addProperty("title", p[3].equals("Botes") ? "Multi-State Games" : category);
            }
            JsonObject pref = new JsonObject();
            pref.addProperty("key", p[0]);
            pref.addProperty("title", name);
            pref.addProperty("categorizedTitle", name);
            pref.addProperty("category", category);
            pref.add("categoryTree", tree);
            String value = p[1];
            for (JsonElement sent : a.preferences != null && a.preferences.has("preferences") ? a.preferences.getAsJsonArray("preferences") : new JsonArray()) {
                value = p[0].equals(str(sent.getAsJsonObject(), "key")) ? str(sent.getAsJsonObject(), "value") : value;
            }
            pref.addProperty("value", value);
            list.add(pref);
        }
        JsonObject o = new JsonObject();
        o.add("preferences", list);
        return o;
    }

    /** Whether the user's last self-control test was answered, all "no". */
    private static boolean testPassed(Store.Account a) {
        boolean passed = a.testAnswers != null;
        for (JsonElement e : passed ? a.testAnswers : new JsonArray()) {
            passed &= !(e.isJsonObject() && e.getAsJsonObject().has("answer") && e.getAsJsonObject().get("answer").getAsBoolean());
        }
        return passed;
    }

    /** The balance-load maximums (daily, weekly, monthly, in euros), the same as the law's. */
    private static final double[] LOAD_MAX = {600, 1500, 3000};

    private static JsonObject limits(Store.Account a) {
        JsonObject o = a.limits == null ? new JsonObject() : a.limits.deepCopy();
        String[] periods = {"Daily", "Weekly", "Monthly"};
        for (int i = 0; i < periods.length; i++) {
            // a passed self-control test lifts the user's maximums (0: none), the law's stay
            o.addProperty("balanceLoadMaxLimit" + periods[i], testPassed(a) ? 0 : LOAD_MAX[i]);
            o.addProperty("balanceLoadMaxLimit" + periods[i] + "ByLaw", LOAD_MAX[i]);
        }
        o.addProperty("hasDefaultMaxLimits", false);
        return o;
    }

    /**
     * The mobile as the app sends it on phone verification and reads it back (E.164 digits without the plus:
     * 34633445566): a number of the market's national length comes with the market's prefix. It is stored so too,
     * so that the user's data sent back as it was answered (the KYC step's) changes no number.
     */
    private String mobile(String phone) {
        boolean usa = "US".equals(st.market);
        return phone != null && phone.matches(usa ? "\\d{10}" : "\\d{9}") ? (usa ? "1" : "34") + phone : phone;
    }

    /** The refusal of a card deposit below the market's minimum, as the market writes the amount. */
    private String cardMinimum(boolean en) {
        return (en ? "The smallest card deposit is " : "La carga mínima con tarjeta es de ") + money(Api.cents(CARD_MIN));
    }

    private JsonObject userInfo(Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("mail", a.mail);
        o.addProperty("nombre", a.name);
        o.addProperty("apellidos", a.apellidos);
        o.addProperty("telefono", mobile(a.telefono));
        o.addProperty("saldo", Api.euros(a.balanceCents));
        o.addProperty("fechaRegistro", a.registered);
        o.addProperty("mailVerificado", a.mailVerified);
        o.addProperty("telefonoVerificado", a.phoneVerified);
        o.addProperty("fechaNacimientoString", a.birthDate);
        o.addProperty("cif", a.cif);
        o.addProperty("direccion", a.direccion);
        o.addProperty("cp", a.cp);
        o.addProperty("poblacion", a.poblacion);
        o.addProperty("provincia", a.provincia);
        o.addProperty("pais", a.pais);
        o.addProperty("shouldAcceptTerms", !a.termsAccepted);
        o.addProperty("tokenSponsor", a.tokenSponsor);
        o.addProperty("tokenSponsorUrl", s.baseUrl() + "/sponsor/" + a.tokenSponsor);
        o.addProperty("administracion", a.adminId);
        // the user's login (AgendaRepository.changeData2 saves it as the credentials' user; the data form shows it as the e-mail)
        o.addProperty("codigo", a.mail);
        o.addProperty("pictureUrl", a.pictureUrl);
        // the avatar's stand-in without a picture (the menu header, the sponsor screen): the initials of name and surname
        o.addProperty("iniciales", Store.initials(Objects.toString(a.name, "") + " " + Objects.toString(a.apellidos, "")));
        // the state of the identity check: in Spain NONE until its photos come in; the USA market's new accounts have none
        String kycStatus = a.kycStatus != null || "US".equals(st.market) ? a.kycStatus : "NONE";
        if (kycStatus != null) {
            JsonObject kyc = new JsonObject();
            kyc.addProperty("status", kycStatus);
            o.add("kyc", kyc);
        }
        o.addProperty("creditCardAlias", a.cardAlias);
        o.addProperty("autoCreditMultiple", a.autoCredit);
        // as the user's data sent it; the residency unset (null: the KYC step chooses none) until the user tells it
        JsonObject extra = a.extra != null ? a.extra.deepCopy() : new JsonObject();
        if (!extra.has("residente")) {
            extra.add("residente", com.google.gson.JsonNull.INSTANCE);
        }
        a.extras.forEach(extra::addProperty);
        o.add("extra", extra);
        return o;
    }

    static JsonObject proximo(Store.Draw d, boolean en) {
        JsonObject o = new JsonObject();
        o.addProperty("sorteoId", d.id);
        o.addProperty("juego", d.game.id);
        o.addProperty("nombre", d.game.nombre);
        o.addProperty("fechaSorteo", d.date);
        o.addProperty("fechaCierreAdministracion", d.closing);
        o.addProperty("fechaApertura", d.closing - 7L * 24 * 3600 * 1000);
        o.addProperty("precio", Api.euros(d.game.betCents));
        o.addProperty("bote", Api.euros(d.jackpotCents));
        o.addProperty("showInMain", true);
        o.addProperty("fechaCierreQuadalio", d.closing);
        o.addProperty("fechaCierreQuadalioUser", d.closing);
        // Primitiva's draws run the shared-play promotion (the play screen's shared promo banner)
        JsonArray promos = new JsonArray();
        if (d.game.id.equals("PRIMITIVA")) {
            promos.add("prereserveshared");
        }
        o.add("specialPromos", promos);
        o.add("prizeInfos", RoutesPlay.prizeInfos(d, en));
        if (d.game.decimo) {
            // paper décimos are sent home or picked up at the shop until the draw closes
            o.addProperty("fechaCierreEnvioCasa", d.closing);
            o.addProperty("fechaCierreRecogida", d.closing);
            // company pools are run on it (users/loteriaEmpresas takes them on a décimo game's draw): the row's button to them
            o.addProperty("specialLink", "empresas");
        }
        return o;
    }

    static JsonObject sorteo(Store.Draw d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("juego", d.game.id);
        o.addProperty("nombre", d.game.nombre);
        o.addProperty("fecha", d.date);
        o.addProperty("fechaCierre", d.closing);
        o.addProperty("precio", Api.euros(d.game.betCents));
        o.addProperty("bote", Api.euros(d.jackpotCents));
        if (d.result != null) {
            if (d.game.decimo) {
                o.addProperty("primerPremio", d.result.number);
                o.addProperty("segundoPremio", d.result.second);
                o.addProperty("reintegros", d.result.number.substring(4));
            } else {
                o.addProperty("combinacion", Games.Bet.join(d.result.main));
                o.addProperty("combinacionFormatted", d.result.text());
                if (!d.result.extras.isEmpty()) {
                    o.addProperty("complementario", Games.Bet.join(d.result.extras));
                }
                // The numbers one by one (Combinacion), as the results list draws them: the main
                // numbers, and the extras as Euromillones' stars or El Gordo's key number.
                JsonObject comb = new JsonObject();
                comb.add("numerosCombinacion", numeros(d.result.main));
                comb.add("estrellas", numeros(d.result.extras));
                o.add("combinacionObject", comb);
                if (d.game.id.equals("EUROMILLONES")) {
                    o.addProperty("estrella1", String.format("%02d", d.result.extras.get(0)));
                    o.addProperty("estrella2", String.format("%02d", d.result.extras.get(1)));
                } else if (d.game.id.equals("GORDO_PRIMITIVA")) {
                    o.addProperty("reintegro", Integer.toString(d.result.extras.get(0)));
                }
            }
        }
        return o;
    }

    /**
     * A finished draw as the results show it (ResultDetailFragment): the draw, its totals (bets received, takings,
     * prizes: Sorteo.apuestasRecibidas/recaudacion/totalPremios, and as resultInfoLines) and its prize table
     * (tablaEscrutinio: each category of the stand-in's table, its winners and prize), from the tickets played on it;
     * its words in English when English is asked.
     */
    private JsonObject result(Store.Draw d, boolean en) {
        JsonObject o = sorteo(d);
        if (d.result == null) {
            return o;
        }
        List<Games.Bet> bets = new ArrayList<>();
        long takings = 0, prizes = 0;
        for (Store.Ticket t : st.tickets.values()) {
            if (t.draw == d) {
                bets.addAll(t.bets);
                takings += t.priceCents;
                prizes += t.prizeCents;
            }
        }
        o.addProperty("apuestasRecibidas", bets.size());
        o.addProperty("recaudacion", Api.euros(takings));
        o.addProperty("totalPremios", Api.euros(prizes));
        List<Games.Category> categories = Games.table(d.game, d.result, d.jackpotCents, bets, en);
        // the jackpot fund: a number game's jackpot that no bet won goes on to the next draw
        Double fund = d.game.decimo ? null : Api.euros(categories.get(0).winners == 0 ? d.jackpotCents : 0);
        o.addProperty("fondoParaBote", fund);
        JsonArray lines = new JsonArray();
        lines.add(line(en ? "Bets received" : "Apuestas recibidas", Integer.toString(bets.size()), null));
        lines.add(line(en ? "Total staked" : "Recaudación", null, Api.euros(takings)));
        lines.add(line(en ? "Total prizes" : "Premios", null, Api.euros(prizes)));
        if (fund != null) {
            lines.add(line(en ? "Jackpot fund" : "Fondo para bote", null, fund));
        }
        o.add("resultInfoLines", lines);
        JsonArray rows = new JsonArray();
        JsonArray premios = new JsonArray(); // Sorteo.premios (PremioResultado): a draw with them is finished
        for (Games.Category c : categories) {
            rows.add(tableRow(c.name, null, Integer.toString(c.winners), null, money(c.cents), null));
            JsonObject p = new JsonObject();
            p.addProperty("orden", premios.size() + 1);
            p.addProperty("categoria", c.name);
            p.addProperty("premio", Api.euros(c.cents));
            p.addProperty("acertantes", c.winners);
            premios.add(p);
        }
        o.add("premios", premios);
        JsonObject table = new JsonObject();
        table.add("header", en ? tableRow("Category", "CATEGORY", "Winners", "WINNERS", "Prize", "PRIZE")
                : tableRow("Categoría", "CATEGORY", "Acertantes", "WINNERS", "Premio", "PRIZE"));
        table.add("rows", rows);
        o.add("tablaEscrutinio", table);
        return o;
    }

    private static JsonObject line(String label, String value, Double amount) {
        JsonObject l = new JsonObject();
        l.addProperty("label", label);
        l.addProperty("value", value);
        l.addProperty("amount", amount);
        return l;
    }

    /** A row of a prize table (EscrutinioTableRow): three fields, each a label and the icon that marks its column. */
    private static JsonObject tableRow(String... labelsAndIcons) {
        JsonArray fields = new JsonArray();
        for (int i = 0; i < labelsAndIcons.length; i += 2) {
            JsonObject f = new JsonObject();
            f.addProperty("label", labelsAndIcons[i]);
            f.addProperty("icon", labelsAndIcons[i + 1]);
            fields.add(f);
        }
        JsonObject row = new JsonObject();
        row.add("fields", fields);
        return row;
    }

    /** An amount as the market writes it (1.700.000,00 € in Spain, $1,700,000.00 in the USA). */
    private String money(long cents) {
        return "US".equals(st.market) ? String.format(Locale.US, "$%,.2f", Api.euros(cents))
                : String.format(Locale.forLanguageTag("es-ES"), "%,.2f €", Api.euros(cents));
    }

    /** The ticket as the detail drawer shows it (Boleto.boletoHtml): game, draw, bets, price and state. */
    private static String boletoHtml(Store.Ticket t, JsonObject o) {
        JsonObject ap = o.getAsJsonObject("apuesta");
        StringBuilder h = new StringBuilder("<html><body><h1>").append(t.draw.game.nombre).append("</h1>");
        h.append("<p>Boleto ").append(t.id).append(" &middot; sorteo ").append(t.draw.id).append(" &middot; ")
                .append(java.time.Instant.ofEpochMilli(t.draw.date).atZone(Games.ZONE).toLocalDate()).append("</p>");
        for (Games.Bet b : t.bets) {
            h.append("<p class=\"apuesta\">").append(b.text()).append("</p>");
        }
        h.append("<p>").append(String.format(Locale.ROOT, "%.2f", Api.euros(t.priceCents))).append(" &euro; &middot; ")
                .append(t.draw.result == null ? "PENDIENTE" : t.prizeCents > 0 ? "PREMIADO" : "NO_PREMIADO");
        if (ap.has("joker")) {
            h.append(" &middot; Joker ").append(ap.get("joker").getAsString());
        }
        return h.append("</p></body></html>").toString();
    }

    private static JsonArray numeros(List<Integer> ns) {
        JsonArray a = new JsonArray();
        for (int n : ns) {
            JsonObject o = new JsonObject();
            // unpadded (8, not 08), as the app writes its own numbers and compares them with these as text
            o.addProperty("numero", Integer.toString(n));
            a.add(o);
        }
        return a;
    }

    /**
     * The ticket as the user a sees it: shared with them by its owner (compartidoPor, their share), it offers to give
     * their part of its prize back to the owner (config.returnPrize) while they have it, and can't be shared or
     * subscribed (their owner's bet) again; a repetition is their own play.
     */
    private JsonObject boleto(Store.Ticket t, Store.Account a) {
        JsonObject o = boleto(t);
        JsonObject share = st.sharedWith(a, t);
        if (share != null) {
            Store.Account owner = st.accounts.get(t.account);
            JsonObject by = new JsonObject();
            by.addProperty("nombre", owner.name);
            by.addProperty("clienteId", owner.id);
            by.addProperty("iniciales", Store.initials(Objects.toString(owner.name, "") + " " + Objects.toString(owner.apellidos, "")));
            by.addProperty("pictureUrl", owner.pictureUrl);
            by.add("precio", share.get("precio"));
            by.add("porcentajeBase100", share.get("porcentajeBase100"));
            o.add("compartidoPor", by);
            JsonObject config = o.getAsJsonObject("config");
            // its owner's ticket: shared, archived, deleted or subscribed by its owner only
            config.addProperty("shareable", false);
            config.addProperty("abonable", false);
            config.addProperty("archivable", false);
            config.addProperty("deletable", false);
            o.addProperty("deletable", false);
            config.addProperty("returnPrize", t.sharePrizes.getOrDefault(a.id, 0L) > 0);
        }
        return o;
    }

    static JsonObject boleto(Store.Ticket t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("precio", Api.euros(t.priceCents));
        o.addProperty("precioPagado", Api.euros(t.priceCents));
        o.addProperty("precioOriginal", Api.euros(t.priceCents));
        o.addProperty("fechaSorteo", t.draw.date);
        o.addProperty("fechaMostrar", t.draw.date);
        o.addProperty("lastTouched", t.lastTouched);
        o.addProperty("type", t.type);
        o.addProperty("deletable", t.draw.result != null);
        // What the ticket row offers (BoletoConfig): archive any ticket, delete one whose draw is over;
        // repeat or subscribe a numbers bet, share one whose draw is open, a Lotería ticket's certificate.
        JsonObject config = new JsonObject();
        config.addProperty("archivable", true);
        config.addProperty("deletable", t.draw.result != null);
        config.addProperty("repetible", !t.draw.game.decimo);
        config.addProperty("abonable", !t.draw.game.decimo);
        config.addProperty("shareable", t.draw.result == null && t.groupId == null);
        config.addProperty("constancia", t.draw.game.decimo);
        // a pool's participations: more of them are bought from the ticket while its draw is open
        config.addProperty("extendable", t.pool != null && t.draw.result == null);
        o.add("config", config);
        if (t.pool != null) {
            o.add("syrelix", pool(t.pool, t.draw));
            o.addProperty("numParticipaciones", t.priceCents / t.pool.priceCents);
        }
        if (t.abono != null) {
            o.add("abono", t.abono);
        }
        if (!t.shares.isEmpty()) {
            JsonArray shares = new JsonArray();
            t.shares.forEach(shares::add);
            o.add("comparticiones", shares);
        }
        if (t.pendingPrizeCents > 0 && t.prizeAccount == null) {
            // a big prize: paid to a bank account on request (SolicitarPremioActivity), not to the balance
            JsonObject pending = new JsonObject();
            pending.addProperty("totalPending", Api.euros(t.pendingPrizeCents));
            pending.addProperty("totalPendingByIntegrator", Api.euros(t.pendingPrizeCents));
            pending.addProperty("totalPaidInApp", 0.0);
            o.add("pendingPrizeAppInfo", pending);
        }
        if (t.constancia != null) {
            o.addProperty("proof", str(t.constancia, "pdfUrl"));
        }
        if (t.archived) {
            o.addProperty("fechaArchivado", t.lastTouched);
        }
        o.addProperty("descNombre", t.name);
        if (t.shop != null) {
            // a paper décimo is sent home from its shop, or picked up there, until the draw closes
            o.addProperty("fechaCierreEnvioCasa", t.draw.closing);
            o.addProperty("fechaCierreRecogida", t.draw.closing);
        }
        if (t.draw.result != null) {
            o.addProperty("premio", Api.euros(t.prizeCents));
        }
        if (t.groupId != null) {
            o.addProperty("groupId", t.groupId);
        }
        o.add("sorteo", sorteo(t.draw));
        JsonObject ap = new JsonObject();
        // a pool's ticket holds no bets of its own: it carries its pool's, as any ticket of the draw carries its own
        List<Games.Bet> bets = t.pool != null ? t.pool.bets : t.bets;
        StringBuilder comb = new StringBuilder();
        for (Games.Bet b : bets) {
            if (comb.length() > 0) {
                comb.append(t.draw.game.decimo ? ", " : " | ");
            }
            comb.append(b.text());
        }
        ap.addProperty("combinacion", comb.toString());
        if (t.almanaque != null) {
            // saved from its scanned code: listed under the stored tickets (Apuesta.almanaque)
            ap.addProperty("almanaque", true);
        }
        // the bets one by one (Combinacion), as the ticket row draws them: the main numbers (a décimo's number),
        // the extras as Euromillones' stars; El Gordo's key number is the ticket's complementario
        JsonArray combinaciones = new JsonArray();
        for (Games.Bet b : bets) {
            JsonObject c = new JsonObject();
            c.add("numerosCombinacion", numeros(b.number != null ? List.of(Integer.valueOf(b.number)) : b.main));
            c.add("estrellas", numeros(b.extras));
            combinaciones.add(c);
        }
        ap.add("combinaciones", combinaciones);
        if (t.draw.game.id.equals("GORDO_PRIMITIVA")) {
            ap.add("complementario", numeros(bets.get(0).extras).get(0));
        }
        ap.addProperty("juego", t.draw.game.id);
        ap.addProperty("cantidad", bets.size());
        ap.addProperty("precio", Api.euros(t.draw.game.betCents));
        ap.addProperty("total", Api.euros(t.priceCents));
        ap.addProperty("aleatoria", t.random);
        if (t.draw.game.id.equals(Games.GENERIC)) {
            ap.add("betInfo", RoutesPlay.betInfo(t));
        }
        if (t.envioCasaId != null) {
            ap.addProperty("envioCasaId", t.envioCasaId);
            ap.add("envioCasa", t.envioCasa);
        }
        ap.addProperty("integrator", t.shop);
        // a free play of the shared-play promotion, until the friend it is shared with signs up (Boleto.isPromoShareNotAccepted)
        ap.addProperty("asignacion", t.asignacion);
        if (t.joker) {
            ap.addProperty("joker", String.format("%07d", t.id % 10000000));
        }
        o.add("apuesta", ap);
        return o;
    }

    private static JsonObject movimiento(Store.Movement m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("fecha", m.date);
        o.addProperty("cantidad", Api.euros(Math.abs(m.cents)));
        o.addProperty("negative", m.cents < 0);
        o.addProperty("tipoMovimiento", m.type);
        o.addProperty("descripcion", m.desc);
        return o;
    }

    static JsonObject deposit(Store.Deposit d) {
        return deposit(d, null, false);
    }

    static JsonObject deposit(Store.Deposit d, String base, boolean en) {
        JsonObject o = Api.op(d.paid ? "OK" : "PENDIENTE", d.paid ? (en ? "Deposit paid" : "Carga pagada")
                : en ? "The deposit is waiting for payment" : "La carga está pendiente de pago");
        o.addProperty("code", Long.toString(d.id));
        o.addProperty("amount", Api.euros(d.cents));
        if (base != null) {
            o.addProperty("url", base + "/psp/deposits/" + d.id);
        }
        return o;
    }

    private JsonObject member(Store.Group g, Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("clientId", a.id);
        o.addProperty("groupId", g.id);
        o.addProperty("name", a.name);
        // the short form the members grid shows: the first name
        o.addProperty("nameShort", a.name == null ? null : a.name.trim().split("\\s+")[0]);
        // the avatar the members grid shows: the user's picture, or without one their initials
        o.addProperty("initials", Store.initials(a.name));
        o.addProperty("pictureUrl", a.pictureUrl);
        o.addProperty("isCreator", g.admin == a.id);
        o.addProperty("role", g.admins.contains(a.id) ? "ADMIN" : "MEMBER");
        o.addProperty("userRegistered", true);
        o.addProperty("creditRequired", g.owed.containsKey(a.id));
        double credit = 0;
        for (JsonObject h : g.history) {
            if ("TRANSFER_MONEY".equals(str(h, "type")) && h.get("clientId").getAsLong() == a.id) {
                credit += h.get("amount").getAsDouble();
            }
        }
        o.addProperty("amountCredit", credit);
        return o;
    }

    private JsonObject group(Store.Group g, Store.Account viewer) {
        // read under the store's lock, as the group's members, history and pot are written
        synchronized (st) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("name", g.name);
            o.addProperty("code", g.code);
            o.addProperty("creationDate", g.created);
            o.addProperty("lastUpdateTimestamp", g.updated);
            o.addProperty("numMembers", g.members.size());
            o.addProperty("prizeMode", g.prizeMode);
            o.addProperty("codePublic", g.codePublic);
            o.addProperty("numMembersParticipating", g.members.size());
            // no photo uploaded: the default picture (served as a plain placeholder), whose name the app knows as the default
            o.addProperty("pictureUrl", s.baseUrl() + (g.picture == null ? "/images/group_default.png" : "/images/groups/" + g.id + "/" + g.updated));
            if (viewer != null && g.members.contains(viewer.id)) {
                JsonObject profile = new JsonObject();
                profile.addProperty("role", g.admins.contains(viewer.id) ? "ADMIN" : "MEMBER");
                profile.addProperty("muteChat", g.mutedChat.contains(viewer.id));
                profile.addProperty("mutePush", g.mutedPush.contains(viewer.id));
                profile.addProperty("lastHistoryEntryIdRead", g.lastRead.getOrDefault(viewer.id, 0L));
                profile.addProperty("autoCreditMaxAmount", Api.euros(g.autoCredit.getOrDefault(viewer.id, 0L)));
                profile.addProperty("creditRequired", g.owed.containsKey(viewer.id));
                o.add("profileInfo", profile);
            }
            JsonObject bal = new JsonObject();
            bal.addProperty("balance", Api.euros(g.balanceCents));
            bal.addProperty("balanceMode", g.balanceMode);
            bal.addProperty("withdrawableAmount", viewer != null && g.admins.contains(viewer.id) ? Api.euros(g.balanceCents) : 0.0);
            bal.addProperty("balanceBlocked", Api.euros(st.pot(g)));
            // what the viewer was asked for and still owes; to the admin, the most a member still owes (what they ask or pay for them)
            long owed = viewer == null ? 0 : g.owed.getOrDefault(viewer.id, 0L);
            if (owed == 0 && viewer != null && g.admins.contains(viewer.id)) {
                owed = g.owed.values().stream().mapToLong(Long::longValue).max().orElse(0);
            }
            bal.addProperty("creditRequiredToJoin", Api.euros(owed));
            long active = 0;
            for (Store.Ticket t : st.tickets.values()) {
                if (Long.valueOf(g.id).equals(t.groupId) && t.draw.result == null && !t.deleted) {
                    active += t.priceCents;
                }
            }
            bal.addProperty("totalPlayedInActiveBoletos", Api.euros(active));
            o.add("balanceStatus", bal);
            JsonArray firsts = new JsonArray();
            for (long id : g.members) {
                Store.Account m = st.accounts.get(id);
                if (m != null && firsts.size() < 5) {
                    firsts.add(member(g, m));
                }
            }
            o.add("firstMembers", firsts);
            Store.Account creator = st.accounts.get(g.admin);
            if (creator != null) {
                o.add("firstMember", member(g, creator));
            }
            return o;
        }
    }

    JsonObject groupExtended(Store.Group g, Store.Account viewer) {
        synchronized (st) {
            JsonObject o = group(g, viewer);
            JsonArray members = new JsonArray();
            for (long id : g.members) {
                Store.Account m = st.accounts.get(id);
                if (m != null) {
                    members.add(member(g, m));
                }
            }
            o.add("members", members);
            // the lottery office chosen for the group's tickets (CreateGroupActivity shows it as the group's administración)
            o.addProperty("admin", g.office);
            o.addProperty("generatedTimestamp", st.now());
            JsonObject balanceEntries = new JsonObject();
            JsonArray moves = new JsonArray();
            for (JsonObject h : g.history) {
                if (h.has("amount")) {
                    moves.add(h);
                }
            }
            balanceEntries.add("entries", moves);
            balanceEntries.addProperty("totalEntries", moves.size());
            o.add("lastHistoryBalanceEntries", balanceEntries);
            JsonArray shares = new JsonArray();
            g.prizeShares.forEach((member, cents) -> {
                JsonObject share = new JsonObject();
                share.addProperty("groupId", g.id);
                share.addProperty("clienteId", member);
                share.addProperty("amount", Api.euros(cents));
                shares.add(share);
            });
            o.add("groupPrizeInfos", shares);
            JsonObject entries = new JsonObject();
            entries.add("entries", StubServer.array(g.history, 0, PAGE));
            entries.addProperty("totalEntries", g.history.size());
            o.add("lastHistoryEntries", entries);
            return o;
        }
    }

    static JsonObject pool(Store.Pool p, Store.Draw d) {
        return pool(p, d, null);
    }

    /** The pool as the user reader (null: anyone) reads it: its maker reads its admin role (edit and share). */
    static JsonObject pool(Store.Pool p, Store.Draw d, Store.Account reader) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("nombre", p.name);
        o.addProperty("sorteoId", p.drawId);
        o.addProperty("precioParticipacion", Api.euros(p.priceCents));
        o.addProperty("numeroParticipaciones", p.total);
        o.addProperty("participacionesRestantes", p.left);
        o.addProperty("fechaCierre", d.closing);
        if (p.privateCode != null) {
            o.addProperty("privateId", p.id);
            o.addProperty("privateCode", p.privateCode);
            o.addProperty("numMembers", p.members.size());
            // what the pool's code is shared with (mail and WhatsApp, SMS), written from its name and code
            o.addProperty("messageShareCode", "Únete a la peña " + p.name + " con el código " + p.privateCode + " y juega con nosotros.");
            o.addProperty("messageShareCodeSMS", "Peña " + p.name + ", código " + p.privateCode);
        }
        if (p.company != null) {
            // a company or club pool: its code is public, for its maker to hand round
            o.addProperty("type", "LOTERIA_EMPRESAS");
            o.addProperty("privateCodePublic", true);
            o.addProperty("pictureUrl", p.picture);
            // the number of its décimos, which its row shows; the descriptions its maker wrote (none: empty), which
            // the join screen shows
            o.addProperty("extra", str(p.company, "numero"));
            o.addProperty("descCorta", Objects.toString(str(p.company, "descCorta"), ""));
            o.addProperty("descLarga", Objects.toString(str(p.company, "descLarga"), ""));
            if (reader != null && Long.valueOf(reader.id).equals(p.owner)) {
                JsonArray roles = new JsonArray();
                roles.add("ADMIN");
                o.add("roles", roles);
            }
        }
        return o;
    }
}
