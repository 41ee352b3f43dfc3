/*
 * Gives typed access to the views of the manual entry layout, built from
 * R.layout.fragment_manual_apuesta by inflate or taken from an existing tree by bind. bind looks
 * up 12 children by id in order. If one is absent, it throws with that id's name; if all are
 * present, it builds the binding. One public field, rootLayout, is not looked up at all. It is the
 * root view itself cast to LinearLayout, so rootLayout and the private root refer to the same
 * object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualApuestaBinding implements ViewBinding {
  /**
   * The same object as rootLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex boardIndexOutside;

  @NonNull
  public final LinearLayout contentEstrellas;

  @NonNull
  public final LinearLayout contentNumeros;

  @NonNull
  public final FrameLayout extraAyudaContainer;

  @NonNull
  public final LinearLayout header;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View marginHideIndicatorNumApuesta;

  /**
   * Not found by id. bind sets it to the root, so a change made through this field also changes
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  /**
   * Filled from id scroll_wrapper.
   */
  @NonNull
  public final LinearLayout scrollWrapper;

  /**
   * A plain View like marginHideIndicatorNumApuesta, and just as required: bind fails if it is
   * absent.
   */
  @NonNull
  public final View shadowAyudaSecundaria;

  @NonNull
  public final TextViewCydaBex textAyuda;

  @NonNull
  public final TextViewCydaBex textAyudaSecundaria;

  /**
   * Private; the only caller is bind, which has already checked each child reference for null.
   */
  private FragmentManualApuestaBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex boardIndexOutside, @NonNull LinearLayout contentEstrellas,
      @NonNull LinearLayout contentNumeros, @NonNull FrameLayout extraAyudaContainer,
      @NonNull LinearLayout header, @NonNull View marginHideIndicatorNumApuesta,
      @NonNull LinearLayout rootLayout, @NonNull ScrollView scroll,
      @NonNull LinearLayout scrollContent, @NonNull LinearLayout scrollWrapper,
      @NonNull View shadowAyudaSecundaria, @NonNull TextViewCydaBex textAyuda,
      @NonNull TextViewCydaBex textAyudaSecundaria) {
    this.rootView = rootView;
    this.boardIndexOutside = boardIndexOutside;
    this.contentEstrellas = contentEstrellas;
    this.contentNumeros = contentNumeros;
    this.extraAyudaContainer = extraAyudaContainer;
    this.header = header;
    this.marginHideIndicatorNumApuesta = marginHideIndicatorNumApuesta;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.scrollWrapper = scrollWrapper;
    this.shadowAyudaSecundaria = shadowAyudaSecundaria;
    this.textAyuda = textAyuda;
    this.textAyudaSecundaria = textAyudaSecundaria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualApuestaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout params while deferring
    // whether the view is added.
    View root = inflater.inflate(R.layout.fragment_manual_apuesta, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after the view was attached, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentManualApuestaBinding bind(@NonNull View rootView) {
    // Must be assigned before each lookup, so that a break reports the view that actually failed.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.boardIndexOutside;
      TextViewCydaBex boardIndexOutside = ViewBindings.findChildViewById(rootView, id);
      if (boardIndexOutside == null) {
        break missingId;
      }

      id = R.id.contentEstrellas;
      LinearLayout contentEstrellas = ViewBindings.findChildViewById(rootView, id);
      if (contentEstrellas == null) {
        break missingId;
      }

      id = R.id.contentNumeros;
      LinearLayout contentNumeros = ViewBindings.findChildViewById(rootView, id);
      if (contentNumeros == null) {
        break missingId;
      }

      id = R.id.extraAyudaContainer;
      FrameLayout extraAyudaContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraAyudaContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.marginHideIndicatorNumApuesta;
      View marginHideIndicatorNumApuesta = ViewBindings.findChildViewById(rootView, id);
      if (marginHideIndicatorNumApuesta == null) {
        break missingId;
      }

      // The cast cannot fail for a missing view, so no id is set and no break is needed here. It
      // throws ClassCastException if the root is not a LinearLayout. After this line, id still
      // holds R.id.marginHideIndicatorNumApuesta until the next assignment.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      id = R.id.scroll_wrapper;
      LinearLayout scrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrapper == null) {
        break missingId;
      }

      id = R.id.shadowAyudaSecundaria;
      View shadowAyudaSecundaria = ViewBindings.findChildViewById(rootView, id);
      if (shadowAyudaSecundaria == null) {
        break missingId;
      }

      id = R.id.textAyuda;
      TextViewCydaBex textAyuda = ViewBindings.findChildViewById(rootView, id);
      if (textAyuda == null) {
        break missingId;
      }

      id = R.id.textAyudaSecundaria;
      TextViewCydaBex textAyudaSecundaria = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaSecundaria == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView argument, so the same object fills both the
      // rootView and rootLayout parameters.
      return new FragmentManualApuestaBinding((LinearLayout) rootView, boardIndexOutside,
          contentEstrellas, contentNumeros, extraAyudaContainer, header,
          marginHideIndicatorNumApuesta, rootLayout, scroll, scrollContent, scrollWrapper,
          shadowAyudaSecundaria, textAyuda, textAyudaSecundaria);
    }
    // Turns the failing id into its resource name so the message shows a readable name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
