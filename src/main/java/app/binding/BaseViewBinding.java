/*
 * Abstract base for data-binding classes that keep a fixed set of eighteen views as public final
 * fields. A subclass calls the protected constructor with the three ViewDataBinding arguments
 * followed by the views. The constructor forwards the first three to ViewDataBinding and stores
 * each view in the field of the same name. Nothing here looks views up or checks them, so the
 * subclass decides where each view comes from.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public abstract class BaseViewBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCydaBex firstText;

  @NonNull
  public final TextViewCydaBex secondText;

  @NonNull
  public final ImageViewCydaBex firstImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageViewCydaBex secondImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both dividers are typed as plain View, so any view class can be passed for them.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextViewCydaBex headerText;

  @NonNull
  public final TextViewCydaBex subtitleText;

  @NonNull
  public final TextViewCydaBex valueText;

  @NonNull
  public final TextViewCydaBex labelText;

  @NonNull
  public final TextViewCydaBex footerText;

  @NonNull
  public final TextViewCydaBex hintText;

  @NonNull
  public final TextViewCydaBex captionText;

  /**
   * The first three arguments go straight to ViewDataBinding. The views follow field order, so
   * reordering parameters silently swaps same-typed views such as the nine TextViewCydaBex ones.
   */
  protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex firstText, TextViewCydaBex secondText, ImageViewCydaBex firstImage,
      RelativeLayout container, LinearLayout firstLayout, ImageViewCydaBex secondImage,
      ImageView icon, LinearLayout secondLayout, ProgressBar progressBar, View firstDivider,
      View secondDivider, TextViewCydaBex headerText, TextViewCydaBex subtitleText,
      TextViewCydaBex valueText, TextViewCydaBex labelText, TextViewCydaBex footerText,
      TextViewCydaBex hintText, TextViewCydaBex captionText) {
    // Java requires the super call first, so the view fields are assigned only after
    // ViewDataBinding has been set up with the root and its local field count.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so each is assigned exactly once here and no subclass can replace a
    // view later.
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstImage = firstImage;
    this.container = container;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
    this.icon = icon;
    this.secondLayout = secondLayout;
    this.progressBar = progressBar;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.captionText = captionText;
  }
}
