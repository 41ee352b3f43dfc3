/*
 * Binds the views of the fragment_devsplash resource to typed fields on a LinearLayout root,
 * following the same inflate-then-bind path as the other binding. bind resolves nine required
 * children by ID and casts each to its declared class: image views, text views, an edit text, a
 * nested LinearLayout and a ScrollView. It returns a binding only when all nine lookups succeed,
 * and otherwise throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * ViewBinding for {@code fragment_devsplash.xml}.
 *
 * <p>Usage: {@code FragmentDevsplashBinding b = FragmentDevsplashBinding.bind(view);}
 * then access views via {@code b.<idName>} e.g. {@code b.saveButton.setText(...)}.
 */
public final class FragmentDevsplashBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewCydaBex actionBarBackButton;
    @NonNull
    public final ImageViewCydaBex countryFlag;
    @NonNull
    public final TextViewCydaBex countryName;
    @NonNull
    public final LinearLayout countrySelector;
    @NonNull
    public final TextViewCydaBex defaultButton;
    /**
     * The only editable input among the bound views.
     */
    @NonNull
    public final EditTextCydaBex endpoint;
    @NonNull
    public final ImageViewCydaBex logo;
    /**
     * The ScrollView and countrySelector are containers, so the image and text views inside them
     * may be nested rather than direct children of the root.
     */
    @NonNull
    public final ScrollView registerForm;
    @NonNull
    public final TextViewCydaBex saveButton;

    /**
     * Private, and reached only from bind once every view is non-null; several arguments share a
     * type, so their order must match the declaration order exactly.
     */
    private FragmentDevsplashBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageViewCydaBex actionBarBackButton,
            @NonNull ImageViewCydaBex countryFlag,
            @NonNull TextViewCydaBex countryName,
            @NonNull LinearLayout countrySelector,
            @NonNull TextViewCydaBex defaultButton,
            @NonNull EditTextCydaBex endpoint,
            @NonNull ImageViewCydaBex logo,
            @NonNull ScrollView registerForm,
            @NonNull TextViewCydaBex saveButton) {
        this.rootView = rootView;
        this.actionBarBackButton = actionBarBackButton;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.countrySelector = countrySelector;
        this.defaultButton = defaultButton;
        this.endpoint = endpoint;
        this.logo = logo;
        this.registerForm = registerForm;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a binding for it.
     */
    @NonNull
    public static FragmentDevsplashBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so parent supplies layout params only; the view is
        // added afterwards when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_devsplash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view.
     */
    @NonNull
    public static FragmentDevsplashBinding bind(@NonNull View root) {
        // Keeps the ID of the current lookup after the labeled block ends, so the failure path
        // knows which view was absent.
        int id;
        // Every failed lookup breaks straight past the return to the throw below; the checks run
        // in field order, so the first missing view in that order is the one reported.
        missingId: {
        id = R.id.actionBarBackButton;
        ImageViewCydaBex actionBarBackButton = (ImageViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (actionBarBackButton == null) {
            break missingId;
        }

        id = R.id.countryFlag;
        ImageViewCydaBex countryFlag = (ImageViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (countryFlag == null) {
            break missingId;
        }

        id = R.id.countryName;
        TextViewCydaBex countryName = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (countryName == null) {
            break missingId;
        }

        id = R.id.countrySelector;
        LinearLayout countrySelector = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (countrySelector == null) {
            break missingId;
        }

        // IDs mix camelCase (countryFlag) and snake_case (default_button, register_form,
        // save_button), while the fields are all camelCase; a rename must change both the ID here
        // and the matching field.
        id = R.id.default_button;
        TextViewCydaBex defaultButton = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (defaultButton == null) {
            break missingId;
        }

        id = R.id.endpoint;
        EditTextCydaBex endpoint = (EditTextCydaBex) ViewBindings.findChildViewById(root, id);
        if (endpoint == null) {
            break missingId;
        }

        id = R.id.logo;
        ImageViewCydaBex logo = (ImageViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (logo == null) {
            break missingId;
        }

        id = R.id.register_form;
        ScrollView registerForm = (ScrollView) ViewBindings.findChildViewById(root, id);
        if (registerForm == null) {
            break missingId;
        }

        id = R.id.save_button;
        TextViewCydaBex saveButton = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (saveButton == null) {
            break missingId;
        }

        // Runs only after all nine lookups succeed; a root that is not a LinearLayout fails on
        // this cast.
        return new FragmentDevsplashBinding((LinearLayout) root, actionBarBackButton, countryFlag, countryName, countrySelector, defaultButton, endpoint, logo, registerForm, saveButton);
        }
        // Converts the integer ID to its resource name so the exception names the view, for
        // example the save_button entry, instead of a number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
