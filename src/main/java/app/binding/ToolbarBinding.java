/*
 * Binds a toolbar layout whose root is an appcompat Toolbar, exposing its back and drawer icons,
 * title, cart, news counters, progress bar and a nested phrase layout as typed fields. bind
 * resolves fifteen child IDs in a fixed order and wraps the bar_phrase_news view in its own
 * PhraseBinding. It stops at the first absent ID with a NullPointerException naming that ID. The
 * root appears twice, as the private rootView returned by getRoot and as the public toolbar field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageViewCydaBex actionDrawerIcon;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final TextView actionTitleArrow;

  /**
   * Holds a PhraseBinding built from the bar_phrase_news view rather than the view itself.
   */
  @NonNull
  public final PhraseBinding barPhraseNews;

  @NonNull
  public final TextViewCydaBex carritoAmount;

  @NonNull
  public final LinearLayout carritoLink;

  @NonNull
  public final FrameLayout drawerContainer;

  @NonNull
  public final ImageViewCydaBex iconTL;

  @NonNull
  public final TextViewCydaBex newsCountTextView;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex rightImagen;

  @NonNull
  public final TextViewCydaBex rightText;

  @NonNull
  public final View titleClickableArea;

  /**
   * Same object as rootView: bind fills it by casting the root, not through an ID lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCydaBex updateCountTextView;

  private ToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull ImageViewCydaBex actionDrawerIcon, @NonNull TextViewCydaBex actionTitle,
      @NonNull TextView actionTitleArrow, @NonNull PhraseBinding barPhraseNews,
      @NonNull TextViewCydaBex carritoAmount, @NonNull LinearLayout carritoLink,
      @NonNull FrameLayout drawerContainer, @NonNull ImageViewCydaBex iconTL,
      @NonNull TextViewCydaBex newsCountTextView, @NonNull SmoothProgressBar progress,
      @NonNull ImageViewCydaBex rightImagen, @NonNull TextViewCydaBex rightText,
      @NonNull View titleClickableArea, @NonNull Toolbar toolbar,
      @NonNull TextViewCydaBex updateCountTextView) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionDrawerIcon = actionDrawerIcon;
    this.actionTitle = actionTitle;
    this.actionTitleArrow = actionTitleArrow;
    this.barPhraseNews = barPhraseNews;
    this.carritoAmount = carritoAmount;
    this.carritoLink = carritoLink;
    this.drawerContainer = drawerContainer;
    this.iconTL = iconTL;
    this.newsCountTextView = newsCountTextView;
    this.progress = progress;
    this.rightImagen = rightImagen;
    this.rightText = rightText;
    this.titleClickableArea = titleClickableArea;
    this.toolbar = toolbar;
    this.updateCountTextView = updateCountTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break the exception names the
    // first view that was not found; a layout missing both actionTitle and rightText reports
    // actionTitle, since it is checked earlier.
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionDrawerIcon;
      ImageViewCydaBex actionDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawerIcon == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.actionTitleArrow;
      TextView actionTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleArrow == null) {
        break missingId;
      }

      id = R.id.bar_phrase_news;
      // Typed only as View because it is passed straight to PhraseBinding.bind, which builds the
      // nested binding from it.
      View barPhraseNews = ViewBindings.findChildViewById(rootView, id);
      if (barPhraseNews == null) {
        break missingId;
      }
      // Runs only after the null check, so PhraseBinding.bind is never given a null view.
      PhraseBinding binding_barPhraseNews = PhraseBinding.bind(barPhraseNews);

      id = R.id.carritoAmount;
      TextViewCydaBex carritoAmount = ViewBindings.findChildViewById(rootView, id);
      if (carritoAmount == null) {
        break missingId;
      }

      id = R.id.carritoLink;
      LinearLayout carritoLink = ViewBindings.findChildViewById(rootView, id);
      if (carritoLink == null) {
        break missingId;
      }

      id = R.id.drawer_container;
      FrameLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      id = R.id.iconTL;
      ImageViewCydaBex iconTL = ViewBindings.findChildViewById(rootView, id);
      if (iconTL == null) {
        break missingId;
      }

      id = R.id.newsCountTextView;
      TextViewCydaBex newsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsCountTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      // Assigning to a SmoothProgressBar local casts the found view; a view with this ID of
      // another class throws ClassCastException here, not the NullPointerException below.
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rightImagen;
      ImageViewCydaBex rightImagen = ViewBindings.findChildViewById(rootView, id);
      if (rightImagen == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextViewCydaBex rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_clickable_area;
      View titleClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (titleClickableArea == null) {
        break missingId;
      }

      // Cast before the last lookup: if the root is not a Toolbar, a ClassCastException ends bind
      // here even though updateCountTextView has not yet been checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.updateCountTextView;
      TextViewCydaBex updateCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateCountTextView == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, actionBarBackButton, actionDrawerIcon,
          actionTitle, actionTitleArrow, binding_barPhraseNews, carritoAmount, carritoLink,
          drawerContainer, iconTL, newsCountTextView, progress, rightImagen, rightText,
          titleClickableArea, toolbar, updateCountTextView);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example one
    // ending in id/drawer_container, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
