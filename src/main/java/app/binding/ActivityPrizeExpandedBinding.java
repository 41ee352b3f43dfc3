/*
 * Gives typed access to the expanded prize screen: its close button, its scroll container and the
 * nested prize section. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass a root they already inflated straight to bind. bind finds
 * each required child in a fixed order and builds an instance only when every one of them is
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;

public final class ActivityPrizeExpandedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PrizeBinding layoutPrize;

  @NonNull
  public final ScrollView scroll;

  private ActivityPrizeExpandedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull PrizeBinding layoutPrize,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutPrize = layoutPrize;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrizeExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeExpandedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params for that
    // parent's type. Attaching is done by hand just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prize_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeExpandedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below. At that point id still holds
    // the identifier that was not found, so the exception names the first absent view.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout_prize;
      View layoutPrize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize == null) {
        break missingId;
      }
      // The nested section is bound before scroll is looked up. A view absent inside the prize
      // layout is therefore reported by PrizeBinding.bind first.
      PrizeBinding binding_layoutPrize = PrizeBinding.bind(layoutPrize);

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type fails with a
      // ClassCastException.
      return new ActivityPrizeExpandedBinding((FrameLayout) rootView, closeButton,
          binding_layoutPrize, scroll);
    }
    // getResourceName turns the numeric id into its package-qualified name, such as
    // package:id/scroll, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
