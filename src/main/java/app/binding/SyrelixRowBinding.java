/*
 * Exposes each view of the row_syrelix layout that bind looks up as a final field of one immutable
 * holder object. Callers either inflate a new row through inflate, which hands the inflated root
 * to bind, or call bind on a root they already have. bind looks up the IDs one after another
 * inside a single labeled block. It stops at the first ID it cannot find and reports that ID by
 * its resource name. When every lookup succeeds, bind passes the views to the private constructor,
 * which only stores them. The holder keeps no state besides these references, and the layout under
 * R.id.options is wrapped in its own SyrelixShareBinding instead of being flattened into fields
 * here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

import android.widget.CheckBox;
/**
 * Typed handle on every view in R.layout.row_syrelix that has an ID. It is built only through bind,
 * so each public field is set once and is never null. Any layout variant of row_syrelix must keep
 * all of these IDs, or binding fails at runtime rather than at compile time.
 */
public final class SyrelixRowBinding implements ViewBinding {
    /**
     * The layout's top-level view, private and reachable only through getRoot. Its type is
     * FrameLayout because bind casts the root it is given to that class, so the root element of
     * row_syrelix must be a FrameLayout or a subclass of it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.arrow_info. Like every field typed more narrowly than View, the layout
     * element behind it must be of this class or a subclass. Otherwise the generic lookup in bind
     * throws ClassCastException at the assignment, before any missing-ID handling runs.
     */
    @NonNull
    public final AppCompatImageView arrowInfo;

    @NonNull
    public final ShapeableImageView blur;

    @NonNull
    public final LinearLayout boteYParticipaciones;

    /**
     * Paired with buttonNumApuestasPlus below. Both are resolved as ImageViewCydaBex, so their
     * element class is checked. That differs from minusButton and plusButton further down, which
     * bind accepts as any View.
     */
    @NonNull
    public final ImageViewCydaBex buttonNumApuestasMinus;

    @NonNull
    public final ImageViewCydaBex buttonNumApuestasPlus;

    @NonNull
    public final CardView cardSyrelix;

    /**
     * Typed as plain View, so bind accepts any element class under
     * R.id.clickable_area_boton_seleccionar and checks only that the ID is present. Callers must
     * cast before using anything beyond View methods.
     */
    @NonNull
    public final View clickableAreaBotonSeleccionar;

    /**
     * Bound from R.id.clickable_area_boton_seleccionar_empresass, spelled as written. Renaming
     * either the field or the ID means changing the matching lookup, the constructor parameter and
     * the assignment as well.
     */
    @NonNull
    public final View clickableAreaBotonSeleccionarEmpresass;

    @NonNull
    public final View clickableAreaMoreInfo;

    @NonNull
    public final LinearLayout containerExtraEligeApuestas;

    /**
     * Bound from R.id.container_options. It is a separate element from options, which wraps the
     * view found under R.id.options, so a change to one does not affect the other.
     */
    @NonNull
    public final FrameLayout containerOptions;

    @NonNull
    public final ImageViewCydaBex cornerImg;

    @NonNull
    public final TextViewCydaBex descCorta;

    /**
     * digit0 to digit4 come from the underscored IDs R.id.digit_0 to R.id.digit_4 and are declared
     * as plain ImageView. digit5 is looked up from R.id.digit5, without the underscore, and
     * declared as ImageViewCydaBex. Code that handles all six digits together cannot assume a
     * single declared type from these fields.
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
    public final ConstraintLayout donativosContainer;

    @NonNull
    public final LinearLayout extraContainer;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout globalContainer;

    /**
     * A ConstraintLayout Guideline, which positions other views but draws nothing itself. bind
     * still requires it like any other view, so deleting it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageViewCydaBex iconDonativo;

    /**
     * ShapeableImageView from the Material library, like blur and imageBackgroundGradient. Each of
     * these layout elements must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final ShapeableImageView imageBackground;

    @NonNull
    public final ShapeableImageView imageBackgroundGradient;

    /**
     * Bound from R.id.imagenSyrelix. It is distinct from syrelixImage, which is bound from
     * R.id.syrelixImage, so two separate elements must exist in the layout for the two fields.
     */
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
    public final ImageView menuEmpresas;

