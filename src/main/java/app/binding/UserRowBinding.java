/*
 * Gives typed access to the views of a single user row layout whose root is a ConstraintLayout.
 * Only bind is offered, so callers pass a view they have already inflated. bind resolves fifteen
 * child views by id in a fixed order, uses the root itself as container, and builds the instance
 * only when all are present. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class UserRowBinding implements ViewBinding {
  /**
   * Refers to the same object as container; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dots;

  /**
   * Not looked up by id: bind assigns the cast root here, so container and getRoot() always return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Resolved from R.id.iniciales; likewise name comes from R.id.nombre and phone from
   * R.id.telefono, so field names and layout ids differ.
   */
  @NonNull
  public final TextViewCydaBex initials;

  @NonNull
  public final ImageViewCydaBex minusButton;

  @NonNull
  public final TextViewCydaBex name;

  /**
   * Typed as plain View, as are translucent and both transparent fields, so bind accepts any view
   * class under those ids.
   */
  @NonNull
  public final View notRegisteredUserIndicator;

  @NonNull
  public final ImageViewCydaBex plusButton;

  @NonNull
  public final ImageViewCydaBex removeButton;

  /**
   * A LinearLayout under R.id.remove_action, separate from removeButton, which is the image under
   * R.id.remove.
   */
  @NonNull
  public final LinearLayout removeAction;

  @NonNull
  public final TextViewCydaBex rowLine1;

  @NonNull
  public final TextViewCydaBex rowLine2;

  @NonNull
  public final TextViewCydaBex phone;

  @NonNull
  public final View translucent;

  @NonNull
  public final View transparentAboveControls;

  @NonNull
  public final View transparentBelowControls;

  @NonNull
  public final ImageViewCydaBex userImage;

  /**
   * Private, so instances come only from bind, which checks each looked-up argument for null
   * before calling it.
   */
  private UserRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dots,
      @NonNull ConstraintLayout container, @NonNull TextViewCydaBex initials,
      @NonNull ImageViewCydaBex minusButton, @NonNull TextViewCydaBex name,
      @NonNull View notRegisteredUserIndicator, @NonNull ImageViewCydaBex plusButton,
      @NonNull ImageViewCydaBex removeButton, @NonNull LinearLayout removeAction,
      @NonNull TextViewCydaBex rowLine1, @NonNull TextViewCydaBex rowLine2,
      @NonNull TextViewCydaBex phone, @NonNull View translucent,
      @NonNull View transparentAboveControls, @NonNull View transparentBelowControls,
      @NonNull ImageViewCydaBex userImage) {
    this.rootView = rootView;
    this.dots = dots;
    this.container = container;
    this.initials = initials;
    this.minusButton = minusButton;
    this.name = name;
    this.notRegisteredUserIndicator = notRegisteredUserIndicator;
    this.plusButton = plusButton;
    this.removeButton = removeButton;
    this.removeAction = removeAction;
    this.rowLine1 = rowLine1;
    this.rowLine2 = rowLine2;
    this.phone = phone;
    this.translucent = translucent;
    this.transparentAboveControls = transparentAboveControls;
    this.transparentBelowControls = transparentBelowControls;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    // Each lookup breaks out of this block on null; falling through to the return means all
    // fifteen children were found.
    missingId: {
      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // This cast runs after the dots lookup and before the rest, so a root that is not a
      // ConstraintLayout but does contain dots throws ClassCastException here, before iniciales is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iniciales;
      TextViewCydaBex initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageViewCydaBex minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextViewCydaBex name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.not_registered_user_indicator;
      View notRegisteredUserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notRegisteredUserIndicator == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageViewCydaBex plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageViewCydaBex removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.remove_action;
      LinearLayout removeAction = ViewBindings.findChildViewById(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      id = R.id.row_line_1;
      TextViewCydaBex rowLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine1 == null) {
        break missingId;
      }

      id = R.id.row_line_2;
      TextViewCydaBex rowLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine2 == null) {
        break missingId;
      }

      id = R.id.telefono;
      TextViewCydaBex phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.translucent;
      View translucent = ViewBindings.findChildViewById(rootView, id);
      if (translucent == null) {
        break missingId;
      }

      id = R.id.transparent_above_controls;
      View transparentAboveControls = ViewBindings.findChildViewById(rootView, id);
      if (transparentAboveControls == null) {
        break missingId;
      }

      id = R.id.transparent_below_controls;
      View transparentBelowControls = ViewBindings.findChildViewById(rootView, id);
      if (transparentBelowControls == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageViewCydaBex userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as container.
      return new UserRowBinding((ConstraintLayout) rootView, dots, container, initials,
          minusButton, name, notRegisteredUserIndicator, plusButton, removeButton, removeAction,
          rowLine1, rowLine2, phone, translucent, transparentAboveControls, transparentBelowControls,
          userImage);
    }
    // Example: if every view but user_image is present, fourteen lookups succeed, the last returns
    // null, id stays R.id.user_image, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
