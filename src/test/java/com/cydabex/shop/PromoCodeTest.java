package com.cydabex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.PromocionActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 33: the menu's promotions screen takes a promo code (here a friend's sponsor code) and the stand-in records it. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest extends ShopApp {

    @Test
    public void aFriendsCodeMakesThemMySponsor() throws Exception {
        call("POST", "registration", null, null,
                "{\"name\":\"Bea Amiga\",\"mail\":\"bea@example.com\",\"password\":\"Clave5678\"}");
        String code = call("GET", "users/me", "bea@example.com", "Clave5678", null)
                .getAsJsonObject().get("tokenSponsor").getAsString();

        PromocionActivity promo = openFromMenu(main(),
                CydaBexApp.strings.withKey.menu.items.promotions, PromocionActivity.class);
        ((EditText) promo.findViewById(R.id.codigo)).setText(code);
        promo.findViewById(R.id.save_button).performClick();

        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(),
                    "Código " + code + " aplicado: Bea Amiga es tu padrino") != null;
        }));
        JsonArray achieved = call("GET", "users/sponsor", "bea@example.com", "Clave5678", null)
                .getAsJsonObject().getAsJsonArray("achieved");
        assertEquals(1, achieved.size());
        assertEquals(LoggedInApp.NAME, achieved.get(0).getAsJsonObject().get("nombre").getAsString());
    }
}
