/*
 * OK action for the update prompt: it closes the dialog first, then asks the system to view the
 * stored url. When no installed app can handle that request, it shows a short error toast instead.
 */
package com.cydabex.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.dialogs2.DialogOkCallback;
import com.cydabex.utils.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateOpenUrlOk implements DialogOkCallback {

    UpdateOpenUrlOk(String url, BaseActivity activity) {
         this.url = url;
         this.activity = activity;
    }

    final String url;
    final BaseActivity activity;

    @Override
    public boolean showProgressOnClick() {
         return false;
    }

    @Override
    public void ok(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (dialog.isShowing()) {
             dialog.dismiss();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse accepts any string without validating it, so a value that no app handles ends
        // up in the catch below.
        intent.setData(Uri.parse(this.url));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast toast = ToastHelper.instance.makeToast((Context)this.activity, R.string.error_opening_url, Toast.LENGTH_SHORT);
            // The toast is shown only if ToastHelper returned one.
            if (toast != null) {
                 toast.show();
            }

        }

    }
}
