/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: a group's money asked of its
 * members (in a managed group, with the admin's own put in), its balance shared out among them, and its prize pot
 * (balanceBlocked: the prizes the group keeps, each member's share), shared out to the members or moved to the
 * group's balance, and a member's own history, as app/services/GroupsService calls them.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RoutesGroups {

    /** The entries of a member's prize history: a prize kept in the pot, and its moves to them or to the group's balance. */
    private static final List<String> POT = List.of("PRIZE", "TRANSFER_GROUPPRIZE_TOMEMBER", "TRANSFER_GROUPPRIZE_TOGROUP");

    private RoutesGroups() {
    }

    static void register(StubServer s, Store st, Routes routes) {
        // a member's entries of the types asked (GroupsService.fetchMemberTransfersHistory, fetchMemberPrizeHistory): those
        // about them, and the group's prizes with their share; a page from firstResult, or those after idGreaterThan
        s.add("GET", "users/groups/(\\d+)/members/(\\d+)/history", (r, m) -> {
            Store.Group g = st.group(routes.me(r), Long.parseLong(m.group(1)));
            String member = m.group(2);
            List<String> types = r.param("types") == null ? null : List.of(r.param("types").split(","));
            long after = r.param("idGreaterThan") == null ? 0 : Long.parseLong(r.param("idGreaterThan"));
            List<JsonObject> out = new ArrayList<>();
            synchronized (st) {
                for (JsonObject h : g.history) {
                    JsonObject shares = h.getAsJsonObject("shares");
                    boolean theirs = shares != null ? shares.has(member) : h.get("clientId").getAsString().equals(member);
                    if (theirs && (types == null || types.contains(h.get("type").getAsString())) && h.get("id").getAsLong() > after) {
                        JsonObject e = h.deepCopy();
                        if (shares != null) {
                            e.add("amount", shares.get(member));
                            e.remove("shares");
                        }
                        if (POT.contains(e.get("type").getAsString())) {
                            // the flag as the member's prize history (grouphistory.HistoryAdapter) reads it: a prize kept
                            // in the pot is held back from the member (shown +, into their share); a move out of the pot
                            // is not (shown -)
                            e.addProperty("negative", "PRIZE".equals(e.get("type").getAsString()));
                        }
                        out.add(e);
                    }
                }
            }
            String first = r.param("firstResult");
            JsonObject o = new JsonObject();
            o.add("entries", StubServer.array(out, first == null ? 0 : Integer.parseInt(first), Routes.PAGE));
            o.addProperty("totalEntries", out.size());
            return o;
        });
        s.add("POST", "users/groups/(\\d+)/balance/request", (r, m) -> {
            Store.Account a = routes.me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            JsonObject b = r.json();
            List<Long> asked = Routes.longs(b, "userIds");
            long cents = Api.cents(Routes.dbl0(b, "amount"));
            if (cents <= 0 || asked.isEmpty() || !g.members.containsAll(asked)) {
                throw new Api.Fail(400, "ERROR", r.english() ? "Ask the group's members for an amount over zero"
                        : "Pide a los miembros del grupo una cantidad mayor que cero");
            }
            synchronized (st) {
                for (long id : asked) {
                    st.ask(g, st.accounts.get(id), cents);
                }
            }
            return Api.ok(null);
        });
        s.add("POST", "users/groups/(\\d+)/balance/transferCycle", (r, m) -> {
            // Añadir y pedir dinero: the amount from the caller's balance into the group's, and the same asked of each other member
            Store.Account a = routes.me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            long cents = Api.cents(Routes.dbl0(r.json(), "amount"));
            synchronized (st) {
                st.transferToGroup(a, g, cents);
                for (long id : g.members) {
                    if (id != a.id) {
                        st.ask(g, st.accounts.get(id), cents);
                    }
                }
            }
            return routes.groupExtended(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/balance/withdrawParticipants", (r, m) -> {
            Store.Account a = routes.me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            st.withdrawToMembers(a, g, Api.cents(Routes.dbl0(r.json(), "amount")), null);
            return routes.groupExtended(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/balanceBlocked/transfer", (r, m) -> {
            Store.Account a = routes.me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            st.potToGroup(a, g, Api.cents(Routes.dbl0(r.json(), "amount")));
            return routes.groupExtended(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/balanceBlocked/withdraw", (r, m) -> {
            // the amount shared out equally among the members named
            Store.Account a = routes.me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            JsonObject b = r.json();
            List<Long> to = Routes.longs(b, "userIds");
            if (!g.admins.contains(a.id) || to.isEmpty() || !g.members.containsAll(to)) {
                throw new Api.Fail(403, "ERROR", r.english() ? "Only the group admin shares out its prizes among the members"
                        : "Solo el administrador del grupo reparte sus premios entre los miembros");
            }
            long each = Api.cents(Routes.dbl0(b, "amount")) / to.size();
            synchronized (st) {
                for (long id : to) {
                    if (each <= 0 || each > g.prizeShares.getOrDefault(id, 0L)) {
                        throw new Api.Fail(400, "ERROR", r.english() ? "The amount must be over zero and no more than each member's prizes"
                                : "La cantidad debe ser mayor que cero y no superar los premios de cada miembro");
                    }
                }
                for (long id : to) {
                    st.potToMember(g, st.accounts.get(id), each);
                }
            }
            return routes.groupExtended(g, a);
        });
        s.add("POST", "users/groups/(\\d+)/balanceBlocked/withdrawAll", (r, m) -> {
            Store.Account a = routes.me(r);
            Store.Group g = st.group(a, Long.parseLong(m.group(1)));
            if (!g.admins.contains(a.id)) {
                throw new Api.Fail(403, "ERROR", r.english() ? "Only the group admin shares out its prizes" : "Solo el administrador del grupo reparte sus premios");
            }
            synchronized (st) {
                for (long id : List.copyOf(g.prizeShares.keySet())) {
                    long cents = g.prizeShares.get(id);
                    if (cents > 0 && st.accounts.containsKey(id)) {
                        st.potToMember(g, st.accounts.get(id), cents);
                    }
                }
            }
            return routes.groupExtended(g, a);
        });
    }
}
