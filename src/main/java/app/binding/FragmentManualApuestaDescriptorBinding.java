/*
 * Binds the fragment_manual_apuesta_descriptor layout: a RelativeLayout root holding a ScrollView,
 * several LinearLayout containers, text views, two plain Views, a CheckedLinearLayout and an
 * included layout bound as HelpDialogBinding. inflate produces the tree, and bind resolves
 * thirteen ids in a fixed order, binding the include through HelpDialogBinding.bind. Everything
 * then goes to the private constructor. An absent id stops binding with a NullPointerException
 * naming it, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.CheckedLinearLayout;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualApuestaDescriptorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCydaBex boardIndexOutside;

  @NonNull
  public final CheckedLinearLayout booleanExtrasContainer;

  /**
   * Typed only as View, so the layout may use any view class under
   * bottomsheet_translucent_background.
   */
  @NonNull
  public final View bottomsheetTranslucentBackground;

  @NonNull
  public final LinearLayout contentEstrellas;

  @NonNull
  public final LinearLayout contentEstrellasHorizontal;

  @NonNull
  public final LinearLayout contentNumeros;

  /**
   * This field is a nested binding rather than a view; its root is the view under
   * layout_bottom_sheet_for_extras_in_manual_apuesta_descriptor, an id that differs from the field
   * name.
   */
  @NonNull
  public final HelpDialogBinding extrasDescriptor;

  /**
   * rootLayout is a child found under the id rootLayout, not the RelativeLayout that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final View spaceForBottomsheetHeader;

  @NonNull
  public final TextViewCydaBex textAyuda;

  @NonNull
  public final LinearLayout wrapper;

  private FragmentManualApuestaDescriptorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCydaBex boardIndexOutside,
      @NonNull CheckedLinearLayout booleanExtrasContainer,
      @NonNull View bottomsheetTranslucentBackground, @NonNull LinearLayout contentEstrellas,
      @NonNull LinearLayout contentEstrellasHorizontal, @NonNull LinearLayout contentNumeros,
      @NonNull HelpDialogBinding extrasDescriptor, @NonNull LinearLayout rootLayout,
      @NonNull ScrollView scroll, @NonNull LinearLayout scrollContent,
      @NonNull View spaceForBottomsheetHeader, @NonNull TextViewCydaBex textAyuda,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.boardIndexOutside = boardIndexOutside;
    this.booleanExtrasContainer = booleanExtrasContainer;
    this.bottomsheetTranslucentBackground = bottomsheetTranslucentBackground;
    this.contentEstrellas = contentEstrellas;
    this.contentEstrellasHorizontal = contentEstrellasHorizontal;
    this.contentNumeros = contentNumeros;
    this.extrasDescriptor = extrasDescriptor;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.spaceForBottomsheetHeader = spaceForBottomsheetHeader;
    this.textAyuda = textAyuda;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualApuestaDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching is left to the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manual_apuesta_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualApuestaDescriptorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run in the order written and the first null breaks out; if both contentNumeros and
    // wrapper are missing, only contentNumeros is named and later ids go unchecked.
    missingId: {
      id = R.id.boardIndexOutside;
      TextViewCydaBex boardIndexOutside = ViewBindings.findChildViewById(rootView, id);
      if (boardIndexOutside == null) {
        break missingId;
      }

      id = R.id.booleanExtrasContainer;
      CheckedLinearLayout booleanExtrasContainer = ViewBindings.findChildViewById(rootView, id);
      if (booleanExtrasContainer == null) {
        break missingId;
      }

      id = R.id.bottomsheet_translucent_background;
      View bottomsheetTranslucentBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetTranslucentBackground == null) {
        break missingId;
      }

      id = R.id.contentEstrellas;
      LinearLayout contentEstrellas = ViewBindings.findChildViewById(rootView, id);
      if (contentEstrellas == null) {
        break missingId;
      }

      id = R.id.contentEstrellasHorizontal;
      LinearLayout contentEstrellasHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (contentEstrellasHorizontal == null) {
        break missingId;
      }

      id = R.id.contentNumeros;
      LinearLayout contentNumeros = ViewBindings.findChildViewById(rootView, id);
      if (contentNumeros == null) {
        break missingId;
      }

      // The include is found by its own id first, and only then is HelpDialogBinding.bind run on
      // it, so the lookups from rootLayout onward happen after that nested bind.
      id = R.id.layout_bottom_sheet_for_extras_in_manual_apuesta_descriptor;
      View extrasDescriptorView = ViewBindings.findChildViewById(rootView, id);
      if (extrasDescriptorView == null) {
        break missingId;
      }
      HelpDialogBinding extrasDescriptor = HelpDialogBinding.bind(extrasDescriptorView);

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.space_for_bottomsheet_header;
      View spaceForBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaceForBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.textAyuda;
      TextViewCydaBex textAyuda = ViewBindings.findChildViewById(rootView, id);
      if (textAyuda == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // All thirteen lookups have passed by this point, and the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new FragmentManualApuestaDescriptorBinding((RelativeLayout) rootView,
          boardIndexOutside, booleanExtrasContainer, bottomsheetTranslucentBackground,
          contentEstrellas, contentEstrellasHorizontal, contentNumeros, extrasDescriptor,
          rootLayout, scroll, scrollContent, spaceForBottomsheetHeader, textAyuda, wrapper);
    }
    // id holds the last id tried, which is the one whose lookup failed, so the message names that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
