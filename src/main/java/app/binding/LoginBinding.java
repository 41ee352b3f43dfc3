/*
 * Binds the fragment_login layout's nine required child views to final fields, using the same flow
 * as the other binding here. bind looks up each ID in a fixed order and throws a
 * NullPointerException naming the first missing one. inflate creates the root, optionally attaches
 * it, and then binds it, with the root typed as LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding para R.layout.fragment_login.
 */
public final class LoginBinding implements ViewBinding {

    /**
     * Root view passed to bind, cast to LinearLayout and returned by getRoot. It is never looked
     * up by ID.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /* IDs (campo con nombre de ID) */
    @NonNull public final ImageViewCydaBex actionBarBackButton;
    /**
     * Found by R.id.btn_show_password. The field name is camelCase, so search the layout for the
     * snake_case ID.
     */
    @NonNull public final ImageViewCydaBex btnShowPassword;
    @NonNull public final EditTextCydaBex email;
    /**
     * Bound to R.id.forgot_button. Like signInButton, it is a text view subclass rather than a
     * Button.
     */
    @NonNull public final TextViewCydaBex forgotButton;
    @NonNull public final ImageViewCydaBex logo;
    @NonNull public final EditTextCydaBex password;
    /**
     * Plain ProgressBar bound to R.id.progress. A view of another class with that ID makes bind
     * throw ClassCastException.
     */
    @NonNull public final ProgressBar progress;
    /**
     * ScrollView at R.id.register_form. The field and ID names differ only in case style.
     */
    @NonNull public final ScrollView registerForm;
    @NonNull public final TextViewCydaBex signInButton;

    /**
     * Private so only bind builds instances, and bind calls it only after every lookup returned
     * non-null; every field is therefore non-null. The ImageViewCydaBex and EditTextCydaBex
     * parameters could be swapped without a compile error, so argument order in bind must follow
     * this list.
     */
    private LoginBinding(@NonNull LinearLayout rootLayout,
                         @NonNull ImageViewCydaBex actionBarBackButton,
                         @NonNull ImageViewCydaBex btnShowPassword,
                         @NonNull EditTextCydaBex email,
                         @NonNull TextViewCydaBex forgotButton,
                         @NonNull ImageViewCydaBex logo,
                         @NonNull EditTextCydaBex password,
                         @NonNull ProgressBar progress,
                         @NonNull ScrollView registerForm,
                         @NonNull TextViewCydaBex signInButton) {
        // No null checks here. Non-null values rely on bind having tested every lookup.
        this.rootLayout = rootLayout;
        this.actionBarBackButton = actionBarBackButton;
        this.btnShowPassword = btnShowPassword;
        this.email = email;
        this.forgotButton = forgotButton;
        this.logo = logo;
        this.password = password;
        this.progress = progress;
        this.registerForm = registerForm;
        this.signInButton = signInButton;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout for callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // id tracks the ID currently being looked up. If btn_show_password and logo are both
        // missing, it still holds R.id.btn_show_password when the chain falls through.
        int id = R.id.actionBarBackButton;
        ImageViewCydaBex actionBarBackButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.actionBarBackButton);
        if (actionBarBackButton != null) {
            id = R.id.btn_show_password;
            ImageViewCydaBex btnShowPassword = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.btn_show_password);
            if (btnShowPassword != null) {
                id = R.id.email;
                EditTextCydaBex email = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.email);
                if (email != null) {
                    id = R.id.forgot_button;
                    TextViewCydaBex forgotButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.forgot_button);
                    if (forgotButton != null) {
                        id = R.id.logo;
                        ImageViewCydaBex logo = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.logo);
                        if (logo != null) {
                            id = R.id.password;
                            EditTextCydaBex password = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.password);
                            if (password != null) {
                                id = R.id.progress;
                                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                                if (progress != null) {
                                    id = R.id.register_form;
                                    ScrollView registerForm = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.register_form);
                                    if (registerForm != null) {
                                        id = R.id.sign_in_button;
                                        TextViewCydaBex signInButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.sign_in_button);
                                        if (signInButton != null) {
                                            // The root is cast to LinearLayout only after all nine
                                            // children are found. Any other root class throws
                                            // ClassCastException here.
                                            return new LoginBinding((LinearLayout) rootView,
                                                    actionBarBackButton,
                                                    btnShowPassword,
                                                    email,
                                                    forgotButton,
                                                    logo,
                                                    password,
                                                    progress,
                                                    registerForm,
                                                    signInButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception names the first missing ID in
        // lookup order.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
                                       ViewGroup parent,
                                       boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // Requires a non-null parent when attachToParent is true. The view is added before bind
        // checks its children.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
