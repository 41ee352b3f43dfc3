/*
 * Binds a toolbar layout whose root is itself the Toolbar. bind checks seven child views in a
 * fixed order, tracking the current id so that a failure names the first missing view, and wraps
 * them together with the root. The root Toolbar is held twice: privately for getRoot and publicly
 * as toolbar.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ToolbarBinding3 implements ViewBinding {
    @NonNull
    public final ImageViewCydaBex actionBarBackButton;
    @NonNull
    public final TextViewCydaBex actionTitle;
    @NonNull
    public final ImageViewCydaBex actionTitleImg;
    @NonNull
    public final SmoothProgressBar progress;
    @NonNull
    public final ImageViewCydaBex settingsAction;
    @NonNull
    public final TextViewCydaBex subtitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewCydaBex userIniciales;
    /**
     * Refers to the same object as the public toolbar field, since both receive the cast root.
     */
    @NonNull
    private final Toolbar rootToolbar;

    /**
     * Parameters are assigned by position, and several share a type, such as the ImageViewCydaBex
     * and TextViewCydaBex views, so swapped arguments would still compile but would wire the wrong
     * view.
     */
    private ToolbarBinding3(@NonNull Toolbar rootView, @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex actionTitle, @NonNull ImageViewCydaBex actionTitleImg, @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex settingsAction, @NonNull TextViewCydaBex subtitle, @NonNull Toolbar toolbar, @NonNull TextViewCydaBex userIniciales) {
        this.rootToolbar = rootView;
        this.actionBarBackButton = actionBarBackButton;
        this.actionTitle = actionTitle;
        this.actionTitleImg = actionTitleImg;
        this.progress = progress;
        this.settingsAction = settingsAction;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.userIniciales = userIniciales;
    }

    @NonNull
    public static ToolbarBinding3 bind(@NonNull View rootView) {
        // id is updated before each lookup, so the message names the lookup that failed. For
        // example, if subtitle is missing, id equals R.id.subtitle when the throw runs.
        int id = R.id.actionBarBackButton;
        ImageViewCydaBex actionBarBackButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.actionBarBackButton);
        if (actionBarBackButton != null) {
            id = R.id.actionTitle;
            TextViewCydaBex actionTitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.actionTitle);
            if (actionTitle != null) {
                id = R.id.actionTitleImg;
                ImageViewCydaBex actionTitleImg = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.actionTitleImg);
                if (actionTitleImg != null) {
                    id = R.id.progress;
                    // The view with R.id.progress must be a SmoothProgressBar from the
                    // smoothprogressbar library. A plain ProgressBar under this id would fail the
                    // cast with a ClassCastException.
                    SmoothProgressBar progress = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                    if (progress != null) {
                        id = R.id.settingsAction;
                        ImageViewCydaBex settingsAction = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.settingsAction);
                        if (settingsAction != null) {
                            id = R.id.subtitle;
                            TextViewCydaBex subtitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                            if (subtitle != null) {
                                // There is no lookup here: the root is cast directly, so bind must
                                // be given the Toolbar itself, not a parent that contains it.
                                Toolbar toolbar = (Toolbar) rootView;
                                id = R.id.user_iniciales;
                                TextViewCydaBex userIniciales = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.user_iniciales);
                                if (userIniciales != null) {
                                    // toolbar is passed both as the root and as the toolbar
                                    // parameter.
                                    return new ToolbarBinding3(toolbar, actionBarBackButton, actionTitle, actionTitleImg, progress, settingsAction, subtitle, toolbar, userIniciales);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown from whichever level first found null, with the resource name of id in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return this.rootToolbar;
    }
}
