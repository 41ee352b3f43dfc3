/*
 * Binds the custom_edittext_field layout: a LinearLayout root and two EditTextCydaBex views.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * edit_text and then edit_text_lluvia, and either returns a full instance or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomEditTextFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextCydaBex editText;

    @NonNull
    public final EditTextCydaBex editTextLluvia;

    private CustomEditTextFieldBinding(@NonNull LinearLayout rootView,
            @NonNull EditTextCydaBex editText, @NonNull EditTextCydaBex editTextLluvia) {
        this.rootView = rootView;
        this.editText = editText;
        this.editTextLluvia = editTextLluvia;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomEditTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEditTextFieldBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the inflated root rather than parent, while
        // parent still supplies layout params. The addView below does the attaching, so bind
        // always gets the layout's own root. If attachToParent is true, parent must not be null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.custom_edittext_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEditTextFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_text;
            EditTextCydaBex editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.edit_text_lluvia;
            EditTextCydaBex editTextLluvia = ViewBindings.findChildViewById(rootView, id);
            if (editTextLluvia == null) {
                break missingId;
            }

            return new CustomEditTextFieldBinding((LinearLayout) rootView, editText, editTextLluvia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
