/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: what the app does with
 * one ticket (subscribe, repeat, share), the scanner's check of a read code and its saving, a shop's papeleta
 * checked and redeemed, the payment request of a big
 * prize and a Lotería ticket's certificate (constancia), with the request forms the app's services send
 * (BoletosService, TicketService, ResultsService, UserService) and the JSON their beans read. Paths are
 * relative to the app's restUrl (".../rest/").
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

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

    /** A papeleta's code as the shops print it (the app's hint for it: 00-000-X-00). */
    private static final String PAPELETA_CODE = "\\d{2}-\\d{3}-[A-Za-z]-\\d{2}";

    /**
     * A papeleta checked (users/scanner, as the app's papeletaPrizeData): its décimo against its draw, as a typed
     * décimo is checked; redeemed already by this user (with the ticket it became) or by another; or unknown.
     */
    private JsonObject papeletaCheck(Store.Account a, String code, boolean en) {
        JsonArray tickets = new JsonArray();
        JsonObject check;
        synchronized (st) {
            Store.Papeleta p = st.papeletas.get(code.toUpperCase(Locale.ROOT));
            if (p == null) {
                JsonObject v = new JsonObject();
                v.addProperty("estado", "ERROR_NOT_EXISTS");
                JsonArray validations = new JsonArray();
                validations.add(v);
                check = Api.op("ERROR_NOT_EXISTS", (en ? "There is no slip with the code " : "No hay ninguna papeleta con el código ") + code);
                check.addProperty("totalPrize", 0.0);
                check.add("validations", validations);
            } else {
                Store.Ticket t = papeletaTicket(p);
                check = Routes.check(p.draw, t.bets);
                JsonObject v = check.getAsJsonArray("validations").get(0).getAsJsonObject();
                v.addProperty("number", Integer.parseInt(p.number));
                v.addProperty("played", Api.euros(t.priceCents));
                if (p.account != null && p.account == a.id) {
                    check.addProperty("status", "ERROR_ALREADY_USED_BY_SAMEUSER");
                    check.addProperty("boletoId", p.ticket);
                } else if (p.account != null) {
                    check.addProperty("status", "ERROR_ALREADY_USED_BY_OTHERUSER");
                }
                tickets.add(Routes.boleto(t));
            }
        }
        return scanned(tickets, "papeletaPrizeData", check);
    }

    /** The scanner's answer (users/scanner): the tickets of the code read and their check, under checkKey. */
    private static JsonObject scanned(JsonArray tickets, String checkKey, JsonObject check) {
        JsonObject data = new JsonObject();
        data.add("boletoAppInfo", tickets);
        data.add(checkKey, check);
        JsonObject o = Api.ok(null);
        o.add("object", data);
        return o;
    }

    /** The Lotería ticket a papeleta is (not yet kept): its décimo on its draw, with the prize its draw gave it. */
    private Store.Ticket papeletaTicket(Store.Papeleta p) {
        Store.Ticket t = new Store.Ticket();
        t.draw = p.draw;
        t.bets.add(new Games.Bet(List.of(), List.of(), p.number));
        t.priceCents = p.draw.game.betCents;
        t.prizeCents = p.draw.result == null ? 0 : Games.prize(p.draw.game, p.draw.result, t.bets.get(0), p.draw.jackpotCents);
        return t;
    }

    /**
     * A papeleta redeemed (RestOperation): it becomes a Lotería ticket of the user (boletoId), whose prize, if its draw
     * gave one, is paid as a finished draw pays it (a big one waits for its request); once only.
     */
    private JsonObject redeem(Store.Account a, String code, boolean en) {
        synchronized (st) {
            Store.Papeleta p = st.papeletas.get(code.toUpperCase(Locale.ROOT));
            if (p == null) {
                return Api.op("ERROR_NOT_EXISTS", (en ? "There is no slip with the code " : "No hay ninguna papeleta con el código ") + code);
            }
            if (p.account != null) {
                boolean mine = p.account == a.id;
                JsonObject o = Api.op(mine ? "ERROR_ALREADY_USED_BY_SAMEUSER" : "ERROR_ALREADY_USED_BY_OTHERUSER",
                        en ? "Slip " + p.code + " is already redeemed" : "La papeleta " + p.code + " ya está canjeada");
                if (mine) {
                    o.addProperty("boletoId", p.ticket);
                }
                return o;
            }
            Store.Ticket t = papeletaTicket(p);
            t.id = st.id();
            t.account = a.id;
            t.created = t.lastTouched = st.now();
            st.tickets.put(t.id, t);
            p.account = a.id;
            p.ticket = t.id;
            if (t.prizeCents >= Store.BIG_PRIZE_CENTS) {
                t.pendingPrizeCents = t.prizeCents;
            } else if (t.prizeCents > 0) {
                a.balanceCents += t.prizeCents;
                st.move(a, "PREMIO", t.prizeCents, p.draw.game.nombre + " " + p.draw.result.text());
            }
            JsonObject o = Api.ok(null);
            o.addProperty("boletoId", t.id);
            return o;
        }
    }

    void register() {
        // A subscription (SubscribeInfo): the ticket's bet, or a random one, is meant for each next draw.
        s.add("POST", "users/boleto/(\\d+)/subscribe", (r, m) -> {
            Store.Ticket t = st.ticket(me(r), Long.parseLong(m.group(1)));
            JsonObject b = r.json();
            synchronized (st) {
                if (t.abono != null && !t.abono.has("fechaFin")) {
                    return Api.op("ERROR", r.english() ? "The ticket already has a subscription" : "El boleto ya está abonado");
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
            throw new Api.Fail(404, "ERROR", (r.english() ? "There is no subscription " : "No existe el abono ") + m.group(1));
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
                    return Api.op("ERROR", r.english() ? "You can only share a ticket of yours from an open draw"
                            : "Solo puedes compartir un boleto tuyo de un sorteo abierto");
                }
                for (JsonElement e : b.getAsJsonArray("comparticiones")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Routes.bool(b, "opened")) {
                        Store.Group g = st.groups.get(Routes.lng(c, "idusuario"));
                        if (g == null || !g.members.contains(a.id)) {
                            return Api.op("ERROR", r.english() ? "You are not a member of that group" : "No eres miembro de ese grupo");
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
            return st.returnPrize(a, st.ticket(a, r.json().get("idBoleto").getAsLong()), r.english());
        });

        // ------------------------------------------------------------ scanner
        // A paper ticket's code is its ticket number here: its bets checked against its draw's result.
        // A papeleta's code (00-000-X-00) is checked as its shop holds it (papeletaCheck).
        s.add("GET", "users/scanner", (r, m) -> {
            Store.Account a = me(r);
            String code = r.param("code");
            if (code != null && code.matches(PAPELETA_CODE)) {
                return papeletaCheck(a, code, r.english());
            }
            Store.Ticket t = code == null || !code.matches("\\d+") ? null : st.tickets.get(Long.parseLong(code));
            if (t == null) {
                throw new Api.Fail(404, "ERROR_NOT_EXISTS", (r.english() ? "There is no ticket with the code " : "No hay ningún boleto con el código ") + code);
            }
            JsonObject check = Routes.check(t.draw, t.bets);
            check.addProperty("boletoId", t.id);
            JsonArray tickets = new JsonArray();
            tickets.add(Routes.boleto(t));
            return scanned(tickets, "prizeData", check);
        });

        // A scanned code saved (ScannerCodeDTO, answered as a play's JugadaInfo): the ticket it is the code of is kept
        // among the user's tickets (a copy of its bets, Store.Ticket.almanaque); a papeleta's code redeems it.
        s.add("POST", "users/play/scannercode", (r, m) -> {
            Store.Account a = me(r);
            String code = Routes.str(r.json(), "code");
            JsonObject o = Api.ok(null);
            synchronized (st) {
                Store.Ticket t;
                if (code != null && code.matches(PAPELETA_CODE)) {
                    JsonObject redeemed = redeem(a, code, r.english());
                    if (!"OK".equals(redeemed.get("status").getAsString())) {
                        return redeemed;
                    }
                    t = st.tickets.get(redeemed.get("boletoId").getAsLong());
                } else {
                    Store.Ticket scanned = code == null || !code.matches("\\d+") ? null : st.tickets.get(Long.parseLong(code));
                    if (scanned == null) {
                        return Api.op("NO_EXISTE_BOLETO", (r.english() ? "There is no ticket with the code " : "No hay ningún boleto con el código ") + code);
                    }
                    scanned = scanned.almanaque != null ? scanned.almanaque : scanned;
                    for (Store.Ticket mine : st.tickets.values()) {
                        if (mine.account == a.id && !mine.deleted && (mine == scanned || mine.almanaque == scanned)) {
                            return Api.op("ERROR", r.english() ? "This ticket is already in your tickets" : "Este boleto ya está en tus boletos");
                        }
                    }
                    t = new Store.Ticket();
                    t.id = st.id();
                    t.account = a.id;
                    t.created = t.lastTouched = st.now();
                    t.draw = scanned.draw;
                    t.bets.addAll(scanned.bets);
                    t.joker = scanned.joker;
                    t.priceCents = scanned.priceCents;
                    t.prizeCents = scanned.prizeCents;
                    t.almanaque = scanned;
                    st.tickets.put(t.id, t);
                }
                JsonArray ids = new JsonArray();
                ids.add(t.id);
                JsonArray dates = new JsonArray();
                dates.add(t.draw.date);
                o.add("boletoIds", ids);
                o.add("fechas", dates);
            }
            return o;
        });
        // A papeleta redeemed (TicketService.canjearPapeleta: its code as the body).
        s.add("POST", "users/papeletas", (r, m) -> redeem(me(r), r.body.trim(), r.english()));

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
                    throw new Api.Fail(409, "ERROR", r.english() ? "This ticket has no prize waiting to be requested"
                            : "Este boleto no tiene ningún premio pendiente de solicitar");
                }
                if (account == null || !account.matches("[A-Z]{2}\\d{22}")) {
                    throw new Api.Fail(400, "ERROR", r.english() ? "The bank account (IBAN) is missing" : "Falta la cuenta bancaria (IBAN)");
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
                    throw new Api.Fail(400, "ERROR", (r.english() ? "A detail of the receipt is missing: " : "Falta un dato de la constancia: ") + k);
                }
            }
            synchronized (st) {
                t.constancia = b;
                b.addProperty("boletoId", t.id);
                b.addProperty("pdfUrl", r.base + "/rest/users/lotenal/boleto/" + t.id + "/constancia.pdf");
            }
            return b;
        });
        // its PDF (the pdfUrl the certificate screen's Descargar downloads): the data it was asked with, a line each
        s.add("GET", "users/lotenal/boleto/(\\d+)/constancia\\.pdf", (r, m) -> {
            Store.Ticket t = st.ticket(me(r), Long.parseLong(m.group(1)));
            List<String> lines = new java.util.ArrayList<>();
            synchronized (st) {
                if (t.constancia == null) {
                    throw new Api.Fail(404, "ERROR", r.english() ? "Ask for the receipt first" : "Solicita primero la constancia");
                }
                lines.add("Constancia del boleto " + t.id);
                for (String k : new String[] {"name", "surname", "curp", "rfc", "city", "state"}) {
                    lines.add(k + ": " + Routes.str(t.constancia, k));
                }
            }
            return StubServer.plainPdf(lines);
        });
        s.add("*", "users/(?:lotenal/)?boleto/(\\d+)/(?:send_constancia_email|notifproof)", (r, m) -> {
            Store.Account a = me(r);
            Store.Ticket t = st.ticket(a, Long.parseLong(m.group(1)));
            synchronized (st) {
                if (t.constancia == null) {
                    return Api.op("ERROR", r.english() ? "Ask for the receipt first" : "Solicita primero la constancia");
                }
                t.constanciaMails++;
            }
            return Api.op("OK", (r.english() ? "Receipt sent to " : "Constancia enviada a ") + a.mail);
        });
    }
}
