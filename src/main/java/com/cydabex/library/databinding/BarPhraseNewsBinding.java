/*
 * Binds a FrameLayout root that holds one phrase text view, checking that the text exists before
 * building the holder.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BarPhraseNewsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final TextViewCydaBex phrase;

  private BarPhraseNewsBinding(FrameLayout rootView, FrameLayout container,
      TextViewCydaBex phrase) {
    this.rootView = rootView;
    this.container = container;
    this.phrase = phrase;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BarPhraseNewsBinding bind(View rootView) {
    // The cast comes before the lookup, so a root of the wrong type fails with ClassCastException
    // before the phrase check. container and getRoot() end up as the same FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    // With only one required child, the failure is thrown in place instead of through a labeled
    // block.
    int id = R.id.phrase;
    TextViewCydaBex phrase = ViewBindings.findChildViewById(rootView, id);
    if (phrase == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BarPhraseNewsBinding((FrameLayout) rootView, container, phrase);
  }
}
