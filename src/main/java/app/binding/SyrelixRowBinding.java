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

/**
 * Typed handle on every view in R.layout.row_syrelix that has an ID. It is built only through bind,
 * so each public field is set once and is never null. Any layout variant of row_syrelix must keep
 * all of these IDs, or binding fails at runtime rather than at compile time.
 */
public final class SyrelixRowBinding implements ViewBinding {
    /**
     * Kept private because ViewBinding exposes the root through getRoot. bind casts it to
     * FrameLayout, so the layout's top-level element must stay a FrameLayout.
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

    @NonNull
    public final View clickableAreaBotonSeleccionar;

    @NonNull
    public final View clickableAreaBotonSeleccionarEmpresass;

    @NonNull
    public final View clickableAreaMoreInfo;

    @NonNull
    public final LinearLayout containerExtraEligeApuestas;

    @NonNull
    public final FrameLayout containerOptions;

    @NonNull
    public final ImageViewCydaBex cornerImg;

    @NonNull
    public final TextViewCydaBex descCorta;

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
    public final ImageView menuEmpresas;

    @NonNull
    public final TextViewCydaBex moreInfo;

    @NonNull
    public final TextViewCydaBex numeroJugado;

    /**
     * This holds a nested binding, not a View. The view found under R.id.options is bound as its
     * own layout, so its children are reached through options.* instead of through fields here.
     */
    @NonNull
    public final SyrelixShareBinding options;

    @NonNull
    public final TextViewCydaBex participaciones;

    @NonNull
    public final TextViewCydaBex syrelixDescLarga;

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
    public final View viewSeparate3;

    /**
     * Private so that instances only come from bind, which has already checked every argument for
     * null. The argument order must match the call in bind exactly. Many arguments share a type,
     * such as the five ImageView digits and the many TextViewCydaBex and View parameters, so a
     * swapped pair would compile and silently wire the wrong view.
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
            @NonNull TextViewCydaBex titleJugarEligeApuestas, @NonNull View viewSeparate3) {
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
    }

    /**
     * This narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. With a null parent and attachToParent
     * true, parent.addView throws a NullPointerException after inflation.
     */
    @NonNull
    public static SyrelixRowBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the view. Inflate then returns the row's own root instead of
        // parent, and bind needs that root because it casts it to FrameLayout.
        View root = inflater.inflate(R.layout.row_syrelix, parent, false);
        // The view is attached by hand only after inflation. This gives the same result as
        // inflating with attach set to true, while still keeping a reference to the row root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup in bind searches under the inflated root. A layout that lacks any of the
        // required IDs fails here, with the exception thrown at the end of bind.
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
        missingId: {
            // id is assigned before each lookup, not after, so that when a break happens it still
            // holds the ID that just failed. The resource name in the exception depends on this
            // ordering. The same pattern must be followed for any lookup that is added.
            id = R.id.arrow_info;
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
            // The nested binding is created as soon as the view is found, before the remaining
            // lookups. Any failure it raises comes from the nested layout's own required views,
            // not from this method's missingId path.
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

            id = R.id.view_separate_3;
            View viewSeparate3 = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparate3 == null) {
                break missingId;
            }

            // This cast is the only check on the root's type. It runs after all lookups have
            // succeeded.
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
                    textViewNumApuestas, titleJugarEligeApuestas, viewSeparate3);
        }
        // Reached only by a break out of the labelled block. The label and this local share the
        // name missingId, which Java allows because labels and variables live in separate
        // namespaces. The ID resolves to a name such as "package:id/entry" for the message, which
        // makes a layout mismatch easier to trace than a raw integer would.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException and not returned as null. Callers
        // therefore never receive a partly bound row, and every public field can be used without
        // null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
