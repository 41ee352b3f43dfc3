/*
 * Gives typed, non-null access to every view a row_syrelix row needs, so callers read fields
 * instead of calling findViewById. inflate builds the row view and hands it to bind. bind looks up
 * each required id under the root in a fixed sequence, stops at the first one that is absent, and
 * otherwise passes every view to the private constructor, which stores them in final fields. The
 * options id is the only lookup that yields a nested binding rather than a view. Once built, a
 * binding never changes, and getRoot returns the same FrameLayout that bind received.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewAutoresize;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds one final, non-null reference per id in row_syrelix, plus the nested binding for the options
 * sub-layout. Field names mirror the layout ids, with odd spellings kept, as in
 * clickable_area_boton_seleccionar_empresass and clickableAreaBotonSeleccionarEmpresass. Renaming
 * an id in the layout therefore renames the field here and at every use.
 */
public final class RowSyrelixBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding interface hands
   * the row to callers, for example to add it to a parent. It is the very view passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrowInfo;

  @NonNull
  public final ShapeableImageView blur;

  @NonNull
  public final LinearLayout boteYParticipaciones;

  @NonNull
  public final ImageViewCydaBex buttonNumApuestasMinus;

  @NonNull
  public final ImageViewCydaBex buttonNumApuestasPlus;

  @NonNull
  public final CardView cardSyrelix;

  /**
   * Typed as plain View, so any view class under this id satisfies the binding. bind checks only
   * that the view is present, not its class.
   */
  @NonNull
  public final View clickableAreaBotonSeleccionar;

  @NonNull
  public final View clickableAreaBotonSeleccionarEmpresass;

  @NonNull
  public final View clickableAreaMoreInfo;

  @NonNull
  public final FrameLayout containerOptions;

  @NonNull
  public final ImageViewCydaBex cornerImg;

  @NonNull
  public final TextViewCydaBex descCorta;

  @NonNull
  public final ConstraintLayout donativosContainer;

  @NonNull
  public final LinearLayout extraContainer;

  /**
   * This field is a TextViewCydaBex like the other text fields. It is still looked up and
   * required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final TextViewCydaBex fakeTextviewToPlaceDrawableAlwaysAtTop;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout globalContainer;

  /**
   * Bound like the other views, so removing the guideline from the layout also makes bind throw,
   * even though a guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageViewCydaBex iconDonativo;

  @NonNull
  public final ShapeableImageView imageBackground;

  @NonNull
  public final ShapeableImageView imageBackgroundGradient;

  @NonNull
  public final ImageViewCydaBex imagenSyrelix;

  @NonNull
  public final LinearLayout imagenSyrelixContainer;

  @NonNull
  public final TextViewCydaBex infoChat;

  @NonNull
  public final CardView labelNew;

  @NonNull
  public final LinearLayout layoutNumApuestas;

  @NonNull
  public final LinearLayout longDescContainer;

  @NonNull
  public final View marginToShowIfDonationIsVisible;

  /**
   * Declared as a plain ImageView, while most image fields use ImageViewCydaBex or
   * ShapeableImageView, so any ImageView subclass under menu_empresas fits.
   */
  @NonNull
  public final ImageView menuEmpresas;

  @NonNull
  public final TextViewCydaBex moreInfo;

  @NonNull
  public final TextViewCydaBex numeroJugado;

  /**
   * Holds the binding for the options sub-layout rather than a view. bind builds it from the view
   * found under the options id, and its own fields reach the views inside that sub-layout.
   */
  @NonNull
  public final OptionsBottomRowSyrelixBinding options;

  @NonNull
  public final TextViewCydaBex participaciones;

  @NonNull
  public final TextViewCydaBex syrelixDescLarga;

  @NonNull
  public final TextViewCydaBex syrelixNombre;

  @NonNull
  public final ListView syrelixNumerosListView;

  @NonNull
  public final LinearLayout playActionsContainer;

  @NonNull
  public final TextViewCydaBex remaining;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final SlideSelector sectionAbono;

  @NonNull
  public final RelativeLayout sectionNumApuestas;

  /**
   * separate, separate2, separateOptions, separeteDonativo and viewSeparate3 are all plain Views
   * with ids of their own, so each must exist on its own. The spelling separete_donativo must
   * match the layout id exactly, or bind reports it missing.
   */
  @NonNull
  public final View separate;

  @NonNull
  public final View separate2;

  @NonNull
  public final View separateOptions;

  @NonNull
  public final View separeteDonativo;

  @NonNull
  public final CheckedTextViewCydaBex textBotonSeleccionar;

  @NonNull
  public final CheckedTextViewCydaBex textBotonSeleccionarEmpresas;

  @NonNull
  public final TextViewCydaBex textDonativo;

  @NonNull
  public final TextViewCydaBex textFechaCierreQuadalio;

  @NonNull
  public final TextViewCydaBex textFechaCierreQuadalioEmpresas;

  @NonNull
  public final TextViewCydaBex textJugado;

  @NonNull
  public final TextViewAutoresize textViewNumApuestas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeApuestas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeApuestasOutside;

  @NonNull
  public final View viewSeparate3;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind passes
   * only views it has found. Argument order must match the call in bind exactly. Many neighbouring
   * parameters share a type, such as the runs of TextViewCydaBex, so a swapped pair would still
   * compile and silently bind the wrong views.
   */
  private RowSyrelixBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView arrowInfo,
      @NonNull ShapeableImageView blur, @NonNull LinearLayout boteYParticipaciones,
      @NonNull ImageViewCydaBex buttonNumApuestasMinus,
      @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull CardView cardSyrelix,
      @NonNull View clickableAreaBotonSeleccionar,
      @NonNull View clickableAreaBotonSeleccionarEmpresass, @NonNull View clickableAreaMoreInfo,
      @NonNull FrameLayout containerOptions, @NonNull ImageViewCydaBex cornerImg,
      @NonNull TextViewCydaBex descCorta, @NonNull ConstraintLayout donativosContainer,
      @NonNull LinearLayout extraContainer,
      @NonNull TextViewCydaBex fakeTextviewToPlaceDrawableAlwaysAtTop,
      @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout globalContainer,
      @NonNull Guideline guideline, @NonNull ImageViewCydaBex iconDonativo,
      @NonNull ShapeableImageView imageBackground,
      @NonNull ShapeableImageView imageBackgroundGradient, @NonNull ImageViewCydaBex imagenSyrelix,
      @NonNull LinearLayout imagenSyrelixContainer, @NonNull TextViewCydaBex infoChat,
      @NonNull CardView labelNew, @NonNull LinearLayout layoutNumApuestas,
      @NonNull LinearLayout longDescContainer,
      @NonNull View marginToShowIfDonationIsVisible, @NonNull ImageView menuEmpresas,
      @NonNull TextViewCydaBex moreInfo, @NonNull TextViewCydaBex numeroJugado,
      @NonNull OptionsBottomRowSyrelixBinding options,
      @NonNull TextViewCydaBex participaciones, @NonNull TextViewCydaBex syrelixDescLarga,
      @NonNull TextViewCydaBex syrelixNombre, @NonNull ListView syrelixNumerosListView,
      @NonNull LinearLayout playActionsContainer, @NonNull TextViewCydaBex remaining,
      @NonNull ConstraintLayout secondContainer, @NonNull SlideSelector sectionAbono,
      @NonNull RelativeLayout sectionNumApuestas, @NonNull View separate,
      @NonNull View separate2, @NonNull View separateOptions, @NonNull View separeteDonativo,
      @NonNull CheckedTextViewCydaBex textBotonSeleccionar,
      @NonNull CheckedTextViewCydaBex textBotonSeleccionarEmpresas,
      @NonNull TextViewCydaBex textDonativo, @NonNull TextViewCydaBex textFechaCierreQuadalio,
      @NonNull TextViewCydaBex textFechaCierreQuadalioEmpresas,
      @NonNull TextViewCydaBex textJugado, @NonNull TextViewAutoresize textViewNumApuestas,
      @NonNull TextViewCydaBex titleJugarEligeApuestas,
      @NonNull TextViewCydaBex titleJugarEligeApuestasOutside, @NonNull View viewSeparate3) {
    // Each assignment stores a reference to a view that lives in the row's own hierarchy, so
    // anything set through a field, such as text or visibility, shows up in the row.
    this.rootView = rootView;
    this.arrowInfo = arrowInfo;
    this.blur = blur;
    this.boteYParticipaciones = boteYParticipaciones;
    this.buttonNumApuestasMinus = buttonNumApuestasMinus;
    this.buttonNumApuestasPlus = buttonNumApuestasPlus;
    this.cardSyrelix = cardSyrelix;
    this.clickableAreaBotonSeleccionar = clickableAreaBotonSeleccionar;
    this.clickableAreaBotonSeleccionarEmpresass = clickableAreaBotonSeleccionarEmpresass;
    this.clickableAreaMoreInfo = clickableAreaMoreInfo;
    this.containerOptions = containerOptions;
    this.cornerImg = cornerImg;
    this.descCorta = descCorta;
    this.donativosContainer = donativosContainer;
    this.extraContainer = extraContainer;
    this.fakeTextviewToPlaceDrawableAlwaysAtTop = fakeTextviewToPlaceDrawableAlwaysAtTop;
    this.firstContainer = firstContainer;
    this.globalContainer = globalContainer;
    this.guideline = guideline;
    this.iconDonativo = iconDonativo;
    this.imageBackground = imageBackground;
    this.imageBackgroundGradient = imageBackgroundGradient;
    this.imagenSyrelix = imagenSyrelix;
    this.imagenSyrelixContainer = imagenSyrelixContainer;
    this.infoChat = infoChat;
    this.labelNew = labelNew;
    this.layoutNumApuestas = layoutNumApuestas;
    this.longDescContainer = longDescContainer;
    this.marginToShowIfDonationIsVisible = marginToShowIfDonationIsVisible;
    this.menuEmpresas = menuEmpresas;
    this.moreInfo = moreInfo;
    this.numeroJugado = numeroJugado;
    this.options = options;
    this.participaciones = participaciones;
    this.syrelixDescLarga = syrelixDescLarga;
    this.syrelixNombre = syrelixNombre;
    this.syrelixNumerosListView = syrelixNumerosListView;
    this.playActionsContainer = playActionsContainer;
    this.remaining = remaining;
    this.secondContainer = secondContainer;
    this.sectionAbono = sectionAbono;
    this.sectionNumApuestas = sectionNumApuestas;
    this.separate = separate;
    this.separate2 = separate2;
    this.separateOptions = separateOptions;
    this.separeteDonativo = separeteDonativo;
    this.textBotonSeleccionar = textBotonSeleccionar;
    this.textBotonSeleccionarEmpresas = textBotonSeleccionarEmpresas;
    this.textDonativo = textDonativo;
    this.textFechaCierreQuadalio = textFechaCierreQuadalio;
    this.textFechaCierreQuadalioEmpresas = textFechaCierreQuadalioEmpresas;
    this.textJugado = textJugado;
    this.textViewNumApuestas = textViewNumApuestas;
    this.titleJugarEligeApuestas = titleJugarEligeApuestas;
    this.titleJugarEligeApuestasOutside = titleJugarEligeApuestasOutside;
    this.viewSeparate3 = viewSeparate3;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers get the row's
   * root class without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates row_syrelix and binds it in one step. The returned binding's getRoot is the new row,
   * whether or not it was added to parent.
   */
  @NonNull
  public static RowSyrelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the row
    // from parent without adding the row to it. With attachToRoot true the inflater would return
    // parent instead of the row, and bind needs the row itself.
    View root = inflater.inflate(R.layout.row_syrelix, parent, false);
    // A true attachToParent with a null parent makes the next line throw NullPointerException.
    // Callers that have no parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attach, so the binding is the same whether or not the row now
    // has a parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every id has been found, so no field is ever null. rootView must
   * be a FrameLayout, as the cast before the return requires.
   */
  @NonNull
  public static RowSyrelixBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block: every failed check breaks out past the return to the throw below, with id
    // still holding the id of the failed lookup. Control can never fall off the end of the block,
    // because its last statement returns.
    missingId: {
      id = R.id.arrow_info;
      // findChildViewById is generic in its return type, so the declared type on the left decides
      // the cast. A view of another class under this id throws ClassCastException here rather than
      // being reported as missing. The search runs over the views below rootView, not rootView
      // itself.
      AppCompatImageView arrowInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowInfo == null) {
        break missingId;
      }

      // Lookups run in this fixed order and only the first absent id is reported. If both blur and
      // guideline are missing, the message names blur, and guideline shows up only once blur is
      // back in the layout.
      id = R.id.blur;
      ShapeableImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.bote_y_participaciones;
      LinearLayout boteYParticipaciones = ViewBindings.findChildViewById(rootView, id);
      if (boteYParticipaciones == null) {
        break missingId;
      }

      id = R.id.buttonNumApuestasMinus;
      ImageViewCydaBex buttonNumApuestasMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasMinus == null) {
        break missingId;
      }

      id = R.id.buttonNumApuestasPlus;
      ImageViewCydaBex buttonNumApuestasPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasPlus == null) {
        break missingId;
      }

      id = R.id.card_syrelix;
      CardView cardSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (cardSyrelix == null) {
        break missingId;
      }

      id = R.id.clickable_area_boton_seleccionar;
      View clickableAreaBotonSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (clickableAreaBotonSeleccionar == null) {
        break missingId;
      }

      id = R.id.clickable_area_boton_seleccionar_empresass;
      View clickableAreaBotonSeleccionarEmpresass = ViewBindings.findChildViewById(rootView, id);
      if (clickableAreaBotonSeleccionarEmpresass == null) {
        break missingId;
      }

      id = R.id.clickable_area_more_info;
      View clickableAreaMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickableAreaMoreInfo == null) {
        break missingId;
      }

      id = R.id.container_options;
      FrameLayout containerOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerOptions == null) {
        break missingId;
      }

      id = R.id.corner_img;
      ImageViewCydaBex cornerImg = ViewBindings.findChildViewById(rootView, id);
      if (cornerImg == null) {
        break missingId;
      }

      id = R.id.descCorta;
      TextViewCydaBex descCorta = ViewBindings.findChildViewById(rootView, id);
      if (descCorta == null) {
        break missingId;
      }

      id = R.id.donativosContainer;
      ConstraintLayout donativosContainer = ViewBindings.findChildViewById(rootView, id);
      if (donativosContainer == null) {
        break missingId;
      }

      id = R.id.extraContainer;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.fake_textview_to_place_drawable_always_at_top;
      TextViewCydaBex fakeTextviewToPlaceDrawableAlwaysAtTop = ViewBindings.findChildViewById(rootView, id);
      if (fakeTextviewToPlaceDrawableAlwaysAtTop == null) {
        break missingId;
      }

      id = R.id.first_container;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.global_container;
      ConstraintLayout globalContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_donativo;
      ImageViewCydaBex iconDonativo = ViewBindings.findChildViewById(rootView, id);
      if (iconDonativo == null) {
        break missingId;
      }

      id = R.id.image_background;
      ShapeableImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_background_gradient;
      ShapeableImageView imageBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.imagenSyrelix;
      ImageViewCydaBex imagenSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imagenSyrelix == null) {
        break missingId;
      }

      id = R.id.imagenSyrelixContainer;
      LinearLayout imagenSyrelixContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagenSyrelixContainer == null) {
        break missingId;
      }

      id = R.id.info_chat;
      TextViewCydaBex infoChat = ViewBindings.findChildViewById(rootView, id);
      if (infoChat == null) {
        break missingId;
      }

      id = R.id.label_new;
      CardView labelNew = ViewBindings.findChildViewById(rootView, id);
      if (labelNew == null) {
        break missingId;
      }

      id = R.id.layoutNumApuestas;
      LinearLayout layoutNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumApuestas == null) {
        break missingId;
      }

      id = R.id.longDescContainer;
      LinearLayout longDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (longDescContainer == null) {
        break missingId;
      }

      id = R.id.margin_to_show_if_donation_is_visible;
      View marginToShowIfDonationIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (marginToShowIfDonationIsVisible == null) {
        break missingId;
      }

      id = R.id.menu_empresas;
      ImageView menuEmpresas = ViewBindings.findChildViewById(rootView, id);
      if (menuEmpresas == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextViewCydaBex moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.numero_jugado;
      TextViewCydaBex numeroJugado = ViewBindings.findChildViewById(rootView, id);
      if (numeroJugado == null) {
        break missingId;
      }

      // The options include is first found as a plain View, so its own class does not matter. The
      // nested binding is built from it right away.
      id = R.id.options;
      View options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }
      // Built as soon as the options view is found, before the remaining ids are checked. If a
      // later id is missing, this nested binding is dropped along with everything else. The
      // underscore name keeps it apart from the local options view.
      OptionsBottomRowSyrelixBinding binding_options = OptionsBottomRowSyrelixBinding.bind(options);

      id = R.id.participaciones;
      TextViewCydaBex participaciones = ViewBindings.findChildViewById(rootView, id);
      if (participaciones == null) {
        break missingId;
      }

      id = R.id.syrelixDescLarga;
      TextViewCydaBex syrelixDescLarga = ViewBindings.findChildViewById(rootView, id);
      if (syrelixDescLarga == null) {
        break missingId;
      }

      id = R.id.syrelixNombre;
      TextViewCydaBex syrelixNombre = ViewBindings.findChildViewById(rootView, id);
      if (syrelixNombre == null) {
        break missingId;
      }

      // Binding only finds the ListView. Its adapter and items are not set here and stay with the
      // caller.
      id = R.id.syrelix_numeros_list_view;
      ListView syrelixNumerosListView = ViewBindings.findChildViewById(rootView, id);
      if (syrelixNumerosListView == null) {
        break missingId;
      }

      id = R.id.playActionsContainer;
      LinearLayout playActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playActionsContainer == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextViewCydaBex remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.second_container;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.sectionAbono;
      SlideSelector sectionAbono = ViewBindings.findChildViewById(rootView, id);
      if (sectionAbono == null) {
        break missingId;
      }

      id = R.id.sectionNumApuestas;
      RelativeLayout sectionNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (sectionNumApuestas == null) {
        break missingId;
      }

      id = R.id.separate;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

      id = R.id.separate2;
      View separate2 = ViewBindings.findChildViewById(rootView, id);
      if (separate2 == null) {
        break missingId;
      }

      id = R.id.separate_options;
      View separateOptions = ViewBindings.findChildViewById(rootView, id);
      if (separateOptions == null) {
        break missingId;
      }

      id = R.id.separete_donativo;
      View separeteDonativo = ViewBindings.findChildViewById(rootView, id);
      if (separeteDonativo == null) {
        break missingId;
      }

      id = R.id.textBotonSeleccionar;
      CheckedTextViewCydaBex textBotonSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (textBotonSeleccionar == null) {
        break missingId;
      }

      id = R.id.textBotonSeleccionarEmpresas;
      CheckedTextViewCydaBex textBotonSeleccionarEmpresas = ViewBindings.findChildViewById(rootView, id);
      if (textBotonSeleccionarEmpresas == null) {
        break missingId;
      }

      id = R.id.textDonativo;
      TextViewCydaBex textDonativo = ViewBindings.findChildViewById(rootView, id);
      if (textDonativo == null) {
        break missingId;
      }

      id = R.id.textFechaCierreQuadalio;
      TextViewCydaBex textFechaCierreQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (textFechaCierreQuadalio == null) {
        break missingId;
      }

      id = R.id.textFechaCierreQuadalioEmpresas;
      TextViewCydaBex textFechaCierreQuadalioEmpresas = ViewBindings.findChildViewById(rootView, id);
      if (textFechaCierreQuadalioEmpresas == null) {
        break missingId;
      }

      id = R.id.textJugado;
      TextViewCydaBex textJugado = ViewBindings.findChildViewById(rootView, id);
      if (textJugado == null) {
        break missingId;
      }

      id = R.id.textViewNumApuestas;
      TextViewAutoresize textViewNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumApuestas == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_apuestas;
      TextViewCydaBex titleJugarEligeApuestas = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeApuestas == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_apuestas_outside;
      TextViewCydaBex titleJugarEligeApuestasOutside = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeApuestasOutside == null) {
        break missingId;
      }

      // Last lookup: once it passes, every required id has been found and the block returns.
      id = R.id.view_separate_3;
      View viewSeparate3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate3 == null) {
        break missingId;
      }

      // The cast assumes the root of row_syrelix is a FrameLayout. A root of another class throws
      // ClassCastException here, after every lookup has passed, instead of the missing-view error.
      // The arguments follow the constructor's parameter order one for one.
      return new RowSyrelixBinding((FrameLayout) rootView, arrowInfo, blur, boteYParticipaciones,
          buttonNumApuestasMinus, buttonNumApuestasPlus, cardSyrelix, clickableAreaBotonSeleccionar,
          clickableAreaBotonSeleccionarEmpresass, clickableAreaMoreInfo, containerOptions,
          cornerImg, descCorta, donativosContainer, extraContainer,
          fakeTextviewToPlaceDrawableAlwaysAtTop, firstContainer, globalContainer, guideline,
          iconDonativo, imageBackground, imageBackgroundGradient, imagenSyrelix,
          imagenSyrelixContainer, infoChat, labelNew, layoutNumApuestas, longDescContainer,
          marginToShowIfDonationIsVisible, menuEmpresas, moreInfo, numeroJugado, binding_options,
          participaciones, syrelixDescLarga, syrelixNombre, syrelixNumerosListView, playActionsContainer,
          remaining, secondContainer, sectionAbono, sectionNumApuestas, separate, separate2,
          separateOptions, separeteDonativo, textBotonSeleccionar, textBotonSeleccionarEmpresas,
          textDonativo, textFechaCierreQuadalio, textFechaCierreQuadalioEmpresas, textJugado,
          textViewNumApuestas, titleJugarEligeApuestas, titleJugarEligeApuestasOutside,
          viewSeparate3);
    }
    // Reached only through a break, so id is the id of the lookup that failed. getResourceName
    // turns that numeric id into its full resource name of package, type and entry. A missing blur
    // view, for example, is reported with entry blur under the id type rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never hands back a partial binding. A layout change that drops a
    // required view fails at bind time, naming the view, rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
