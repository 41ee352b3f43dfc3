/*
 * Binds the activity_promocion layout, whose FrameLayout root holds a toolbar, a code input, a
 * scrolling content area, a progress bar and a save button. The toolbar is exposed as a nested
 * ToolbarBinding2 rather than a raw view. The one-argument inflate forwards to the three-argument
 * form, which inflates without attaching and then calls bind. bind resolves each child in order
 * and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class PromocionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding object, not a View; the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding2 actionBarCustomView;

  @NonNull
  public final EditTextCydaBex codigo;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewCydaBex saveButton;

  private PromocionBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding2 actionBarCustomView, @NonNull EditTextCydaBex codigo,
      @NonNull ScrollView content, @NonNull ProgressBar progress,
      @NonNull TextViewCydaBex saveButton) {
    this.rootView = rootView;
    this.actionBarCustomView = actionBarCustomView;
    this.codigo = codigo;
    this.content = content;
    this.progress = progress;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no parent-specific layout
   * params.
   */
  @NonNull
  public static PromocionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromocionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_promocion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromocionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      // Looked up as a plain View, because its only use is to feed ToolbarBinding2.bind.
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested bind runs before codigo is looked up, so any exception it throws stops this
      // method before the remaining lookups.
      ToolbarBinding2 actionBarCustomView = ToolbarBinding2.bind(actionbarCustomview);

      id = R.id.codigo;
      EditTextCydaBex codigo = ViewBindings.findChildViewById(rootView, id);
      if (codigo == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups; a root of another type throws
      // ClassCastException.
      return new PromocionBinding((FrameLayout) rootView, actionBarCustomView, codigo, content,
          progress, saveButton);
    }
    // Only the ID of the first missing view ends up in the message; views after it were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
