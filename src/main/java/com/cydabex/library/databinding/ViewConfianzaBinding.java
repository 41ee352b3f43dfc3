/*
 * Binds a section layout that stacks four custom content views inside a LinearLayout root. Both
 * inflate overloads end in bind. Bind takes the container from the root by a cast and then
 * resolves each custom view by ID. The first missing ID stops the process with an exception that
 * names it, and the four references are exposed only after all are found.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.winners.WinnersView;

public final class ViewConfianzaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, exposed under a second name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final OfficialLotteryRetailersView officialLotteryRetailersView;

  @NonNull
  public final RatingsAndReviewsView reviewsView;

  @NonNull
  public final WelcomeGiftView welcomeGiftView;

  @NonNull
  public final WinnersView winnersView;

  private ViewConfianzaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull OfficialLotteryRetailersView officialLotteryRetailersView,
      @NonNull RatingsAndReviewsView reviewsView, @NonNull WelcomeGiftView welcomeGiftView,
      @NonNull WinnersView winnersView) {
    this.rootView = rootView;
    this.container = container;
    this.officialLotteryRetailersView = officialLotteryRetailersView;
    this.reviewsView = reviewsView;
    this.welcomeGiftView = welcomeGiftView;
    this.winnersView = winnersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root's layout attributes are not applied until a caller
   * adds the view to a parent.
   */
  @NonNull
  public static ViewConfianzaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfianzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated root comes back rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_confianza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfianzaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast rather than a lookup. A root that is not a LinearLayout fails here with a
      // ClassCastException before any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.official_lottery_retailers_view;
      // Each lookup is typed to its custom view class, and a null result breaks out so the ID is
      // reported.
      OfficialLotteryRetailersView officialLotteryRetailersView = ViewBindings.findChildViewById(rootView, id);
      if (officialLotteryRetailersView == null) {
        break missingId;
      }

      id = R.id.reviews_view;
      RatingsAndReviewsView reviewsView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsView == null) {
        break missingId;
      }

      // The field is named welcomeGiftView, but the ID looked up is welcome_gift.
      id = R.id.welcome_gift;
      WelcomeGiftView welcomeGiftView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGiftView == null) {
        break missingId;
      }

      id = R.id.winners_view;
      WinnersView winnersView = ViewBindings.findChildViewById(rootView, id);
      if (winnersView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ViewConfianzaBinding((LinearLayout) rootView, container,
          officialLotteryRetailersView, reviewsView, welcomeGiftView, winnersView);
    }
    // id still holds the failed lookup. For example, if reviews_view is missing, the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
