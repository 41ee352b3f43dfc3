/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: what the markets offer
 * for money (phone payment, deposit accounts, payment methods, USA states) and the routes behind it:
 * payment methods (users/paymentmethod...), deposit and transfer vouchers (users/voucher/...),
 * self-exclusion and the self-control test (users/elroro/..., users/autocontroltest/...), the state of a
 * location and the states a user awaits (users/location/gps, users/states/notifyme). Paths are relative
 * to the app's restUrl (".../rest/").
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class RoutesMoney {

    /** The USA states: code, name, whether the app may be used there, and their bounds (south, north, west, east). */
    private static final Object[][] STATES = {
        {"CO", "Colorado", true, 36.99, 41.0, -109.06, -102.04},
        {"NJ", "New Jersey", true, 38.93, 41.36, -75.56, -73.89},
        {"NY", "New York", false, 40.49, 45.02, -79.76, -71.85},
    };
    /** The least accuracy (metres) a location needs for its state to be told. */
    private static final double ACCURACY = 1000;
    private static final String[] TEST_QUESTIONS = {
        "¿Has jugado más dinero del que podías permitirte perder?",
        "¿Has necesitado jugar cantidades cada vez mayores para sentir la misma emoción?",
        "¿Has vuelto otro día para intentar recuperar lo perdido?",
        "¿Has pedido dinero prestado o vendido algo para jugar?",
    };

    private final Store st;

    RoutesMoney(Store st) {
        this.st = st;
    }

    /** What the market offers beside cards and transfers: in Spain phone payment and bank deposits, in the USA payment methods and states. */
    static void market(JsonObject e, boolean usa) {
        JsonObject credit = e.getAsJsonObject("credit");
        if (usa) {
            // amounts in dollars and cents
            credit.getAsJsonObject("creditCard").addProperty("allowDecimals", true);
            // cards are the user's payment methods, added from the deposit screen's add button (none kept on a payment page)
            credit.getAsJsonObject("creditCard").addProperty("numMaxCardsToSave", 0);
            JsonArray methods = new JsonArray();
            methods.add(paymentMethod("WorldPay", "DIRECT"));
            methods.add(paymentMethod("Trustly", "EXTERNAL"));
            e.add("paymentMethods", methods);
            JsonArray states = new JsonArray();
            // the names an address's state is chosen from (allStates), each sent back as its code (states)
            JsonArray names = new JsonArray();
            for (Object[] s : STATES) {
                names.add((String) s[1]);
                JsonObject o = new JsonObject();
                o.addProperty("code", (String) s[0]);
                o.addProperty("name", (String) s[1]);
                o.addProperty("available", (Boolean) s[2]);
                states.add(o);
            }
            e.add("states", states);
            e.add("allStates", names);
            return;
        }
        JsonObject phone = new JsonObject();
        phone.addProperty("name", "Syteza");
        phone.addProperty("paymentMethod", "PHONE");
        phone.addProperty("minAmount", 5.0);
        phone.addProperty("maxAmount", 500.0);
        phone.addProperty("multAmount", 5.0);
        credit.add("phone", phone);
        JsonObject deposit = new JsonObject();
        deposit.addProperty("description", "Banco de pruebas (ingreso en ventanilla)");
        deposit.addProperty("account", "ES91 2100 0418 4502 0005 1332");
        JsonArray deposits = new JsonArray();
        deposits.add(deposit);
        credit.add("depositAccounts", deposits);
    }

    /**
     * A deposit that would take what the user loaded (paid deposits) in the last day, week or month over that load
     * limit the user set (users/limits; 0 is none) is refused: SELF_LIMIT_EXCEEDED with the limit, its total and what
     * was loaded, as the app's ExceededLimitRestOperation reads it.
     */
    static void withinLoadLimits(Store st, Store.Account a, long cents, Req r) {
        String[] keys = {"balanceLoadLimitDaily", "balanceLoadLimitWeekly", "balanceLoadLimitMonthly"};
        int[] days = {1, 7, 30};
        synchronized (st) {
            for (int i = 0; i < keys.length; i++) {
                double total = a.limits == null || !a.limits.has(keys[i]) ? 0 : a.limits.get(keys[i]).getAsDouble();
                long used = 0;
                for (Store.Deposit d : st.deposits.values()) {
                    used += d.account == a.id && d.paid && d.created > st.now() - days[i] * 86_400_000L ? d.cents : 0;
                }
                if (total > 0 && Api.euros(used + cents) > total) {
                    Api.Fail f = new Api.Fail(403, "SELF_LIMIT_EXCEEDED", r.english() ? "Deposit over your limit" : "La carga supera tu límite");
                    JsonObject limit = new JsonObject();
                    limit.addProperty("limitType", keys[i]);
                    limit.addProperty("total", total);
                    limit.addProperty("used", Api.euros(used));
                    f.more = new JsonObject();
                    f.more.add("exceededLimit", limit);
                    throw f;
                }
            }
        }
    }

    /**
     * In the USA plays and card deposits are taken from a user of a state the app is used in (the user's state,
     * userStateCode, one of STATES available); from another they are refused as the app reads it: LOCATION_STATE_INVALID
     * with a title (message) and a subtitle, which the app shows in its dialog of the states served.
     */
    static void servedStateOnly(Store st, Store.Account a, Req r) {
        String code = a.extras.containsKey("userStateCode") ? a.extras.get("userStateCode")
                : a.extra != null && a.extra.has("userStateCode") && !a.extra.get("userStateCode").isJsonNull() ? a.extra.get("userStateCode").getAsString() : null;
        if (!"US".equals(st.market) || code == null) {
            return;
        }
        String name = code;
        StringBuilder served = new StringBuilder();
        for (Object[] s : STATES) {
            if (s[0].equals(code) && (Boolean) s[2]) {
                return;
            }
            name = s[0].equals(code) ? (String) s[1] : name;
            served.append((Boolean) s[2] ? (served.length() > 0 ? ", " : "") + s[1] : "");
        }
        boolean en = r.english();
        Api.Fail f = new Api.Fail(403, "LOCATION_STATE_INVALID", (en ? "Not available in " : "No disponible en ") + name);
        f.more = new JsonObject();
        f.more.addProperty("subtitle", (en ? "You can play and deposit by card from: " : "Puedes jugar y cargar con tarjeta desde: ") + served + ".");
        // whether the user already asked to be told when the state opens (users/states/notifyme): if not, the app offers it
        synchronized (st) {
            f.more.addProperty("isUserNotifyMeStateAvailable", a.notifyStates.contains(code));
        }
        throw f;
    }

    /** The codes of the USA states served (the app may be used there). */
    static JsonArray stateCodes() {
        JsonArray codes = new JsonArray();
        for (Object[] s : STATES) {
            if ((Boolean) s[2]) {
                codes.add((String) s[0]);
            }
        }
        return codes;
    }

    private static JsonObject paymentMethod(String id, String postMethod) {
        JsonObject config = new JsonObject();
        config.addProperty("allowLoad", true);
        config.addProperty("allowWithdraw", true);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("postMethod", postMethod);
        o.add("config", config);
        return o;
    }

    /** The account's payment methods (PaymentMethodRestOperation: the list under "object"). */
    static JsonObject paymentMethods(Store.Account a) {
        JsonObject o = Api.ok(null);
        JsonArray list = new JsonArray();
        synchronized (a) {
            a.paymentMethods.forEach(list::add);
        }
        o.add("object", list);
        return o;
    }

    private Store.Account me(Req r) {
        Store.Account a = st.check(r.authUser, r.authPassword);
        if (a == null) {
            throw new Api.Fail(401, "LOGIN_INCORRECT", r.english() ? "Wrong user or password" : "Usuario o contraseña incorrectos");
        }
        return a;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    void register(StubServer s) {
        // ------------------------------------------------------------ payment methods
        // A card added without a deposit (CreditCardBean): kept as the account's method, the first one its favourite.
        s.add("POST", "users/paymentmethod/direct", (r, m) -> {
            Store.Account a = me(r);
            JsonObject b = r.json();
            String number = str(b, "cardNumber");
            if (number == null || number.length() < 12 || str(b, "security") == null || str(b, "expiration") == null) {
                return Api.op("ERROR", r.english() ? "The card number, its expiry date and its security code are missing"
                        : "Faltan el número de la tarjeta, su caducidad y su código de seguridad");
            }
            JsonObject pm = new JsonObject();
            pm.addProperty("id", st.id());
            String alias = str(b, "creditCardAlias");
            pm.addProperty("description", alias == null || alias.isEmpty() ? "Tarjeta" : alias);
            pm.addProperty("subTitle", "**** " + number.substring(number.length() - 4));
            pm.addProperty("allowLoad", true);
            pm.addProperty("allowWithdraw", false);
            pm.addProperty("cardType", number.startsWith("4") ? "VISA" : "MASTERCARD");
            synchronized (a) {
                pm.addProperty("favorite", a.paymentMethods.isEmpty());
                a.paymentMethods.add(pm);
            }
            return Api.ok(null);
        });
        // The automatic top-up the deposit screen saves as the user leaves it (a form's autoCreditMultiple; DELETE: none).
        s.add("POST", "users/autoCredit", (r, m) -> {
            me(r).autoCredit = Double.valueOf(r.param("autoCreditMultiple"));
            return Api.ok(null);
        });
        s.add("DELETE", "users/autoCredit", (r, m) -> {
            me(r).autoCredit = null;
            return Api.ok(null);
        });
        // The bank-link page of the market's external method (Trustly), which the app shows in a WebView: its form keeps the
        // bank account typed as the user's method, then goes on to the address the app takes as success (".../redirect/success").
        s.add("POST", "users/paymentmethod/external/create-widget", (r, m) -> {
            long link = st.id();
            synchronized (st) {
                st.bankLinks.put(link, me(r));
            }
            JsonObject page = new JsonObject();
            page.addProperty("html", "<html><body><form method=\"get\" action=\"" + r.base
                    + "/rest/users/paymentmethod/external/link/" + link + "\"><p>Banco <input name=\"banco\"></p>"
                    + "<p>Cuenta <input name=\"cuenta\"></p><button>Vincular mi cuenta</button></form></body></html>");
            JsonObject o = Api.ok(null);
            o.add("objectWithHtml", page);
            return o;
        });
        // that link, the page's form sent by the WebView (which sends no login): the page's account keeps the bank account typed
        s.add("GET", "users/paymentmethod/external/link/(\\d+)", (r, m) -> {
            // the bank and the account the user typed on the page
            String bank = r.param("banco");
            String number = r.param("cuenta");
            if (bank == null || number == null || number.length() < 4) {
                throw new Api.Fail(400, "ERROR", r.english() ? "Write the bank and the account" : "Escribe el banco y la cuenta");
            }
            Store.Account a;
            synchronized (st) {
                a = st.bankLinks.remove(Long.parseLong(m.group(1)));
            }
            if (a == null) {
                throw new Api.Fail(404, "ERROR", r.english() ? "That link does not exist" : "No existe ese enlace");
            }
            JsonObject pm = new JsonObject();
            pm.addProperty("id", st.id());
            pm.addProperty("description", bank);
            pm.addProperty("subTitle", "**** " + number.substring(number.length() - 4));
            pm.addProperty("allowLoad", true);
            pm.addProperty("allowWithdraw", true);
            synchronized (a) {
                pm.addProperty("favorite", a.paymentMethods.isEmpty());
                a.paymentMethods.add(pm);
            }
            String success = r.base + "/rest/users/paymentmethod/external/link/" + m.group(1) + "/redirect/success";
            return "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + success + "\"></head><body><a href=\""
                    + success + "\">Continuar</a></body></html>";
        });
        s.add("POST", "users/paymentmethod/favorite/(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            synchronized (a) {
                method(a, m.group(1), r.english());
                for (JsonObject pm : a.paymentMethods) {
                    pm.addProperty("favorite", pm.get("id").getAsString().equals(m.group(1)));
                }
            }
            return Api.ok(null);
        });
        s.add("DELETE", "users/paymentmethod/(\\d+)", (r, m) -> {
            Store.Account a = me(r);
            synchronized (a) {
                a.paymentMethods.remove(method(a, m.group(1), r.english()));
            }
            return paymentMethods(a);
        });

        // ------------------------------------------------------------ vouchers
        // The receipt of a bank deposit or transfer (multipart: the file, its name, the user's e-mail).
        s.add("POST", "users/voucher/(depositos|transferencias)", (r, m) -> {
            Store.Account a = me(r);
            String name = null;
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(r.body);
            if (f.find()) {
                name = f.group(1);
            }
            if (name == null || r.body.isEmpty()) {
                throw new Api.Fail(400, "ERROR", r.english() ? "No file has been sent" : "No se ha enviado ningún archivo");
            }
            JsonObject v = new JsonObject();
            v.addProperty("kind", m.group(1));
            v.addProperty("filename", name);
            v.addProperty("size", r.body.length());
            v.addProperty("date", st.now());
            synchronized (a) {
                a.vouchers.add(v);
            }
            return Api.ok(null);
        });

        // ------------------------------------------------------------ self-exclusion and the self-control test
        // The code that confirms a self-exclusion goes by SMS to the verified phone.
        s.add("POST", "users/elroro/generatetoken", (r, m) -> {
            Store.Account a = me(r);
            String period = r.param("selfexclusiontypecode");
            if (period == null) {
                return Api.op("ERROR", r.english() ? "Choose a self-exclusion period" : "Elige un periodo de autoexclusión");
            }
            if (a.telefono == null || !a.phoneVerified) {
                return Api.op("ERROR", r.english() ? "The phone is not verified" : "El teléfono no está verificado");
            }
            synchronized (st) {
                a.elroroToken = String.format(Locale.ROOT, "%06d", (int) (st.id() * 7919 % 1000000));
                a.elroroPeriod = period;
            }
            return Api.ok(null);
        });
        // The body is the code itself, as the app sends it (no quotes). The answer carries the exclusion taken
        // (autocontrol.elroRo): its months (the indefinite one ends, like the app's own choice of it, in six, with
        // no automatic reactivation) and the reactivation date they give from now.
        s.add("PUT", "users/elroro/confirm", (r, m) -> {
            Store.Account a = me(r);
            String period;
            synchronized (st) {
                if (a.elroroToken == null || !a.elroroToken.equals(r.body.trim())) {
                    throw new Api.Fail(400, "ERROR", r.english() ? "The code is not valid" : "El código no es válido");
                }
                period = a.selfExclusion = a.elroroPeriod;
                a.elroroToken = null;
            }
            boolean undefined = "undefined".equals(period);
            int months = undefined ? 6 : Integer.parseInt(period.replaceAll("\\D", ""));
            JsonObject elroRo = new JsonObject();
            elroRo.addProperty("durationInMonths", months);
            elroRo.addProperty("reactivationDate", java.time.ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(st.now()), Games.ZONE)
                    .plusMonths(months).toInstant().toEpochMilli());
            elroRo.addProperty("automaticReactivation", !undefined);
            JsonObject autocontrol = new JsonObject();
            autocontrol.addProperty("showMenu", true);
            autocontrol.add("elroRo", elroRo);
            JsonObject o = Api.ok(null);
            o.add("autocontrol", autocontrol);
            return o;
        });
        s.add("GET", "users/autocontroltest/questions", (r, m) -> {
            me(r);
            JsonArray questions = new JsonArray();
            for (int i = 0; i < TEST_QUESTIONS.length; i++) {
                JsonObject q = new JsonObject();
                q.addProperty("questionNum", i + 1);
                q.addProperty("question", TEST_QUESTIONS[i]);
                questions.add(q);
            }
            JsonObject o = Api.ok(null);
            o.add("questions", questions);
            return o;
        });
        // The answers (AnswerTestElroRo: questionNum, answer), one to each question.
        s.add("POST", "users/autocontroltest/testResult", (r, m) -> {
            Store.Account a = me(r);
            JsonElement answers = com.google.gson.JsonParser.parseString(r.body.isBlank() ? "[]" : r.body);
            if (!answers.isJsonArray() || answers.getAsJsonArray().size() != TEST_QUESTIONS.length) {
                throw new Api.Fail(400, "ERROR", r.english() ? "Answer all the questions" : "Responde a todas las preguntas");
            }
            synchronized (st) {
                a.testAnswers = answers.getAsJsonArray();
                a.testTaken = st.now();
            }
            return Api.ok(null);
        });

        // ------------------------------------------------------------ USA states
        // The state of the device's location, as the app sends it (x-geolocation: latitude:longitude:accuracy).
        s.add("GET", "users/location/gps", (r, m) -> {
            me(r);
            String[] at = r.headers.getOrDefault("x-geolocation", "").split(":");
            if (at.length < 3) {
                return Api.op("ERROR", r.english() ? "The location has not been sent" : "No se ha enviado la ubicación");
            }
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            if (Double.parseDouble(at[2]) > ACCURACY) {
                Api.Fail f = new Api.Fail(400, "ERROR", r.english() ? "The location is not precise enough" : "La ubicación no es lo bastante precisa");
                f.opCode = "NotEnoughAccuracy";
                throw f;
            }
            for (Object[] s2 : STATES) {
                if (lat >= (Double) s2[3] && lat <= (Double) s2[4] && lng >= (Double) s2[5] && lng <= (Double) s2[6]) {
                    JsonObject o = Api.ok(null);
                    o.addProperty("stateCode", (String) s2[0]);
                    o.addProperty("stateName", (String) s2[1]);
                    return o;
                }
            }
            return Api.op("ERROR", r.english() ? "The location is not in any state where you can play" : "La ubicación no está en ningún estado donde se pueda jugar");
        });
        // The states whose opening the user awaits: a list of codes; PUT adds one (StateCode).
        s.add("GET", "users/states/notifyme", (r, m) -> {
            Store.Account a = me(r);
            JsonArray list = new JsonArray();
            synchronized (st) {
                a.notifyStates.forEach(list::add);
            }
            return list;
        });
        s.add("PUT", "users/states/notifyme", (r, m) -> {
            Store.Account a = me(r);
            String code = str(r.json(), "stateCode");
            boolean known = false;
            for (Object[] s2 : STATES) {
                known |= s2[0].equals(code);
            }
            if (!known) {
                return Api.op("ERROR", r.english() ? "That state does not exist" : "No existe ese estado");
            }
            synchronized (st) {
                a.notifyStates.add(code);
            }
            return Api.ok(null);
        });
    }

    private static JsonObject method(Store.Account a, String id, boolean en) {
        for (JsonObject pm : a.paymentMethods) {
            if (pm.get("id").getAsString().equals(id)) {
                return pm;
            }
        }
        throw new Api.Fail(404, "ERROR", (en ? "There is no payment method " : "No existe el método de pago ") + id);
    }
}
