/*
 * Binds the news fragment's list and progress bar from the inflated view by id, and nulls them on
 * unbind; a second unbind throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class NoticiasFragment_ViewBinding implements Unbinder {
  private NoticiasFragment target;

  public NoticiasFragment_ViewBinding(NoticiasFragment target, View source) {
    this.target = target;

    target.newsList = Utils.findRequiredViewAsType(source, R.id.newsList, "field 'newsList'", ListView.class);
    // The progressBar field is bound from the id progress, and it must be a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NoticiasFragment target = this.target;
    // Clearing target here is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsList = null;
    target.progressBar = null;
  }
}
