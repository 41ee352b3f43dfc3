/*
 * Declares the typed holder for the row_resultado data-binding layout: fifty-seven view references
 * plus two binding variables, a Sorteo and a ColorDrawable, kept in protected fields. The class is
 * abstract, so a concrete subclass supplies the two setters. The static inflate methods return
 * whatever ViewDataBinding.inflateInternal builds for R.layout.row_resultado, typed as this class.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;
import com.cydabex.beans.Sorteo;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewHelveticaBold;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so variable binding and pending
 * updates are handled by the data-binding library, and this class offers no bind method of its
 * own.
 */
public abstract class RowResultadoBinding extends ViewDataBinding {
  /**
   * The fields carry only positional names, and the constructor's parameter order is the only link
   * between each field and its view, so keep arguments and fields in step when the layout changes.
   */
  @NonNull
  public final TextViewCydaBex text1;
  @NonNull
  public final TextViewCydaBex text2;
  @NonNull
  public final LinearLayout linearLayout1;
  @NonNull
  public final TextViewCydaBex text3;
  /**
   * The row's CardView, from the androidx cardview library.
   */
  @NonNull
  public final CardView card;
  @NonNull
  public final TextViewCydaBex text4;
  @NonNull
  public final TextViewCydaBex text5;
  @NonNull
  public final RelativeLayout relativeLayout1;
  @NonNull
  public final RelativeLayout relativeLayout2;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final LinearLayout linearLayout4;
  @NonNull
  public final TextViewCydaBex text6;
  @NonNull
  public final TextViewCydaBex text7;
  @NonNull
  public final ImageViewCydaBex image1;
  @NonNull
  public final ImageViewCydaBex image2;
  @NonNull
  public final ImageViewCydaBex image3;
  @NonNull
  public final ImageViewCydaBex image4;
  @NonNull
  public final ImageViewCydaBex image5;
  @NonNull
  public final ImageViewCydaBex image6;
  @NonNull
  public final ImageViewCydaBex image7;
  @NonNull
  public final ImageViewCydaBex image8;
  @NonNull
  public final ImageViewCydaBex image9;
  @NonNull
  public final LinearLayout linearLayout5;
  @NonNull
  public final ImageViewCydaBex image10;
  @NonNull
  public final TextViewCydaBex text8;
  @NonNull
  public final LinearLayout linearLayout6;
  @NonNull
  public final FrameLayout frameLayout1;
  @NonNull
  public final TextViewCydaBex text9;
  @NonNull
  public final LinearLayout linearLayout7;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final LinearLayout linearLayout8;
  @NonNull
  public final TextViewCydaBex text10;
  @NonNull
  public final TextViewCydaBex text11;
  @NonNull
  public final TextViewCydaBex text12;
  @NonNull
  public final TextViewCydaBex text13;
  @NonNull
  public final TextViewCydaBex text14;
  @NonNull
  public final TextViewCydaBex text15;
  @NonNull
  public final TextViewCydaBex text16;
  @NonNull
  public final TextViewCydaBex text17;
  @NonNull
  public final TextViewCydaBex text18;
  @NonNull
  public final TextViewCydaBex text19;
  @NonNull
  public final TextViewCydaBex text20;
  @NonNull
  public final TextViewCydaBex text21;
  @NonNull
  public final TextViewCydaBex text22;
  @NonNull
  public final TextViewCydaBex text23;
  @NonNull
  public final TextViewCydaBex text24;
  @NonNull
  public final TextViewCydaBex text25;
  @NonNull
  public final FrameLayout frameLayout2;
  @NonNull
  public final FrameLayout frameLayout3;
  /**
   * The only field of type TextViewHelveticaBold; every other text field is a TextViewCydaBex.
   */
  @NonNull
  public final TextViewHelveticaBold boldText;
  @NonNull
  public final LinearLayout linearLayout9;
  @NonNull
  public final RelativeLayout relativeLayout3;
  @NonNull
  public final RelativeLayout relativeLayout4;
  @NonNull
  public final TextViewCydaBex text26;
  @NonNull
  public final LinearLayout linearLayout10;
  @NonNull
  public final TextViewCydaBex text27;
  
