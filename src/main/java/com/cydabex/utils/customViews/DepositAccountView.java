/*
 * Displays one deposit account as a card with an image, description, account text, a colored bar
 * and an optional expandable extra-info section. The constructor inflates the layout and attaches
 * it. setDepositAccountInfo then copies each non-null field of the given info into its view. When
 * extra info is present, the InfoExtraView is made visible and filled, and a tap on the whole card
 * toggles its expansion.
 */
package com.cydabex.utils.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydabex.R;
import com.cydabex.beans.DepositAccountInfo;
import com.cydabex.databinding2.ViewDepositAccountBinding;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.imageLoading.loader.ImageLoader;

public final class DepositAccountView extends FrameLayout {
   private final ViewDepositAccountBinding binding;

   public final ViewDepositAccountBinding getBinding() {
      return binding;
   }

   /**
    * A null field leaves its view as it was, so content set by an earlier call stays. This method
    * only makes the extra-info section visible and never hides it.
    */
   public final void setDepositAccountInfo(DepositAccountInfo depositInfo) {
      String image = depositInfo.getImage();
      if (image != null) {
         ImageView imageView = (ImageView)binding.depositAccountImage;
         ImageViewCydaBex accountImage = binding.depositAccountImage;
         // The view's current width and height go to the loader, and both are 0 if the view has
         // not been laid out yet.
         int width = accountImage.getWidth();
         ImageViewCydaBex sizedImage = binding.depositAccountImage;
         ImageLoader.loadWithSize(imageView, image, R.drawable.loading, width, sizedImage.getHeight());
      }

      String description = depositInfo.getDescription();
      if (description != null) {
         TextViewCydaBex descriptionText = binding.depositDescriptionText;
         descriptionText.setText((CharSequence)description);
      }

      String account = depositInfo.getAccount();
      if (account != null) {
         TextViewCydaBex valueText = binding.depositValueText;
         valueText.setText((CharSequence)account);
      }

      String color = depositInfo.getColor();
      if (color != null) {
         // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException for
         // a string it cannot parse.
         binding.depositAccountBar.setBackgroundColor(Color.parseColor(color));
      }

      if (depositInfo.getInfoExtra() != null) {
         InfoExtraView infoExtraView = binding.depositInfoExtra;
         // 0 is View.VISIBLE.
         infoExtraView.setVisibility(0);
         binding.depositInfoExtra.setInfoExtra(depositInfo.getInfoExtra());
         // Each call sets a new card listener that replaces the old one, and a tap toggles the
         // InfoExtraView held in the binding.
         binding.card.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
               DepositAccountView.this.getBinding().depositInfoExtra.toggleExpanded();
            }
         }));
      }
   }

   public DepositAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      // Inflating with attach set to true adds the layout's views as children of this frame.
      ViewDepositAccountBinding inflated = ViewDepositAccountBinding.inflate(LayoutInflater.from(context), (ViewGroup)this, true);
      binding = inflated;
   }

   public DepositAccountView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
}
