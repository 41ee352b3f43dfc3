/*
 * Holds typed references to the views of the share-options layout so the screen need not look each
 * one up by ID. The static bind method finds every required child of a given root, fails fast if
 * one is absent, and passes the results to the private constructor. The inflate overloads build
 * the layout and then always go through bind. The three alias fields at the end point at the same
 * objects as three of the named fields, so code reading either name sees the same view.
 */
package app.binding;

import androidx.annotation.NonNull;

import android.view.View;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompartirOptionsBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout. getRoot hands back exactly this object.
     */
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;
    // View name: actionbar_customview_compartir
    @androidx.annotation.NonNull
    public final ActionBarBinding actionbarCustomviewCompartir;
    // View name: editTextShareMessage
    @androidx.annotation.NonNull
    public final com.cydabex.utils.EditTextCydaBex editTextShareMessage;
    // View name: layoutMessage
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutMessage;
    // View name: sectionModoPublico
    @androidx.annotation.NonNull
    public final com.cydabex.utils.SlideSelector sectionModoPublico;
    // View name: share_button
    @androidx.annotation.NonNull
    public final com.cydabex.utils.TextViewCydaBex shareButton;
    // View name: tabSeparator
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabSeparator;
    // View name: tabbar
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabbar;
    /** The same view as actionbarCustomviewCompartir, under the name the screen reads. */
    @NonNull
    public final ActionBarBinding actionBar;

    /** The same view as sectionModoPublico, under the name the screen reads. */
    @NonNull
    public final com.cydabex.utils.SlideSelector publicModeSection;

    /** The same view as editTextShareMessage, under the name the screen reads. */
    @NonNull
    public final com.cydabex.utils.EditTextCydaBex shareMessage;


    /**
     * Called only from bind, with every argument already checked for null there. The argument
     * order is positional, so it must match the order bind passes them in.
     */
    private CompartirOptionsBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull ActionBarBinding actionbarCustomviewCompartir, @androidx.annotation.NonNull com.cydabex.utils.EditTextCydaBex editTextShareMessage, @androidx.annotation.NonNull android.widget.LinearLayout layoutMessage, @androidx.annotation.NonNull com.cydabex.utils.SlideSelector sectionModoPublico, @androidx.annotation.NonNull com.cydabex.utils.TextViewCydaBex shareButton, @androidx.annotation.NonNull android.widget.LinearLayout tabSeparator, @androidx.annotation.NonNull android.widget.LinearLayout tabbar) {
        this.rootView = rootView;
        this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
        // Copies the reference just stored, so actionBar and actionbarCustomviewCompartir are one
        // object. Both are final, so they can never drift apart later.
        this.actionBar = this.actionbarCustomviewCompartir;
        this.editTextShareMessage = editTextShareMessage;
        this.shareMessage = this.editTextShareMessage;
        this.layoutMessage = layoutMessage;
        this.sectionModoPublico = sectionModoPublico;
        this.publicModeSection = this.sectionModoPublico;
        this.shareButton = shareButton;
        this.tabSeparator = tabSeparator;
        this.tabbar = tabbar;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static CompartirOptionsBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // Each lookup writes its ID into id before searching. A null result breaks straight to the
        // throw below, so id names the first view that was not found. Lookups after it are never
        // tried.
        missingId: {
            id = R.id.actionbar_customview_compartir;
            View actionbarCustomviewCompartir = ViewBindings.findChildViewById(view, id);
            if (actionbarCustomviewCompartir == null) {
                break missingId;
            }
            // The action bar is stored as its own nested binding, built from the found view,
            // rather than as the raw View.
            ActionBarBinding actionbarCustomview = ActionBarBinding.bind(actionbarCustomviewCompartir);
            id = R.id.editTextShareMessage;
            com.cydabex.utils.EditTextCydaBex editTextShareMessage = ViewBindings.findChildViewById(view, id);
            if (editTextShareMessage == null) {
                break missingId;
            }
            id = R.id.layoutMessage;
            android.widget.LinearLayout layoutMessage = ViewBindings.findChildViewById(view, id);
            if (layoutMessage == null) {
                break missingId;
            }
            id = R.id.sectionModoPublico;
            com.cydabex.utils.SlideSelector sectionModoPublico = ViewBindings.findChildViewById(view, id);
            if (sectionModoPublico == null) {
                break missingId;
            }
            id = R.id.share_button;
            com.cydabex.utils.TextViewCydaBex shareButton = ViewBindings.findChildViewById(view, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.tabSeparator;
            android.widget.LinearLayout tabSeparator = ViewBindings.findChildViewById(view, id);
            if (tabSeparator == null) {
                break missingId;
            }
            id = R.id.tabbar;
            android.widget.LinearLayout tabbar = ViewBindings.findChildViewById(view, id);
            if (tabbar == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout. Any other root type fails here with a
            // ClassCastException, even when every child was found.
            return new CompartirOptionsBinding((android.widget.FrameLayout) view, actionbarCustomview, editTextShareMessage, layoutMessage, sectionModoPublico, shareButton, tabSeparator, tabbar);
        }
        // For example, if editTextShareMessage is absent, id still holds
        // R.id.editTextShareMessage, and the message ends with its full resource name, of the form
        // package:id/editTextShareMessage.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @androidx.annotation.NonNull
    public static CompartirOptionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the layout's own layout parameters resolve against it. Passing false
        // makes inflate return the layout root rather than parent, which is the view bind and the
        // FrameLayout cast expect.
        android.view.View root = inflater.inflate(R.layout.activity_compartir_options, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CompartirOptionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The result has no parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

}
