/*
 * Holds typed references to the views of an action bar layout whose root is a Toolbar. bind finds
 * them once and the screen then reads them through public final fields. bind checks the required
 * child IDs in a fixed order, stops at the first absent one and throws. Otherwise it passes every
 * view to the private constructor, which also fills several alias fields that point at the same
 * view objects. Nothing is inflated here, so the caller supplies the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActionBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. The toolbar field holds this same object, because bind casts rootView for
   * both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex titleText;

  /** The line under the bar (screens with tabs right below hide it). */
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewCydaBex cartAmountText;

  @NonNull
  public final LinearLayout cartLink;

  @NonNull
  public final ImageViewCydaBex logoIcon;

  @NonNull
  public final TextViewCydaBex newsCountText;

  @NonNull
  public final SmoothProgressBar progressBar;

  @NonNull
  public final ImageViewCydaBex rightImage;

  @NonNull
  public final TextViewCydaBex rightText;

  /**
   * This is the root itself, not a child: bind casts rootView instead of looking up an ID, so this
   * field can never be the cause of a missing-view error.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout actionbarExtra;

  @NonNull
  public final ImageViewCydaBex homeButton;

  /**
   * bind fills this with the same view as titleText, the actionTitle view, because it passes
   * titleText for both constructor arguments.
   */
  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final ImageViewCydaBex actionIcon;
  /** The same view as rightImage, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex actionButton;

  /** The same view as actionIcon, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex extraButton;

  /** The same view as rightText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex rightButton;

  /** The same view as actionbarExtra, under the name the screen reads. */
  @NonNull
  public final LinearLayout toolbarExtraView;
  /** The same view as actionIcon, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex helpButton;

  /** The same view as rightImage, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex infoButton;

  /** The same view as logoIcon, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex optionsIcon;

  /** The same view as rightText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex saveButton;



  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActionBarBinding(@NonNull Toolbar rootView, @NonNull ImageViewCydaBex backButton,
      @NonNull TextViewCydaBex titleText, @NonNull TextViewCydaBex cartAmountText,
      @NonNull LinearLayout cartLink, @NonNull ImageViewCydaBex logoIcon,
      @NonNull TextViewCydaBex newsCountText, @NonNull SmoothProgressBar progressBar,
      @NonNull ImageViewCydaBex rightImage, @NonNull TextViewCydaBex rightText,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout actionbarExtra,
      @NonNull ImageViewCydaBex homeButton,
      @NonNull TextViewCydaBex title,
      @NonNull ImageViewCydaBex actionIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.backButton = backButton;
    this.titleText = titleText;
    this.cartAmountText = cartAmountText;
    this.cartLink = cartLink;
    this.logoIcon = logoIcon;
    // Each alias is assigned from this.x after x is set, because Java rejects reading a blank
    // final field before its assignment. Moving an alias above its source stops the class from
    // compiling.
    this.optionsIcon = this.logoIcon;
    this.newsCountText = newsCountText;
    this.progressBar = progressBar;
    this.rightImage = rightImage;
    // infoButton and actionButton both alias rightImage, so a click listener set through either
    // one replaces a listener set through the other.
    this.infoButton = this.rightImage;
    this.actionButton = this.rightImage;
    this.rightText = rightText;
    this.saveButton = this.rightText;
    this.rightButton = this.rightText;
    this.toolbar = toolbar;
    this.actionbarExtra = actionbarExtra;
    this.toolbarExtraView = this.actionbarExtra;
    this.homeButton = homeButton;
    this.title = title;
    this.actionIcon = actionIcon;
    // helpButton and extraButton share actionIcon in the same way, so state set through one is
    // seen through the other.
    this.helpButton = this.actionIcon;
    this.extraButton = this.actionIcon;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a Toolbar whose subtree holds all thirteen required IDs. Otherwise a
   * cast throws ClassCastException or the lookups end in NullPointerException, whichever comes
   * first.
   */
  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    // id is written before each lookup, so after a break it names the view that was not found. For
    // example, if rightImagen is absent, id is R.id.rightImagen and none of the later lookups run.
    missingId: {
      id = R.id.actionBarBackButton;
      // findChildViewById searches below rootView. The cast assumes the layout declares this ID as
      // an ImageViewCydaBex; any other view type throws ClassCastException.
      ImageViewCydaBex backButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex titleText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.carritoAmount;
      TextViewCydaBex cartAmountText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cartAmountText == null) {
        break missingId;
      }

      id = R.id.carritoLink;
      LinearLayout cartLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartLink == null) {
        break missingId;
      }

      id = R.id.iconTL;
      ImageViewCydaBex logoIcon = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.newsCountTextView;
      TextViewCydaBex newsCountText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (newsCountText == null) {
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

      id = R.id.rightText;
      TextViewCydaBex rightText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // No lookup happens here, so this step can't break out of the block.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.actionbarExtra;
      // From here the casts are implicit, through the generic return type of findChildViewById. A
      // wrong view type still throws ClassCastException at the assignment.
      LinearLayout actionbarExtra = ViewBindings.findChildViewById(rootView, id);
      if (actionbarExtra == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageViewCydaBex homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageViewCydaBex actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is checked last, so if a layout lacks both it and an earlier view, the error names
      // the earlier one.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // titleText goes in twice, as titleText and as title, so both fields hold the actionTitle
      // view. homeButton comes from its own lookup.
      return new ActionBarBinding((Toolbar) rootView, backButton, titleText, cartAmountText, cartLink,
          logoIcon, newsCountText, progressBar, rightImage, rightText, toolbar, actionbarExtra, homeButton, titleText, actionIcon, divider);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
