/*
 * Binds a layout with a LinearLayout root holding two ConstraintLayout buttons, an edit one and a
 * share one, with two icons and two text views alongside. bind resolves six children by id in
 * order and throws a NullPointerException naming the first missing id; otherwise it builds the
 * instance, whose root getRoot exposes. There is no inflate method, so callers obtain the view
 * tree themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SyrelixShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout buttonEditSyrelix;

  @NonNull
  public final ConstraintLayout buttonShareCode;

  @NonNull
  public final ImageView iconConfig;

  @NonNull
  public final ImageView iconShared;

  @NonNull
  public final TextViewCydaBex textConfig;

  @NonNull
  public final TextViewCydaBex textShared;

  /**
   * editButton holds the same object as buttonEditSyrelix, since bind passes that one view into
   * both constructor slots.
   */
  @NonNull
  public final ConstraintLayout editButton;

  /**
   * Likewise shareButton and buttonShareCode are one view, so a listener set through either name
   * applies to both.
   */
  @NonNull
  public final ConstraintLayout shareButton;

  private SyrelixShareBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout buttonEditSyrelix, @NonNull ConstraintLayout buttonShareCode,
      @NonNull ImageView iconConfig, @NonNull ImageView iconShared,
      @NonNull TextViewCydaBex textConfig, @NonNull TextViewCydaBex textShared,
      @NonNull ConstraintLayout editButton,
      @NonNull ConstraintLayout shareButton) {
    this.rootLayout = rootLayout;
    this.buttonEditSyrelix = buttonEditSyrelix;
    this.buttonShareCode = buttonShareCode;
    this.iconConfig = iconConfig;
    this.iconShared = iconShared;
    this.textConfig = textConfig;
    this.textShared = textShared;
    this.editButton = editButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SyrelixShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonEditSyrelix;
      ConstraintLayout buttonEditSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSyrelix == null) {
        break missingId;
      }

      id = R.id.buttonShareCode;
      ConstraintLayout buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.icon_config;
      ImageView iconConfig = ViewBindings.findChildViewById(rootView, id);
      if (iconConfig == null) {
        break missingId;
      }

      id = R.id.icon_shared;
      ImageView iconShared = ViewBindings.findChildViewById(rootView, id);
      if (iconShared == null) {
        break missingId;
      }

      id = R.id.text_config;
      TextViewCydaBex textConfig = ViewBindings.findChildViewById(rootView, id);
      if (textConfig == null) {
        break missingId;
      }

      id = R.id.text_shared;
      TextViewCydaBex textShared = ViewBindings.findChildViewById(rootView, id);
      if (textShared == null) {
        break missingId;
      }

      // The two trailing arguments reuse buttonEditSyrelix and buttonShareCode instead of doing
      // new lookups; the root cast to LinearLayout throws ClassCastException if the layout root is
      // another type.
      return new SyrelixShareBinding((LinearLayout) rootView, buttonEditSyrelix, buttonShareCode,
          iconConfig, iconShared, textConfig, textShared, buttonEditSyrelix, buttonShareCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
