/*
 * Binds a welcome gift screen rooted in a ConstraintLayout: an animation container, two Lottie
 * animation views, an accept text button, a top fill view, a background view, an info text and a
 * progress bar. bind resolves eight required children in a fixed order and fails on the first one
 * absent. The root is not looked up but cast directly, and it is stored twice, as root and as
 * contentLayout. Nothing here starts or stops the animations; callers drive them through the
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class WelcomeGiftBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    /**
     * animWelcome1 is a ConstraintLayout container, while animWelcome2 is a LottieAnimationView;
     * despite the similar names, only the second has the Lottie playback API.
     */
    @NonNull public final ConstraintLayout animWelcome1;
    @NonNull public final LottieAnimationView animWelcome2;
    @NonNull public final LottieAnimationView animationWelcome;
    @NonNull public final TextViewCydaBex buttonAccept;
    @NonNull public final View fillTop;
    /**
     * Bound from id fondo; background is this field's name for that view.
     */
    @NonNull public final View background;
    @NonNull public final TextViewCydaBex info;
    /**
     * Not a child: contentLayout is the root view itself, so it and getRoot() return one object.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ProgressBar progressWelcomeGift;

    private WelcomeGiftBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout animWelcome1,
            @NonNull LottieAnimationView animWelcome2,
            @NonNull LottieAnimationView animationWelcome,
            @NonNull TextViewCydaBex buttonAccept,
            @NonNull View fillTop,
            @NonNull View background,
            @NonNull TextViewCydaBex info,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ProgressBar progressWelcomeGift) {
        this.root = root;
        this.animWelcome1 = animWelcome1;
        this.animWelcome2 = animWelcome2;
        this.animationWelcome = animationWelcome;
        this.buttonAccept = buttonAccept;
        this.fillTop = fillTop;
        this.background = background;
        this.info = info;
        this.contentLayout = contentLayout;
        this.progressWelcomeGift = progressWelcomeGift;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static WelcomeGiftBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up. For example, with everything up to fill_top
        // present and fondo absent, the exception names fondo.
        int id = R.id.anim_welcome1;
        ConstraintLayout animWelcome1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.anim_welcome1);
        if (animWelcome1 != null) {
            id = R.id.anim_welcome_2;
            LottieAnimationView animWelcome2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.anim_welcome_2);
            if (animWelcome2 != null) {
                id = R.id.animation_welcome;
                LottieAnimationView animationWelcome = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation_welcome);
                if (animationWelcome != null) {
                    id = R.id.button_accept;
                    TextViewCydaBex buttonAccept = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.button_accept);
                    if (buttonAccept != null) {
                        id = R.id.fill_top;
                        // fill_top and fondo are taken as plain View with no cast, so any view
                        // class under those ids is accepted.
                        View fillTop = ViewBindings.findChildViewById(rootView, R.id.fill_top);
                        if (fillTop != null) {
                            id = R.id.fondo;
                            View background = ViewBindings.findChildViewById(rootView, R.id.fondo);
                            if (background != null) {
                                id = R.id.info;
                                TextViewCydaBex info = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.info);
                                if (info != null) {
                                    // The root cast runs once the first seven children are found,
                                    // before the progress bar lookup. A root that is not a
                                    // ConstraintLayout therefore throws ClassCastException even
                                    // when the progress bar is also absent.
                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                    id = R.id.progress_welcomegift;
                                    ProgressBar progressWelcomeGift = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_welcomegift);
                                    if (progressWelcomeGift != null) {
                                        // contentLayout is passed twice: first as root, then again
                                        // as the contentLayout field.
                                        return new WelcomeGiftBinding(
                                                contentLayout,
                                                animWelcome1,
                                                animWelcome2,
                                                animationWelcome,
                                                buttonAccept,
                                                fillTop,
                                                background,
                                                info,
                                                contentLayout,
                                                progressWelcomeGift);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message comes from getResourceName, so it shows the name of the first missing id,
        // such as progress_welcomegift when only the progress bar is absent.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
