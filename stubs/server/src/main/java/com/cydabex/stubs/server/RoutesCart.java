/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the routes of the shipping cart
 * (CarritoEnvioActivity), with the JSON the app's beans read (Administracion). Paths are relative to the app's
 * restUrl (".../rest/"); Routes.register() registers them.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonObject;

final class RoutesCart {

    private final StubServer s;
    private final Store st;

    RoutesCart(StubServer s, Store st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        // The lottery shop holding a ticket's décimos, by its id (TicketService.getAdministracion).
        s.add("GET", "admins/([^/?]+)", (r, m) -> {
            for (JsonObject a : st.admins) {
                if (a.get("id").getAsString().equals(m.group(1))) {
                    return a;
                }
            }
            throw new Api.Fail(404, "ERROR", (r.english() ? "There is no lottery office " : "No existe la administración ") + m.group(1));
        });
    }
}
