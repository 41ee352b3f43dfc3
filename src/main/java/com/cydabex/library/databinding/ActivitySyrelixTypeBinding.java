/*
 * Maps the activity_syrelix_type view tree onto typed fields. inflate creates the tree and passes
 * it to bind. bind finds the included action bar first and wraps it in
 * ActionbarGroupSimpleBinding, then finds the other views in field order: the help buttons, the
 * cofre and cofre2 icon and title pairs, the selector and help containers, and the rocket views.
 * The private constructor is called only after the last lookup, and the first missing id stops
 * binding and is reported by resource name.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.RoundedImageView;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binds activity_syrelix_type. The included action bar and thirteen further views are all required,
 * so a layout without any one of them cannot be bound here.
 */
public final class ActivitySyrelixTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding that bind creates from the view with id actionbar_group_simple.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final ImageViewCydaBex botonHelpCofre;

  @NonNull
  public final ImageViewCydaBex botonHelpCofre2;

  @NonNull
  public final ImageViewCydaBex botonHelpRocket;

  /**
   * The icon and title ids use underscores (cofre2_icon, cofre2_title) while the help button ids
   * are camel case; bind uses exactly these ids.
   */
  @NonNull
  public final RoundedImageView cofre2Icon;

  @NonNull
  public final TextViewCydaBex cofre2Title;

  @NonNull
  public final RoundedImageView cofreIcon;

  @NonNull
  public final TextViewCydaBex cofreTitle;

  @NonNull
  public final LinearLayout gameSelector;

  @NonNull
  public final LinearLayout rocketHelpContainer;

  @NonNull
  public final RoundedImageView rocketIcon;

  /**
   * The only RelativeLayout here; bind casts whatever view has id rocket_option to this type, so
   * changing that view's class in the layout requires changing this field.
   */
  @NonNull
  public final RelativeLayout rocketOption;

  @NonNull
  public final TextViewCydaBex rocketsSubtitle;

  @NonNull
  public final TextViewCydaBex rocketsTitle;

  /**
   * Argument order must match what bind passes. Several neighbours share a type: three
   * ImageViewCydaBex, three RoundedImageView and four TextViewCydaBex. A swapped pair would
   * still compile.
   */
  private ActivitySyrelixTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull ImageViewCydaBex botonHelpCofre, @NonNull ImageViewCydaBex botonHelpCofre2,
      @NonNull ImageViewCydaBex botonHelpRocket, @NonNull RoundedImageView cofre2Icon,
      @NonNull TextViewCydaBex cofre2Title, @NonNull RoundedImageView cofreIcon,
      @NonNull TextViewCydaBex cofreTitle, @NonNull LinearLayout gameSelector,
      @NonNull LinearLayout rocketHelpContainer, @NonNull RoundedImageView rocketIcon,
      @NonNull RelativeLayout rocketOption, @NonNull TextViewCydaBex rocketsSubtitle,
      @NonNull TextViewCydaBex rocketsTitle) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.botonHelpCofre = botonHelpCofre;
    this.botonHelpCofre2 = botonHelpCofre2;
    this.botonHelpRocket = botonHelpRocket;
    this.cofre2Icon = cofre2Icon;
    this.cofre2Title = cofre2Title;
    this.cofreIcon = cofreIcon;
    this.cofreTitle = cofreTitle;
    this.gameSelector = gameSelector;
    this.rocketHelpContainer = rocketHelpContainer;
    this.rocketIcon = rocketIcon;
    this.rocketOption = rocketOption;
    this.rocketsSubtitle = rocketsSubtitle;
    this.rocketsTitle = rocketsTitle;
  }

  /**
   * Narrows ViewBinding's View return to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyrelixTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout attributes are not
    // resolved against a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyrelixTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_syrelix_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySyrelixTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId jumps past the return with id left at the failed lookup. For example, if
    // rocket_icon is missing, the ten earlier results (the action bar binding and nine views) are
    // dropped and the exception names R.id.rocket_icon.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple;
      actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates here, before any of the thirteen plain views
      // is looked up.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.botonHelpCofre;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of binding.
      ImageViewCydaBex botonHelpCofre = ViewBindings.findChildViewById(rootView, id);
      if (botonHelpCofre == null) {
        break missingId;
      }

      id = R.id.botonHelpCofre2;
      ImageViewCydaBex botonHelpCofre2 = ViewBindings.findChildViewById(rootView, id);
      if (botonHelpCofre2 == null) {
        break missingId;
      }

      id = R.id.botonHelpRocket;
      ImageViewCydaBex botonHelpRocket = ViewBindings.findChildViewById(rootView, id);
      if (botonHelpRocket == null) {
        break missingId;
      }

      id = R.id.cofre2_icon;
      RoundedImageView cofre2Icon = ViewBindings.findChildViewById(rootView, id);
      if (cofre2Icon == null) {
        break missingId;
      }

      id = R.id.cofre2_title;
      TextViewCydaBex cofre2Title = ViewBindings.findChildViewById(rootView, id);
      if (cofre2Title == null) {
        break missingId;
      }

      id = R.id.cofre_icon;
      RoundedImageView cofreIcon = ViewBindings.findChildViewById(rootView, id);
      if (cofreIcon == null) {
        break missingId;
      }

      id = R.id.cofre_title;
      TextViewCydaBex cofreTitle = ViewBindings.findChildViewById(rootView, id);
      if (cofreTitle == null) {
        break missingId;
      }

      id = R.id.game_selector;
      LinearLayout gameSelector = ViewBindings.findChildViewById(rootView, id);
      if (gameSelector == null) {
        break missingId;
      }

      id = R.id.rocketHelpContainer;
      LinearLayout rocketHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (rocketHelpContainer == null) {
        break missingId;
      }

      id = R.id.rocket_icon;
      RoundedImageView rocketIcon = ViewBindings.findChildViewById(rootView, id);
      if (rocketIcon == null) {
        break missingId;
      }

      id = R.id.rocket_option;
      RelativeLayout rocketOption = ViewBindings.findChildViewById(rootView, id);
      if (rocketOption == null) {
        break missingId;
      }

      id = R.id.rockets_subtitle;
      TextViewCydaBex rocketsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rocketsSubtitle == null) {
        break missingId;
      }

      id = R.id.rockets_title;
      TextViewCydaBex rocketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rocketsTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires the layout's
      // top view to be a FrameLayout.
      return new ActivitySyrelixTypeBinding((FrameLayout) rootView, binding_actionbarGroupSimple,
          botonHelpCofre, botonHelpCofre2, botonHelpRocket, cofre2Icon, cofre2Title, cofreIcon,
          cofreTitle, gameSelector, rocketHelpContainer, rocketIcon, rocketOption, rocketsSubtitle,
          rocketsTitle);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
