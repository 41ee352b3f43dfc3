/*
 * Gives typed access to the noticia_detalle_fragment layout, whose root is a CoordinatorLayout.
 * inflate builds the tree, either with the plain overload or with a parent. bind then runs eleven
 * id lookups in a fixed order, covering the app bar, toolbar parts and the text and image views.
 * The root itself is exposed as contentContainer, with no lookup. The first id that is not found
 * is reported by resource name in a NullPointerException. Otherwise every view becomes a final
 * field through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex linkButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final TextViewCydaBex category;

  @NonNull
  public final TextViewCydaBex content;

  @NonNull
  public final TextViewCydaBex date;

  @NonNull
  public final ImageViewCydaBex image;

  @NonNull
  public final TextViewCydaBex readCount;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final Toolbar toolbar;

  private NewsDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex linkButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout contentContainer, @NonNull TextViewCydaBex category,
      @NonNull TextViewCydaBex content, @NonNull TextViewCydaBex date,
      @NonNull ImageViewCydaBex image, @NonNull TextViewCydaBex readCount,
      @NonNull TextViewCydaBex title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.linkButton = linkButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentContainer = contentContainer;
    this.category = category;
    this.content = content;
    this.date = date;
    this.image = image;
    this.readCount = readCount;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the parent is never dereferenced. The root also gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which is the view bind expects. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.noticia_detalle_fragment, parent, false);
    if (attachToParent) {
      // parent is used without a check, so a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup ids differ from the field names (MyAppbar becomes appBar), so a layout change
      // must keep these ids, not the field names, in step.
      id = R.id.MyAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonEnlaceNoticia;
      TextViewCydaBex linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this step cannot take the missing-id path. A
      // root of another type throws a ClassCastException.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

      id = R.id.noticia_categoria;
      TextViewCydaBex category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.noticia_content;
      TextViewCydaBex content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.noticia_fecha;
      TextViewCydaBex date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.noticia_imagen;
      ImageViewCydaBex image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.noticia_leidos;
      TextViewCydaBex readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.noticia_title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Unlike ActionBarBinding7, the Toolbar here is a child found by id, not the root. A missing
      // toolbar is reported with the toolbar id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and contentContainer are the same object, passed twice.
      return new NewsDetailBinding((CoordinatorLayout) rootView, appBar, backButton, linkButton,
          collapsingToolbar, contentContainer, category, content, date, image, readCount, title,
          toolbar);
    }
    // id still holds the failing lookup. For example, if noticia_fecha is absent, every later
    // lookup is skipped and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
