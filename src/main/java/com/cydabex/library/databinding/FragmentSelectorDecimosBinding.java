/*
 * Binds the fragment_selector_decimos layout: a LinearLayout root that includes the decimos
 * selector content and a status selection view. inflate creates the tree and calls bind. bind
 * casts the root, resolves the included block and hands it to
 * FragmentSelectorDecimosAbstractBinding.bind, then finds statusDecimos. An error can therefore
 * come from either level of binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.DecimosStatusSelectionView;

public final class FragmentSelectorDecimosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its root is the view under fragment_selector_decimos_abstract; that nested bind requires the
   * view to be a LinearLayout with six required children of its own.
   */
  @NonNull
  public final FragmentSelectorDecimosAbstractBinding fragmentSelectorDecimosAbstract;

  /**
   * Same object as rootView, already cast to LinearLayout at the start of bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final DecimosStatusSelectionView statusDecimos;

  @NonNull
  public final DecimosStatusSelectionView statusSelectionView;

  private FragmentSelectorDecimosBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSelectorDecimosAbstractBinding fragmentSelectorDecimosAbstract,
      @NonNull LinearLayout rootLayout, @NonNull DecimosStatusSelectionView statusDecimos,
      @NonNull DecimosStatusSelectionView statusSelectionView) {
    this.rootView = rootView;
    this.fragmentSelectorDecimosAbstract = fragmentSelectorDecimosAbstract;
    this.rootLayout = rootLayout;
    this.statusDecimos = statusDecimos;
    this.statusSelectionView = statusSelectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorDecimosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root and not parent; the attach, when
    // requested, is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_selector_decimos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorDecimosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when children are also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.fragment_selector_decimos_abstract;
      View fragmentSelectorDecimosAbstract = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectorDecimosAbstract == null) {
        break missingId;
      }
      // Errors thrown here come from the nested bind and name ids inside the included block; they
      // do not pass through this method's label.
      FragmentSelectorDecimosAbstractBinding binding_fragmentSelectorDecimosAbstract = FragmentSelectorDecimosAbstractBinding.bind(fragmentSelectorDecimosAbstract);

      id = R.id.statusDecimos;
      DecimosStatusSelectionView statusDecimos = ViewBindings.findChildViewById(rootView, id);
      if (statusDecimos == null) {
        break missingId;
      }

      return new FragmentSelectorDecimosBinding((LinearLayout) rootView,
          binding_fragmentSelectorDecimosAbstract, rootLayout, statusDecimos, statusDecimos);
    }
    // Reached only from a break, with id set to either fragment_selector_decimos_abstract or
    // statusDecimos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
