/*
 * Holds typed references to the views of the admin toolbar search layout so callers avoid repeated
 * lookups. inflate creates the layout without attaching it, optionally adds it to the parent, then
 * passes the tree to bind. bind looks up each required child by id in a fixed order, stops at the
 * first one that is absent and throws with that id's name. Otherwise it builds the binding through
 * the private constructor. Every field is final and set once, so a binding always reflects the
 * single tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Root LinearLayout view_buscador_admin_toolbar.xml
 */
public final class AdminToolbarSearchBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; rootLayout refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ayudaFavorita;

  @NonNull
  public final ImageViewCydaBex buttonAyuda;

  @NonNull
  public final EditTextCydaBex filtro;

  @NonNull
  public final ImageViewCydaBex filtroCleanButton;

  @NonNull
  public final LinearLayout filtroContainer;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextViewCydaBex resultCountTextView;

  @NonNull
  public final TextViewCydaBex filterInput;

  @NonNull
  public final LinearLayout helpFavoriteContainer;

  @NonNull
  public final TextViewCydaBex resultCountText;

  private AdminToolbarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ayudaFavorita, @NonNull ImageViewCydaBex buttonAyuda,
      @NonNull EditTextCydaBex filtro, @NonNull ImageViewCydaBex filtroCleanButton,
      @NonNull LinearLayout filtroContainer, @NonNull LinearLayout rootLayout,
      @NonNull TextViewCydaBex resultCountTextView,
      @NonNull TextViewCydaBex filterInput,
      @NonNull LinearLayout helpFavoriteContainer,
      @NonNull TextViewCydaBex resultCountText) {
    this.rootView = rootView;
    this.ayudaFavorita = ayudaFavorita;
    this.buttonAyuda = buttonAyuda;
    this.filtro = filtro;
    this.filtroCleanButton = filtroCleanButton;
    this.filtroContainer = filtroContainer;
    this.rootLayout = rootLayout;
    this.resultCountTextView = resultCountTextView;
    this.filterInput = filterInput;
    this.helpFavoriteContainer = helpFavoriteContainer;
    this.resultCountText = resultCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly;
   * with false, parent only supplies layout parameters to the inflater.
   */
  @NonNull
  public static AdminToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is the view bind expects; attaching is then done once, by addView below.
    View root = inflater.inflate(R.layout.view_buscador_admin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminToolbarSearchBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // Any lookup that returns null leaves this labelled block early; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.ayudaFavorita;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type, so a layout element of another class throws ClassCastException on this
      // assignment.
      LinearLayout ayudaFavorita = ViewBindings.findChildViewById(rootView, id);
      if (ayudaFavorita == null) {
        break missingId;
      }

      id = R.id.buttonAyuda;
      ImageViewCydaBex buttonAyuda = ViewBindings.findChildViewById(rootView, id);
      if (buttonAyuda == null) {
        break missingId;
      }

      id = R.id.filtro;
      EditTextCydaBex filtro = ViewBindings.findChildViewById(rootView, id);
      if (filtro == null) {
        break missingId;
      }

      id = R.id.filtroCleanButton;
      ImageViewCydaBex filtroCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (filtroCleanButton == null) {
        break missingId;
      }

      id = R.id.filtroContainer;
      LinearLayout filtroContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtroContainer == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is taken by a cast; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.resultCountTextView;
      TextViewCydaBex resultCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultCountTextView == null) {
        break missingId;
      }

      id = R.id.filterInput;
      TextViewCydaBex filterInput = ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }

      id = R.id.helpFavoriteContainer;
      LinearLayout helpFavoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpFavoriteContainer == null) {
        break missingId;
      }

      id = R.id.resultCountText;
      TextViewCydaBex resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      return new AdminToolbarSearchBinding((LinearLayout) rootView, ayudaFavorita, buttonAyuda,
          filtro, filtroCleanButton, filtroContainer, rootLayout, resultCountTextView, filterInput, helpFavoriteContainer, resultCountText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; for
    // example, if filtro is absent the message ends in id/filtro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
