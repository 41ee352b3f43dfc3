package com.cydabex.utils.i18n;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringsAssetTest {

    @Test
    public void theFallbackAssetFillsHoldersDeepInTheTree() throws Exception {
        EnUS root;
        try (Reader reader = new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("es_ES.json"), StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(reader, EnUS.class);
        }
        StringsWithI18n strings = new StringsWithI18n(root);

        String hint = strings.withKey.games.clubs.newClubs.step1.codeForm.hint;
        assertEquals("Toca para escribir un código", hint);
        assertEquals(hint, strings.withPath("games.clubs.newClubs.step1.codeForm.hint"));
        assertEquals("Ver boleto", strings.withKey.check.popup.redeemOk.acceptText);
    }

    @Test
    public void aQuantityWithNoTextOrPathGivesTheMissingText() {
        StringsWithI18n strings = new StringsWithI18n(new EnUS());
        assertEquals("MISSING STRING FOR QUANTITY: 3 IN: ", strings.withQuantities(3));
    }
}
