/*
 * Binds the back-side identity photo capture screen: a ConstraintLayout with a camera PreviewView,
 * a mask image, a capture control and its border, a back button, and title and subtitle texts.
 * bind looks up seven required children in a fixed order and builds the instance only when all are
 * present. inflate creates the layout and hands it to bind. actionBarBackButton and button are
 * second names for backButton and captureButton, so either name reaches the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding para res/layout/fragment_kyc_step_identity_photo_id_back_capture.xml.
 */
public final class KycIdentityPhotoBackBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageViewCydaBex backButton;
    /**
     * Held as a plain View: bind applies no cast for it or for its border, so any view class under
     * those ids is accepted.
     */
    @NonNull public final View captureButton;
    @NonNull public final View captureButtonBorder;
    @NonNull public final ImageViewCydaBex maskImage;
    @NonNull public final PreviewView previewView;
    @NonNull public final TextViewCydaBex subtitle;
    @NonNull public final TextViewCydaBex title;
    /** The same view as backButton, under its id's name. */
    @NonNull public final ImageViewCydaBex actionBarBackButton;
    /** The same view as captureButton, under its id's name. */
    @NonNull public final View button;

    private KycIdentityPhotoBackBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageViewCydaBex backButton,
            @NonNull View captureButton,
            @NonNull View captureButtonBorder,
            @NonNull ImageViewCydaBex maskImage,
            @NonNull PreviewView previewView,
            @NonNull TextViewCydaBex subtitle,
            @NonNull TextViewCydaBex title) {
        this.root = root;
        this.backButton = backButton;
        this.captureButton = captureButton;
        this.captureButtonBorder = captureButtonBorder;
        this.maskImage = maskImage;
        this.previewView = previewView;
        this.subtitle = subtitle;
        this.title = title;
        // Both aliases copy the constructor arguments into final fields, so each pair refers to
        // one view for the binding's whole life.
        this.actionBarBackButton = backButton;
        this.button = captureButton;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static KycIdentityPhotoBackBinding bind(@NonNull View rootView) {
        // Lookups run in this order: back button, capture button, border, mask, preview, subtitle,
        // title. id is updated before each one, so if the first three are found but the mask is
        // absent, the exception names the mask id.
        int id = R.id.actionBarBackButton;
        ImageViewCydaBex backButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.actionBarBackButton);
        if (backButton != null) {
            id = R.id.button;
            View captureButton = ViewBindings.findChildViewById(rootView, R.id.button);
            if (captureButton != null) {
                id = R.id.buttonBorder;
                View captureButtonBorder = ViewBindings.findChildViewById(rootView, R.id.buttonBorder);
                if (captureButtonBorder != null) {
                    id = R.id.mask;
                    ImageViewCydaBex maskImage = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.mask);
                    if (maskImage != null) {
                        id = R.id.previewView;
                        // Because of the cast to PreviewView, a view with this id of another class
                        // fails with ClassCastException rather than the missing-view exception.
                        PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.previewView);
                        if (previewView != null) {
                            id = R.id.subtitle;
                            TextViewCydaBex subtitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                            if (subtitle != null) {
                                id = R.id.title;
                                TextViewCydaBex title = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    return new KycIdentityPhotoBackBinding(
                                            (ConstraintLayout) rootView,
                                            backButton,
                                            captureButton,
                                            captureButtonBorder,
                                            maskImage,
                                            previewView,
                                            subtitle,
                                            title);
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
    public static KycIdentityPhotoBackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root, and the parent only supplies layout
        // params. The view is added by hand when asked, which needs a non-null parent, and is then
        // bound.
        View view = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_back_capture, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
