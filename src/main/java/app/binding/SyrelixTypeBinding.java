/*
 * Binds the activity_syrelix_type layout under a FrameLayout root: an included toolbar wrapped by
 * ToolbarBinding4.bind, three help image views, icons and titles named cofre, cofre2 and rocket,
 * and the containers around them. Two inflate overloads lead to bind, the short one without a
 * parent. bind resolves fourteen children one at a time and, at the first missing one, throws a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.RoundedImageView;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of activity_syrelix_type. Instances come only from bind, which
 * builds one only when every required view was found, so no public field is ever null.
 */
public final class SyrelixTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the view with ID actionbar_group_simple. The field name does not match that ID, so
   * search the layout for actionbar_group_simple, not actionBarGroup.
   */
  @NonNull
  public final ToolbarBinding4 actionBarGroup;

  @NonNull
  public final ImageViewCydaBex botonHelpCofre;

  @NonNull
  public final ImageViewCydaBex botonHelpCofre2;

  @NonNull
  public final ImageViewCydaBex botonHelpRocket;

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

  @NonNull
  public final RelativeLayout rocketOption;

  @NonNull
  public final TextViewCydaBex rocketsSubtitle;

  @NonNull
  public final TextViewCydaBex rocketsTitle;

  private SyrelixTypeBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding4 actionBarGroup,
      @NonNull ImageViewCydaBex botonHelpCofre, @NonNull ImageViewCydaBex botonHelpCofre2,
      @NonNull ImageViewCydaBex botonHelpRocket, @NonNull RoundedImageView cofre2Icon,
      @NonNull TextViewCydaBex cofre2Title, @NonNull RoundedImageView cofreIcon,
      @NonNull TextViewCydaBex cofreTitle, @NonNull LinearLayout gameSelector,
      @NonNull LinearLayout rocketHelpContainer, @NonNull RoundedImageView rocketIcon,
      @NonNull RelativeLayout rocketOption, @NonNull TextViewCydaBex rocketsSubtitle,
      @NonNull TextViewCydaBex rocketsTitle) {
    this.rootView = rootView;
    this.actionBarGroup = actionBarGroup;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root's layout parameters are
   * not generated from any parent.
   */
  @NonNull
  public static SyrelixTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyrelixTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned root is the layout root;
    // attachment follows as its own step.
    View root = inflater.inflate(R.layout.activity_syrelix_type, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView; the
    // one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyrelixTypeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and each resets id first, so the exception always names the view
    // that ended the block. For example, a layout lacking cofre_icon passes the first six checks,
    // breaks with id equal to R.id.cofre_icon, and never looks for cofre_title or later IDs.
    missingId: {
      id = R.id.actionbar_group_simple;
      // Found as a plain View because it is wrapped next. The null check must precede the wrap so
      // that absence is reported as actionbar_group_simple.
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // Any exception raised inside ToolbarBinding4.bind leaves this method as is, without the
      // missing-ID message below.
      ToolbarBinding4 binding_actionBarGroup = ToolbarBinding4.bind(actionbarGroupSimple);

      id = R.id.botonHelpCofre;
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

      // Reached only after all fourteen lookups succeed; the FrameLayout cast still fails with
      // ClassCastException if the root is of another type.
      return new SyrelixTypeBinding((FrameLayout) rootView, binding_actionBarGroup, botonHelpCofre,
          botonHelpCofre2, botonHelpRocket, cofre2Icon, cofre2Title, cofreIcon, cofreTitle,
          gameSelector, rocketHelpContainer, rocketIcon, rocketOption, rocketsSubtitle,
          rocketsTitle);
    }
    // getResourceName yields the full package:type/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
