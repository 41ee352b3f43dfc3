/*
 * Hosts a UserDataFragment in edit mode with a result requested, under a toolbar whose settings
 * action and subtitle are hidden. The toolbar click and the back key both go through
 * showFontsDialog, which shows the data exit warning dialog instead of leaving the screen. The
 * Companion builds the launch Intent and exposes the static dataCode through initSecurity.
 */
package com.cydabex.userContainerForm.datosUsuario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.dialogs3.ExitWarningDialogFactory;
import com.cydabex.library.databinding.ActivityFragmentContainerBinding;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import d.f.b.k;

public final class DatosUsuarioActivity extends BaseActivity {

    public static final Companion companion = new Companion();

    /**
     * Static and mutable, so every instance and the Companion read the same value through
     * initSecurity.
     */
    private static int dataCode = 62;

    /**
     * Static bridge used by the toolbar listener to open the exit warning dialog for the given
     * activity.
     */
    public static final void refreshSettings(DatosUsuarioActivity activity) {
        activity.showFontsDialog();
    }

    public static final int initSecurity() {
        return dataCode;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be inflated and set as content before the toolbar setup, which is
        // passed views from this binding.
        ActivityFragmentContainerBinding binding = ActivityFragmentContainerBinding.inflate(getLayoutInflater());
        k.a(binding, "ActivityFragmentContaine\u2026g.inflate(layoutInflater)");
        setContentView(binding.getRootView());

        String title = getString(R.string.user_data);
                // The listener shows the exit warning rather than navigating, matching the back
                // key handling below.
                setupToolbar(title, new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DatosUsuarioActivity.refreshSettings(DatosUsuarioActivity.this);
                    }
                }, true, binding.actionbarGroupSubtitle.getRootView());
        ImageViewCydaBex settingsAction = binding.actionbarGroupSubtitle.settingsAction;
        k.a(settingsAction, "binding.actionbarGroupSubtitle.settingsAction");
        // Both the settings action and the subtitle are set to GONE, so they take no space in the
        // toolbar.
        settingsAction.setVisibility(View.GONE);
        TextViewCydaBex subtitle = binding.actionbarGroupSubtitle.subtitle;
        k.a(subtitle, "binding.actionbarGroupSubtitle.subtitle");
        subtitle.setVisibility(View.GONE);
        UserDataFragment fragment = new UserDataFragment();
        // Edit mode and the result request are set before the fragment is added, so they are in
        // place when it starts.
        fragment.setEditMode(true);
        fragment.setResultRequested(true);

        FragmentTransaction trx =  this.getSupportFragmentManager().beginTransaction();
        k.a(trx, "getSupportFragmentManager().beginTransaction()");
        // Replace removes any fragment already in fragmentContent and adds this one under the
        // given tag.
        trx
                .replace(R.id.fragmentContent, fragment, "DatosUsuarioAcitivity_DRAWER")
                .c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so its default handling is skipped and only the
        // dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFontsDialog();
            return false;

        }
        return super.onKeyDown(
                keyCode,
                event
        );
    }

    private void showFontsDialog() {
        // A new factory and dialog are built on each call, using the fontsUtils field inherited
        // from BaseActivity.
        ExitWarningDialogFactory factory = new ExitWarningDialogFactory(this, fontsUtils);
        factory.buildDataExitWarningDialog().show();
    }

    public static final class Companion {
        private Companion() {
        }

        public final int getCode() {
            return DatosUsuarioActivity.initSecurity();
        }

        public final Intent createIntent(Context context) {
            // The Intent targets this activity explicitly and carries no extras.
            k.c(context, "context");
            return new Intent(context, DatosUsuarioActivity.class);
        }
    }

}
