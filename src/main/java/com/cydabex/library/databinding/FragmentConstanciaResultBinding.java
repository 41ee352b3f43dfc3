/*
 * Binds the fragment_constancia_result layout, a LinearLayout root holding a ProgressBar, a
 * TextViewCydaBex and a RelativeLayout. inflate builds the tree and calls bind, which resolves the
 * three ids in order. It returns a binding only when all three exist, and otherwise throws with
 * the first absent id's resource name.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentConstanciaResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar actionPdfProgress;

  @NonNull
  public final TextViewCydaBex actionPdfText;

  @NonNull
  public final RelativeLayout constanciaPdf;

  private FragmentConstanciaResultBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar actionPdfProgress, @NonNull TextViewCydaBex actionPdfText,
      @NonNull RelativeLayout constanciaPdf) {
    this.rootView = rootView;
    this.actionPdfProgress = actionPdfProgress;
    this.actionPdfText = actionPdfText;
    this.constanciaPdf = constanciaPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstanciaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind, while parent still supplies
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_constancia_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstanciaResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Example: if action_pdf_progress is found but action_pdf_text is not, id holds
      // R.id.action_pdf_text at the break, and constancia_pdf is never searched.
      id = R.id.action_pdf_progress;
      ProgressBar actionPdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionPdfProgress == null) {
        break missingId;
      }

      id = R.id.action_pdf_text;
      TextViewCydaBex actionPdfText = ViewBindings.findChildViewById(rootView, id);
      if (actionPdfText == null) {
        break missingId;
      }

      id = R.id.constancia_pdf;
      RelativeLayout constanciaPdf = ViewBindings.findChildViewById(rootView, id);
      if (constanciaPdf == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new FragmentConstanciaResultBinding((LinearLayout) rootView, actionPdfProgress,
          actionPdfText, constanciaPdf);
    }
    // The resource name, such as one ending in id/constancia_pdf, makes the error readable instead
    // of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
