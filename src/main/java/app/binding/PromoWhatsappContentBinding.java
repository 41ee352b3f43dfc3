/*
 * Gives typed access to the views of the WhatsApp promo content layout: a gift image, four point
 * images, four text lines, and a title and subtitle. inflate inflates
 * activity_info_shared_promo_whatsapp_content and passes the root to bind. bind resolves each
 * child by id in declaration order and builds the instance. The first missing id ends bind with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class PromoWhatsappContentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRegalo;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final TextViewCydaBex text1;

  @NonNull
  public final TextViewCydaBex text2;

  @NonNull
  public final TextViewCydaBex text3;

  @NonNull
  public final TextViewCydaBex text4;

  /**
   * Filled from R.id.textViewSubtitle, so the field name does not match its resource id. Search
   * the layout by the id, not by the field name.
   */
  @NonNull
  public final TextViewCydaBex subtitle;

  /**
   * Filled from R.id.textViewTitle. As with subtitle, the field name and the resource id differ.
   */
  @NonNull
  public final TextViewCydaBex title;

  private PromoWhatsappContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRegalo, @NonNull ImageView point1,
      @NonNull ImageView point2, @NonNull ImageView point3,
      @NonNull ImageView point4, @NonNull TextViewCydaBex text1,
      @NonNull TextViewCydaBex text2, @NonNull TextViewCydaBex text3,
      @NonNull TextViewCydaBex text4, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.imageRegalo = imageRegalo;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent here. The parent goes to the inflater only for layout
   * parameters, and addView does the attaching, so attachToParent set to true needs a non-null
   * parent.
   */
  @NonNull
  public static PromoWhatsappContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_shared_promo_whatsapp_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoWhatsappContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A break from any of the eleven checks leaves id set to the absent view. The constructor is
    // reached only when all eleven views are found.
    missingId: {
      id = R.id.imageRegalo;
      ImageView imageRegalo = ViewBindings.findChildViewById(rootView, id);
      if (imageRegalo == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextViewCydaBex text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewCydaBex text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextViewCydaBex text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextViewCydaBex text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the private constructor. Many parameters share a type, so a
      // swap would still compile but bind the wrong views.
      return new PromoWhatsappContentBinding((ConstraintLayout) rootView, imageRegalo, point1,
          point2, point3, point4, text1, text2, text3, text4, subtitle, title);
    }
    // Reached only through a break. Turns the recorded id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
