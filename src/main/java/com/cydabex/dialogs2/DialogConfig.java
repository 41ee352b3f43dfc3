package com.cydabex.dialogs2;

import android.app.Activity;
import android.view.View;

/**
 * Settings of one {@link CustomDialog}: title, content and banner views, button texts, ok and
 * cancel actions, and which parts are hidden. createConfig fills it from string and layout
 * resources; the caller sets the actions and flags afterwards.
 */
public class DialogConfig {

    public static final Companion Companion = new Companion();

    private String title;
    private View customView;
    private View topBanner;
    private boolean removeMargins;
    private String okText;
    private String cancelText;
    private DialogOkCallback okAction;
    private DialogCancelCallback cancelAction;
    private boolean hideCancelButton;
    private boolean hideCloseButton;
    private boolean hideTitle;

    public static DialogConfig createConfig(Activity activity, int titleRes, int contentRes, int okTextRes,
            int cancelTextRes, int bannerLayout) {
        return Companion.createConfig(activity, titleRes, contentRes, okTextRes, cancelTextRes, bannerLayout);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Content is the confirm layout holding the content text; a bannerLayout of 0 means no
         * banner, any other is inflated as the top banner and the title margins are removed.
         */
        public DialogConfig createConfig(Activity activity, int titleRes, int contentRes, int okTextRes,
                int cancelTextRes, int bannerLayout) {
            dialogs2.DialogConfig built = dialogs2.DialogConfig.create(activity, activity.getString(titleRes),
                    activity.getString(contentRes), activity.getString(okTextRes),
                    activity.getString(cancelTextRes), bannerLayout);
            DialogConfig config = new DialogConfig();
            config.setTitle(built.title);
            config.setCustomView(built.contentView);
            config.setTopBanner(built.getCustomBanner());
            config.setRemoveMargins(built.getResetTitleMargins());
            config.setOkText(built.okText);
            config.setCancelText(built.getCancelText());
            return config;
        }
    }

    /**
     * The same settings in the form {@link dialogs2.CustomDialog} builds from.
     */
    dialogs2.DialogConfig toDialogConfig() {
        dialogs2.DialogConfig config = new dialogs2.DialogConfig();
        config.setTitle(title);
        config.setHideTitle(hideTitle);
        config.setContentView(customView);
        config.setCustomBanner(topBanner);
        config.setResetTitleMargins(removeMargins);
        config.setOkText(okText);
        config.setCancelText(cancelText);
        config.setOkCallback(okAction);
        config.setCancelCallback(cancelAction);
        config.setHideCancelButton(hideCancelButton);
        return config;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public View getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(View topBanner) {
        this.topBanner = topBanner;
    }

    public boolean getRemoveMargins() {
        return removeMargins;
    }

    public void setRemoveMargins(boolean removeMargins) {
        this.removeMargins = removeMargins;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public DialogOkCallback getOkAction() {
        return okAction;
    }

    public void setOkAction(DialogOkCallback okAction) {
        this.okAction = okAction;
    }

    public DialogCancelCallback getCancelAction() {
        return cancelAction;
    }

    public void setCancelAction(DialogCancelCallback cancelAction) {
        this.cancelAction = cancelAction;
    }

    public boolean getHideCancelButton() {
        return hideCancelButton;
    }

    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }

    public boolean getHideCloseButton() {
        return hideCloseButton;
    }

    public void setHideCloseButton(boolean hideCloseButton) {
        this.hideCloseButton = hideCloseButton;
    }

    public boolean getHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }
}
