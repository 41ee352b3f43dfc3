/*
 * Gives typed access to the views of a layout with a RelativeLayout root, built from
 * R.layout.fragment_manual_apuesta_descriptor by inflate or taken from an existing tree by bind.
 * bind checks 13 ids in order and throws with the name of the first one it cannot find. One of
 * those ids belongs to an included layout. Its view is not stored directly: it is passed to the
 * nested binding class's bind, and the field keeps the binding that call returns. Unlike the other
 * roots in this package, this one is cast to RelativeLayout, so this layout needs a RelativeLayout
 * at the top.
 */
package com.cydabex.library.databinding;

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
  /**
   * Returned by getRoot with its RelativeLayout type. bind never matches it against any id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCydaBex boardIndexOutside;

  @NonNull
  public final CheckedLinearLayout booleanExtrasContainer;

  @NonNull
  public final View bottomsheetTranslucentBackground;

  @NonNull
  public final LinearLayout contentEstrellas;

  @NonNull
  public final LinearLayout contentEstrellasHorizontal;

  @NonNull
  public final LinearLayout contentNumeros;

  /**
   * Holds a nested binding object, not a view. Reach the included views through this object's own
   * fields.
   */
  @NonNull
  public final LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding bottomSheetForExtras;

  /**
   * Looked up by id like the other children, so here it is a separate view beneath the root, not
   * the root itself.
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

  /**
   * Private, so the only way in is through bind, which rejects every missing view before calling
   * it.
   */
  private FragmentManualApuestaDescriptorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCydaBex boardIndexOutside,
      @NonNull CheckedLinearLayout booleanExtrasContainer,
      @NonNull View bottomsheetTranslucentBackground, @NonNull LinearLayout contentEstrellas,
      @NonNull LinearLayout contentEstrellasHorizontal, @NonNull LinearLayout contentNumeros,
      @NonNull LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding bottomSheetForExtras,
      @NonNull LinearLayout rootLayout, @NonNull ScrollView scroll,
      @NonNull LinearLayout scrollContent, @NonNull View spaceForBottomsheetHeader,
      @NonNull TextViewCydaBex textAyuda, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.boardIndexOutside = boardIndexOutside;
    this.booleanExtrasContainer = booleanExtrasContainer;
    this.bottomsheetTranslucentBackground = bottomsheetTranslucentBackground;
    this.contentEstrellas = contentEstrellas;
    this.contentEstrellasHorizontal = contentEstrellasHorizontal;
    this.contentNumeros = contentNumeros;
    this.bottomSheetForExtras = bottomSheetForExtras;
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
    // Narrows the return type to RelativeLayout, which matches the cast applied in bind.
    return rootView;
  }

  @NonNull
  public static FragmentManualApuestaDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view to it is decided on the next
    // line.
    View root = inflater.inflate(R.layout.fragment_manual_apuesta_descriptor, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentManualApuestaDescriptorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break carries the failing id to the exception.
    int id;
    // Leaves the block with the id of the first missing view.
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

      // Looks up the view of an included layout by that layout's id.
      id = R.id.layout_bottom_sheet_for_extras_in_manual_apuesta_descriptor;
      View layout_bottom_sheet_for_extras_in_manual_apuesta_descriptor =
          ViewBindings.findChildViewById(rootView, id);
      // A missing include is reported here under its own id, like any other missing view.
      if (layout_bottom_sheet_for_extras_in_manual_apuesta_descriptor == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, its error escapes from
      // here, and the checks after this line never run.
      LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding bottomSheetForExtras = LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding.bind(layout_bottom_sheet_for_extras_in_manual_apuesta_descriptor);

      // Required as a separate child. This lookup does not match the root even if the root's own
      // id were rootLayout, because the search covers only the root's descendants.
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

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even when all 13
      // lookups succeeded.
      return new FragmentManualApuestaDescriptorBinding((RelativeLayout) rootView, boardIndexOutside,
          booleanExtrasContainer, bottomsheetTranslucentBackground, contentEstrellas,
          contentEstrellasHorizontal, contentNumeros, bottomSheetForExtras, rootLayout, scroll,
          scrollContent, spaceForBottomsheetHeader, textAyuda, wrapper);
    }
    // Resolves the id left by the last break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so every field of a returned object is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
