package com.cydabex.userContainerForm.embajador.ranking;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.LocationService;
import com.cydabex.services.RelationsInfoStore;
import com.cydabex.services.UserService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RankingViewModelTest {

    @Test
    public void contactsAreEmptyWhenTheSavedRelationsCannotBeRead() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesService preferences = new PreferencesService(context);
        preferences.setLastRelationsInfoJson("{");
        RelationsInfoStore relations = new RelationsInfoStore(preferences);
        AllInfoStore allInfo = new AllInfoStore(context, preferences, null, relations, null);
        HttpClientService http = new HttpClientService(context, preferences, allInfo, new LocationService());
        BoletosService tickets = new BoletosService(context, preferences, null, null, null, http, new LocationService(), null, null, null, null, null);
        UserService users = new UserService(context, preferences, tickets, relations, null, http, new LocationService(), null);

        RankingViewModel model = new RankingViewModel(tickets, users, allInfo);

        assertTrue(model.getRelationsAndAgenda().isEmpty());
    }
}
