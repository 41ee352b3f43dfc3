/*
 * Gives typed access to the two required children of the ranking_fragment layout, a text view and
 * a list, plus its LinearLayout root. inflate builds the tree and calls bind, which finds
 * emptyLayout and then ranking_list and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex emptyLayout;

  @NonNull
  public final ListView rankingList;

  private RankingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex emptyLayout, @NonNull ListView rankingList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rankingList = rankingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment is left to the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // If emptyLayout is missing, ranking_list is never searched.
    missingId: {
      id = R.id.emptyLayout;
      TextViewCydaBex emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      ListView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new RankingFragmentBinding((LinearLayout) rootView, emptyLayout, rankingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
