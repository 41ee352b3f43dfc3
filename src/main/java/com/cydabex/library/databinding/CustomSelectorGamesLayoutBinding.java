/*
 * Binds custom_selector_games_layout, whose ConstraintLayout root holds a LinearLayoutCompat list
 * container, a title and a separator view. inflate creates the tree unattached, optionally adds it
 * to parent, and passes it to bind. bind requires all three children and throws, naming the first
 * id it does not find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class CustomSelectorGamesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerListGames;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * This field is filled from id view_separate_2, not from an id that matches the field name.
   */
  @NonNull
  public final View separatorView;

  /**
   * Only bind calls this constructor, after all three lookups have returned non-null views.
   */
  private CustomSelectorGamesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerListGames, @NonNull TextViewCydaBex title,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.containerListGames = containerListGames;
    this.title = title;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectorGamesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below attaches when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.custom_selector_games_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSelectorGamesLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // container_list_games is checked first, so a layout missing all three children reports that
      // id.
      id = R.id.container_list_games;
      LinearLayoutCompat containerListGames = ViewBindings.findChildViewById(rootView, id);
      if (containerListGames == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_separate_2;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookups, so a wrong root type surfaces here as
      // ClassCastException.
      return new CustomSelectorGamesLayoutBinding((ConstraintLayout) rootView, containerListGames,
          title, separatorView);
    }
    // The message uses the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
