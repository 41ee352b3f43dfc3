/*
 * Binds the fragment_administracion_map layout, whose root is a ConstraintLayout, exposing eleven
 * looked-up children plus the root itself under a second name. inflate builds the tree and calls
 * bind. bind searches each id in turn, returns a complete binding when all are present and
 * otherwise throws with the first missing id. The layout also holds a ViewStub, mapPlaceholder,
 * and any views that replace it when it is inflated are not tracked by this binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentAdministracionMapBinding implements ViewBinding {
  /**
   * getRoot returns this object, which is the same ConstraintLayout that mainLayout holds; bind
   * fills both from the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomBlock;

  /**
   * fabLocationArrow comes from the Material Components library and horizontalList from AndroidX
   * RecyclerView, so this binding needs both libraries on the classpath.
   */
  @NonNull
  public final FloatingActionButton fabLocationArrow;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final LinearLayout makeFavoriteButton;

  @NonNull
  public final LinearLayout makeFavoriteButtonContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * This field refers to the ViewStub itself. Once ViewStub.inflate runs, the stub is removed from
   * the tree and replaced, but the field still points at the detached stub. A second inflate on it
   * throws IllegalStateException because it no longer has a parent.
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

  /**
   * Private, and only bind calls it, passing the root twice: once as rootView and once as
   * mainLayout.
   */
  private FragmentAdministracionMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomBlock, @NonNull FloatingActionButton fabLocationArrow,
      @NonNull RecyclerView horizontalList, @NonNull LinearLayout makeFavoriteButton,
      @NonNull LinearLayout makeFavoriteButtonContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull ViewStub mapPlaceholder, @NonNull LinearLayout removeFavoriteButton,
      @NonNull LinearLayout removeFavoriteButtonContainer, @NonNull LinearLayout selectThisAdmin,
      @NonNull LinearLayout selectThisAdminButton,
      @NonNull TextViewCydaBex selectThisAdminButtonText) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.fabLocationArrow = fabLocationArrow;
    this.horizontalList = horizontalList;
    this.makeFavoriteButton = makeFavoriteButton;
    this.makeFavoriteButtonContainer = makeFavoriteButtonContainer;
    this.mainLayout = mainLayout;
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

  @NonNull
  public static FragmentAdministracionMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new ConstraintLayout rather than the
    // parent. Attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_administracion_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministracionMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, if horizontal_list
    // were absent, id would hold R.id.horizontal_list and make_favorite_button would never be
    // searched.
    missingId: {
      id = R.id.bottom_block;
      RelativeLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.fab_location_arrow;
      FloatingActionButton fabLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (fabLocationArrow == null) {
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

      // mainLayout is the root itself, taken by cast rather than looked up, because
      // findChildViewById searches only below rootView. This step needs no null check and cannot
      // reach the missing-id path, though it can throw ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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

      // Reached only when all eleven lookups succeeded; the same root object goes in first as
      // rootView and later as mainLayout.
      return new FragmentAdministracionMapBinding((ConstraintLayout) rootView, bottomBlock,
          fabLocationArrow, horizontalList, makeFavoriteButton, makeFavoriteButtonContainer,
          mainLayout, mapPlaceholder, removeFavoriteButton, removeFavoriteButtonContainer,
          selectThisAdmin, selectThisAdminButton, selectThisAdminButtonText);
    }
    // The message uses the readable name of the first missing id. For example, if only
    // select_this_admin_button_text is absent, every earlier lookup succeeds and that id is the
    // one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
