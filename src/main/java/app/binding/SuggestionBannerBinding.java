package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

import com.cydabex.utils.TextViewCydaBex;
/**
 * Holds a suggestion banner (suggestion_banner): its container and link.
 */
public final class SuggestionBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex suggestionLink;

  private SuggestionBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull TextViewCydaBex suggestionLink) {
    this.rootView = rootView;
    this.container = container;
    this.suggestionLink = suggestionLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.suggestionLink;
      TextViewCydaBex suggestionLink = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLink == null) {
        break missingId;
      }

      return new SuggestionBannerBinding((LinearLayout) rootView, container, suggestionLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
