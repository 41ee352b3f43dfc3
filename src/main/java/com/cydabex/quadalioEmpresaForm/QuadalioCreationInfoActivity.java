/*
 * Shows a static help screen by inflating a content layout and a buttons layout into the
 * containers of the shared ActivityInfoAbstractBinding shell. Both gradients are made visible. The
 * understand and close buttons end the screen, and the contact button opens SugerenciaActivity.
 * Companion.createIntent builds the launch Intent with no extras.
 */
package com.cydabex.quadalioEmpresaForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.library.databinding.ActivityInfoQuadalioCreationButtonsBinding;
import com.cydabex.library.databinding.ActivityInfoQuadalioCreationContentBinding;
import app.binding.ActivityInfoAbstractBinding;
import d.f.b.g;
import d.f.b.k;

/**
 * Activity que muestra información sobre la creación de peñas y permite contactar con soporte.
 */
public final class QuadalioCreationInfoActivity extends AppCompatActivity {
    /**
     * Static instance so callers write
     * QuadalioCreationInfoActivity.Companion.createIntent(context). It passes null to the
     * constructor that takes a g.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInfoAbstractBinding binding = ActivityInfoAbstractBinding.inflate(this.getLayoutInflater());
        k.a((Object)binding, "ActivityInfoAbstractBind…g.inflate(layoutInflater)");
        this.setContentView((View)binding.getRoot());
        // The returned binding is not kept because nothing in the content is touched after it is
        // attached to containerInfo.
        ActivityInfoQuadalioCreationContentBinding.inflate(this.getLayoutInflater(), (ViewGroup)binding.containerInfo, true);
        ActivityInfoQuadalioCreationButtonsBinding buttonsBinding = ActivityInfoQuadalioCreationButtonsBinding.inflate(this.getLayoutInflater(), (ViewGroup)binding.containerButtons, true);
        k.a((Object)buttonsBinding, "ActivityInfoQuadalioCreati…g.containerButtons, true)");
        View gradientView = binding.headerGradient;
        k.a((Object)gradientView, "binding.headerGradient");
        gradientView.setVisibility(View.VISIBLE);
        // The same local is reused for the second gradient view. Only visibility changes on each
        // view.
        gradientView = binding.footerGradient;
        k.a((Object)gradientView, "binding.footerGradient");
        gradientView.setVisibility(View.VISIBLE);
        // Both this button and the close button only finish, and neither sets a result. A caller
        // waiting for a result therefore gets RESULT_CANCELED.
        buttonsBinding.buttonUnderstand.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                QuadalioCreationInfoActivity.this.finish();
            }
        }));
        binding.buttonClose.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                QuadalioCreationInfoActivity.this.finish();
            }
        }));
        AppCompatTextView textContact = buttonsBinding.buttonContact;
        k.a((Object)textContact, "buttonsBinding.buttonContact");
        // The string resource is parsed as HTML, so any markup in it shows as formatting rather
        // than as literal tags.
        textContact.setText((CharSequence) HtmlCompat.fromHtml(this.getString(R.string.contact_with_us), 63));
        buttonsBinding.buttonContact.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Starts the suggestion screen on top of this one without finishing, so pressing
                // back returns here.
                Intent intent = new Intent((Context)QuadalioCreationInfoActivity.this, SugerenciaActivity.class);
                QuadalioCreationInfoActivity.this.startActivity(intent);
            }
        }));
    }

    /**
     * Companion object with a static helper method to create the Intent for this activity.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored, and the constructor only delegates to the private
         * no-argument constructor.
         */
        public Companion(g marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            k.c(context, "context");
            return new Intent(context, QuadalioCreationInfoActivity.class);
        }
    }
}
