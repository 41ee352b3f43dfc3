/*
 * Builds an update prompt whose OK button opens the given url through UpdateOpenUrlOk. Its cancel
 * button stays visible and only closes the dialog through UpdateCancel. The class keeps no state,
 * and each call returns a new CustomDialog bound to the given activity.
 */
package com.cydabex.dialogs;

import android.content.Context;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.dialogs2.CustomDialog;
import com.cydabex.dialogs2.DialogCancelCallback;
import com.cydabex.dialogs2.DialogConfig;
import com.cydabex.dialogs2.DialogOkCallback;
import com.cydabex.utils.FontLoader;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePlayUpdateDialog {

    public final CustomDialog showUpdateDialog(BaseActivity context, FontLoader fontsUtils, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontsUtils, "fontsUtils");
        // url must be non-null; it is stored for the click and not parsed here.
        Intrinsics.checkNotNullParameter(url, "url");

        DialogConfig config = DialogConfig.Companion.createConfig(context,
                R.string.dialog_gplay_update_title, R.string.dialog_gplay_update_content,
                R.string.dialog_gplay_update_ok, R.string.mas_tarde_cancel_button_text,
                R.layout.dialog_gplay_update_banner);
        config.setHideCancelButton(false);
        config.setOkAction((DialogOkCallback) new UpdateOpenUrlOk(url, context));
        config.setCancelAction((DialogCancelCallback) new UpdateCancel());
        return CustomDialog.Companion.create(config, (Context)context, fontsUtils);
    }
}
