/*
 * Gives typed access to the children of the inflated activity_info_syrelix layout so callers never
 * look views up by id. Either inflate overload inflates the layout and passes its root to bind.
 * bind finds the action bar, the background container, five background views, the page indicator
 * row and the view pager, then hands them to the private constructor. The action bar child is
 * wrapped in a nested ActionBarBinding rather than stored as a bare view. The constructor is
 * private and called only from bind after every lookup has succeeded, so no instance exists with a
 * child missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.R;

/**
 * Typed references to the children of the activity_info_syrelix layout, whose root must be a
 * LinearLayout.
 */
public final class InfoSyrelixBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built by ActionBarBinding.bind from the child with id actionbar_customview, rather than held
     * as a plain View.
     */
    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final FrameLayout backgroundContainer;

    /**
     * background1 through background5 are filled from ids fondo1 through fondo5 in that order, so
     * each field number matches its id number.
     */
    @NonNull
    public final View background1;

    @NonNull
    public final View background2;

    @NonNull
    public final View background3;

    @NonNull
    public final View background4;

    @NonNull
    public final View background5;

    @NonNull
    public final LinearLayout layoutIndicatorPage;

    @NonNull
    public final ViewPager viewPager;

    private InfoSyrelixBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding actionBar,
                             @NonNull FrameLayout backgroundContainer, @NonNull View background1,
                             @NonNull View background2, @NonNull View background3,
                             @NonNull View background4, @NonNull View background5,
                             @NonNull LinearLayout layoutIndicatorPage, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.backgroundContainer = backgroundContainer;
        this.background1 = background1;
        this.background2 = background2;
        this.background3 = background3;
        this.background4 = background4;
        this.background5 = background5;
        this.layoutIndicatorPage = layoutIndicatorPage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The id local is reassigned before each lookup, so after a break it still holds the id that
     * failed. The root is cast to LinearLayout only after all nine lookups pass, so a root of
     * another type throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static InfoSyrelixBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.actionbar_customview;
            View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
            if (actionbarCustomview == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything ActionBarBinding.bind throws surfaces
            // ahead of a missing id further down the list.
            ActionBarBinding actionBar = ActionBarBinding.bind(actionbarCustomview);

            id = R.id.backgroundContainer;
            FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            id = R.id.fondo1;
            View fondo1 = ViewBindings.findChildViewById(rootView, id);
            if (fondo1 == null) {
                break missingId;
            }

            id = R.id.fondo2;
            View fondo2 = ViewBindings.findChildViewById(rootView, id);
            if (fondo2 == null) {
                break missingId;
            }

            id = R.id.fondo3;
            View fondo3 = ViewBindings.findChildViewById(rootView, id);
            if (fondo3 == null) {
                break missingId;
            }

            id = R.id.fondo4;
            View fondo4 = ViewBindings.findChildViewById(rootView, id);
            if (fondo4 == null) {
                break missingId;
            }

            id = R.id.fondo5;
            View fondo5 = ViewBindings.findChildViewById(rootView, id);
            if (fondo5 == null) {
                break missingId;
            }

            id = R.id.layoutIndicatorPage;
            LinearLayout layoutIndicatorPage = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndicatorPage == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new InfoSyrelixBinding((LinearLayout) rootView, actionBar, backgroundContainer,
                    fondo1, fondo2, fondo3, fondo4, fondo5, layoutIndicatorPage, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // fondo3 yields a message ending in id/fondo3 rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InfoSyrelixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoSyrelixBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is always false so that bind receives the layout's own root; with true,
        // inflate would return the parent instead. Passing parent still lets the root take layout
        // params from it.
        View root = inflater.inflate(R.layout.activity_info_syrelix, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