    @NonNull
    public final TextViewCydaBex moreInfo;

    @NonNull
    public final TextViewCydaBex numeroJugado;

    /**
     * Not a view but a nested binding that SyrelixShareBinding.bind builds from the view found
     * under R.id.options. The children of that included layout are reached through this object
     * rather than through fields of this class.
     */
    @NonNull
    public final SyrelixShareBinding options;

    @NonNull
    public final TextViewCydaBex participaciones;

    @NonNull
    public final TextViewCydaBex syrelixDescLarga;

    /**
     * Bound from R.id.syrelixNombre. It is a different element from syrelixName, which is bound
     * from R.id.syrelixName, and both IDs are required.
     */
    @NonNull
    public final TextViewCydaBex syrelixNombre;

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

    @NonNull
    public final View separate;

    @NonNull
    public final View separate2;

    @NonNull
    public final View separateOptions;

    @NonNull
    public final View separeteDonativo;

    /**
     * Declared as CheckedTextViewCydaBex and bound from R.id.textBotonSeleccionar.
     * textBotonSeleccionarEmpresas uses its own ID, so the row exposes two independent views of
     * this type.
     */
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

    /**
     * The only TextViewAutoresize field in this holder. If that element's class changes in
     * row_syrelix, the failure is a ClassCastException inside bind, not a missing-ID error.
     */
    @NonNull
    public final TextViewAutoresize textViewNumApuestas;

    @NonNull
    public final TextViewCydaBex titleJugarEligeApuestas;

    @NonNull
    public final View viewSeparate3;

    /**
     * Private so that instances only come from bind, which has already checked every argument for
     * null. The argument order must match the call in bind exactly. Many arguments share a type,
     * such as the five ImageView digits and the many TextViewCydaBex and View parameters, so a
     * swapped pair would compile and silently wire the wrong view.
     */

  @NonNull
  public final SlideSelector abonarSelector;

  /**
   * The first field of a second run, whose views bind looks up after R.id.view_separate_3. The
   * constructor parameters and assignments for this run follow the same order as these
   * declarations.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final View actionsDivider;

  @NonNull
  public final SyrelixShareBinding actionsLayout;

  @NonNull
  public final View actionsSpacer;

  /**
   * ImageViewCydaBex from R.id.blurBackground. This is a separate ID from R.id.blur, whose view
   * fills the ShapeableImageView field blur, and both must exist in the layout.
   */
  @NonNull
  public final ImageViewCydaBex blurBackground;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextViewCydaBex closingDateCompanyText;

  @NonNull
  public final TextViewCydaBex closingDateText;

  @NonNull
  public final LinearLayout companyFooter;

  @NonNull
  public final LinearLayout companyHeader;

  @NonNull
  public final ImageViewCydaBex companyImage;

  @NonNull
  public final LinearLayout companyImageFrame;

  /**
   * Bound from R.id.cornerImage. It is distinct from cornerImg, which comes from R.id.corner_img,
   * so the two same-typed fields refer to two different layout elements.
   */
  @NonNull
  public final ImageViewCydaBex cornerImage;

  @NonNull
  public final LinearLayout defaultHeader;

  @NonNull
  public final TextViewCydaBex detailText;

  @NonNull
  public final ImageViewCydaBex digit5;

  @NonNull
  public final LinearLayout donationContainer;

  @NonNull
  public final TextViewCydaBex donationText;

  @NonNull
  public final View extraInfo;

  @NonNull
  public final ImageViewCydaBex infoIcon;

  @NonNull
  public final TextViewCydaBex infoText;

  @NonNull
  public final TextViewCydaBex longDescription;

  @NonNull
  public final TextViewCydaBex lotteryNumberText;

  /**
   * Typed as plain View, so bind succeeds whatever class the element under R.id.minusButton has.
   * plusButton follows the same rule, unlike the ImageViewCydaBex buttons declared earlier.
   */
  @NonNull
  public final View minusButton;

  @NonNull
  public final TextViewCydaBex numParticipacionesText;

  @NonNull
  public final TextViewCydaBex participacionesHeader;

