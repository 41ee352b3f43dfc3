/*
 * Holds typed references to the views of the fragment_manual layout, so fragment code reads them
 * as fields instead of looking each id up. A caller either inflates the layout through inflate,
 * which hands the new tree to bind, or passes an already inflated tree straight to bind. bind
 * looks up every required id under the root in a fixed order. Only when all of them are found does
 * it call the private constructor, which stores the root and each view in final fields. The first
 * id that cannot be found ends binding with a NullPointerException that names that id, so a
 * binding object never exists with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.MyViewPager;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances cannot change after construction, since every field is final and is set once by the
 * private constructor.
 */
public final class FragmentManualBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to FrameLayout in bind; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view that bind found under its id. A field's declared class is
   * also the class that lookup demands, so changing a field's type changes which layout views bind
   * will accept.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final FrameLayout aleatorioButton;

  @NonNull
  public final TextViewCydaBex aleatorioButtonLabel;

  /**
   * Bound from R.id.bloque_el_millon_y_lluvia_de_millones, whose name does not match the field, so
   * search the layout for that id rather than for the field name.
   */
  @NonNull
  public final ConstraintLayout blockMillonLluvia;

  @NonNull
  public final FrameLayout elMillon;

  @NonNull
  public final CheckedTextViewCydaBex elMillonCheckedTextView;

  @NonNull
  public final ImageViewCydaBex elMillonImg;

  @NonNull
  public final TextViewCydaBex elMillonLabel;

  @NonNull
  public final ImageViewCydaBex imagenApuestaJuegoBack;

  @NonNull
  public final ImageViewCydaBex imagenApuestaJuegoNext;

  @NonNull
  public final LinearLayout importeYPremioComprobar;

  @NonNull
  public final LinearLayout jokerButton;

  @NonNull
  public final ImageViewCydaBex jokerImage;

  @NonNull
  public final LinearLayout layoutIndicatorNumApuesta;

  @NonNull
  public final FrameLayout limpiarApuesta;

  @NonNull
  public final FrameLayout limpiarBoleto;

  /**
   * Declared as plain View, so any view class under R.id.line is accepted; bind fails on this id
   * only when it is absent.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CheckedTextViewCydaBex lluviaMillonesCheckedTextView;

  @NonNull
  public final ImageViewCydaBex multiplesIcon;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final LinearLayout numApuestas;

  /**
   * Typed as MyViewPager, so a layout that places a different pager class under R.id.pager fails
   * the cast during its lookup in bind.
   */
  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final LinearLayout precioBoleto;

  @NonNull
  public final LinearLayout precioBoletoEnComprobar;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  /**
   * precioTextEnComprobar, premioText and premioWithDecimalsText are typed as plain TextView,
   * unlike the neighbouring custom text view fields, so any TextView subclass satisfies their
   * lookups.
   */
  @NonNull
  public final TextView precioTextEnComprobar;

  @NonNull
  public final LinearLayout premioBoleto;

  @NonNull
  public final FrameLayout premioContainer;

  @NonNull
  public final LinearLayout premioDecimalesContainer;

  @NonNull
  public final ImageViewCydaBex premioProgress;

  @NonNull
  public final TextView premioText;

  @NonNull
  public final TextView premioWithDecimalsText;

  @NonNull
  public final ProgressBar progressAlmacenar;

  @NonNull
  public final RelativeLayout sectionAlmacenar;

  @NonNull
  public final TextViewCydaBex textAlmacenar;

  @NonNull
  public final TextViewCydaBex textJokerLabel;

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
   * Like line, typed as plain View, so only the presence of R.id.tooltipOk is checked, not its
   * class.
   */
  @NonNull
  public final View tooltipOk;

  /**
   * Private, so bind is the only way to build an instance, and it does no checks of its own
   * because bind has already rejected null for every argument. The parameter order must match the
   * call at the end of bind. Many parameters share a type, so a swapped pair would still compile
   * yet wire the wrong view into a field.
   */
  private FragmentManualBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull FrameLayout aleatorioButton,
      @NonNull TextViewCydaBex aleatorioButtonLabel,
      @NonNull ConstraintLayout blockMillonLluvia, @NonNull FrameLayout elMillon,
      @NonNull CheckedTextViewCydaBex elMillonCheckedTextView,
      @NonNull ImageViewCydaBex elMillonImg, @NonNull TextViewCydaBex elMillonLabel,
      @NonNull ImageViewCydaBex imagenApuestaJuegoBack,
      @NonNull ImageViewCydaBex imagenApuestaJuegoNext,
      @NonNull LinearLayout importeYPremioComprobar, @NonNull LinearLayout jokerButton,
      @NonNull ImageViewCydaBex jokerImage, @NonNull LinearLayout layoutIndicatorNumApuesta,
      @NonNull FrameLayout limpiarApuesta, @NonNull FrameLayout limpiarBoleto, @NonNull View line,
      @NonNull CheckedTextViewCydaBex lluviaMillonesCheckedTextView,
      @NonNull ImageViewCydaBex multiplesIcon, @NonNull LinearLayout notificationContainer,
      @NonNull LinearLayout numApuestas, @NonNull MyViewPager pager,
      @NonNull LinearLayout precioBoleto, @NonNull LinearLayout precioBoletoEnComprobar,
      @NonNull TextViewCydaBex precioDecimalText, @NonNull TextViewCydaBex precioEnteroText,
      @NonNull TextView precioTextEnComprobar, @NonNull LinearLayout premioBoleto,
      @NonNull FrameLayout premioContainer, @NonNull LinearLayout premioDecimalesContainer,
      @NonNull ImageViewCydaBex premioProgress, @NonNull TextView premioText,
      @NonNull TextView premioWithDecimalsText, @NonNull ProgressBar progressAlmacenar,
      @NonNull RelativeLayout sectionAlmacenar, @NonNull TextViewCydaBex textAlmacenar,
      @NonNull TextViewCydaBex textJokerLabel,
      @NonNull TextViewCydaBex textLimpiarApuestaLabel,
      @NonNull TextViewCydaBex textLimpiarBoletoLabel,
      @NonNull TextViewCydaBex textNumApuestas,
      @NonNull TextViewCydaBex textNumApuestasLabel,
      @NonNull TextViewCydaBex textPrecioBoletoLabel, @NonNull View tooltipOk) {
    // Plain assignments in parameter order; no view is touched or configured here, so building the
    // binding has no visible effect on the layout.
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.aleatorioButton = aleatorioButton;
    this.aleatorioButtonLabel = aleatorioButtonLabel;
    this.blockMillonLluvia = blockMillonLluvia;
    this.elMillon = elMillon;
    this.elMillonCheckedTextView = elMillonCheckedTextView;
    this.elMillonImg = elMillonImg;
    this.elMillonLabel = elMillonLabel;
    this.imagenApuestaJuegoBack = imagenApuestaJuegoBack;
    this.imagenApuestaJuegoNext = imagenApuestaJuegoNext;
    this.importeYPremioComprobar = importeYPremioComprobar;
    this.jokerButton = jokerButton;
    this.jokerImage = jokerImage;
    this.layoutIndicatorNumApuesta = layoutIndicatorNumApuesta;
    this.limpiarApuesta = limpiarApuesta;
    this.limpiarBoleto = limpiarBoleto;
    this.line = line;
    this.lluviaMillonesCheckedTextView = lluviaMillonesCheckedTextView;
    this.multiplesIcon = multiplesIcon;
    this.notificationContainer = notificationContainer;
    this.numApuestas = numApuestas;
    this.pager = pager;
    this.precioBoleto = precioBoleto;
    this.precioBoletoEnComprobar = precioBoletoEnComprobar;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.precioTextEnComprobar = precioTextEnComprobar;
    this.premioBoleto = premioBoleto;
    this.premioContainer = premioContainer;
    this.premioDecimalesContainer = premioDecimalesContainer;
    this.premioProgress = premioProgress;
    this.premioText = premioText;
    this.premioWithDecimalsText = premioWithDecimalsText;
    this.progressAlmacenar = progressAlmacenar;
    this.sectionAlmacenar = sectionAlmacenar;
    this.textAlmacenar = textAlmacenar;
    this.textJokerLabel = textJokerLabel;
    this.textLimpiarApuestaLabel = textLimpiarApuestaLabel;
    this.textLimpiarBoletoLabel = textLimpiarBoletoLabel;
    this.textNumApuestas = textNumApuestas;
    this.textNumApuestasLabel = textNumApuestasLabel;
    this.textPrecioBoletoLabel = textPrecioBoletoLabel;
    this.tooltipOk = tooltipOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, so changes made through it act on the
    // displayed tree.
    return rootView;
  }

  /**
   * Inflates fragment_manual and binds it in one step. parent may be null only when attachToParent
   * is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Passing parent still
    // lets the inflater give the root layout params built from it, and attaching separately below
    // makes the inflater return the layout's own root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_manual, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the inflated tree stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout and which contains all the required ids, such as
   * a view inflated elsewhere, not only trees produced by inflate.
   */
  @NonNull
  public static FragmentManualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block instead of one throw per lookup. Each failed check breaks out with id still
    // holding the failing id, which skips the return and leaves one shared throw after the block
    // to report it. The block can only be left by that break or by the return at its end.
    missingId: {
      // Ids are checked in field order, and id is reassigned before each lookup so that it names
      // the view being checked. When several views are missing, only the first in this order is
      // reported: with both R.id.elMillon and R.id.pager absent, the exception names elMillon and
      // says nothing about pager.
      id = R.id.actions_container;
      // findChildViewById returns a generic type that is cast to the local's class on assignment.
      // A view of the wrong class under an id therefore throws ClassCastException at its lookup
      // rather than breaking to the missing-id report.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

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

      id = R.id.bloque_el_millon_y_lluvia_de_millones;
      ConstraintLayout blockMillonLluvia = ViewBindings.findChildViewById(rootView, id);
      if (blockMillonLluvia == null) {
        break missingId;
      }

      id = R.id.elMillon;
      FrameLayout elMillon = ViewBindings.findChildViewById(rootView, id);
      if (elMillon == null) {
        break missingId;
      }

      id = R.id.el_millon_checked_text_view;
      CheckedTextViewCydaBex elMillonCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (elMillonCheckedTextView == null) {
        break missingId;
      }

      id = R.id.elMillonImg;
      ImageViewCydaBex elMillonImg = ViewBindings.findChildViewById(rootView, id);
      if (elMillonImg == null) {
        break missingId;
      }

      id = R.id.elMillonLabel;
      TextViewCydaBex elMillonLabel = ViewBindings.findChildViewById(rootView, id);
      if (elMillonLabel == null) {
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

      id = R.id.importe_y_premio_comprobar;
      LinearLayout importeYPremioComprobar = ViewBindings.findChildViewById(rootView, id);
      if (importeYPremioComprobar == null) {
        break missingId;
      }

      id = R.id.jokerButton;
      LinearLayout jokerButton = ViewBindings.findChildViewById(rootView, id);
      if (jokerButton == null) {
        break missingId;
      }

      id = R.id.jokerImage;
      ImageViewCydaBex jokerImage = ViewBindings.findChildViewById(rootView, id);
      if (jokerImage == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lluvia_millones_checked_text_view;
      CheckedTextViewCydaBex lluviaMillonesCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (lluviaMillonesCheckedTextView == null) {
        break missingId;
      }

      id = R.id.multiples_icon;
      ImageViewCydaBex multiplesIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplesIcon == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.numApuestas;
      LinearLayout numApuestas = ViewBindings.findChildViewById(rootView, id);
      if (numApuestas == null) {
        break missingId;
      }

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

      id = R.id.precio_boleto_en_comprobar;
      LinearLayout precioBoletoEnComprobar = ViewBindings.findChildViewById(rootView, id);
      if (precioBoletoEnComprobar == null) {
        break missingId;
      }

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

      id = R.id.precioTextEnComprobar;
      TextView precioTextEnComprobar = ViewBindings.findChildViewById(rootView, id);
      if (precioTextEnComprobar == null) {
        break missingId;
      }

      id = R.id.premioBoleto;
      LinearLayout premioBoleto = ViewBindings.findChildViewById(rootView, id);
      if (premioBoleto == null) {
        break missingId;
      }

      id = R.id.premioContainer;
      FrameLayout premioContainer = ViewBindings.findChildViewById(rootView, id);
      if (premioContainer == null) {
        break missingId;
      }

      id = R.id.premioDecimalesContainer;
      LinearLayout premioDecimalesContainer = ViewBindings.findChildViewById(rootView, id);
      if (premioDecimalesContainer == null) {
        break missingId;
      }

      id = R.id.premioProgress;
      ImageViewCydaBex premioProgress = ViewBindings.findChildViewById(rootView, id);
      if (premioProgress == null) {
        break missingId;
      }

      id = R.id.premioText;
      TextView premioText = ViewBindings.findChildViewById(rootView, id);
      if (premioText == null) {
        break missingId;
      }

      id = R.id.premio_with_decimals_text;
      TextView premioWithDecimalsText = ViewBindings.findChildViewById(rootView, id);
      if (premioWithDecimalsText == null) {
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

      id = R.id.textJokerLabel;
      TextViewCydaBex textJokerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textJokerLabel == null) {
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

      // Last lookup. Adding or removing a required view means changing a lookup here, a field, a
      // constructor parameter and an argument in the call below, all kept in the same order.
      id = R.id.tooltipOk;
      View tooltipOk = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOk == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The FrameLayout cast comes after all
      // lookups, so missing children are reported first, and a root of another class throws
      // ClassCastException only once every child is present.
      return new FragmentManualBinding((FrameLayout) rootView, actionsContainer, aleatorioButton,
          aleatorioButtonLabel, blockMillonLluvia, elMillon, elMillonCheckedTextView, elMillonImg,
          elMillonLabel, imagenApuestaJuegoBack, imagenApuestaJuegoNext,
          importeYPremioComprobar, jokerButton, jokerImage, layoutIndicatorNumApuesta,
          limpiarApuesta, limpiarBoleto, line, lluviaMillonesCheckedTextView, multiplesIcon,
          notificationContainer, numApuestas, pager, precioBoleto, precioBoletoEnComprobar,
          precioDecimalText, precioEnteroText, precioTextEnComprobar, premioBoleto,
          premioContainer, premioDecimalesContainer, premioProgress, premioText,
          premioWithDecimalsText, progressAlmacenar, sectionAlmacenar, textAlmacenar,
          textJokerLabel, textLimpiarApuestaLabel, textLimpiarBoletoLabel, textNumApuestas,
          textNumApuestasLabel, textPrecioBoletoLabel, tooltipOk);
    }
    // id still holds the failing lookup's id. getResourceName turns that integer into the full
    // resource name in package:type/entry form, so the message ends in something like id/pager
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partial binding and need
    // no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
