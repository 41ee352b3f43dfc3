/*
 * Collects twenty-four child views of a FrameLayout-rooted screen: a pager, a progress bar, nine
 * custom text views, three custom image views, four LinearLayouts, three FrameLayouts, a
 * RelativeLayout, a plain View and a Space. inflate inflates fragment_manual_descriptor and hands
 * the result to bind. bind looks up every child in the same order as the constructor parameters
 * and builds the binding only when all of them are present. After that, callers reach the views
 * through the public final fields and no further lookups happen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.MyViewPager;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualDescriptorBinding implements ViewBinding {
  /**
   * Not public; callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final FrameLayout aleatorioButton;

  @NonNull
  public final TextViewCydaBex aleatorioButtonLabel;

  @NonNull
  public final ImageViewCydaBex imagenApuestaJuegoBack;

  @NonNull
  public final ImageViewCydaBex imagenApuestaJuegoNext;

  @NonNull
  public final LinearLayout layoutIndicatorNumApuesta;

  @NonNull
  public final FrameLayout limpiarApuesta;

  @NonNull
  public final FrameLayout limpiarBoleto;

  @NonNull
  public final ImageViewCydaBex multiplesIcon;

  @NonNull
  public final LinearLayout numApuestas;

  /**
   * The field type is MyViewPager, so whatever sits under R.id.pager must be that class or a
   * subclass.
   */
  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final LinearLayout precioBoleto;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  @NonNull
  public final ProgressBar progressAlmacenar;

  @NonNull
  public final RelativeLayout sectionAlmacenar;

  @NonNull
  public final TextViewCydaBex textAlmacenar;

  @NonNull
  public final TextViewCydaBex textLimpiarApuestaLabel;

  @NonNull
  public final TextViewCydaBex textLimpiarBoletoLabel;

  @NonNull
  public final TextViewCydaBex textNumApuestas;

  @NonNull
  public final TextViewCydaBex textNumApuestasLabel;

  @NonNull
  public final TextViewCydaBex textPrecioBoletoLabel;

  /**
   * Typed as a plain View, so any widget under R.id.tooltipOk satisfies bind; a caller that needs
   * a narrower type has to cast it.
   */
  @NonNull
  public final View tooltipOk;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space topSpace;

  /**
   * The parameter order must match the argument list in bind. Many neighbours share a type
   * (TextViewCydaBex, FrameLayout, LinearLayout), so a swap would still compile but would store
   * the wrong view in a field.
   */
  private FragmentManualDescriptorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull FrameLayout aleatorioButton,
      @NonNull TextViewCydaBex aleatorioButtonLabel,
      @NonNull ImageViewCydaBex imagenApuestaJuegoBack,
      @NonNull ImageViewCydaBex imagenApuestaJuegoNext,
      @NonNull LinearLayout layoutIndicatorNumApuesta, @NonNull FrameLayout limpiarApuesta,
      @NonNull FrameLayout limpiarBoleto, @NonNull ImageViewCydaBex multiplesIcon,
      @NonNull LinearLayout numApuestas, @NonNull MyViewPager pager,
      @NonNull LinearLayout precioBoleto, @NonNull TextViewCydaBex precioDecimalText,
      @NonNull TextViewCydaBex precioEnteroText, @NonNull ProgressBar progressAlmacenar,
      @NonNull RelativeLayout sectionAlmacenar, @NonNull TextViewCydaBex textAlmacenar,
      @NonNull TextViewCydaBex textLimpiarApuestaLabel,
      @NonNull TextViewCydaBex textLimpiarBoletoLabel, @NonNull TextViewCydaBex textNumApuestas,
      @NonNull TextViewCydaBex textNumApuestasLabel,
      @NonNull TextViewCydaBex textPrecioBoletoLabel, @NonNull View tooltipOk,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.aleatorioButton = aleatorioButton;
    this.aleatorioButtonLabel = aleatorioButtonLabel;
    this.imagenApuestaJuegoBack = imagenApuestaJuegoBack;
    this.imagenApuestaJuegoNext = imagenApuestaJuegoNext;
    this.layoutIndicatorNumApuesta = layoutIndicatorNumApuesta;
    this.limpiarApuesta = limpiarApuesta;
    this.limpiarBoleto = limpiarBoleto;
    this.multiplesIcon = multiplesIcon;
    this.numApuestas = numApuestas;
    this.pager = pager;
    this.precioBoleto = precioBoleto;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.progressAlmacenar = progressAlmacenar;
    this.sectionAlmacenar = sectionAlmacenar;
    this.textAlmacenar = textAlmacenar;
    this.textLimpiarApuestaLabel = textLimpiarApuestaLabel;
    this.textLimpiarBoletoLabel = textLimpiarBoletoLabel;
    this.textNumApuestas = textNumApuestas;
    this.textNumApuestasLabel = textNumApuestasLabel;
    this.textPrecioBoletoLabel = textPrecioBoletoLabel;
    this.tooltipOk = tooltipOk;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the root bind was given, cast to FrameLayout there, so it is non-null once the
    // binding exists.
    return rootView;
  }

  @NonNull
  public static FragmentManualDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params without adding the
    // view. It is added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manual_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualDescriptorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, and returns null for a
      // root that is not a ViewGroup. Such a root therefore fails on this first lookup and is
      // reported as actions_container.
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // Resource names mix snake_case (actions_container, multiples_icon, top_space) with
      // camelCase, while the field names are all camelCase; search the layout by id, not by field
      // name, when editing it.
      id = R.id.aleatorioButton;
      FrameLayout aleatorioButton = ViewBindings.findChildViewById(rootView, id);
      if (aleatorioButton == null) {
        break missingId;
      }

      id = R.id.aleatorioButtonLabel;
      TextViewCydaBex aleatorioButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (aleatorioButtonLabel == null) {
        break missingId;
      }

      id = R.id.imagenApuestaJuegoBack;
      ImageViewCydaBex imagenApuestaJuegoBack = ViewBindings.findChildViewById(rootView, id);
      if (imagenApuestaJuegoBack == null) {
        break missingId;
      }

      id = R.id.imagenApuestaJuegoNext;
      ImageViewCydaBex imagenApuestaJuegoNext = ViewBindings.findChildViewById(rootView, id);
      if (imagenApuestaJuegoNext == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorNumApuesta;
      LinearLayout layoutIndicatorNumApuesta = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorNumApuesta == null) {
        break missingId;
      }

      id = R.id.limpiarApuesta;
      FrameLayout limpiarApuesta = ViewBindings.findChildViewById(rootView, id);
      if (limpiarApuesta == null) {
        break missingId;
      }

      id = R.id.limpiarBoleto;
      FrameLayout limpiarBoleto = ViewBindings.findChildViewById(rootView, id);
      if (limpiarBoleto == null) {
        break missingId;
      }

      id = R.id.multiples_icon;
      ImageViewCydaBex multiplesIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplesIcon == null) {
        break missingId;
      }

      id = R.id.numApuestas;
      LinearLayout numApuestas = ViewBindings.findChildViewById(rootView, id);
      if (numApuestas == null) {
        break missingId;
      }

      // If the view found here is not a MyViewPager, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.precioBoleto;
      LinearLayout precioBoleto = ViewBindings.findChildViewById(rootView, id);
      if (precioBoleto == null) {
        break missingId;
      }

      // precioDecimalText is checked before precioEnteroText, in the same order as their
      // constructor parameters.
      id = R.id.precioDecimalText;
      TextViewCydaBex precioDecimalText = ViewBindings.findChildViewById(rootView, id);
      if (precioDecimalText == null) {
        break missingId;
      }

      id = R.id.precioEnteroText;
      TextViewCydaBex precioEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (precioEnteroText == null) {
        break missingId;
      }

      id = R.id.progressAlmacenar;
      ProgressBar progressAlmacenar = ViewBindings.findChildViewById(rootView, id);
      if (progressAlmacenar == null) {
        break missingId;
      }

      id = R.id.sectionAlmacenar;
      RelativeLayout sectionAlmacenar = ViewBindings.findChildViewById(rootView, id);
      if (sectionAlmacenar == null) {
        break missingId;
      }

      id = R.id.textAlmacenar;
      TextViewCydaBex textAlmacenar = ViewBindings.findChildViewById(rootView, id);
      if (textAlmacenar == null) {
        break missingId;
      }

      id = R.id.textLimpiarApuestaLabel;
      TextViewCydaBex textLimpiarApuestaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLimpiarApuestaLabel == null) {
        break missingId;
      }

      id = R.id.textLimpiarBoletoLabel;
      TextViewCydaBex textLimpiarBoletoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLimpiarBoletoLabel == null) {
        break missingId;
      }

      id = R.id.textNumApuestas;
      TextViewCydaBex textNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (textNumApuestas == null) {
        break missingId;
      }

      id = R.id.textNumApuestasLabel;
      TextViewCydaBex textNumApuestasLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNumApuestasLabel == null) {
        break missingId;
      }

      id = R.id.textPrecioBoletoLabel;
      TextViewCydaBex textPrecioBoletoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioBoletoLabel == null) {
        break missingId;
      }

      // Any view type passes this lookup, so only absence can make it fail.
      id = R.id.tooltipOk;
      View tooltipOk = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOk == null) {
        break missingId;
      }

      // top_space is the last lookup, so it is reported only when every other child exists.
      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Control reaches here only after all twenty-four lookups have passed, so no field of the
      // new binding is null. The root is cast to FrameLayout at this point, so a root of another
      // type throws ClassCastException only after every child was found.
      return new FragmentManualDescriptorBinding((FrameLayout) rootView, actionsContainer,
          aleatorioButton, aleatorioButtonLabel, imagenApuestaJuegoBack, imagenApuestaJuegoNext,
          layoutIndicatorNumApuesta, limpiarApuesta, limpiarBoleto, multiplesIcon, numApuestas,
          pager, precioBoleto, precioDecimalText, precioEnteroText, progressAlmacenar,
          sectionAlmacenar, textAlmacenar, textLimpiarApuestaLabel, textLimpiarBoletoLabel,
          textNumApuestas, textNumApuestasLabel, textPrecioBoletoLabel, tooltipOk, topSpace);
    }
    // For example, a layout without progressAlmacenar passes the first fourteen lookups and fails
    // on the fifteenth, with a message ending in id/progressAlmacenar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
