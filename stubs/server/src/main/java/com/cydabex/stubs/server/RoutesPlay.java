/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the routes of playing
 * Lotería (décimos, shipping home), with the JSON the app's beans read (com/cydabex/beans/envios:
 * EnvioPrice), and the generic descriptor of a game with what the app's descriptor screens read and send
 * (com/cydabex/beans/juegos/descriptors, ProximoSorteo.prizeInfos). Paths are relative to the app's restUrl
 * (".../rest/"); Routes.register() registers them.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RoutesPlay {

    private final StubServer s;
    private final Store st;

    RoutesPlay(StubServer s, Store st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        // What sending home the décimos of a shop costs to an address in provinciaEnvio (TicketService.getAdminWithEnvio).
        s.add("GET", "users/envioCasa/([^/?]+)", (r, m) -> {
            String provincia = r.param("provinciaEnvio");
            long cents = st.shippingCents(m.group(1), provincia);
            JsonObject o = new JsonObject();
            o.addProperty("adminId", m.group(1));
            o.addProperty("provinciaEnvia", provincia);
            o.addProperty("price", Api.euros(cents));
            o.addProperty("extraPrize", cents > Store.SHIPPING_CENTS);
            return o;
        });
    }

    /**
     * The generic descriptors (AllInfo.genericDescriptors: GenericBelreRex) of the game played from one (Games.GENERIC),
     * for the draws' game version 0: a numbers game whose main numbers and extras are NUMBER types, and one simple bet
     * (Sencilla, Single in English) that takes both, from 1 to 8 bets a play. Its names in English when English is asked.
     */
    static JsonArray genericDescriptors(boolean en) {
        Games.Game g = Games.byId(Games.GENERIC);
        JsonObject d = new JsonObject();
        d.addProperty("juego", g.id);
        d.addProperty("juegoVersion", 0);
        d.addProperty("name", g.nombre);
        d.addProperty("descriptorType", "numbers");
        d.addProperty("hasJackpot", true);
        // the game's colour, which the app draws its rows in (its logos stay the app's own)
        JsonObject ui = new JsonObject();
        ui.addProperty("color", "#BF8842");
        d.add("uiInfo", ui);
        // the USA states it is sold in (GenericBelreRex.playableOnStates: the games tab opens it only there, elsewhere it
        // offers to tell the user when the state opens): the states served
        d.add("playableOnStates", RoutesMoney.stateCodes());
        // the play route takes no subscription days and no sharing with a play
        d.addProperty("allowAbono", false);
        d.addProperty("allowShare", false);
        JsonArray types = new JsonArray();
        JsonArray needed = new JsonArray();
        types.add(type("numbers", Games.name("Números", en), g.min, g.max, g.numbers));
        needed.add(needed("numbers", g.numbers));
        if (g.extras > 0) {
            types.add(type("extras", Games.name(g.extraLabel, en), g.extraMin, g.extraMax, g.extras));
            needed.add(needed("extras", g.extras));
        }
        d.add("types", types);
        JsonObject group = new JsonObject();
        group.addProperty("numMinColumns", 1);
        group.addProperty("numMaxColumns", 8);
        group.add("typeIds", needed);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonArray grouped = new JsonArray();
        needed.forEach(n -> grouped.add(n.getAsJsonObject().get("typeId")));
        JsonObject simple = new JsonObject();
        simple.addProperty("betId", "sencilla");
        simple.addProperty("label", en ? "Single" : "Sencilla");
        simple.addProperty("desc", g.numbers + (en ? " numbers" : " números") + (g.extras > 0 ? (en ? " and " : " y ") + g.extras + " " + Games.name(g.extraLabel, en) : ""));
        simple.addProperty("multBet", 1);
        simple.add("types", groups);
        simple.add("groupedTypes", grouped);
        JsonArray bets = new JsonArray();
        bets.add(simple);
        d.add("bets", bets);
        JsonArray out = new JsonArray();
        out.add(d);
        return out;
    }

    private static JsonObject type(String id, String label, int min, int max, int count) {
        JsonObject t = new JsonObject();
        t.addProperty("typeId", id);
        t.addProperty("type", "NUMBER");
        t.addProperty("playType", "NUMBER");
        t.addProperty("label", label);
        t.addProperty("minValue", min);
        t.addProperty("maxValue", max);
        t.addProperty("resultNumNumbers", count);
        JsonObject ui = new JsonObject();
        ui.addProperty("label", label);
        t.add("uiInfo", ui);
        return t;
    }

    private static JsonObject needed(String id, int count) {
        JsonObject n = new JsonObject();
        n.addProperty("typeId", id);
        n.addProperty("needed", count);
        return n;
    }

    /** The prizes of a number game's draw (ProximoSorteo.prizeInfos: Prize), best first: the stand-in's prize table, in English when English is asked. */
    static JsonArray prizeInfos(Store.Draw d, boolean en) {
        JsonArray out = new JsonArray();
        Games.Game g = d.game;
        for (int[] k : g.decimo ? List.<int[]>of() : Games.kinds(g, d.jackpotCents)) {
            JsonObject p = new JsonObject();
            String extra = Games.name(g.extraLabel, en);
            p.addProperty("title", Games.ordinal(out.size() + 1, en) + (en ? " category" : " categoría"));
            p.addProperty("type", "SALDO");
            p.addProperty("rangeDescription", k[0] + (en ? " numbers" : " números") + (g.extras > 0 ? " + " + k[1] + " " + extra : ""));
            p.addProperty("prizeOrder", out.size() + 1);
            p.addProperty("prizeAmount", Api.euros(Games.prize(g, k[0], k[1], d.jackpotCents)));
            p.addProperty("description", (en ? "A bet that matches " + k[0] + " numbers" : "Una apuesta que acierta " + k[0] + " números")
                    + (g.extras > 0 ? (en ? " and " : " y ") + k[1] + " " + extra : "") + (en ? " wins this prize." : " gana este premio."));
            out.add(p);
        }
        return out;
    }

    /** The bets of a descriptor play (JugadaDescriptor.combinacionJugada.bets[].types[]: typeId and its values). */
    static List<Games.Bet> descriptorBets(JsonObject comb) {
        List<Games.Bet> out = new ArrayList<>();
        for (JsonElement e : comb.getAsJsonArray("bets")) {
            List<Integer> main = new ArrayList<>();
            List<Integer> extras = new ArrayList<>();
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("types")) {
                JsonObject type = t.getAsJsonObject();
                for (JsonElement v : type.getAsJsonArray("value")) {
                    ("numbers".equals(Routes.str(type, "typeId")) ? main : extras).add((int) v.getAsDouble());
                }
            }
            if (!main.isEmpty()) {
                out.add(new Games.Bet(main, extras, null));
            }
        }
        return out;
    }

    /** A descriptor game's ticket's bets as its rows read them (Apuesta.betInfo: each bet's types, NUMBER_EXTENDED values). */
    static JsonObject betInfo(Store.Ticket t) {
        JsonArray bets = new JsonArray();
        for (Games.Bet b : t.bets) {
            JsonArray types = new JsonArray();
            types.add(numbers("numbers", b.main));
            if (!b.extras.isEmpty()) {
                types.add(numbers("extras", b.extras));
            }
            JsonObject bet = new JsonObject();
            bet.addProperty("betId", "sencilla");
            bet.addProperty("amountBet", 1);
            bet.add("types", types);
            bets.add(bet);
        }
        JsonObject info = new JsonObject();
        info.addProperty("juego", t.draw.game.id);
        info.add("bets", bets);
        return info;
    }

    private static JsonObject numbers(String typeId, List<Integer> ns) {
        JsonArray values = new JsonArray();
        for (int n : ns) {
            JsonObject v = new JsonObject();
            v.addProperty("numero", String.format("%02d", n));
            values.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("typeId", typeId);
        o.addProperty("type", "NUMBER_EXTENDED");
        o.add("value", values);
        return o;
    }
}
