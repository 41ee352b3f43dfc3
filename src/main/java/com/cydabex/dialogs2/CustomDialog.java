package com.cydabex.dialogs2;

import android.content.Context;
import android.view.View;

import com.cydabex.R;
import com.cydabex.utils.FontLoader;

/**
 * The custom_dialog frame built from a {@link DialogConfig}: title, content, banner, ok and cancel
 * buttons running the config's actions, and a close button unless the config hides it.
 */
public class CustomDialog extends dialogs2.CustomDialog {

    public static final Companion Companion = new Companion();

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static final class Companion {

        private Companion() {
        }

        public CustomDialog create(DialogConfig config, Context context, FontLoader fontsUtils) {
            CustomDialog dialog = dialogs2.CustomDialog.assemble(
                    new CustomDialog(context, R.style.AppTheme_Translucent), config.toDialogConfig(), context,
                    fontsUtils.getTypeface(FontLoader.FontFile.HELVETICANEUELTSTD_BD),
                    fontsUtils.getTypeface(FontLoader.FontFile.HELVETICANEUELTSTD_BD));
            if (config.getHideCloseButton() && dialog.getCloseButton() != null) {
                dialog.getCloseButton().setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
