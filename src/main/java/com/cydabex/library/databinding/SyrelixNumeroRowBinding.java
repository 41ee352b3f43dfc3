/*
 * Binds the syrelix number row layout, which has a LinearLayout root, to typed fields for five
 * digit images, texts, a slide selector, check boxes with their containers, separators, info
 * containers, a RecyclerView and an included actions layout. inflate creates the root from
 * R.layout.syrelix_numero_row and passes it to bind. bind first takes the root itself as
 * container, then looks up every other id under it in a fixed order, wrapping the view found for
 * actions in SyrelixActionsBinding. The first id not found ends bind with a NullPointerException
 * naming it. Otherwise all views go to the private constructor in one positional call.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import com.cydabex.utils.SlideSelector;
import app.binding.SyrelixActionsBinding;
import com.cydabex.utils.ImageViewCydaBex;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
public final class SyrelixNumeroRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child: bind fills it by casting rootView, so container and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * digit0 through digit4 are separate ImageView fields, each filled from its own digit_N id. No
   * array groups them, so code that walks the digits has to name each field.
   */
  @NonNull
  public final ImageView digit0;

  @NonNull
  public final ImageView digit1;

  @NonNull
  public final ImageView digit2;

  @NonNull
  public final ImageView digit3;

  @NonNull
  public final ImageView digit4;

  @NonNull
  public final TextViewCydaBex precioParticipacion;

  /**
   * Found under R.id.abonoSelector by id alone. The SlideSelector type is checked only when bind
   * assigns the found view, so a different class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final SlideSelector abonoSelector;

  /**
   * A nested binding rather than a view, built by SyrelixActionsBinding.bind from the view found
   * under R.id.actions.
   */
  @NonNull
  public final SyrelixActionsBinding actions;

  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Typed as plain View, like companyCodeSeparator, donationSeparator, expandedInfo, minusButton
   * and plusButton, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View actionsDivider;

  @NonNull
  public final ImageViewCydaBex blurredBackground;

  /**
   * botonJugar and botonJugarEmpresas are distinct CheckBox fields, each paired with its own
   * LinearLayout container field found under a separate id.
   */
  @NonNull
  public final CheckBox botonJugar;

  @NonNull
  public final LinearLayout botonJugarContainer;

  @NonNull
  public final CheckBox botonJugarEmpresas;

  @NonNull
  public final LinearLayout botonJugarEmpresasContainer;

  @NonNull
  public final View companyCodeSeparator;

  @NonNull
  public final ImageViewCydaBex cornerImage;

  @NonNull
  public final LinearLayout defaultInfoContainer;

  @NonNull
  public final TextViewCydaBex descLarga;

  @NonNull
  public final ImageViewCydaBex detailIcon;

  @NonNull
  public final TextViewCydaBex detailText;

  @NonNull
  public final LinearLayout donationContainer;

  @NonNull
  public final View donationSeparator;

  @NonNull
  public final TextViewCydaBex donationText;

  @NonNull
  public final ImageViewCydaBex empresasImage;

  @NonNull
  public final LinearLayout empresasImageFrame;

  @NonNull
  public final LinearLayout empresasInfoContainer;

  /**
   * Required like every other id even though it is only a plain View, so a layout that leaves out
   * expandedInfo makes bind throw.
   */
  @NonNull
  public final View expandedInfo;

  @NonNull
  public final TextViewCydaBex fechaCierre;

  @NonNull
  public final TextViewCydaBex fechaCierreEmpresas;

  @NonNull
  public final View minusButton;

  @NonNull
  public final TextViewCydaBex nombreSyrelix;

  @NonNull
  public final TextViewCydaBex numParticipacionesText;

  @NonNull
  public final TextViewCydaBex numberHeader;

  @NonNull
  public final LinearLayout numbersContainer;

  /**
   * bind only locates this RecyclerView; it attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView numbersList;

  @NonNull
  public final TextViewCydaBex numbersText;

  @NonNull
  public final LinearLayout participacionesContainer;

  @NonNull
  public final TextViewCydaBex participacionesHeader;

  @NonNull
  public final View plusButton;

  @NonNull
  public final TextViewCydaBex remainingSubtitle;

  @NonNull
  public final TextViewCydaBex remainingTitle;

  @NonNull
  public final TextViewCydaBex secondaryTitle;

  @NonNull
  public final LinearLayout syrelixHeader;

  @NonNull
  public final ImageViewCydaBex syrelixImage;

  @NonNull
  public final TextViewCydaBex youPlayText;

  /**
   * The parameters are positional, and many share TextViewCydaBex, LinearLayout, View or
   * ImageViewCydaBex. The argument order in bind must match this list exactly, because swapping
   * two arguments of the same type compiles but puts views in the wrong fields.
   */
  private SyrelixNumeroRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView digit0, @NonNull ImageView digit1, @NonNull ImageView digit2,
      @NonNull ImageView digit3, @NonNull ImageView digit4,
      @NonNull TextViewCydaBex precioParticipacion,
      @NonNull SlideSelector abonoSelector,
      @NonNull SyrelixActionsBinding actions,
      @NonNull LinearLayout actionsContainer,
      @NonNull View actionsDivider,
      @NonNull ImageViewCydaBex blurredBackground,
      @NonNull CheckBox botonJugar,
      @NonNull LinearLayout botonJugarContainer,
      @NonNull CheckBox botonJugarEmpresas,
      @NonNull LinearLayout botonJugarEmpresasContainer,
      @NonNull View companyCodeSeparator,
      @NonNull ImageViewCydaBex cornerImage,
      @NonNull LinearLayout defaultInfoContainer,
      @NonNull TextViewCydaBex descLarga,
      @NonNull ImageViewCydaBex detailIcon,
      @NonNull TextViewCydaBex detailText,
      @NonNull LinearLayout donationContainer,
      @NonNull View donationSeparator,
      @NonNull TextViewCydaBex donationText,
      @NonNull ImageViewCydaBex empresasImage,
      @NonNull LinearLayout empresasImageFrame,
      @NonNull LinearLayout empresasInfoContainer,
      @NonNull View expandedInfo,
      @NonNull TextViewCydaBex fechaCierre,
      @NonNull TextViewCydaBex fechaCierreEmpresas,
      @NonNull View minusButton,
      @NonNull TextViewCydaBex nombreSyrelix,
      @NonNull TextViewCydaBex numParticipacionesText,
      @NonNull TextViewCydaBex numberHeader,
      @NonNull LinearLayout numbersContainer,
      @NonNull RecyclerView numbersList,
      @NonNull TextViewCydaBex numbersText,
      @NonNull LinearLayout participacionesContainer,
      @NonNull TextViewCydaBex participacionesHeader,
      @NonNull View plusButton,
      @NonNull TextViewCydaBex remainingSubtitle,
      @NonNull TextViewCydaBex remainingTitle,
      @NonNull TextViewCydaBex secondaryTitle,
      @NonNull LinearLayout syrelixHeader,
      @NonNull ImageViewCydaBex syrelixImage,
      @NonNull TextViewCydaBex youPlayText) {
    // Each field only takes its argument; the constructor neither creates nor changes any view, so
    // all setup of content is left to callers.
    this.rootView = rootView;
    this.container = container;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.precioParticipacion = precioParticipacion;
    this.abonoSelector = abonoSelector;
    this.actions = actions;
    this.actionsContainer = actionsContainer;
    this.actionsDivider = actionsDivider;
    this.blurredBackground = blurredBackground;
    this.botonJugar = botonJugar;
    this.botonJugarContainer = botonJugarContainer;
    this.botonJugarEmpresas = botonJugarEmpresas;
    this.botonJugarEmpresasContainer = botonJugarEmpresasContainer;
    this.companyCodeSeparator = companyCodeSeparator;
    this.cornerImage = cornerImage;
    this.defaultInfoContainer = defaultInfoContainer;
    this.descLarga = descLarga;
    this.detailIcon = detailIcon;
    this.detailText = detailText;
    this.donationContainer = donationContainer;
    this.donationSeparator = donationSeparator;
    this.donationText = donationText;
    this.empresasImage = empresasImage;
    this.empresasImageFrame = empresasImageFrame;
    this.empresasInfoContainer = empresasInfoContainer;
    this.expandedInfo = expandedInfo;
    this.fechaCierre = fechaCierre;
    this.fechaCierreEmpresas = fechaCierreEmpresas;
    this.minusButton = minusButton;
    this.nombreSyrelix = nombreSyrelix;
    this.numParticipacionesText = numParticipacionesText;
    this.numberHeader = numberHeader;
    this.numbersContainer = numbersContainer;
    this.numbersList = numbersList;
    this.numbersText = numbersText;
    this.participacionesContainer = participacionesContainer;
    this.participacionesHeader = participacionesHeader;
    this.plusButton = plusButton;
    this.remainingSubtitle = remainingSubtitle;
    this.remainingTitle = remainingTitle;
    this.secondaryTitle = secondaryTitle;
    this.syrelixHeader = syrelixHeader;
    this.syrelixImage = syrelixImage;
    this.youPlayText = youPlayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixNumeroRowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After any break it is the id reported; for example,
    // R.id.fechaCierre if that view is the first one absent.
    int id;
    missingId: {
      // Taken before any lookup because findChildViewById searches only below the root. A root
      // that is not a LinearLayout therefore fails here with ClassCastException before any id is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.digit_0;
      // Each lookup is typed only by the variable it is assigned to. If the layout holds another
      // view class under that id, bind throws ClassCastException on that line instead of the
      // missing-view error.
      ImageView digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit_1;
      ImageView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      ImageView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      ImageView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      // With digit_0 to digit_3 present but digit_4 absent, the break leaves id at R.id.digit_4,
      // and precio_participacion and every later id are never searched.
      id = R.id.digit_4;
      ImageView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.precio_participacion;
      TextViewCydaBex precioParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (precioParticipacion == null) {
        break missingId;
      }

      id = R.id.abonoSelector;
      SlideSelector abonoSelector = ViewBindings.findChildViewById(rootView, id);
      if (abonoSelector == null) {
        break missingId;
      }

      id = R.id.actions;
      // Found as a plain View because it is the root of an included layout; its typed children
      // come from the nested bind that follows.
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // The nested bind runs at once, so a missing view inside the actions layout surfaces before
      // actionsContainer and later ids are searched. The local actions stays the raw view, and
      // binding_actions is what reaches the constructor.
      SyrelixActionsBinding binding_actions = SyrelixActionsBinding.bind(actions);

      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.actionsDivider;
      View actionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionsDivider == null) {
        break missingId;
      }

      id = R.id.blurredBackground;
      ImageViewCydaBex blurredBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackground == null) {
        break missingId;
      }

      id = R.id.botonJugar;
      CheckBox botonJugar = ViewBindings.findChildViewById(rootView, id);
      if (botonJugar == null) {
        break missingId;
      }

      id = R.id.botonJugarContainer;
      LinearLayout botonJugarContainer = ViewBindings.findChildViewById(rootView, id);
      if (botonJugarContainer == null) {
        break missingId;
      }

      // Looked up separately from botonJugar, so both check boxes must exist in the layout for
      // bind to succeed.
      id = R.id.botonJugarEmpresas;
      CheckBox botonJugarEmpresas = ViewBindings.findChildViewById(rootView, id);
      if (botonJugarEmpresas == null) {
        break missingId;
      }

      id = R.id.botonJugarEmpresasContainer;
      LinearLayout botonJugarEmpresasContainer = ViewBindings.findChildViewById(rootView, id);
      if (botonJugarEmpresasContainer == null) {
        break missingId;
      }

      // companyCodeSeparator, donationSeparator and actionsDivider are all required plain Views; a
      // variant of the layout without any one of them throws here or at its own lookup.
      id = R.id.companyCodeSeparator;
      View companyCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (companyCodeSeparator == null) {
        break missingId;
      }

      id = R.id.cornerImage;
      ImageViewCydaBex cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      id = R.id.defaultInfoContainer;
      LinearLayout defaultInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultInfoContainer == null) {
        break missingId;
      }

      id = R.id.descLarga;
      TextViewCydaBex descLarga = ViewBindings.findChildViewById(rootView, id);
      if (descLarga == null) {
        break missingId;
      }

      id = R.id.detailIcon;
      ImageViewCydaBex detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextViewCydaBex detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.donationContainer;
      LinearLayout donationContainer = ViewBindings.findChildViewById(rootView, id);
      if (donationContainer == null) {
        break missingId;
      }

      id = R.id.donationSeparator;
      View donationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (donationSeparator == null) {
        break missingId;
      }

      id = R.id.donationText;
      TextViewCydaBex donationText = ViewBindings.findChildViewById(rootView, id);
      if (donationText == null) {
        break missingId;
      }

      id = R.id.empresasImage;
      ImageViewCydaBex empresasImage = ViewBindings.findChildViewById(rootView, id);
      if (empresasImage == null) {
        break missingId;
      }

      id = R.id.empresasImageFrame;
      LinearLayout empresasImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (empresasImageFrame == null) {
        break missingId;
      }

      id = R.id.empresasInfoContainer;
      LinearLayout empresasInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (empresasInfoContainer == null) {
        break missingId;
      }

      id = R.id.expandedInfo;
      View expandedInfo = ViewBindings.findChildViewById(rootView, id);
      if (expandedInfo == null) {
        break missingId;
      }

      id = R.id.fechaCierre;
      TextViewCydaBex fechaCierre = ViewBindings.findChildViewById(rootView, id);
      if (fechaCierre == null) {
        break missingId;
      }

      id = R.id.fechaCierreEmpresas;
      TextViewCydaBex fechaCierreEmpresas = ViewBindings.findChildViewById(rootView, id);
      if (fechaCierreEmpresas == null) {
        break missingId;
      }

      // minusButton and plusButton are typed as View, so callers can attach click listeners
      // without a cast but cannot use button-specific methods.
      id = R.id.minusButton;
      View minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nombreSyrelix;
      TextViewCydaBex nombreSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (nombreSyrelix == null) {
        break missingId;
      }

      id = R.id.numParticipacionesText;
      TextViewCydaBex numParticipacionesText = ViewBindings.findChildViewById(rootView, id);
      if (numParticipacionesText == null) {
        break missingId;
      }

      id = R.id.numberHeader;
      TextViewCydaBex numberHeader = ViewBindings.findChildViewById(rootView, id);
      if (numberHeader == null) {
        break missingId;
      }

      id = R.id.numbersContainer;
      LinearLayout numbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (numbersContainer == null) {
        break missingId;
      }

      // Only the RecyclerView itself must exist; bind does not look at its items or children.
      id = R.id.numbersList;
      RecyclerView numbersList = ViewBindings.findChildViewById(rootView, id);
      if (numbersList == null) {
        break missingId;
      }

      id = R.id.numbersText;
      TextViewCydaBex numbersText = ViewBindings.findChildViewById(rootView, id);
      if (numbersText == null) {
        break missingId;
      }

      id = R.id.participacionesContainer;
      LinearLayout participacionesContainer = ViewBindings.findChildViewById(rootView, id);
      if (participacionesContainer == null) {
        break missingId;
      }

      id = R.id.participacionesHeader;
      TextViewCydaBex participacionesHeader = ViewBindings.findChildViewById(rootView, id);
      if (participacionesHeader == null) {
        break missingId;
      }

      id = R.id.plusButton;
      View plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.remainingSubtitle;
      TextViewCydaBex remainingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingSubtitle == null) {
        break missingId;
      }

      id = R.id.remainingTitle;
      TextViewCydaBex remainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingTitle == null) {
        break missingId;
      }

      id = R.id.secondaryTitle;
      TextViewCydaBex secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.syrelixHeader;
      LinearLayout syrelixHeader = ViewBindings.findChildViewById(rootView, id);
      if (syrelixHeader == null) {
        break missingId;
      }

      id = R.id.syrelixImage;
      ImageViewCydaBex syrelixImage = ViewBindings.findChildViewById(rootView, id);
      if (syrelixImage == null) {
        break missingId;
      }

      // The last lookup, so youPlayText appears in the exception only when every view before it
      // was found.
      id = R.id.youPlayText;
      TextViewCydaBex youPlayText = ViewBindings.findChildViewById(rootView, id);
      if (youPlayText == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor parameters, with
      // binding_actions in the actions slot and container, which is the cast root, right after
      // rootView.
      return new SyrelixNumeroRowBinding((LinearLayout) rootView, container, digit0, digit1, digit2,
          digit3, digit4, precioParticipacion, abonoSelector, binding_actions, actionsContainer, actionsDivider, blurredBackground, botonJugar, botonJugarContainer, botonJugarEmpresas, botonJugarEmpresasContainer, companyCodeSeparator, cornerImage, defaultInfoContainer, descLarga, detailIcon, detailText, donationContainer, donationSeparator, donationText, empresasImage, empresasImageFrame, empresasInfoContainer, expandedInfo, fechaCierre, fechaCierreEmpresas, minusButton, nombreSyrelix, numParticipacionesText, numberHeader, numbersContainer, numbersList, numbersText, participacionesContainer, participacionesHeader, plusButton, remainingSubtitle, remainingTitle, secondaryTitle, syrelixHeader, syrelixImage, youPlayText);
    }
    // Converts the failing numeric id into its resource name, of the form package:id/entry, so the
    // message identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers that want to
    // handle a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SyrelixNumeroRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from parent, then attaches by hand if
    // asked.
    View root = inflater.inflate(R.layout.syrelix_numero_row, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it; with
    // false, a null parent is allowed and the root comes back unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind with callers that inflate elsewhere, so a missing id fails the same way on both
    // paths.
    return bind(root);
  }
}
