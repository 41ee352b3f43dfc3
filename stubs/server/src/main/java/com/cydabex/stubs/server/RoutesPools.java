/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: company and club pools
 * (loteriaEmpresas), made by a user on a Lotería draw from décimos of one number at one shop, joined with
 * their code, as com/cydabex/services/QuadalioService calls them. They live beside the other pools.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class RoutesPools {

    /** How many company pools one user may make on one draw. */
    private static final int POOLS_PER_USER = 3;

    private RoutesPools() {
    }

    static void register(StubServer s, Store st, Routes routes) {
        s.add("GET", "users/loteriaEmpresas/quadalioCreationInfo/(\\d+)", (r, m) -> {
            Store.Account a = routes.me(r);
            long draw = Long.parseLong(m.group(1));
            int made = 0;
            synchronized (st) {
                for (Store.Pool p : st.pools.values()) {
                    made += p.drawId == draw && Long.valueOf(a.id).equals(p.owner) ? 1 : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("quadalioRemainingForUser", POOLS_PER_USER - made);
            o.addProperty("syrelixUserReservationMaxDecimos", Store.DECIMO_STOCK);
            return o;
        });
        s.add("GET", "users/loteriaEmpresas/isPromoCodeFree/([^/]+)", (r, m) -> {
            routes.me(r);
            return new JsonPrimitive(pool(st, m.group(1)) == null && !st.codeTaken(m.group(1)));
        });
        s.add("POST", "users/loteriaEmpresas", (r, m) -> {
            // the décimos are taken from the shop's stock of the number; the pool's id is the answer
            Store.Account a = routes.me(r);
            JsonObject b = r.json();
            Store.Draw d = st.draw(b.get("sorteoId").getAsLong());
            String number = Routes.str(b, "numero"), code = Routes.str(b, "promo");
            int decimos = b.get("numMaxDecimos").getAsInt();
            long price = Api.cents(Routes.dbl0(b, "precioParticipacion"));
            synchronized (st) {
                if (!d.game.decimo || number == null || decimos <= 0 || price <= 0 || d.game.betCents % price != 0) {
                    throw new Api.Fail(400, "ERROR", r.english() ? "A pool holds décimos of one number of a Lotería draw, in shares that divide the décimo's price"
                            : "Una peña lleva décimos de un número de un sorteo de Lotería, en participaciones que dividen el precio del décimo");
                }
                if (code == null || pool(st, code) != null || st.codeTaken(code)) {
                    throw new Api.Fail(400, "ERROR", r.english() ? "That code is already in use" : "Ese código ya está en uso");
                }
                if (d.stock.getOrDefault(number, Store.DECIMO_STOCK) < decimos) {
                    return Api.op("NO_STOCK", (r.english() ? "The lottery office does not have that many décimos of "
                            : "La administración no tiene tantos décimos del ") + number);
                }
                d.stock.merge(number, Store.DECIMO_STOCK - decimos, (old, x) -> old - decimos);
                Store.Pool p = st.newPool(d, Routes.str(b, "nombre"), price, (int) (decimos * (d.game.betCents / price)), number);
                p.privateCode = code.trim().toUpperCase();
                p.owner = a.id;
                // its maker is in it: the draw's pools list it to them, and the app opens it from there
                p.members.add(a.id);
                p.company = b;
                // no picture of its own is kept (the image upload is dropped): the default picture the stand-in serves
                p.picture = s.baseUrl() + "/images/group_default.png";
                return new JsonPrimitive(p.id);
            }
        });
        s.add("GET", "users/loteriaEmpresas/(\\d+)", (r, m) -> info(st, mine(st, routes.me(r), m.group(1), r.english())));
        s.add("PUT", "users/loteriaEmpresas", (r, m) -> {
            JsonObject b = r.json();
            Store.Pool p = mine(st, routes.me(r), b.get("syrelixId").getAsString(), r.english());
            synchronized (st) {
                for (String k : new String[] {"nombre", "descCorta", "descLarga", "fechaCierre", "maxParticipacionesPerson"}) {
                    if (b.has(k)) {
                        p.company.add(k, b.get(k));
                    }
                }
                p.name = Routes.str(p.company, "nombre");
            }
            return Api.ok(null);
        });
        s.add("DELETE", "users/loteriaEmpresas/(\\d+)", (r, m) -> {
            Store.Pool p = mine(st, routes.me(r), m.group(1), r.english());
            synchronized (st) {
                if (p.left < p.total) {
                    return Api.op("ERROR", r.english() ? "Shares of the pool have already been sold" : "Ya se han vendido participaciones de la peña");
                }
                Store.Draw d = st.draws.get(p.drawId);
                int decimos = p.company.get("numMaxDecimos").getAsInt();
                d.stock.merge(Routes.str(p.company, "numero"), Store.DECIMO_STOCK + decimos, (old, x) -> old + decimos);
                st.pools.remove(p.id);
            }
            return Api.ok(null);
        });
        s.add("GET", "loteriaEmpresas/([^/]+)", (r, m) -> {
            // the company pool its code (a QR's) names, for anyone: none, an empty list, is what the app tells as not found
            Store.Pool p = pool(st, m.group(1));
            JsonArray out = new JsonArray();
            if (p != null && p.company != null) {
                out.add(Routes.pool(p, st.draws.get(p.drawId)));
            }
            JsonObject o = new JsonObject();
            o.add("quadalio", out);
            return o;
        });
        s.add("POST", "users/loteriaEmpresas/image", (r, m) -> {
            routes.me(r);
            return Api.ok(null);
        });
    }

    private static Store.Pool pool(Store st, String code) {
        for (Store.Pool p : st.pools.values()) {
            if (code.trim().equalsIgnoreCase(p.privateCode)) {
                return p;
            }
        }
        return null;
    }

    private static Store.Pool mine(Store st, Store.Account a, String id, boolean en) {
        Store.Pool p = st.pools.get(Long.parseLong(id));
        if (p == null || !Long.valueOf(a.id).equals(p.owner)) {
            throw new Api.Fail(404, "ERROR", en ? "You have no pool with that number" : "No tienes ninguna peña con ese número");
        }
        return p;
    }

    /** The pool as SyrelixEmpresasInfo: what was asked, with its sales. */
    private static JsonObject info(Store st, Store.Pool p) {
        JsonObject o = p.company.deepCopy();
        Store.Draw d = st.draws.get(p.drawId);
        o.addProperty("syrelixId", p.id);
        o.addProperty("promo", p.privateCode);
        o.addProperty("totalParticipaciones", p.total);
        o.addProperty("participacionesVendidas", p.total - p.left);
        o.addProperty("precioDecimo", Api.euros(d.game.betCents));
        o.addProperty("fechaSorteo", d.date);
        o.addProperty("numParticipacionesPorDecimo", d.game.betCents / p.priceCents);
        o.addProperty("numDecimosTotal", o.get("numMaxDecimos").getAsInt());
        return o;
    }
}
