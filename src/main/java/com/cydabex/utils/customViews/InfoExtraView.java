/*
 * Shows a description plus a value that is either text or an image, revealed and hidden through an
 * arrow button. Setting content fills the views and then forces the collapsed state, which runs
 * the collapse arrow animation and hides the value once it ends. Toggling flips the expanded flag
 * and runs the animation for that direction. Expanding fades the chosen value view in over 200 ms.
 * Collapsing fades both value views out after the arrow finishes turning. The type read at show
 * time decides which view appears, and any other type shows nothing.
 */
package com.cydabex.utils.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydabex.R;
import com.cydabex.beans.InfoExtra;
import com.cydabex.databinding2.ViewInfoExtraBinding;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.imageLoading.loader.ImageLoader;

public final class InfoExtraView extends FrameLayout {
   private final ViewInfoExtraBinding binding;
   /**
    * Current content. It may be null, and then a refresh changes no text and only collapses.
    */
   private InfoExtra infoExtra;
   /**
    * True while the value should be shown. refreshContent resets it to false.
    */
   private boolean expanded;

   public final InfoExtra getInfoExtra() {
      return infoExtra;
   }

   public final void setInfoExtra(InfoExtra value) {
      infoExtra = value;
      refreshContent();
   }

   /**
    * The flag is flipped before animating because animateArrow reads it to pick the direction.
    * Both the arrow button and DepositAccountView's card click call this method.
    */
   public final void toggleExpanded() {
      expanded ^= true;
      animateArrow();
   }

