/*
 * Binds an information screen rooted in a LinearLayout with three numbered check images, three
 * numbered description texts and a price info text. bind looks up all seven in a fixed order
 * (checks first, then descriptions, then the price text) and builds the instance only when none is
 * missing. inflate creates the layout and hands it to bind. Field numbers follow the ids' numbers,
 * so checkImage3 comes from imageCheckDescription3 and description3 from textDescription3.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding para res/layout/activity_quadalio_fianza_info.xml.
 */
public final class QuadalioFianzaInfoBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    /**
     * Held as plain ImageView, unlike the TextViewCydaBex fields, so any ImageView subclass under
     * these ids passes the cast.
     */
    @NonNull public final ImageView checkImage2;
    @NonNull public final ImageView checkImage3;
    @NonNull public final ImageView checkImage4;
    @NonNull public final TextViewCydaBex description2;
    @NonNull public final TextViewCydaBex description3;
    @NonNull public final TextViewCydaBex description4;
    @NonNull public final TextViewCydaBex infoPrice;

    private QuadalioFianzaInfoBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView checkImage2,
            @NonNull ImageView checkImage3,
            @NonNull ImageView checkImage4,
            @NonNull TextViewCydaBex description2,
            @NonNull TextViewCydaBex description3,
            @NonNull TextViewCydaBex description4,
            @NonNull TextViewCydaBex infoPrice) {
        this.root = root;
        this.checkImage2 = checkImage2;
        this.checkImage3 = checkImage3;
        this.checkImage4 = checkImage4;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
        this.infoPrice = infoPrice;
    }

    @Override @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static QuadalioFianzaInfoBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the final throw names the first absent view. For
        // example, if all three checks and textDescription2 exist but textDescription3 does not,
        // the message names textDescription3.
        int id = R.id.imageCheckDescription2;
        ImageView checkImage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageCheckDescription2);
        if (checkImage2 != null) {
            id = R.id.imageCheckDescription3;
            ImageView checkImage3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageCheckDescription3);
            if (checkImage3 != null) {
                id = R.id.imageCheckDescription4;
                ImageView checkImage4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageCheckDescription4);
                if (checkImage4 != null) {
                    id = R.id.textDescription2;
                    TextViewCydaBex description2 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textDescription2);
                    if (description2 != null) {
                        id = R.id.textDescription3;
                        TextViewCydaBex description3 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textDescription3);
                        if (description3 != null) {
                            id = R.id.textDescription4;
                            TextViewCydaBex description4 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textDescription4);
                            if (description4 != null) {
                                id = R.id.textInfoPrice;
                                // The price text is the last lookup, so it is reached only after
                                // the six check and description views are found.
                                TextViewCydaBex infoPrice = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textInfoPrice);
                                if (infoPrice != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are found, so a root of another class throws
                                    // ClassCastException here.
                                    return new QuadalioFianzaInfoBinding(
                                            (LinearLayout) rootView, checkImage2, checkImage3, checkImage4, description2, description3, description4, infoPrice);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public static QuadalioFianzaInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself for bind, and the parent only
        // supplies layout params. A true attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.activity_quadalio_fianza_info, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
