/*
 * Holds typed references to the views of the administration map screen: the bottom block, the
 * location button, a horizontal list, the favorite and select buttons, and a placeholder for the
 * map. inflate builds the layout detached, adds it to the parent only when asked, and passes the
 * root to bind. bind resolves each required id in turn, throws as soon as one is absent, and
 * otherwise builds the binding through the private constructor. All fields are final and are
 * filled once from that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Root ConstraintLayout fragment_administracion_map.xml
 */
public final class AdministrationMapBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; rootLayout is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomBlock;

  @NonNull
  public final FloatingActionButton locationArrowFab;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final LinearLayout makeFavoriteButton;

  @NonNull
  public final LinearLayout makeFavoriteButtonContainer;

  /**
   * Equal to getRoot(): bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ViewStub removes itself from its parent once it is inflated, so bind has to run while the
   * stub is still in the tree, or the map_placeholder lookup returns null and bind throws.
   */
  @NonNull
  public final ViewStub mapPlaceholder;

  @NonNull
  public final LinearLayout removeFavoriteButton;

  @NonNull
  public final LinearLayout removeFavoriteButtonContainer;

  @NonNull
  public final LinearLayout selectThisAdmin;

  @NonNull
  public final LinearLayout selectThisAdminButton;

  @NonNull
  public final TextViewCydaBex selectThisAdminButtonText;

  private AdministrationMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomBlock, @NonNull FloatingActionButton locationArrowFab,
      @NonNull RecyclerView horizontalList, @NonNull LinearLayout makeFavoriteButton,
      @NonNull LinearLayout makeFavoriteButtonContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull ViewStub mapPlaceholder, @NonNull LinearLayout removeFavoriteButton,
      @NonNull LinearLayout removeFavoriteButtonContainer, @NonNull LinearLayout selectThisAdmin,
      @NonNull LinearLayout selectThisAdminButton,
      @NonNull TextViewCydaBex selectThisAdminButtonText) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.locationArrowFab = locationArrowFab;
    this.horizontalList = horizontalList;
    this.makeFavoriteButton = makeFavoriteButton;
    this.makeFavoriteButtonContainer = makeFavoriteButtonContainer;
    this.rootLayout = rootLayout;
    this.mapPlaceholder = mapPlaceholder;
    this.removeFavoriteButton = removeFavoriteButton;
    this.removeFavoriteButtonContainer = removeFavoriteButtonContainer;
    this.selectThisAdmin = selectThisAdmin;
    this.selectThisAdminButton = selectThisAdminButton;
    this.selectThisAdminButtonText = selectThisAdminButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * it only provides layout parameters.
   */
  @NonNull
  public static AdministrationMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_administracion_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdministrationMapBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it names the missing view.
    int id;
    // Each null lookup breaks out of this block; only when all eleven child lookups succeed is the
    // binding returned from inside it.
    missingId: {
      // The id constant, not the Java field name, decides what is looked up; for example,
      // fab_location_arrow fills locationArrowFab. A view of another class under the id throws
      // ClassCastException on assignment.
      id = R.id.bottom_block;
      RelativeLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.fab_location_arrow;
      FloatingActionButton locationArrowFab = ViewBindings.findChildViewById(rootView, id);
      if (locationArrowFab == null) {
        break missingId;
      }

      id = R.id.horizontal_list;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.make_favorite_button;
      LinearLayout makeFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (makeFavoriteButton == null) {
        break missingId;
      }

      id = R.id.make_favorite_button_container;
      LinearLayout makeFavoriteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (makeFavoriteButtonContainer == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root is taken by a cast; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.map_placeholder;
      ViewStub mapPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceholder == null) {
        break missingId;
      }

      id = R.id.remove_favorite_button;
      LinearLayout removeFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (removeFavoriteButton == null) {
        break missingId;
      }

      id = R.id.remove_favorite_button_container;
      LinearLayout removeFavoriteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeFavoriteButtonContainer == null) {
        break missingId;
      }

      id = R.id.select_this_admin;
      LinearLayout selectThisAdmin = ViewBindings.findChildViewById(rootView, id);
      if (selectThisAdmin == null) {
        break missingId;
      }

      id = R.id.select_this_admin_button;
      LinearLayout selectThisAdminButton = ViewBindings.findChildViewById(rootView, id);
      if (selectThisAdminButton == null) {
        break missingId;
      }

      id = R.id.select_this_admin_button_text;
      TextViewCydaBex selectThisAdminButtonText = ViewBindings.findChildViewById(rootView, id);
      if (selectThisAdminButtonText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; six of them are LinearLayout, so
      // swapping two would still compile but store the wrong view in each field.
      return new AdministrationMapBinding((ConstraintLayout) rootView, bottomBlock,
          locationArrowFab, horizontalList, makeFavoriteButton, makeFavoriteButtonContainer,
          rootLayout, mapPlaceholder, removeFavoriteButton, removeFavoriteButtonContainer,
          selectThisAdmin, selectThisAdminButton, selectThisAdminButtonText);
    }
    // Resolves the id that was last tried into a name of the form package:id/entry, for example
    // ending in id/horizontal_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
