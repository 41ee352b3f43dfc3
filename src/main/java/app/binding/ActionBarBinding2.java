/*
 * Wraps an inflated action bar whose root view is a Toolbar. It looks up the back button, OK
 * button, title, progress bar and right-hand image once, so callers read fields instead of
 * searching the view tree again. bind is the only way to get an instance. It finds each child by
 * id in a fixed order, stops at the first one that is absent, and throws an exception naming that
 * id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActionBarBinding2 implements ViewBinding {
    @NonNull
    private final Toolbar root;

    @NonNull
    public final ImageViewCydaBex backButton;

    @NonNull
    public final TextViewCydaBex okButton;

    @NonNull
    public final TextViewCydaBex title;

    @NonNull
    public final SmoothProgressBar progressBar;

    @NonNull
    public final ImageViewCydaBex rightImage;

    @NonNull
    public final Toolbar toolbar;
    /** The same view as rightImage, under the name the screen reads. */
    @NonNull
    public final ImageViewCydaBex infoButton;


    /**
     * Kept private so that every instance comes from bind, which has already checked each argument
     * for null.
     */
    private ActionBarBinding2(@NonNull Toolbar root, @NonNull ImageViewCydaBex backButton,
            @NonNull TextViewCydaBex okButton, @NonNull TextViewCydaBex title,
            @NonNull SmoothProgressBar progressBar, @NonNull ImageViewCydaBex rightImage,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.backButton = backButton;
        this.okButton = okButton;
        this.title = title;
        this.progressBar = progressBar;
        this.rightImage = rightImage;
        // This line must stay below the rightImage assignment, because reading a blank final field
        // through this before it is assigned does not compile.
        this.infoButton = this.rightImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }

    @NonNull
    public static ActionBarBinding2 bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // of the lookup that failed. Each step stores its id before searching. If the back button
        // is found but the OK button is not, id holds actionBarOKButton at the break, that id is
        // reported, and the later views are never searched.
        int id;
        missingId: {
            id = R.id.actionBarBackButton;
            ImageViewCydaBex backButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.actionBarOKButton;
            TextViewCydaBex okButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.actionTitle;
            TextViewCydaBex title = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.progress;
            SmoothProgressBar progressBar = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rightImagen;
            ImageViewCydaBex rightImage = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            // The toolbar needs no lookup because it is the root itself, so toolbar and root end
            // up as one object. The cast throws ClassCastException if bind is given a root of
            // another type.
            Toolbar toolbar = (Toolbar) rootView;

            return new ActionBarBinding2((Toolbar) rootView, backButton, okButton, title,
                    progressBar, rightImage, toolbar);
        }
        // getResourceName turns the int id into its "package:type/entry" form. A missing title
        // therefore gives a message ending in "id/actionTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
