package com.cydabex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.AdministracionAsociadaActivity;
import com.cydabex.beans.Administracion;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.adapters.AdministracionesAdapter;

/** Job 21: the menu's lottery shops list; the user makes one their shop, the stand-in keeps it and the list puts it first. */
@RunWith(RobolectricTestRunner.class)
public class LotteryShopTest extends ShopApp {

    @Config(qualifiers = "w400dp-h800dp") // the search field tapped where it is drawn on a phone
    @Test
    public void theChosenShopIsKeptAndListedFirst() throws Exception {
        AdministracionAsociadaActivity shops = openFromMenu(main(),
                CydaBexApp.strings.withKey.menu.items.offices, AdministracionAsociadaActivity.class);
        View[] row = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> {
            ListView list = shops.findViewById(R.id.listAdministraciones);
            row[0] = list == null ? null : withText(list, "El Trébol");
            return row[0] != null;
        }));
        ListView list = shops.findViewById(R.id.listAdministraciones);
        // the location notice drawn over the search field goes by itself
        assertTrue(LoggedInApp.idleUntil(() -> LoggedInApp.tooltipShown(shops) == null));
        assertNull(withText(list.getChildAt(list.getHeaderViewsCount()), "El Trébol"));
        while (!(row[0].getParent() instanceof ListView)) {
            row[0] = (View) row[0].getParent();
        }
        row[0].findViewById(R.id.botonFavorito).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.BtnOk).performClick();

        String chosen = null;
        for (JsonElement a : call("GET", "admins", null, null, null).getAsJsonArray()) {
            if ("El Trébol".equals(a.getAsJsonObject().get("commercial").getAsString())) {
                chosen = a.getAsJsonObject().get("id").getAsString();
            }
        }
        String id = chosen;
        assertTrue(LoggedInApp.idleUntil(() -> id.equals(userAdmin())));
        assertTrue(LoggedInApp.idleUntil(() -> withText(list.getChildAt(list.getHeaderViewsCount()), "El Trébol") != null));
        // the search field, tapped where drawn, takes what the user types and keeps the shops named so
        EditText search = shops.findViewById(R.id.filtro);
        LoggedInApp.tapAsDrawn(search);
        assertTrue(search.hasFocus());
        search.setText("Trébol");
        assertTrue(LoggedInApp.idleUntil(() -> withText(list, "La Estrella") == null));
        assertNotNull(withText(list, "El Trébol"));
        LoggedInApp.tapAsDrawn(shops.findViewById(R.id.filtroCleanButton));
        assertTrue(LoggedInApp.idleUntil(() -> withText(list, "La Estrella") != null));

        // on the map tab, the shop's card opens its options, whose favourite button, tapped where it is drawn, takes it off
        ((TabLayout) shops.findViewById(R.id.tabs)).getTabAt(1).select();
        View[] card = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (card[0] = withText(shops.findViewById(R.id.horizontal_list), "El Trébol")) != null && card[0].isShown()));
        while (!(card[0].getParent() instanceof RecyclerView)) {
            card[0] = (View) card[0].getParent();
        }
        card[0].performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()));
        Dialog options = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(options.findViewById(R.id.buttonMakeOrRemoveFavorite));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != options && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> userAdmin() == null));
    }

    @Test
    public void twoShopsAtTheSameSpotAreBothListedByDistance() throws Exception {
        AdministracionAsociadaActivity shops = openFromMenu(main(),
                CydaBexApp.strings.withKey.menu.items.offices, AdministracionAsociadaActivity.class);
        AdministracionesAdapter list = new AdministracionesAdapter(shops, false,
                List.of(shop("1"), shop("2")));
        boolean[] sorted = new boolean[1];
        list.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                sorted[0] = true;
            }
        });
        list.sortByDistance(40.4168, -3.7038);
        assertTrue(LoggedInApp.idleUntil(() -> sorted[0]));
        assertEquals(2, list.getCount());
    }

    /** A shop at Calle del Carmen 22, Madrid. */
    private static Administracion shop(String id) {
        Administracion a = new Administracion();
        a.setId(id);
        a.setLatitud(40.4179f);
        a.setLongitud(-3.7046f);
        return a;
    }

    private String userAdmin() {
        try {
            JsonElement a = call("GET", "users/me", app.mail(), app.password(), null).getAsJsonObject().get("administracion");
            return a == null || a.isJsonNull() ? null : a.getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
