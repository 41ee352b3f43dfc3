/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the routes of playing
 * Lotería (décimos, shipping home), with the JSON the app's beans read (com/cydabex/beans/envios:
 * EnvioPrice). Paths are relative to the app's restUrl (".../rest/"); Routes.register() registers them.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonObject;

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
}
