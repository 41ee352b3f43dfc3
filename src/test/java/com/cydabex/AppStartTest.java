package com.cydabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.cydabex.activities.SplashActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.stubs.server.StubServer;
import com.facebook.internal.FacebookInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.splash.SplashFragment;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The app's start as Android runs it: the manifest's Application, its launcher activity, and the first screen.
 * Also the start command (tools/start.sh), which prints the first screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("endpoint", server.baseUrl()).commit();
        // the Facebook SDK starts as Android starts it, from its provider in the manifest (Robolectric starts no providers)
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherReachesTheFirstScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof CydaBexApp);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
        InitActivity init = Robolectric.buildActivity(InitActivity.class, next).setup().get();
        LoggedInApp.idleUntil(() -> init.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) != null);

        Fragment first = init.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        assertTrue(String.valueOf(first), first instanceof SplashFragment);
        List<String> texts = visibleTexts(init.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("First screen (" + first.getClass().getName() + "):");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertFalse(texts.isEmpty());
        // the start's own calls (supported Android versions, the welcome promotion) are answered: no error dialog
        Job calls = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(init).getCoroutineContext());
        assertTrue(LoggedInApp.idleUntil(() -> SequencesKt.none(calls.getChildren())));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(String.valueOf(visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>())), dialog.isShowing());
        }
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
        return texts;
    }
}
