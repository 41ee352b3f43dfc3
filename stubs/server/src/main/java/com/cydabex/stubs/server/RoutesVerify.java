/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the account's photo,
 * its identity documents (KYC) and its deletion as the user data screen asks for it.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonObject;

import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RoutesVerify {

    private static final Pattern PART = Pattern.compile("name=\"([^\"]+)\"");

    /** Whether the multipart body holds a part of that name (the app's files go as front, back, selfie, file...). */
    private static boolean hasPart(Req r, String name) {
        for (Matcher m = PART.matcher(r.body); m.find(); ) {
            if (m.group(1).equals(name)) {
                return true;
            }
        }
        return false;
    }

    private RoutesVerify() {
    }

    /** Registers the routes on s, over st; me is Routes' check of the request's credentials. */
    static void register(StubServer s, Store st, Function<Req, Store.Account> me) {
        // the picture of the user data screen (AgendaRepository.uploadPhoto2: the image as the body, the answer's publicUrl,
        // where StubServer serves it)
        s.add("POST", "users/photo", (r, m) -> {
            Store.Account a = me.apply(r);
            if (r.body.isEmpty()) {
                return Api.op("ERROR", r.english() ? "No photo has been sent" : "No se ha enviado ninguna foto");
            }
            a.picture = r.bytes;
            a.pictureType = r.headers.getOrDefault("content-type", "image/png");
            a.pictureUrl = s.baseUrl() + "/pictures/" + a.id + "/" + st.id();
            JsonObject o = Api.ok(null);
            o.addProperty("publicUrl", a.pictureUrl);
            return o;
        });
        // the identity documents of the KYC steps (KycUploadService.uploadPhotos2): ?id= names the document
        // (KycDocumentType); the document's front and a selfie always, the card's back on cardselfie
        s.add("POST", "(users/)?kyc/servlet/card(front)?selfie", (r, m) -> {
            Store.Account a = me.apply(r);
            boolean back = m.group(2) == null;
            if (!hasPart(r, "front") || !hasPart(r, "selfie") || back && !hasPart(r, "back")) {
                return Api.op("ERROR", r.english() ? "A photo of the document is missing" : "Falta una foto del documento");
            }
            a.kycStatus = "PENDING";
            a.kycDocument = r.param("id");
            return Api.ok(null);
        });
        // deletion as AgendaRepository.deleteAccount2 asks for it: a plain "OK"
        s.add("GET", "users/delete", (r, m) -> {
            if (!st.delete(me.apply(r))) {
                throw new Api.Fail(409, "ERROR", r.english() ? "Withdraw your balance before deleting the account" : Store.BALANCE_LEFT);
            }
            return "OK";
        });
    }
}