   public InfoExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      ViewInfoExtraBinding inflated = ViewInfoExtraBinding.inflate(LayoutInflater.from(context), (ViewGroup)this, true);
      binding = inflated;
      // Each tap toggles, so two taps bring the view back to where it started.
      binding.buttonInfoExtra.setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            InfoExtraView.this.toggleExpanded();
         }
      }));
      TextViewCydaBex valueText = binding.infoExtraValueText;
      // 8 is View.GONE. Both value views start hidden and take no space until the first expand.
      byte gone = 8;
      valueText.setVisibility(gone);
      ImageViewCydaBex valueImage = binding.infoExtraValueImage;
      valueImage.setVisibility(gone);
   }

   public InfoExtraView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   // Rotates the arrow; on expand the value is shown at once, on collapse it is hidden when the rotation ends.
   private final void animateArrow() {
      if (expanded) {
         Animation rotLeft = AnimationUtils.loadAnimation(this.getContext(), R.anim.rotate_90_to_left);
         rotLeft.setAnimationListener((Animation.AnimationListener)(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
               ImageViewCydaBex arrow = binding.infoExtraArrow;
               // Gives the arrow a resting rotation of 0 degrees once the expand animation has
               // ended.
               arrow.setRotation(0.0F);
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }
         }));
         binding.infoExtraArrow.startAnimation(rotLeft);
         // This runs at once with expanded true, so the value fades in while the arrow is still
         // turning.
         this.updateValueVisibility(this.expanded);
      } else {
         Animation rotRight = AnimationUtils.loadAnimation(this.getContext(), R.anim.rotate_90_to_right);
         rotRight.setAnimationListener((Animation.AnimationListener)(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
               ImageViewCydaBex arrow = binding.infoExtraArrow;
               // After a collapse the arrow rests at 270 degrees.
               arrow.setRotation(270.0F);
               // The flag is read when the animation ends, not when it starts, so if it was
               // toggled back to true in the meantime the value is shown instead of hidden.
               InfoExtraView.this.updateValueVisibility(InfoExtraView.this.expanded);
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }
         }));
         binding.infoExtraArrow.startAnimation(rotRight);
      }

   }

   /**
    * Fills the description and value from infoExtra and then always collapses. A null description
    * keeps the old text, and a null infoExtra changes no content at all.
    */
   private final void refreshContent() {
      if (infoExtra != null) {
         String description = this.infoExtra.getDescription();
         if (description != null) {
            TextViewCydaBex descriptionText = binding.infoExtraDescriptionText;
            descriptionText.setText((CharSequence)description);
         }
      }

      if (infoExtra != null) {
         InfoExtra.InfoExtraType type = infoExtra.getType();
         if (type != null) {
            String value = "";
            switch (type) {
               case TEXT:
                  TextViewCydaBex valueText = binding.infoExtraValueText;
                  // A null value is shown as empty text, which replaces the previous text.
                  String text = null;
                  if (this.infoExtra != null) {
                     text = this.infoExtra.getValue();
                  }
                  CharSequence sequence;
                  if (text != null) {
                     sequence = (CharSequence)text;
                  } else {
                     sequence = (CharSequence)"";
                  }
                  valueText.setText(sequence);
                  break;
               case IMAGE:
                  ImageView valueImageView = (ImageView)binding.infoExtraValueImage;
                  if (this.infoExtra != null) {
                     String imageValue = this.infoExtra.getValue();
                     if (imageValue != null) {
                        value = imageValue;
                     }
                  }
                  // Width and height are read now and are 0 before the first layout. A null value
                  // reaches the loader as an empty string.
                  int width = binding.infoExtraValueImage.getWidth();
                  ImageLoader.loadWithSize(valueImageView, value, R.drawable.loading, width, binding.infoExtraValueImage.getHeight());
                  break;
               default:
                  break;
            }
         }
      }

      // Forcing false and then animating makes every new content start collapsed, with the value
      // hidden once the collapse animation ends.
      this.expanded = false;
      this.animateArrow();
   }

   /**
    * On true it shows only the view that matches the type at this moment. On false it hides both
    * views.
    */
   private final void updateValueVisibility(boolean visibility) {
      if (visibility) {
         if (infoExtra != null) {
            InfoExtra.InfoExtraType type = infoExtra.getType();
            if (type != null) {
               switch (type) {
                  case TEXT:
                     this.showTextValue();
                     break;
                  case IMAGE:
                     this.showImageValue();
                     break;
                  default:
               }
            }
         }
      } else {
         this.hideValues();
      }

   }

   private final void showImageValue() {
      ImageViewCydaBex valueImage = binding.infoExtraValueImage;
      // Alpha is set to 0 before the view becomes visible so it does not appear at full opacity
      // before the 200 ms fade to 1. The text view is removed at once.
      valueImage.setAlpha(0.0F);
      valueImage = binding.infoExtraValueImage;
      int visible = 0;
      valueImage.setVisibility(visible);
      TextViewCydaBex valueText = binding.infoExtraValueText;
      valueText.setVisibility(8);
      binding.infoExtraValueImage.animate().setDuration(200L).alpha(1.0F).withEndAction((Runnable)(new Runnable() {
         public final void run() {
            ImageViewCydaBex image = binding.infoExtraValueImage;
            image.setAlpha(1.0F);
         }
      }));
   }

   /**
    * Works like showImageValue but for the text view: the image is removed and the text fades from
    * 0 to 1 over 200 ms.
    */
   private final void showTextValue() {
      TextViewCydaBex valueText = binding.infoExtraValueText;
      valueText.setAlpha(0.0F);
      ImageViewCydaBex valueImage = binding.infoExtraValueImage;
      byte gone = 8;
      valueImage.setVisibility(gone);
      TextViewCydaBex shownText = binding.infoExtraValueText;
      shownText.setVisibility(0);
      binding.infoExtraValueText.animate().setDuration(200L).alpha(1.0F).withEndAction((Runnable)(new Runnable() {
         public final void run() {
            TextViewCydaBex text = binding.infoExtraValueText;
            text.setAlpha(1.0F);
         }
      }));
   }

   /**
    * Both views fade out over 200 ms whatever the type is, and each becomes GONE only when its own
    * fade ends, so it keeps its space during the fade.
    */
   private final void hideValues() {
      binding.infoExtraValueText.animate().setDuration(200L).alpha(0.0F).withEndAction((Runnable)(new Runnable() {
         public final void run() {
            TextViewCydaBex text = binding.infoExtraValueText;
            text.setVisibility(8);
         }
      }));
      binding.infoExtraValueImage.animate().setDuration(200L).alpha(0.0F).withEndAction((Runnable)(new Runnable() {
         public final void run() {
            ImageViewCydaBex image = binding.infoExtraValueImage;
            image.setVisibility(8);
         }
      }));
   }
}
