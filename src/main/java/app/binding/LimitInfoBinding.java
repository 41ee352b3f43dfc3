package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the views of a limit info block. There is no inflate here, so callers pass an already
 * inflated view to bind.
 */
public final class LimitInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex etLimit;

  @NonNull
  public final TextViewCydaBex tvInfo;

  @NonNull
  public final TextViewCydaBex tvInfoMaxLimits;

  @NonNull
  public final EditTextCydaBex input;

  @NonNull
  public final TextViewCydaBex maximum;

  @NonNull
  public final TextViewCydaBex title;

  private LimitInfoBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex etLimit,
      @NonNull TextViewCydaBex tvInfo, @NonNull TextViewCydaBex tvInfoMaxLimits,
      @NonNull EditTextCydaBex input,
      @NonNull TextViewCydaBex maximum,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.etLimit = etLimit;
    this.tvInfo = tvInfo;
    this.tvInfoMaxLimits = tvInfoMaxLimits;
    this.input = input;
    this.maximum = maximum;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error names the first view not found.
    int id;
    missingId: {
      id = R.id.et_limit;
      EditTextCydaBex etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextViewCydaBex tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_max_limits;
      TextViewCydaBex tvInfoMaxLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMaxLimits == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LimitInfoBinding((LinearLayout) rootView, etLimit, tvInfo, tvInfoMaxLimits, etLimit, tvInfoMaxLimits, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
