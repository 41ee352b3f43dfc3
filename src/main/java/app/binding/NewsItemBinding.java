/*
 * Holds typed references to the six children of a row layout whose root is a FrameLayout: four
 * TextViewCydaBex and two ImageViewCydaBex. It has only the three-argument inflate, which inflates
 * the layout detached, adds it to the parent when asked, and passes the root to bind. bind looks
 * the children up in a fixed order. It throws a NullPointerException naming the first missing id,
 * so a binding exists only when all six views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link android.widget.FrameLayout FrameLayout} that is inflated from {@link
 * R.layout#row_noticia} file.
 */
public final class NewsItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Field names differ from the ids they are read from: category comes from noticia_categoria,
   * date from noticia_fecha, visits from noticia_visitas.
   */
  @NonNull public final TextViewCydaBex category;

  @NonNull public final TextViewCydaBex date;

  @NonNull public final ImageViewCydaBex thumbnail;

  @NonNull public final TextViewCydaBex title;

  @NonNull public final TextViewCydaBex visits;

  @NonNull public final ImageViewCydaBex playOverlay;

  private NewsItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex category,
      @NonNull TextViewCydaBex date,
      @NonNull ImageViewCydaBex thumbnail,
      @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex visits,
      @NonNull ImageViewCydaBex playOverlay) {
    this.rootView = rootView;
    this.category = category;
    this.date = date;
    this.thumbnail = thumbnail;
    this.title = title;
    this.visits = visits;
    this.playOverlay = playOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must supply the parent argument; passing attachToParent true with a null parent fails
   * in addView.
   */
  @NonNull
  public static NewsItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always gets the row's own root, whatever the flag says.
    View root = inflater.inflate(R.layout.row_noticia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out with id holding that view's id; the return at the end of the
    // block is reached only when all six lookups succeed.
    missingId: {
      id = R.id.noticia_categoria;
      TextViewCydaBex category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.noticia_fecha;
      TextViewCydaBex date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.noticia_thumbnail;
      ImageViewCydaBex thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.noticia_title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.noticia_visitas;
      TextViewCydaBex visits = ViewBindings.findChildViewById(rootView, id);
      if (visits == null) {
        break missingId;
      }

      id = R.id.play_overlay;
      // Typed ImageViewCydaBex like thumbnail; a view of another class under play_overlay fails
      // with ClassCastException on this assignment.
      ImageViewCydaBex playOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      // Five of the six arguments share two types, so reordering them would still compile but swap
      // the views; the order must match the constructor.
      return new NewsItemBinding(
          (FrameLayout) rootView, category, date, thumbnail, title, visits, playOverlay);
    }
    // getResourceName renders the failing id as its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
