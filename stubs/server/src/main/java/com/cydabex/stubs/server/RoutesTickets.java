/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: what the app does with
 * one ticket (subscribe, repeat, share), the scanner's check of a read code, the payment request of a big
 * prize and a Lotería ticket's certificate (constancia), with the request forms the app's services send
 * (BoletosService, TicketService, ResultsService, UserService) and the JSON their beans read. Paths are
 * relative to the app's restUrl (".../rest/").
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class RoutesTickets {

    private final StubServer s;
    private final Store st;
    private final Routes routes;

    RoutesTickets(StubServer s, Store st, Routes routes) {
        this.s = s;
        this.st = st;
        this.routes = routes;
    }

    private Store.Account me(Req r) {
        return routes.me(r);
    }

    /**
     * A subscription (Abono) as a request asks for it (SubscribeInfo, or a play's Jugada with abonarse): random or not,
     * by its days (abonoDays) or by the least jackpot it is bought at (abonoMinJackpotAmount).
     */
    static JsonObject abono(Store st, JsonObject b) {
        JsonObject abono = new JsonObject();
        abono.addProperty("id", st.id());
        abono.addProperty("fechaCreacion", st.now());
        abono.addProperty("aleatorio", Routes.bool(b, "aleatorio"));
        if (b.has("abonoDays")) {
            abono.add("abonoDays", b.get("abonoDays"));
        }
        if (b.has("abonoMinJackpotAmount")) {
            abono.add("abonoMinJackpotAmount", b.get("abonoMinJackpotAmount"));
        }
        return abono;
    }

    void register() {
        // A subscription (SubscribeInfo): the ticket's bet, or a random one, is meant for each next draw.
        s.add("POST", "users/boleto/(\\d+)/subscribe", (r, m) -> {
            Store.Ticket t = st.ticket(me(r), Long.parseLong(m.group(1)));
            JsonObject b = r.json();
            synchronized (st) {
                if (t.abono != null && !t.abono.has("fechaFin")) {
                    return Api.op("ERROR", "El boleto ya está abonado");
                }
                t.abono = abono(st, b);
                t.lastTouched = st.now();
            }
            return Api.ok(null);
        });
        s.add("DELETE", "users/abonos/(\\d+)/subscription", (r, m) -> {
            Store.Account a = me(r);
            synchronized (st) {
                for (Store.Ticket t : st.tickets.values()) {
                    if (t.abono != null && t.abono.get("id").getAsLong() == Long.parseLong(m.group(1)) && st.visible(a, t)) {
                        t.abono.addProperty("fechaFin", st.now());
                        t.lastTouched = st.now();
                        return Api.ok(null);
                    }
                }
            }
            throw new Api.Fail(404, "ERROR", "No existe el abono " + m.group(1));
        });
        // A repetition (RepeticionJugada): the ticket's bets, or as many random ones, on the draws chosen.
        s.add("POST", "users/(?:unfinish/)?boleto/repeat", (r, m) -> {
            Store.Account a = me(r);
            RoutesMoney.servedStateOnly(st, a, r);
            JsonObject b = r.json();
            Store.Ticket t = st.ticket(a, b.get("idBoleto").getAsLong());
            boolean random = Routes.bool(b, "aleatoria");
            List<Games.Bet> bets = random ? st.randomBets(t.draw.game, t.bets.size()) : t.bets;
            return st.play(a, t.draw.game, Routes.longs(b, "sorteoIds"), bets, t.joker, Routes.dbl(b, "precioTotal"),
                    random, "NORMAL", Routes.lng(b, "groupIdToSpoof"));
        });
        // A share (Comparticion): to a group (opened: the ticket becomes the group's), or with friends.
        s.add("POST", "users/compartir", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            Store.Ticket t = st.ticket(a, b.get("idBoleto").getAsLong());
            synchronized (st) {
                if (t.account != a.id || t.draw.result != null) {
                    return Api.op("ERROR", "Solo puedes compartir un boleto tuyo de un sorteo abierto");
                }
                for (JsonElement e : b.getAsJsonArray("comparticiones")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Routes.bool(b, "opened")) {
                        Store.Group g = st.groups.get(Routes.lng(c, "idusuario"));
                        if (g == null || !g.members.contains(a.id)) {
                            return Api.op("ERROR", "No eres miembro de ese grupo");
                        }
                        t.groupId = g.id;
                    } else {
                        JsonObject share = new JsonObject();
                        share.addProperty("nombre", Routes.str(c, "nombre"));
                        share.addProperty("clienteId", Routes.lng(c, "idusuario"));
                        share.addProperty("phone", Routes.str(c, "telefono"));
                        share.addProperty("precio", Routes.dbl(c, "precio"));
                        share.addProperty("porcentajeBase100", Routes.dbl(c, "porcentajeBase100"));
                        t.shares.add(share);
                    }
                }
                t.lastTouched = st.now();
            }
            return Api.ok(null);
        });

        // A ticket shared with the user (BoletoComparticion): their part of its prize given back to its owner (idBoleto).
        s.add("POST", "users/compartir/returnPrize", (r, m) -> {
            Store.Account a = me(r);
            return st.returnPrize(a, st.ticket(a, r.json().get("idBoleto").getAsLong()));
        });

        // ------------------------------------------------------------ scanner
        // A paper ticket's code is its ticket number here: its bets checked against its draw's result.
        s.add("GET", "users/scanner", (r, m) -> {
            me(r);
            String code = r.param("code");
            Store.Ticket t = code == null || !code.matches("\\d+") ? null : st.tickets.get(Long.parseLong(code));
            if (t == null) {
                throw new Api.Fail(404, "ERROR_NOT_EXISTS", "No hay ningún boleto con el código " + code);
            }
            JsonObject check = Routes.check(t.draw, t.bets);
            check.addProperty("boletoId", t.id);
            JsonObject data = new JsonObject();
            JsonArray tickets = new JsonArray();
            tickets.add(Routes.boleto(t));
            data.add("boletoAppInfo", tickets);
            data.add("prizeData", check);
            JsonObject o = Api.ok(null);
            o.add("object", data);
            return o;
        });

        // ------------------------------------------------------------ big prizes
        // The big-prize notice is shown once per ticket.
        s.add("GET", "users/events/shouldSend/BIGPRIZE_SHOWN_(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            synchronized (st) {
                return a.extras.put("BIGPRIZE_SHOWN_" + m.group(1), "true") == null ? Api.ok(null) : Api.op("NO", null);
            }
        });
        s.add("POST", "users/withdraw/prize/integrator_managed", (r, m) -> {
            Store.Account a = me(r);
            String account = r.param("bankAccount");
            Store.Ticket t = st.ticket(a, Long.parseLong(r.param("boletoId")));
            synchronized (st) {
                if (t.pendingPrizeCents == 0 || t.prizeAccount != null) {
                    throw new Api.Fail(409, "ERROR", "Este boleto no tiene ningún premio pendiente de solicitar");
                }
                if (account == null || !account.matches("[A-Z]{2}\\d{22}")) {
                    throw new Api.Fail(400, "ERROR", "Falta la cuenta bancaria (IBAN)");
                }
                t.prizeAccount = account;
                JsonObject w = new JsonObject();
                long id = st.id();
                w.addProperty("id", id);
                w.addProperty("amount", Api.euros(t.pendingPrizeCents));
                w.addProperty("account", account);
                w.addProperty("status", "PENDING");
                w.addProperty("client", a.id);
                w.addProperty("boletoId", t.id);
                st.withdrawals.put(id, w);
            }
            return Api.ok(null);
        });

        // ------------------------------------------------------------ certificate (constancia)
        s.add("POST", "users/lotenal/boleto/(\\d+)/constancia", (r, m) -> {
            Store.Ticket t = st.ticket(me(r), Long.parseLong(m.group(1)));
            JsonObject b = r.json();
            for (String k : new String[] {"state", "city", "name", "surname", "curp", "rfc"}) {
                if (Routes.str(b, k) == null || Routes.str(b, k).isBlank()) {
                    throw new Api.Fail(400, "ERROR", "Falta un dato de la constancia: " + k);
                }
            }
            synchronized (st) {
                t.constancia = b;
                b.addProperty("boletoId", t.id);
                b.addProperty("pdfUrl", r.base + "/constancias/" + t.id + ".pdf");
            }
            return b;
        });
        s.add("*", "users/(?:lotenal/)?boleto/(\\d+)/(?:send_constancia_email|notifproof)", (r, m) -> {
            Store.Account a = me(r);
            Store.Ticket t = st.ticket(a, Long.parseLong(m.group(1)));
            synchronized (st) {
                if (t.constancia == null) {
                    return Api.op("ERROR", "Solicita primero la constancia");
                }
                t.constanciaMails++;
            }
            return Api.op("OK", "Constancia enviada a " + a.mail);
        });
    }
}