  @NonNull
  public final View participacionesSelector;

  /**
   * A standard Android CheckBox from R.id.playCheck. playCheckCompany is a second, independent
   * CheckBox with its own ID, and both must be present.
   */
  @NonNull
  public final CheckBox playCheck;

  @NonNull
  public final CheckBox playCheckCompany;

  @NonNull
  public final LinearLayout playCheckCompanyContainer;

  @NonNull
  public final LinearLayout playCheckContainer;

  @NonNull
  public final View plusButton;

  @NonNull
  public final TextViewCydaBex remainingSubtitle;

  @NonNull
  public final TextViewCydaBex remainingTitle;

  @NonNull
  public final TextViewCydaBex shortDescription;

  @NonNull
  public final ImageViewCydaBex syrelixImage;

  @NonNull
  public final TextViewCydaBex syrelixName;

  @NonNull
  public final TextViewCydaBex youPlayText;
    /**
     * Does nothing but the assignments below. It neither rechecks its arguments nor touches the
     * view tree, so construction is cheap once bind has finished all its lookups.
     */
    private SyrelixRowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView arrowInfo,
            @NonNull ShapeableImageView blur, @NonNull LinearLayout boteYParticipaciones,
            @NonNull ImageViewCydaBex buttonNumApuestasMinus,
            @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull CardView cardSyrelix,
            @NonNull View clickableAreaBotonSeleccionar,
            @NonNull View clickableAreaBotonSeleccionarEmpresass,
            @NonNull View clickableAreaMoreInfo,
            @NonNull LinearLayout containerExtraEligeApuestas,
            @NonNull FrameLayout containerOptions, @NonNull ImageViewCydaBex cornerImg,
            @NonNull TextViewCydaBex descCorta, @NonNull ImageView digit0, @NonNull ImageView digit1,
            @NonNull ImageView digit2, @NonNull ImageView digit3, @NonNull ImageView digit4,
            @NonNull ConstraintLayout donativosContainer, @NonNull LinearLayout extraContainer,
            @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout globalContainer,
            @NonNull Guideline guideline, @NonNull ImageViewCydaBex iconDonativo,
            @NonNull ShapeableImageView imageBackground,
            @NonNull ShapeableImageView imageBackgroundGradient,
            @NonNull ImageViewCydaBex imagenSyrelix, @NonNull LinearLayout imagenSyrelixContainer,
            @NonNull TextViewCydaBex infoChat, @NonNull CardView labelNew,
            @NonNull LinearLayout layoutNumApuestas, @NonNull LinearLayout longDescContainer,
            @NonNull ImageView menuEmpresas, @NonNull TextViewCydaBex moreInfo,
            @NonNull TextViewCydaBex numeroJugado, @NonNull SyrelixShareBinding options,
            @NonNull TextViewCydaBex participaciones, @NonNull TextViewCydaBex syrelixDescLarga,
            @NonNull TextViewCydaBex syrelixNombre, @NonNull LinearLayout playActionsContainer,
            @NonNull TextViewCydaBex remaining, @NonNull ConstraintLayout secondContainer,
            @NonNull SlideSelector sectionAbono, @NonNull RelativeLayout sectionNumApuestas,
            @NonNull View separate, @NonNull View separate2, @NonNull View separateOptions,
            @NonNull View separeteDonativo, @NonNull CheckedTextViewCydaBex textBotonSeleccionar,
            @NonNull CheckedTextViewCydaBex textBotonSeleccionarEmpresas,
            @NonNull TextViewCydaBex textDonativo,
            @NonNull TextViewCydaBex textFechaCierreQuadalio,
            @NonNull TextViewCydaBex textFechaCierreQuadalioEmpresas,
            @NonNull TextViewCydaBex textJugado, @NonNull TextViewAutoresize textViewNumApuestas,
            @NonNull TextViewCydaBex titleJugarEligeApuestas, @NonNull View viewSeparate3,
      @NonNull SlideSelector abonarSelector,
      @NonNull LinearLayout actionsContainer,
      @NonNull View actionsDivider,
      @NonNull SyrelixShareBinding actionsLayout,
      @NonNull View actionsSpacer,
      @NonNull ImageViewCydaBex blurBackground,
      @NonNull LinearLayout cardContent,
      @NonNull TextViewCydaBex closingDateCompanyText,
      @NonNull TextViewCydaBex closingDateText,
      @NonNull LinearLayout companyFooter,
      @NonNull LinearLayout companyHeader,
      @NonNull ImageViewCydaBex companyImage,
      @NonNull LinearLayout companyImageFrame,
      @NonNull ImageViewCydaBex cornerImage,
      @NonNull LinearLayout defaultHeader,
      @NonNull TextViewCydaBex detailText,
      @NonNull ImageViewCydaBex digit5,
      @NonNull LinearLayout donationContainer,
      @NonNull TextViewCydaBex donationText,
      @NonNull View extraInfo,
      @NonNull ImageViewCydaBex infoIcon,
      @NonNull TextViewCydaBex infoText,
      @NonNull TextViewCydaBex longDescription,
      @NonNull TextViewCydaBex lotteryNumberText,
      @NonNull View minusButton,
      @NonNull TextViewCydaBex numParticipacionesText,
      @NonNull TextViewCydaBex participacionesHeader,
      @NonNull View participacionesSelector,
      @NonNull CheckBox playCheck,
      @NonNull CheckBox playCheckCompany,
      @NonNull LinearLayout playCheckCompanyContainer,
      @NonNull LinearLayout playCheckContainer,
      @NonNull View plusButton,
      @NonNull TextViewCydaBex remainingSubtitle,
      @NonNull TextViewCydaBex remainingTitle,
      @NonNull TextViewCydaBex shortDescription,
      @NonNull ImageViewCydaBex syrelixImage,
      @NonNull TextViewCydaBex syrelixName,
      @NonNull TextViewCydaBex youPlayText) {
        // Every field is final, so each must be assigned exactly once here or compilation fails.
        // Adding a view to this holder therefore takes a field, a parameter, an assignment, a
        // lookup in bind and an argument in the call at the end of bind.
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
        this.containerExtraEligeApuestas = containerExtraEligeApuestas;
        this.containerOptions = containerOptions;
        this.cornerImg = cornerImg;
        this.descCorta = descCorta;
        this.digit0 = digit0;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.donativosContainer = donativosContainer;
        this.extraContainer = extraContainer;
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
        this.menuEmpresas = menuEmpresas;
        this.moreInfo = moreInfo;
        this.numeroJugado = numeroJugado;
        this.options = options;
        this.participaciones = participaciones;
        this.syrelixDescLarga = syrelixDescLarga;
        this.syrelixNombre = syrelixNombre;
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
        this.viewSeparate3 = viewSeparate3;
      // Assignments for the second run of fields. They must stay in step with the second group of
      // constructor parameters, because many neighbouring parameters share a type and a misaligned
      // pair would still compile.
      this.abonarSelector = abonarSelector;
    this.actionsContainer = actionsContainer;
    this.actionsDivider = actionsDivider;
    this.actionsLayout = actionsLayout;
    this.actionsSpacer = actionsSpacer;
    this.blurBackground = blurBackground;
    this.cardContent = cardContent;
    this.closingDateCompanyText = closingDateCompanyText;
    this.closingDateText = closingDateText;
    this.companyFooter = companyFooter;
    this.companyHeader = companyHeader;
    this.companyImage = companyImage;
    this.companyImageFrame = companyImageFrame;
    this.cornerImage = cornerImage;
    this.defaultHeader = defaultHeader;
    this.detailText = detailText;
    this.digit5 = digit5;
    this.donationContainer = donationContainer;
    this.donationText = donationText;
    this.extraInfo = extraInfo;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.longDescription = longDescription;
    this.lotteryNumberText = lotteryNumberText;
    this.minusButton = minusButton;
    this.numParticipacionesText = numParticipacionesText;
    this.participacionesHeader = participacionesHeader;
    this.participacionesSelector = participacionesSelector;
    this.playCheck = playCheck;
    this.playCheckCompany = playCheckCompany;
    this.playCheckCompanyContainer = playCheckCompanyContainer;
    this.playCheckContainer = playCheckContainer;
    this.plusButton = plusButton;
    this.remainingSubtitle = remainingSubtitle;
    this.remainingTitle = remainingTitle;
    this.shortDescription = shortDescription;
    this.syrelixImage = syrelixImage;
    this.syrelixName = syrelixName;
    this.youPlayText = youPlayText;
  }

    /**
     * Returns the FrameLayout that was given to bind. After inflate with attachToParent true, this
     * view already has parent as its parent, so adding it to another ViewGroup would throw
     * IllegalStateException.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.row_syrelix and binds it in one call. parent may be null only when
     * attachToParent is false, because the attach step calls parent.addView directly.
     */
    @NonNull
    public static SyrelixRowBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the row's own root.
        // Passing true would make inflate return parent instead, and bind would then search and
        // cast the wrong view. parent is still passed so that the root receives layout params
        // generated from it.
        View root = inflater.inflate(R.layout.row_syrelix, parent, false);
        // Attaching here, after inflation, has the same visible result as attachToRoot true, while
        // root stays the view that is handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the fresh layout lacks any required ID, bind throws at this point. When
        // attachToParent is true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * rootView must be the top-level view of a row_syrelix layout. Views are looked up among its
     * descendants, and rootView itself is cast to FrameLayout. A root of another type passes every
     * lookup and then throws ClassCastException at construction. The first missing ID ends the
     * search, so only one missing view is reported per call even if several are absent.
     */
    @NonNull
    public static SyrelixRowBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block and ends in the exception below.
        int id;
        // Labeled block that serves as the single exit for every failed lookup. Each break skips
        // the rest of the block and lands after it. That point can only be reached through a
        // break, because the block ends in a return. id is declared outside the block so that its
        // value is still in scope there.
        missingId: {
            // id is set before each lookup so that, on a break, it holds the ID that was not
            // found. For example, if arrow_info exists but blur does not, id is R.id.blur when the
            // blur check breaks, and the exception names blur.
            id = R.id.arrow_info;
            // findChildViewById is generic, so this assignment casts the found view to the
            // declared type. An element with the right ID but an incompatible class throws
            // ClassCastException here instead of reaching the missingId exit.
            AppCompatImageView arrowInfo = ViewBindings.findChildViewById(rootView, id);
            if (arrowInfo == null) {
                break missingId;
            }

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

            // The minus and plus controls are looked up back to back. If both are absent, only
            // buttonNumApuestasMinus is reported, because the first failure ends the search.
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

            // The three clickable areas are looked up as View, so any element class with these IDs
            // passes and only their presence is checked.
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

            id = R.id.container_extra_elige_apuestas;
            LinearLayout containerExtraEligeApuestas = ViewBindings.findChildViewById(rootView, id);
            if (containerExtraEligeApuestas == null) {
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

            // The digit lookups here use the underscored IDs digit_0 to digit_4, each cast to
            // ImageView. The sixth digit is looked up much later from R.id.digit5.
            id = R.id.digit_0;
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

            id = R.id.digit_4;
            ImageView digit4 = ViewBindings.findChildViewById(rootView, id);
            if (digit4 == null) {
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

            // Resolved as plain ImageView, not as the ImageViewCydaBex used for most other images
            // here, so any ImageView subclass under R.id.menu_empresas passes.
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

            // The included view is looked up as a plain View because only its presence matters
            // here. Its own children are resolved by SyrelixShareBinding.
            id = R.id.options;
            View options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }
            // The nested binding is built right after the presence check and before the remaining
            // lookups. If SyrelixShareBinding.bind throws, that exception leaves this method
            // directly and the missingId exit below is not used.
            SyrelixShareBinding optionsBinding = SyrelixShareBinding.bind(options);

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

            // The two CheckedTextViewCydaBex lookups. An element that is not a
            // CheckedTextViewCydaBex under either ID fails with ClassCastException at its
            // assignment.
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

            // Last lookup of the first run. The lookups that follow supply the second group of
            // constructor parameters.
            id = R.id.view_separate_3;
            View viewSeparate3 = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparate3 == null) {
                break missingId;
            }

            // Start of the lookups for the second run of fields. They use camel-case IDs, unlike
            // the mixed underscored IDs above, so the lookup code has to match each ID exactly as
            // it appears in the layout.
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

            id = R.id.actionsSpacer;
            View actionsSpacer = ViewBindings.findChildViewById(rootView, id);
            if (actionsSpacer == null) {
              break missingId;
            }

            id = R.id.blurBackground;
            ImageViewCydaBex blurBackground = ViewBindings.findChildViewById(rootView, id);
            if (blurBackground == null) {
              break missingId;
            }

            id = R.id.cardContent;
            LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) {
              break missingId;
            }

            id = R.id.closingDateCompanyText;
            TextViewCydaBex closingDateCompanyText = ViewBindings.findChildViewById(rootView, id);
            if (closingDateCompanyText == null) {
              break missingId;
            }

            id = R.id.closingDateText;
            TextViewCydaBex closingDateText = ViewBindings.findChildViewById(rootView, id);
            if (closingDateText == null) {
              break missingId;
            }

            id = R.id.companyFooter;
            LinearLayout companyFooter = ViewBindings.findChildViewById(rootView, id);
            if (companyFooter == null) {
              break missingId;
            }

            id = R.id.companyHeader;
            LinearLayout companyHeader = ViewBindings.findChildViewById(rootView, id);
            if (companyHeader == null) {
              break missingId;
            }

            id = R.id.companyImage;
            ImageViewCydaBex companyImage = ViewBindings.findChildViewById(rootView, id);
            if (companyImage == null) {
              break missingId;
            }

            id = R.id.companyImageFrame;
            LinearLayout companyImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (companyImageFrame == null) {
              break missingId;
            }

            id = R.id.cornerImage;
            ImageViewCydaBex cornerImage = ViewBindings.findChildViewById(rootView, id);
            if (cornerImage == null) {
              break missingId;
            }

            id = R.id.defaultHeader;
            LinearLayout defaultHeader = ViewBindings.findChildViewById(rootView, id);
            if (defaultHeader == null) {
              break missingId;
            }

            id = R.id.detailText;
            TextViewCydaBex detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
              break missingId;
            }

            // Resolved from R.id.digit5, without the underscore that digit_0 to digit_4 use, and
            // cast to ImageViewCydaBex rather than ImageView.
            id = R.id.digit5;
            ImageViewCydaBex digit5 = ViewBindings.findChildViewById(rootView, id);
            if (digit5 == null) {
              break missingId;
            }

            id = R.id.donationContainer;
            LinearLayout donationContainer = ViewBindings.findChildViewById(rootView, id);
            if (donationContainer == null) {
              break missingId;
            }

            id = R.id.donationText;
            TextViewCydaBex donationText = ViewBindings.findChildViewById(rootView, id);
            if (donationText == null) {
              break missingId;
            }

            id = R.id.extraInfo;
            View extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
              break missingId;
            }

            id = R.id.infoIcon;
            ImageViewCydaBex infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
              break missingId;
            }

            id = R.id.infoText;
            TextViewCydaBex infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
              break missingId;
            }

            id = R.id.longDescription;
            TextViewCydaBex longDescription = ViewBindings.findChildViewById(rootView, id);
            if (longDescription == null) {
              break missingId;
            }

            id = R.id.lotteryNumberText;
            TextViewCydaBex lotteryNumberText = ViewBindings.findChildViewById(rootView, id);
            if (lotteryNumberText == null) {
              break missingId;
            }

            // minusButton is taken as a View, so unlike buttonNumApuestasMinus its element class
            // is not checked. plusButton below is handled the same way.
            id = R.id.minusButton;
            View minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
              break missingId;
            }

            id = R.id.numParticipacionesText;
            TextViewCydaBex numParticipacionesText = ViewBindings.findChildViewById(rootView, id);
            if (numParticipacionesText == null) {
              break missingId;
            }

            id = R.id.participacionesHeader;
            TextViewCydaBex participacionesHeader = ViewBindings.findChildViewById(rootView, id);
            if (participacionesHeader == null) {
              break missingId;
            }

            id = R.id.participacionesSelector;
            View participacionesSelector = ViewBindings.findChildViewById(rootView, id);
            if (participacionesSelector == null) {
              break missingId;
            }

            // The two CheckBox lookups. An element under either ID that is not a CheckBox throws
            // ClassCastException at its assignment.
            id = R.id.playCheck;
            CheckBox playCheck = ViewBindings.findChildViewById(rootView, id);
            if (playCheck == null) {
              break missingId;
            }

            id = R.id.playCheckCompany;
            CheckBox playCheckCompany = ViewBindings.findChildViewById(rootView, id);
            if (playCheckCompany == null) {
              break missingId;
            }

            id = R.id.playCheckCompanyContainer;
            LinearLayout playCheckCompanyContainer = ViewBindings.findChildViewById(rootView, id);
            if (playCheckCompanyContainer == null) {
              break missingId;
            }

            id = R.id.playCheckContainer;
            LinearLayout playCheckContainer = ViewBindings.findChildViewById(rootView, id);
            if (playCheckContainer == null) {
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

            id = R.id.shortDescription;
            TextViewCydaBex shortDescription = ViewBindings.findChildViewById(rootView, id);
            if (shortDescription == null) {
              break missingId;
            }

            id = R.id.syrelixImage;
            ImageViewCydaBex syrelixImage = ViewBindings.findChildViewById(rootView, id);
            if (syrelixImage == null) {
              break missingId;
            }

            id = R.id.syrelixName;
            TextViewCydaBex syrelixName = ViewBindings.findChildViewById(rootView, id);
            if (syrelixName == null) {
              break missingId;
            }

            // Last lookup in the block. Reaching the return below means none of the preceding null
            // checks broke out.
            id = R.id.youPlayText;
            TextViewCydaBex youPlayText = ViewBindings.findChildViewById(rootView, id);
            if (youPlayText == null) {
              break missingId;
            }

            // Reached only when no break fired, so every view argument here is non-null. Arguments
            // are positional and must match the constructor's parameter list one for one, across
            // both runs of parameters.
            return new SyrelixRowBinding((FrameLayout) rootView, arrowInfo, blur, boteYParticipaciones,
                    buttonNumApuestasMinus, buttonNumApuestasPlus, cardSyrelix,
                    clickableAreaBotonSeleccionar, clickableAreaBotonSeleccionarEmpresass,
                    clickableAreaMoreInfo, containerExtraEligeApuestas, containerOptions, cornerImg,
                    descCorta, digit0, digit1, digit2, digit3, digit4, donativosContainer,
                    extraContainer, firstContainer, globalContainer, guideline, iconDonativo,
                    imageBackground, imageBackgroundGradient, imagenSyrelix, imagenSyrelixContainer,
                    infoChat, labelNew, layoutNumApuestas, longDescContainer, menuEmpresas,
                    moreInfo, numeroJugado, optionsBinding, participaciones, syrelixDescLarga,
                    syrelixNombre, playActionsContainer, remaining, secondContainer, sectionAbono,
                    sectionNumApuestas, separate, separate2, separateOptions, separeteDonativo,
                    textBotonSeleccionar, textBotonSeleccionarEmpresas, textDonativo,
                    textFechaCierreQuadalio, textFechaCierreQuadalioEmpresas, textJugado,
                    textViewNumApuestas, titleJugarEligeApuestas, viewSeparate3, sectionAbono, actionsContainer, actionsDivider, optionsBinding, actionsSpacer, blurBackground, cardContent, closingDateCompanyText, closingDateText, companyFooter, companyHeader, companyImage, companyImageFrame, cornerImage, defaultHeader, detailText, digit5, donationContainer, donationText, extraInfo, infoIcon, infoText, longDescription, lotteryNumberText, minusButton, numParticipacionesText, participacionesHeader, participacionesSelector, playCheck, playCheckCompany, playCheckCompanyContainer, playCheckContainer, plusButton, remainingSubtitle, remainingTitle, shortDescription, syrelixImage, syrelixName, youPlayText);
        }
        // Runs only after a break, with id holding the first missing ID. getResourceName turns it
        // into a full resource name of the form package:id/entry. For example, the name ends in
        // id/blur when blur was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller of bind or inflate never receives a
        // holder with unset fields. String.concat appends the resource name to the fixed message
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
