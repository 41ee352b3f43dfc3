package com.cydabex.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydabex.CydaBexApp;
import com.cydabex.dialogs.customDialog.CustomDialog;
import com.cydabex.dialogs.customDialog.CustomDialogConfig;
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;

/**
 * Base of the info and form screens: the confirm dialogs they build with a ConfirmDialogBuilder
 * and their toolbar title.
 */
public abstract class BaseActivity extends AbstractActivity {

    /** Runs on the dialog's accept button. */
    public interface ConfirmCallback extends dialogs2.ConfirmCallback {
        @Override
        default boolean showProgressOnClick() {
            return false;
        }
    }

    /** Runs on the accept button of a dialog built with a DialogBuilder. */
    public interface DialogListener extends ConfirmCallback {
    }

    /** What a confirm dialog shows: a title, a message or a view of its own, and its buttons. */
    public static class ConfirmDialogBuilder {
        String title;
        CharSequence message;
        View view;
        String okText;
        String cancelText;
        boolean cancelable = true;
        dialogs2.ConfirmCallback callback;

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public ConfirmDialogBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setCallback(dialogs2.ConfirmCallback callback) {
            this.callback = callback;
            return this;
        }

        public ConfirmDialogBuilder setConfirmCallback(dialogs2.ConfirmCallback callback) {
            return setCallback(callback);
        }
    }

    /** A ConfirmDialogBuilder whose accept action is a DialogListener. */
    public static class DialogBuilder extends ConfirmDialogBuilder {
        public DialogBuilder setListener(DialogListener listener) {
            setCallback(listener);
            return this;
        }
    }

    /**
     * A dialog with accept and cancel buttons: accept runs the builder's callback and closes the
     * dialog, cancel closes it.
     */
    public CustomDialog createConfirmDialog(ConfirmDialogBuilder builder) {
        String okText = builder.okText != null ? builder.okText : CydaBexApp.strings.withKey.global.acceptButton;
        String cancelText = builder.cancelText != null ? builder.cancelText : CydaBexApp.strings.withKey.global.cancelButton;
        CustomDialogConfig config = CustomDialogConfig.create(this, builder.title != null ? builder.title : "",
                builder.message, okText, cancelText, 0);
        if (builder.view != null) {
            config.setContentView(builder.view);
        }
        final dialogs2.ConfirmCallback callback = builder.callback;
        config.setOkListener(new ICustomDialogOkListener() {
            @Override
            public boolean showProgressOnClick() {
                return callback != null && callback.showProgressOnClick();
            }

            @Override
            public void ok(@NonNull Dialog dialog) {
                if (callback != null) callback.ok(dialog);
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        config.setCancelListener(new ICustomDialogCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        CustomDialog dialog = createDialog(config);
        dialog.setCancelable(builder.cancelable);
        return dialog;
    }

    public CustomDialog createDialog(ConfirmDialogBuilder builder) {
        return createConfirmDialog(builder);
    }

    public CustomDialog createConfirmDialog(CharSequence message, dialogs2.ConfirmCallback callback) {
        return createConfirmDialog(new ConfirmDialogBuilder().setMessage(message).setCallback(callback));
    }

    public CustomDialog getConfirmDialog(CharSequence message, dialogs2.ConfirmCallback callback) {
        return createConfirmDialog(message, callback);
    }

    /** Changes the title of the toolbar set up last. */
    public void setToolbarTitle(String title) {
        TextView titleView = getToolbarTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The custom dialog of a {@link com.cydabex.dialogs2.DialogConfig}. */
    public com.cydabex.dialogs2.CustomDialog createCustomDialog(com.cydabex.dialogs2.DialogConfig config) {
        return com.cydabex.dialogs2.CustomDialog.Companion.create(config, this, new com.cydabex.utils.FontLoader(this));
    }
}
