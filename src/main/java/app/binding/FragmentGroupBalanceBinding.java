package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds fragment_group_balance, the group balance tab.
 */
public final class FragmentGroupBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFundsButton;

  @NonNull
  public final TextViewCydaBex addFundsLabel;

  @NonNull
  public final LinearLayout adminActions;

  @NonNull
  public final CheckedTextViewCydaBex allFilter;

  @NonNull
  public final TextViewCydaBex balanceBlockedText;

  @NonNull
  public final TextViewCydaBex balanceCurrencyText;

  @NonNull
  public final TextViewCydaBex balanceLabel;

  @NonNull
  public final TextViewCydaBex balanceText;

  @NonNull
  public final ImageViewCydaBex emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextViewCydaBex emptyText;

  @NonNull
  public final ListView entriesList;

  @NonNull
  public final TextViewCydaBex headerLabel;

  @NonNull
  public final TextViewCydaBex headerTitle;

  @NonNull
  public final TextViewCydaBex historyLink;

  @NonNull
  public final LinearLayout keepManagedBlock;

  @NonNull
  public final LinearLayout memberActions;

  @NonNull
  public final TextViewCydaBex pendingTransferLabel;

  @NonNull
  public final CheckedTextViewCydaBex playFilter;

  @NonNull
  public final CheckedTextViewCydaBex prizeFilter;

  @NonNull
  public final TextViewCydaBex requestButton;

  @NonNull
  public final LinearLayout statusBanner;

  @NonNull
  public final TextViewCydaBex statusBannerAction;

  @NonNull
  public final TextViewCydaBex subtitleText;

  @NonNull
  public final TextViewCydaBex transferButton;

  @NonNull
  public final CheckedTextViewCydaBex transferFilter;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  @NonNull
  public final CheckedTextViewCydaBex withdrawFilter;

  @NonNull
  public final TextViewCydaBex withdrawSecondaryButton;

  private FragmentGroupBalanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addFundsButton, @NonNull TextViewCydaBex addFundsLabel, @NonNull LinearLayout adminActions, @NonNull CheckedTextViewCydaBex allFilter, @NonNull TextViewCydaBex balanceBlockedText, @NonNull TextViewCydaBex balanceCurrencyText, @NonNull TextViewCydaBex balanceLabel, @NonNull TextViewCydaBex balanceText, @NonNull ImageViewCydaBex emptyImage, @NonNull LinearLayout emptyLayout, @NonNull TextViewCydaBex emptyText, @NonNull ListView entriesList, @NonNull TextViewCydaBex headerLabel, @NonNull TextViewCydaBex headerTitle, @NonNull TextViewCydaBex historyLink, @NonNull LinearLayout keepManagedBlock, @NonNull LinearLayout memberActions, @NonNull TextViewCydaBex pendingTransferLabel, @NonNull CheckedTextViewCydaBex playFilter, @NonNull CheckedTextViewCydaBex prizeFilter, @NonNull TextViewCydaBex requestButton, @NonNull LinearLayout statusBanner, @NonNull TextViewCydaBex statusBannerAction, @NonNull TextViewCydaBex subtitleText, @NonNull TextViewCydaBex transferButton, @NonNull CheckedTextViewCydaBex transferFilter, @NonNull TextViewCydaBex withdrawButton, @NonNull CheckedTextViewCydaBex withdrawFilter, @NonNull TextViewCydaBex withdrawSecondaryButton) {
    this.rootView = rootView;
    this.addFundsButton = addFundsButton;
    this.addFundsLabel = addFundsLabel;
    this.adminActions = adminActions;
    this.allFilter = allFilter;
    this.balanceBlockedText = balanceBlockedText;
    this.balanceCurrencyText = balanceCurrencyText;
    this.balanceLabel = balanceLabel;
    this.balanceText = balanceText;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.entriesList = entriesList;
    this.headerLabel = headerLabel;
    this.headerTitle = headerTitle;
    this.historyLink = historyLink;
    this.keepManagedBlock = keepManagedBlock;
    this.memberActions = memberActions;
    this.pendingTransferLabel = pendingTransferLabel;
    this.playFilter = playFilter;
    this.prizeFilter = prizeFilter;
    this.requestButton = requestButton;
    this.statusBanner = statusBanner;
    this.statusBannerAction = statusBannerAction;
    this.subtitleText = subtitleText;
    this.transferButton = transferButton;
    this.transferFilter = transferFilter;
    this.withdrawButton = withdrawButton;
    this.withdrawFilter = withdrawFilter;
    this.withdrawSecondaryButton = withdrawSecondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBalanceBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_funds_button;
      LinearLayout addFundsButton = ViewBindings.findChildViewById(rootView, id);
      if (addFundsButton == null) {
        break missingId;
      }
      id = R.id.add_funds_label;
      TextViewCydaBex addFundsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addFundsLabel == null) {
        break missingId;
      }
      id = R.id.admin_actions;
      LinearLayout adminActions = ViewBindings.findChildViewById(rootView, id);
      if (adminActions == null) {
        break missingId;
      }
      id = R.id.all_filter;
      CheckedTextViewCydaBex allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }
      id = R.id.balance_blocked_text;
      TextViewCydaBex balanceBlockedText = ViewBindings.findChildViewById(rootView, id);
      if (balanceBlockedText == null) {
        break missingId;
      }
      id = R.id.balance_currency_text;
      TextViewCydaBex balanceCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (balanceCurrencyText == null) {
        break missingId;
      }
      id = R.id.balance_label;
      TextViewCydaBex balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }
      id = R.id.balance_text;
      TextViewCydaBex balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }
      id = R.id.empty_image;
      ImageViewCydaBex emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.empty_text;
      TextViewCydaBex emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.entries_list;
      ListView entriesList = ViewBindings.findChildViewById(rootView, id);
      if (entriesList == null) {
        break missingId;
      }
      id = R.id.header_label;
      TextViewCydaBex headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }
      id = R.id.header_title;
      TextViewCydaBex headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.history_link;
      TextViewCydaBex historyLink = ViewBindings.findChildViewById(rootView, id);
      if (historyLink == null) {
        break missingId;
      }
      id = R.id.keep_managed_block;
      LinearLayout keepManagedBlock = ViewBindings.findChildViewById(rootView, id);
      if (keepManagedBlock == null) {
        break missingId;
      }
      id = R.id.member_actions;
      LinearLayout memberActions = ViewBindings.findChildViewById(rootView, id);
      if (memberActions == null) {
        break missingId;
      }
      id = R.id.pending_transfer_label;
      TextViewCydaBex pendingTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingTransferLabel == null) {
        break missingId;
      }
      id = R.id.play_filter;
      CheckedTextViewCydaBex playFilter = ViewBindings.findChildViewById(rootView, id);
      if (playFilter == null) {
        break missingId;
      }
      id = R.id.prize_filter;
      CheckedTextViewCydaBex prizeFilter = ViewBindings.findChildViewById(rootView, id);
      if (prizeFilter == null) {
        break missingId;
      }
      id = R.id.request_button;
      TextViewCydaBex requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }
      id = R.id.status_banner;
      LinearLayout statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }
      id = R.id.status_banner_action;
      TextViewCydaBex statusBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (statusBannerAction == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextViewCydaBex subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.transfer_button;
      TextViewCydaBex transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }
      id = R.id.transfer_filter;
      CheckedTextViewCydaBex transferFilter = ViewBindings.findChildViewById(rootView, id);
      if (transferFilter == null) {
        break missingId;
      }
      id = R.id.withdraw_button;
      TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }
      id = R.id.withdraw_filter;
      CheckedTextViewCydaBex withdrawFilter = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFilter == null) {
        break missingId;
      }
      id = R.id.withdraw_secondary_button;
      TextViewCydaBex withdrawSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSecondaryButton == null) {
        break missingId;
      }
      return new FragmentGroupBalanceBinding((LinearLayout) rootView, addFundsButton, addFundsLabel, adminActions, allFilter, balanceBlockedText, balanceCurrencyText, balanceLabel, balanceText, emptyImage, emptyLayout, emptyText, entriesList, headerLabel, headerTitle, historyLink, keepManagedBlock, memberActions, pendingTransferLabel, playFilter, prizeFilter, requestButton, statusBanner, statusBannerAction, subtitleText, transferButton, transferFilter, withdrawButton, withdrawFilter, withdrawSecondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
