/*
 * Gives typed access to three children of the fragment_partidos_sorteo layout: a progress bar, a
 * scroll view and a title text view, all under a LinearLayout root. A caller either uses inflate,
 * which loads the layout and hands its root to bind, or calls bind on a view it already holds.
 * bind finds each child by id and builds a holder whose fields never change, or throws when a
 * child is absent.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewHelveticaBold;

public final class FragmentPartidosSorteoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextViewHelveticaBold titleJornada;

  private FragmentPartidosSorteoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull ScrollView scroll,
      @NonNull TextViewHelveticaBold titleJornada) {
    this.rootView = rootView;
    this.progress = progress;
    this.scroll = scroll;
    this.titleJornada = titleJornada;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartidosSorteoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the new root gets layout params that fit it, while attaching stays
    // off and is done by hand below. attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partidos_sorteo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartidosSorteoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titleJornada;
      TextViewHelveticaBold titleJornada = ViewBindings.findChildViewById(rootView, id);
      if (titleJornada == null) {
        break missingId;
      }

      return new FragmentPartidosSorteoBinding((LinearLayout) rootView, progress, scroll,
          titleJornada);
    }
    // id still holds the last id tried. For example, if progress and scroll were found but the
    // title was not, the message names the titleJornada entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