  /**
   * Read by getSorteo; it starts as null, so getSorteo returns null until something assigns it.
   */
  protected Sorteo sorteo;
  
  /**
   * Has no getter in this class; only subclasses and classes in the same package can read it.
   */
  protected ColorDrawable colorDrawable;
  
  protected RowResultadoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex text1, TextViewCydaBex text2, LinearLayout linearLayout1,
      TextViewCydaBex text3, CardView card, TextViewCydaBex text4, TextViewCydaBex text5,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, LinearLayout linearLayout2,
      LinearLayout linearLayout3, LinearLayout linearLayout4, TextViewCydaBex text6,
      TextViewCydaBex text7, ImageViewCydaBex image1, ImageViewCydaBex image2,
      ImageViewCydaBex image3, ImageViewCydaBex image4, ImageViewCydaBex image5,
      ImageViewCydaBex image6, ImageViewCydaBex image7, ImageViewCydaBex image8,
      ImageViewCydaBex image9, LinearLayout linearLayout5, ImageViewCydaBex image10,
      TextViewCydaBex text8, LinearLayout linearLayout6, FrameLayout frameLayout1,
      TextViewCydaBex text9, LinearLayout linearLayout7, ProgressBar progressBar,
      LinearLayout linearLayout8, TextViewCydaBex text10, TextViewCydaBex text11,
      TextViewCydaBex text12, TextViewCydaBex text13, TextViewCydaBex text14,
      TextViewCydaBex text15, TextViewCydaBex text16, TextViewCydaBex text17,
      TextViewCydaBex text18, TextViewCydaBex text19, TextViewCydaBex text20,
      TextViewCydaBex text21, TextViewCydaBex text22, TextViewCydaBex text23,
      TextViewCydaBex text24, TextViewCydaBex text25, FrameLayout frameLayout2,
      FrameLayout frameLayout3, TextViewHelveticaBold boldText, LinearLayout linearLayout9,
      RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextViewCydaBex text26,
      LinearLayout linearLayout10, TextViewCydaBex text27) {
    // _localFieldCount goes to ViewDataBinding, which sizes its per-field observer tracking from
    // it; the root and binding component are kept there as well.
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
    this.linearLayout1 = linearLayout1;
    this.text3 = text3;
    this.card = card;
    this.text4 = text4;
    this.text5 = text5;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.text6 = text6;
    this.text7 = text7;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.linearLayout5 = linearLayout5;
    this.image10 = image10;
    this.text8 = text8;
    this.linearLayout6 = linearLayout6;
    this.frameLayout1 = frameLayout1;
    this.text9 = text9;
    this.linearLayout7 = linearLayout7;
    this.progressBar = progressBar;
    this.linearLayout8 = linearLayout8;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.text25 = text25;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.boldText = boldText;
    this.linearLayout9 = linearLayout9;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.text26 = text26;
    this.linearLayout10 = linearLayout10;
    this.text27 = text27;
  }

  /**
   * Abstract: the concrete subclass decides how the Sorteo is stored and how the row responds to
   * it.
   */
  public abstract void setSorteo(Sorteo sorteo);

  public Sorteo getSorteo() {
    return sorteo;
  }

  /**
   * Setter only; unlike Sorteo, there is no matching getter.
   */
  public abstract void setColorDrawable(ColorDrawable colorDrawable);

  @NonNull
  public static RowResultadoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which stays null unless one has been
    // set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it exists for callers that pass a binding component explicitly.
   */
  @Deprecated
  @NonNull
  public static RowResultadoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the ViewBinding classes, this passes attachToRoot straight to the inflater instead of
    // calling addView afterwards.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_resultado, root, attachToRoot, component);
  }
}
