package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding para res/layout/phone_payment_fragment.xml.
 */
public final class PhonePaymentBinding implements ViewBinding {
    /**
     * Holds the root ConstraintLayout and nine child views, all non-null once bind returns.
     */
    @NonNull private final ConstraintLayout root;

    @NonNull public final AmountSelectorWithDecimals amountSelector;
    @NonNull public final ImageViewCydaBex sytezaLogo;
    @NonNull public final ConstraintLayout phoneDataLayout;
    @NonNull public final TextViewCydaBex infoLabel;
    @NonNull public final FrameLayout logoLayout;
    @NonNull public final ImageViewCydaBex mbwayLogo;
    @NonNull public final EditTextCydaBex mobileInput;
    @NonNull public final EditTextCydaBex mobilePrefixInput;
    @NonNull public final TextViewCydaBex phoneTitle;
    /** The same view as amountSelector, under its id's name. */
    @NonNull public final AmountSelectorWithDecimals amountCredit;

    private PhonePaymentBinding(
            @NonNull ConstraintLayout root,
            @NonNull AmountSelectorWithDecimals amountSelector,
            @NonNull ImageViewCydaBex sytezaLogo,
            @NonNull ConstraintLayout phoneDataLayout,
            @NonNull TextViewCydaBex infoLabel,
            @NonNull FrameLayout logoLayout,
            @NonNull ImageViewCydaBex mbwayLogo,
            @NonNull EditTextCydaBex mobileInput,
            @NonNull EditTextCydaBex mobilePrefixInput,
            @NonNull TextViewCydaBex phoneTitle) {
        this.root = root;
        this.amountSelector = amountSelector;
        this.sytezaLogo = sytezaLogo;
        this.phoneDataLayout = phoneDataLayout;
        this.infoLabel = infoLabel;
        this.logoLayout = logoLayout;
        this.mbwayLogo = mbwayLogo;
        this.mobileInput = mobileInput;
        this.mobilePrefixInput = mobilePrefixInput;
        this.phoneTitle = phoneTitle;
        this.amountCredit = amountSelector;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static PhonePaymentBinding bind(@NonNull View rootView) {
        // Lookups run in this order, and the first null stops the chain. id is updated before each
        // lookup so the exception names exactly the view that was absent. When several are
        // missing, only the earliest in this order is reported.
        int id = R.id.amount_credit;
        // Field names differ from XML IDs here. The error shows the resource name, e.g.
        // amount_credit rather than amountSelector, and cl_phone_data rather than phoneDataLayout.
        AmountSelectorWithDecimals amountSelector = (AmountSelectorWithDecimals) ViewBindings.findChildViewById(rootView, R.id.amount_credit);
        if (amountSelector != null) {
            id = R.id.syteza_logo;
            ImageViewCydaBex sytezaLogo = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.syteza_logo);
            if (sytezaLogo != null) {
                id = R.id.cl_phone_data;
                ConstraintLayout phoneDataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_phone_data);
                if (phoneDataLayout != null) {
                    id = R.id.label_info;
                    TextViewCydaBex infoLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.label_info);
                    if (infoLabel != null) {
                        id = R.id.logo;
                        // R.id.logo is bound as a FrameLayout, a different type from the two
                        // ImageViewCydaBex logo fields.
                        FrameLayout logoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.logo);
                        if (logoLayout != null) {
                            id = R.id.mbway_logo;
                            ImageViewCydaBex mbwayLogo = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.mbway_logo);
                            if (mbwayLogo != null) {
                                id = R.id.mobile;
                                EditTextCydaBex mobileInput = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.mobile);
                                if (mobileInput != null) {
                                    id = R.id.mobilePrefix;
                                    EditTextCydaBex mobilePrefixInput = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.mobilePrefix);
                                    if (mobilePrefixInput != null) {
                                        id = R.id.title_phone;
                                        TextViewCydaBex phoneTitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.title_phone);
                                        if (phoneTitle != null) {
                                            // The root is cast, not looked up. A root of another
                                            // type throws ClassCastException after all nine
                                            // lookups succeeded.
                                            return new PhonePaymentBinding(
                                                    (ConstraintLayout) rootView,
                                                    amountSelector,
                                                    sytezaLogo,
                                                    phoneDataLayout,
                                                    infoLabel,
                                                    logoLayout,
                                                    mbwayLogo,
                                                    mobileInput,
                                                    mobilePrefixInput,
                                                    phoneTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form of id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public static PhonePaymentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent supply layout params. If attachToParent is
        // true, parent must not be null, or addView throws.
        View view = inflater.inflate(R.layout.phone_payment_fragment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
