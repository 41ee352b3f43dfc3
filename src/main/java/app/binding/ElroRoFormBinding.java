/*
 * Binds the fragment_self_exclusion_form_exclusion layout: inflate builds it and calls bind. bind
 * requires btn_send_form and ll_questions_form among the root's descendants and throws
 * NullPointerException naming the first one that is absent. The container field is never looked
 * up; it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ElroRoFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewCydaBex btnSendForm;

    @NonNull
    public final LinearLayout llQuestionsForm;

    /**
     * Same object as rootView, because bind passes the root for both, so changes made through
     * either reference affect the one view.
     */
    @NonNull
    public final ConstraintLayout container;

    private ElroRoFormBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextViewCydaBex btnSendForm,
                                     @NonNull LinearLayout llQuestionsForm,
                                     @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.btnSendForm = btnSendForm;
        this.llQuestionsForm = llQuestionsForm;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElroRoFormBinding bind(@NonNull View view) {
        int id = R.id.btn_send_form;
        TextViewCydaBex btnSendForm = ViewBindings.findChildViewById(view, R.id.btn_send_form);
        if (btnSendForm != null) {
            id = R.id.ll_questions_form;
            LinearLayout llQuestionsForm = ViewBindings.findChildViewById(view, R.id.ll_questions_form);
            if (llQuestionsForm != null) {
                // The root is cast twice, once for rootView and once for container, so a root that
                // is not a ConstraintLayout fails here with ClassCastException.
                return new ElroRoFormBinding((ConstraintLayout) view, btnSendForm, llQuestionsForm, (ConstraintLayout) view);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ElroRoFormBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_self_exclusion_form_exclusion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
