/*
 * Holds typed references to the views of the fragment_manual_apuesta layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up twelve children by id
 * in a fixed order and throws NullPointerException naming the first one that is missing. The
 * container field is not looked up: it is the root itself, so rootView and container refer to the
 * same object.
 */
package app.binding;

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

public final class ManualApuestaBinding implements ViewBinding {
  /**
   * The root after a cast to LinearLayout; getRoot returns it, and container holds the same
   * reference.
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
   * Typed as plain View, so any kind of view at id marginHideIndicatorNumApuesta satisfies bind;
   * only its absence fails.
   */
  @NonNull
  public final View marginHideIndicatorNumApuesta;

  /**
   * The root view itself, assigned in bind without a lookup, so it can never be the missing view
   * in the exception.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  /**
   * Bound to id scroll_wrapper, the snake_case form of the field name.
   */
  @NonNull
  public final LinearLayout scrollWrapper;

  /**
   * Plain View like marginHideIndicatorNumApuesta; any view type at id shadowAyudaSecundaria is
   * accepted.
   */
  @NonNull
  public final View shadowAyudaSecundaria;

  @NonNull
  public final TextViewCydaBex textAyuda;

  @NonNull
  public final TextViewCydaBex textAyudaSecundaria;

  /**
   * Private so that only bind creates instances. It receives the root twice, as rootView and
   * container. Five more parameters share the LinearLayout type, so a swapped argument in bind
   * still compiles; keep this order and the call in step.
   */
  private ManualApuestaBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex boardIndexOutside, @NonNull LinearLayout contentEstrellas,
      @NonNull LinearLayout contentNumeros, @NonNull FrameLayout extraAyudaContainer,
      @NonNull LinearLayout header, @NonNull View marginHideIndicatorNumApuesta,
      @NonNull LinearLayout container, @NonNull ScrollView scroll,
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
    this.container = container;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.scrollWrapper = scrollWrapper;
    this.shadowAyudaSecundaria = shadowAyudaSecundaria;
    this.textAyuda = textAyuda;
    this.textAyudaSecundaria = textAyudaSecundaria;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualApuestaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_manual_apuesta, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualApuestaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed.
    missingId: {
      // Ids are checked in this order, so with several missing the message names the earliest,
      // starting with boardIndexOutside.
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

      // Taken straight from the root with no id check. The cast throws ClassCastException here if
      // the root is not a LinearLayout, before the scroll lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // The generic lookup is cast to ScrollView at assignment; a view of another type at id
      // scroll throws ClassCastException instead of breaking out.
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

      // Passes the root both as rootView and as container; the two arguments are the same object.
      return new ManualApuestaBinding((LinearLayout) rootView, boardIndexOutside, contentEstrellas,
          contentNumeros, extraAyudaContainer, header, marginHideIndicatorNumApuesta, container,
          scroll, scrollContent, scrollWrapper, shadowAyudaSecundaria, textAyuda,
          textAyudaSecundaria);
    }
    // Builds the package:type/entry name of the recorded id; for example, a missing textAyuda view
    // ends the message with id/textAyuda.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
