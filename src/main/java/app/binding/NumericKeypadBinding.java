/*
 * Binds a numeric keypad layout rooted in a FrameLayout: ten digit Buttons, a cancel key, a delete
 * key, a container for character codes and an info text. bind resolves fourteen required children,
 * digits 0 through 9 first and then cancel, delete, container and info, and returns an instance
 * only when every one is found. The first absent child stops the search, and its id name goes into
 * a NullPointerException. No listeners are wired and no input is tracked here; the class only
 * hands out typed references.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class NumericKeypadBinding implements ViewBinding {
    /**
     * The FrameLayout root that getRoot returns; it is rootView itself, not a looked-up child.
     */
    @NonNull private final FrameLayout root;

    /**
     * Each digitNButton is bound from the view with id buttonN, so the field's digit matches its
     * id's digit from 0 through 9.
     */
    @NonNull public final Button digit0Button;
    @NonNull public final Button digit1Button;
    @NonNull public final Button digit2Button;
    @NonNull public final Button digit3Button;
    @NonNull public final Button digit4Button;
    @NonNull public final Button digit5Button;
    @NonNull public final Button digit6Button;
    @NonNull public final Button digit7Button;
    @NonNull public final Button digit8Button;
    @NonNull public final Button digit9Button;
    /**
     * Cancel is a TextViewCydaBex and delete is a FrameLayout, not Button. Code that handles
     * every key as a Button can cover only the ten digit fields.
     */
    @NonNull public final TextViewCydaBex cancelButton;
    /**
     * Bound from id buttonDelete as a FrameLayout, so delete-key code works with a container view
     * rather than a Button.
     */
    @NonNull public final FrameLayout deleteButton;
    @NonNull public final LinearLayout charCodesContainer;
    @NonNull public final TextViewCydaBex infoText;

    private NumericKeypadBinding(
            @NonNull FrameLayout root,
            @NonNull Button digit0Button,
            @NonNull Button digit1Button,
            @NonNull Button digit2Button,
            @NonNull Button digit3Button,
            @NonNull Button digit4Button,
            @NonNull Button digit5Button,
            @NonNull Button digit6Button,
            @NonNull Button digit7Button,
            @NonNull Button digit8Button,
            @NonNull Button digit9Button,
            @NonNull TextViewCydaBex cancelButton,
            @NonNull FrameLayout deleteButton,
            @NonNull LinearLayout charCodesContainer,
            @NonNull TextViewCydaBex infoText) {
        this.root = root;
        this.digit0Button = digit0Button;
        this.digit1Button = digit1Button;
        this.digit2Button = digit2Button;
        this.digit3Button = digit3Button;
        this.digit4Button = digit4Button;
        this.digit5Button = digit5Button;
        this.digit6Button = digit6Button;
        this.digit7Button = digit7Button;
        this.digit8Button = digit8Button;
        this.digit9Button = digit9Button;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.charCodesContainer = charCodesContainer;
        this.infoText = infoText;
    }

    @Override @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * Expects the keypad layout's FrameLayout root. rootView is cast to FrameLayout only after all
     * fourteen children are found, so a wrong root class surfaces as ClassCastException at that
     * point, not earlier.
     */
    @NonNull
    public static NumericKeypadBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress and is reassigned before each one, so the throw at the
        // end names exactly the first missing child. For example, with button0 to button6 found
        // and button7 absent, the message reports button7's resource name, not button0's.
        int id = R.id.button0;
        Button digit0Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button0);
        if (digit0Button != null) {
            id = R.id.button1;
            Button digit1Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button1);
            if (digit1Button != null) {
                id = R.id.button2;
                Button digit2Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button2);
                if (digit2Button != null) {
                    id = R.id.button3;
                    Button digit3Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button3);
                    if (digit3Button != null) {
                        id = R.id.button4;
                        Button digit4Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button4);
                        if (digit4Button != null) {
                            id = R.id.button5;
                            Button digit5Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button5);
                            if (digit5Button != null) {
                                id = R.id.button6;
                                Button digit6Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button6);
                                if (digit6Button != null) {
                                    id = R.id.button7;
                                    Button digit7Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button7);
                                    if (digit7Button != null) {
                                        id = R.id.button8;
                                        Button digit8Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button8);
                                        if (digit8Button != null) {
                                            id = R.id.button9;
                                            Button digit9Button = (Button) ViewBindings.findChildViewById(rootView, R.id.button9);
                                            if (digit9Button != null) {
                                                id = R.id.buttonCancel;
                                                // Cancel is looked up as TextViewCydaBex, so a view
                                                // of another class under buttonCancel throws
                                                // ClassCastException here rather than the
                                                // missing-view exception.
                                                TextViewCydaBex cancelButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
                                                if (cancelButton != null) {
                                                    id = R.id.buttonDelete;
                                                    // Delete is cast to FrameLayout, so the view under
                                                    // buttonDelete must be a FrameLayout or a subclass
                                                    // of it, or the cast fails.
                                                    FrameLayout deleteButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.buttonDelete);
                                                    if (deleteButton != null) {
                                                        id = R.id.containerCharCodes;
                                                        LinearLayout charCodesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerCharCodes);
                                                        if (charCodesContainer != null) {
                                                            id = R.id.textViewInfo;
                                                            // This is the last required lookup; reaching it
                                                            // means all thirteen earlier children exist.
                                                            TextViewCydaBex infoText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textViewInfo);
                                                            if (infoText != null) {
                                                                // Arguments follow the constructor's order: root,
                                                                // digits 0 to 9, cancel, delete, container, info.
                                                                // Swapping two same-typed digit arguments would
                                                                // still compile but would hand out the wrong key
                                                                // under a digit field.
                                                                return new NumericKeypadBinding(
                                                                        (FrameLayout) rootView,
                                                                        digit0Button,
                                                                        digit1Button,
                                                                        digit2Button,
                                                                        digit3Button,
                                                                        digit4Button,
                                                                        digit5Button,
                                                                        digit6Button,
                                                                        digit7Button,
                                                                        digit8Button,
                                                                        digit9Button,
                                                                        cancelButton,
                                                                        deleteButton,
                                                                        charCodesContainer,
                                                                        infoText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name ending in the entry,
        // such as id/buttonCancel. It throws Resources.NotFoundException if the id is unknown to
        // the resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
