/*
 * Binds a toolbar layout by looking up each child view by id once and keeping typed references to
 * them, so callers read fields instead of searching the view tree. The static bind method is the
 * only way to build an instance. It finds every required view in a fixed order, wraps the two
 * included sub-layouts in their own bindings, and hands everything to the private constructor. The
 * constructor also fills three extra fields that point at views already held. If a view is
 * missing, binding stops with an exception that names the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Holds references only: it neither inflates nor changes the views, so it stays valid only as long
 * as the view tree passed to bind.
 */
public final class ActionBarBinding3 implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageViewCydaBex actionBarBackButton;

    @NonNull
    public final TextViewCydaBex actionBarOKButton;

    @NonNull
    public final TextViewCydaBex actionTitle;

    @NonNull
    public final ImageViewCydaBex actionTitleImg;

    @NonNull
    public final PhraseBinding barPhraseNews;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextViewCydaBex dateSelectedTextView;

    @NonNull
    public final SmoothProgressBar progress;

    @NonNull
    public final ImageViewCydaBex rightImagen;

    /** The price block (root and price text) included in the bar. */
    @NonNull
    public final ActionbarPriceBlockBinding priceBlock;

    /**
     * Set from the same cast of the bound root as rootView, so both fields always point at one
     * Toolbar.
     */
    @NonNull
    public final Toolbar toolbarView;

    /** The same view as actionBarBackButton, under the name the screen reads. */
    @NonNull
    public final ImageViewCydaBex backLayout;

    /** The same view as actionTitle, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex headerText;

    /** The same view as rightImagen, under the name the screen reads. */
    @NonNull
    public final ImageViewCydaBex infoButton;

    /**
     * Private so that bind is the single entry point; every argument has already been checked as
     * non-null there.
     */
    private ActionBarBinding3(@NonNull Toolbar rootView,
            @NonNull ImageViewCydaBex actionBarBackButton,
            @NonNull TextViewCydaBex actionBarOKButton, @NonNull TextViewCydaBex actionTitle,
            @NonNull ImageViewCydaBex actionTitleImg, @NonNull PhraseBinding barPhraseNews,
            @NonNull LinearLayout container, @NonNull TextViewCydaBex dateSelectedTextView,
            @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex rightImagen,
            @NonNull ActionbarPriceBlockBinding priceBlock, @NonNull Toolbar toolbarView) {
        this.rootView = rootView;
        this.actionBarBackButton = actionBarBackButton;
        // Assigned after actionBarBackButton so the alias copies the field just set; the same
        // order applies to headerText and infoButton below.
        this.backLayout = this.actionBarBackButton;
        this.actionBarOKButton = actionBarOKButton;
        this.actionTitle = actionTitle;
        this.headerText = this.actionTitle;
        this.actionTitleImg = actionTitleImg;
        this.barPhraseNews = barPhraseNews;
        this.container = container;
        this.dateSelectedTextView = dateSelectedTextView;
        this.progress = progress;
        this.rightImagen = rightImagen;
        this.infoButton = this.rightImagen;
        this.priceBlock = priceBlock;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Must be given a Toolbar, because the root is cast to Toolbar at the end; any other View type
     * fails with a ClassCastException, even if all the children are found.
     */
    @NonNull
    public static ActionBarBinding3 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump straight to the error code after it,
        // with id still holding the resource id that was being looked up.
        missingId: {
            id = R.id.actionBarBackButton;
            ImageViewCydaBex actionBarBackButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (actionBarBackButton == null) {
                break missingId;
            }

            id = R.id.actionBarOKButton;
            TextViewCydaBex actionBarOKButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (actionBarOKButton == null) {
                break missingId;
            }

            id = R.id.actionTitle;
            TextViewCydaBex actionTitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (actionTitle == null) {
                break missingId;
            }

            id = R.id.actionTitleImg;
            ImageViewCydaBex actionTitleImg = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (actionTitleImg == null) {
                break missingId;
            }

            // This child is an included layout, so it is looked up as a plain View and then bound
            // by its own binding class.
            id = R.id.bar_phrase_news;
            View barPhraseNews = ViewBindings.findChildViewById(rootView, id);
            if (barPhraseNews == null) {
                break missingId;
            }
            // Runs only after the null check above, so PhraseBinding.bind never receives a null
            // view.
            PhraseBinding binding_barPhraseNews = PhraseBinding.bind(barPhraseNews);

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dateSelectedTextView;
            TextViewCydaBex dateSelectedTextView = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (dateSelectedTextView == null) {
                break missingId;
            }

            id = R.id.progress;
            SmoothProgressBar progress = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rightImagen;
            ImageViewCydaBex rightImagen = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (rightImagen == null) {
                break missingId;
            }

            id = R.id.price_block;
            View priceBlock = ViewBindings.findChildViewById(rootView, id);
            if (priceBlock == null) {
                break missingId;
            }
            ActionbarPriceBlockBinding binding_priceBlock = ActionbarPriceBlockBinding.bind(priceBlock);

            Toolbar toolbarView = (Toolbar) rootView;

            return new ActionBarBinding3((Toolbar) rootView, actionBarBackButton,
                    actionBarOKButton, actionTitle, actionTitleImg, binding_barPhraseNews, container,
                    dateSelectedTextView, progress, rightImagen, binding_priceBlock, toolbarView);
        }
        // Reached only through a break. For example, if rightImagen is the first view missing, id
        // is R.id.rightImagen and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
