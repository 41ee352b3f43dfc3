/*
 * Binds the view_confianza layout, whose root is a LinearLayout holding four custom widgets. The
 * inflate overloads inflate that layout and pass its root to bind. bind casts the root and then
 * looks up the four widget ids in order, failing with a NullPointerException that names the first
 * missing id. The root is exposed twice, privately as root and publicly as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.winners.WinnersView;

/**
 * Trust widgets: official retailers, reviews, welcome gift and winners.
 */
public final class TrustSectionBinding implements ViewBinding {
        @NonNull
        private final LinearLayout root;

        /**
         * The same object as root: bind takes it from rootView itself, with no id lookup.
         */
        @NonNull
        public final LinearLayout container;

        @NonNull
        public final OfficialLotteryRetailersView officialLotteryRetailers;

        @NonNull
        public final RatingsAndReviewsView reviews;

        @NonNull
        public final WelcomeGiftView welcomeGift;

        @NonNull
        public final WinnersView winners;

        /**
         * Both root and container receive the same LinearLayout; the retailers, reviews, welcome
         * gift and winners widgets follow in the same order as bind finds them.
         */
        private TrustSectionBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull OfficialLotteryRetailersView officialLotteryRetailers,
            @NonNull RatingsAndReviewsView reviews, @NonNull WelcomeGiftView welcomeGift,
            @NonNull WinnersView winners) {
          this.root = root;
          this.container = container;
          this.officialLotteryRetailers = officialLotteryRetailers;
          this.reviews = reviews;
          this.welcomeGift = welcomeGift;
          this.winners = winners;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
          return root;
        }

        @NonNull
        public static TrustSectionBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
        }

        @NonNull
        public static TrustSectionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
          // attachToRoot is false, so parent only supplies layout params and the call returns the
          // layout's own root, which bind needs.
          View root = inflater.inflate(R.layout.view_confianza, parent, false);
          // A true attachToParent needs a non-null parent.
          if (attachToParent) {
            parent.addView(root);
          }
          return bind(root);
        }

        @NonNull
        public static TrustSectionBinding bind(@NonNull View rootView) {
          // On a missing view, id holds its id for the error below.
          int id;
          missingId: {
            // This cast runs before any id lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing id could be reported.
            LinearLayout container = (LinearLayout) rootView;

            // The first of these four ids that is not found is the only one reported; the others
            // are not checked.
            id = R.id.official_lottery_retailers_view;
            OfficialLotteryRetailersView officialLotteryRetailers = ViewBindings.findChildViewById(rootView, id);
            if (officialLotteryRetailers == null) {
              break missingId;
            }

            id = R.id.reviews_view;
            RatingsAndReviewsView reviews = ViewBindings.findChildViewById(rootView, id);
            if (reviews == null) {
              break missingId;
            }

            id = R.id.welcome_gift;
            WelcomeGiftView welcomeGift = ViewBindings.findChildViewById(rootView, id);
            if (welcomeGift == null) {
              break missingId;
            }

            id = R.id.winners_view;
            WinnersView winners = ViewBindings.findChildViewById(rootView, id);
            if (winners == null) {
              break missingId;
            }

            // rootView goes in both as root and as container, matching the two identical
            // references.
            return new TrustSectionBinding((LinearLayout) rootView, container,
                officialLotteryRetailers, reviews, welcomeGift, winners);
          }
          // For example, a missing R.id.winners_view produces a message ending in
          // ":id/winners_view".
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      }
