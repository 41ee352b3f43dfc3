/*
 * Shows the details of a newly created item and lets the user share its code. onCreate needs the
 * KEY_TITLE, KEY_MESSAGE, KEY_MESSAGE_SMS and KEY_CODE extras. If any one is missing, it shows an
 * error toast and finishes. Otherwise it fills the subtitle with the title and wires the share
 * button to ShareCodeDialog. The not-share and close buttons finish. The picture comes from
 * KEY_URL_IMAGE or from a bundled drawable. Companion.createIntent copies these values out of a
 * SyrelixInfo.
 */
package com.cydabex.quadalioEmpresaForm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.dialogs.ShareCodeDialog;
import app.binding.ActivityInfoAbstractBinding;
import com.cydabex.databinding2.SyrelixCreatedButtonsBinding;
import com.cydabex.databinding2.SyrelixCreatedContentBinding;
import com.cydabex.utils.ToastHelper;
import com.cydabex.utils.imageLoading.loader.ImageLoader;

import d.f.b.g;
import d.f.b.k;

/**
 * Activity que muestra la información de una peña recién creada y permite compartir su código.
 */
public final class SyrelixCreatedInfoActivity extends BaseActivity {
    /**
     * Static instance used as SyrelixCreatedInfoActivity.Companion.createIntent(info, context). It
     * passes null to the constructor that takes a g.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInfoAbstractBinding binding = ActivityInfoAbstractBinding.inflate(getLayoutInflater());
        k.a((Object)binding, "ActivityInfoAbstractBind…g.inflate(layoutInflater)");
        this.setContentView((View)binding.getRoot());
        // Replaces the shell's background for this screen only.
        binding.constraintRoot.setBackgroundResource(R.drawable.background_waves);
        SyrelixCreatedContentBinding contentBinding = SyrelixCreatedContentBinding.inflate(this.getLayoutInflater(), (ViewGroup)binding.containerInfo, true);
        k.a((Object)contentBinding, "FragmentInfoSyrelixCreated…ding.containerInfo, true)");
        SyrelixCreatedButtonsBinding buttonsBinding = SyrelixCreatedButtonsBinding.inflate(this.getLayoutInflater(), (ViewGroup)binding.containerButtons, true);
        k.a((Object)buttonsBinding, "FragmentInfoSyrelixCreated…g.containerButtons, true)");
        // The check covers key presence only. createIntent writes every key even when a getter
        // returns null, so a null value passes this check. KEY_URL_IMAGE is not required.
        if (!this.getIntent().hasExtra("KEY_TITLE") || !this.getIntent().hasExtra("KEY_MESSAGE") ||
                !this.getIntent().hasExtra("KEY_MESSAGE_SMS") || !this.getIntent().hasExtra("KEY_CODE")) {
            // makeToast can return null, and the guard skips show() in that case.
            Toast toast = ToastHelper.instance.makeToast((Context)this, R.string.error_getting_syrelix_data, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }

            // After finish() onCreate simply returns, so no listener or text is set on the error
            // path.
            this.finish();
        } else {
            // These locals are final so the share listener can capture them.
            final String title = this.getIntent().getStringExtra("KEY_TITLE");
            final String message = this.getIntent().getStringExtra("KEY_MESSAGE");
            final String messageSms = this.getIntent().getStringExtra("KEY_MESSAGE_SMS");
            final String code = this.getIntent().getStringExtra("KEY_CODE");
            // The title fills the placeholder in the subtitle format. For example, a title of "Los
            // Amigos" is inserted into syrelix_empresa_created_subtitle.
            contentBinding.textViewSubtitle.setText((CharSequence)this.getString(R.string.syrelix_empresa_created_subtitle, new Object[]{title}));
            contentBinding.text3.setText((CharSequence) HtmlCompat.fromHtml(this.getString(R.string.syrelix_empresa_created_point_3), 0));
            buttonsBinding.buttonShare.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    // The argument order is title, code, message and then messageSms. This differs
                    // from the order the extras are read, so keep it when editing.
                    ShareCodeDialog.FACTORY.show((FragmentActivity)SyrelixCreatedInfoActivity.this, title, code, message, messageSms);
                }
            }));
            buttonsBinding.buttonNotShare.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    SyrelixCreatedInfoActivity.this.finish();
                }
            }));
            binding.buttonClose.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    SyrelixCreatedInfoActivity.this.finish();
                }
            }));
            // createIntent always writes KEY_URL_IMAGE, even when the picture URL is null. A null
            // value falls back to the bundled drawable.
            if (this.getIntent().getStringExtra("KEY_URL_IMAGE") != null) {
                // The width and height are read during onCreate, before the ImageView has been
                // laid out. The loader receives the sizes the view has at that moment, with
                // R.drawable.loading shown meanwhile.
                ImageLoader.loadCached((ImageView)contentBinding.imagenSyrelix, this.getIntent().getStringExtra("KEY_URL_IMAGE"), R.drawable.loading, contentBinding.imagenSyrelix.getWidth(), contentBinding.imagenSyrelix.getHeight());
            } else {
                Drawable drawable = ContextCompat.getDrawable((Context)this, R.drawable.syrelix_empresas);
                ImageLoader.showDrawable((ImageView)contentBinding.imagenSyrelix, drawable);
            }

        }
    }

    /**
     * Companion object with a static helper method to create the Intent for this activity.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        /**
         * Takes the SyrelixInfo first and the context second. KEY_URL_IMAGE is written
         * unconditionally, which the image branch in onCreate depends on.
         */
        public final Intent createIntent(SyrelixInfo syrelixInfo, Context context) {
            k.c(syrelixInfo, "syrelixInfo");
            k.c(context, "context");
            Intent intent = new Intent(context, SyrelixCreatedInfoActivity.class);
            intent.putExtra("KEY_TITLE", syrelixInfo.getNombre());
            intent.putExtra("KEY_URL_IMAGE", syrelixInfo.getPictureUrl());
            intent.putExtra("KEY_MESSAGE", syrelixInfo.getMessageShareCode());
            intent.putExtra("KEY_MESSAGE_SMS", syrelixInfo.getMessageShareCodeSMS());
            intent.putExtra("KEY_CODE", syrelixInfo.getPrivateCode());
            return intent;
        }
    }
}
