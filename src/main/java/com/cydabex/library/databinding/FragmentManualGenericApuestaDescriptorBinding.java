/*
 * Binds the fragment_manual_generic_apuesta_descriptor layout, whose root must be a LinearLayout,
 * to typed fields. inflate builds the layout and passes its root to bind, which looks up six ids
 * and fails on the first one absent. contentRoot is not looked up but is the root itself, so it
 * and getRoot return the same view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualGenericApuestaDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex betIndicator;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextViewCydaBex textAyuda;

  @NonNull
  public final TextViewCydaBex textAyudaLifted;

  /**
   * The parameter order puts notificationContainer before contentRoot, and both are LinearLayout.
   * bind passes them in that order, so reordering only one side would silently swap the two
   * fields.
   */
  private FragmentManualGenericApuestaDescriptorBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex betIndicator, @NonNull LinearLayout notificationContainer,
      @NonNull LinearLayout contentRoot, @NonNull ScrollView scroll,
      @NonNull LinearLayout scrollContent, @NonNull TextViewCydaBex textAyuda,
      @NonNull TextViewCydaBex textAyudaLifted) {
    this.rootView = rootView;
    this.betIndicator = betIndicator;
    this.contentRoot = contentRoot;
    this.notificationContainer = notificationContainer;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.textAyuda = textAyuda;
    this.textAyudaLifted = textAyudaLifted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualGenericApuestaDescriptorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_manual_generic_apuesta_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualGenericApuestaDescriptorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.betIndicator;
      TextViewCydaBex betIndicator = ViewBindings.findChildViewById(rootView, id);
      if (betIndicator == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // This cast runs before the scroll lookup, so a root that is not a LinearLayout fails here
      // with ClassCastException even when every later id exists.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textAyuda;
      TextViewCydaBex textAyuda = ViewBindings.findChildViewById(rootView, id);
      if (textAyuda == null) {
        break missingId;
      }

      id = R.id.textAyudaLifted;
      TextViewCydaBex textAyudaLifted = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaLifted == null) {
        break missingId;
      }

      return new FragmentManualGenericApuestaDescriptorBinding((LinearLayout) rootView,
          betIndicator, notificationContainer, contentRoot, scroll, scrollContent, textAyuda,
          textAyudaLifted);
    }
    // Names the id of the lookup that broke out. For example, if only the scroll view is absent,
    // the message ends with the scroll entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
