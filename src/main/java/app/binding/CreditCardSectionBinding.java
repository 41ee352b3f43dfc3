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
import com.cydabex.utils.ImageViewCydaBex;
/**
 * Holds the add-card block of the deposit screen (credit_card_section): its header, arrow, content and the message shown when no more cards fit.
 */
public final class CreditCardSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCardHeader;

  @NonNull
  public final TextViewCydaBex addCardTitle;

  @NonNull
  public final ImageViewCydaBex addCardArrow;

  @NonNull
  public final View addCardBackground;

  @NonNull
  public final LinearLayout addCardContainer;

  @NonNull
  public final LinearLayout addCardContent;

  @NonNull
  public final View addCardDivider;

  @NonNull
  public final TextViewCydaBex maxCardsMessage;

  private CreditCardSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCardHeader,
      @NonNull TextViewCydaBex addCardTitle,
      @NonNull ImageViewCydaBex addCardArrow,
      @NonNull View addCardBackground,
      @NonNull LinearLayout addCardContainer,
      @NonNull LinearLayout addCardContent,
      @NonNull View addCardDivider,
      @NonNull TextViewCydaBex maxCardsMessage) {
    this.rootView = rootView;
    this.addCardHeader = addCardHeader;
    this.addCardTitle = addCardTitle;
    this.addCardArrow = addCardArrow;
    this.addCardBackground = addCardBackground;
    this.addCardContainer = addCardContainer;
    this.addCardContent = addCardContent;
    this.addCardDivider = addCardDivider;
    this.maxCardsMessage = maxCardsMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addCardHeader;
      LinearLayout addCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (addCardHeader == null) {
        break missingId;
      }

      id = R.id.addCardTitle;
      TextViewCydaBex addCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCardTitle == null) {
        break missingId;
      }

      id = R.id.addCardArrow;
      ImageViewCydaBex addCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (addCardArrow == null) {
        break missingId;
      }

      id = R.id.addCardBackground;
      View addCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (addCardBackground == null) {
        break missingId;
      }

      id = R.id.addCardContainer;
      LinearLayout addCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCardContainer == null) {
        break missingId;
      }

      id = R.id.addCardContent;
      LinearLayout addCardContent = ViewBindings.findChildViewById(rootView, id);
      if (addCardContent == null) {
        break missingId;
      }

      id = R.id.addCardDivider;
      View addCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (addCardDivider == null) {
        break missingId;
      }

      id = R.id.maxCardsMessage;
      TextViewCydaBex maxCardsMessage = ViewBindings.findChildViewById(rootView, id);
      if (maxCardsMessage == null) {
        break missingId;
      }

      return new CreditCardSectionBinding((LinearLayout) rootView, addCardHeader, addCardTitle, addCardArrow, addCardBackground, addCardContainer, addCardContent, addCardDivider, maxCardsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
