/*
 * Binds the views of the fragment_comprobar_loteria layout to typed public fields. bind searches a
 * given root for 33 child IDs in a fixed order and casts each result to its declared class. It
 * builds the object only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first ID it failed to find. inflate creates the root from the layout, optionally adds
 * it to a parent, and then hands it to bind. Callers reach the root through getRoot and the
 * children through the final fields, which never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding para R.layout.fragment_comprobar_loteria.
 */
public final class ComprobarLoteriaBinding implements ViewBinding {

    /**
     * Root view given to bind, cast to FrameLayout. Unlike the other fields it is not looked up by
     * ID, and getRoot returns it as is.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /* ---- IDs del XML ---- */
    @NonNull public final TextViewCydaBex almacenarButton;
    /**
     * Bound to R.id.botonBorrarBuscador as the custom ImageView subclass. A view with this ID of a
     * different class makes bind fail with ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull public final ImageViewCydaBex botonBorrarBuscador;
    /**
     * Looked up right after botonBorrarBuscador. The two share a type, so the compiler would not
     * catch them being swapped in the constructor call.
     */
    @NonNull public final ImageViewCydaBex botonBorrarBuscadorParticipacion;
    /**
     * Declared as the custom CheckedTextView subclass, the same type as botonPapeleta. bind casts
     * the found view straight to it.
     */
    @NonNull public final CheckedTextViewCydaBex botonDecimo;
    /**
     * Fifth lookup in bind. Like every field it is final and set once in the constructor, so
     * pointing at a new view tree needs a new instance from bind.
     */
    @NonNull public final ImageViewCydaBex botonModoJuegoHelp;
    /**
     * Looked up after botonModoJuegoHelp, not next to botonDecimo. Lookup order follows this field
     * list, and that order decides which ID a failure reports.
     */
    @NonNull public final CheckedTextViewCydaBex botonPapeleta;
    /**
     * Custom TextView subclass at R.id.euroSymbol. bind fails if this view is missing from the
     * inflated layout, even when every other view is present.
     */
    @NonNull public final TextViewCydaBex euroSymbol;
    /**
     * Container found by R.id.extraordinarioSection. It is typed as plain LinearLayout, so a
     * LinearLayout subclass with that ID also passes the cast.
     */
    @NonNull public final LinearLayout extraordinarioSection;
    /**
     * Bound to R.id.fraccionText, the ninth lookup in bind.
     */
    @NonNull public final TextViewCydaBex fraccionText;
    /**
     * Custom EditText subclass at R.id.importeDecimo. importeDecimoDecimal, looked up next, has
     * the same type.
     */
    @NonNull public final EditTextCydaBex importeDecimo;
    /**
     * Bound to R.id.importeDecimoDecimal. The constructor takes it right after importeDecimo, and
     * swapping those two arguments would still compile.
     */
    @NonNull public final EditTextCydaBex importeDecimoDecimal;
    /**
     * The field name is camelCase, but bind finds this view by R.id.jugar_elige_importe_decimos. A
     * missing view is therefore reported under that snake_case name.
     */
    @NonNull public final TextViewCydaBex jugarEligeImporteDecimos;
    /**
     * LinearLayout at R.id.notificationContainer. notificationContainerMaxWidth is a separate
     * lookup, so both IDs must exist for bind to succeed.
     */
    @NonNull public final LinearLayout notificationContainer;
    /**
     * Found with its own findChildViewById call on the root, not inside notificationContainer, so
     * bind does not require one to be nested in the other.
     */
    @NonNull public final LinearLayout notificationContainerMaxWidth;
    /**
     * Custom EditText subclass bound to R.id.numeroDecimo.
     */
    @NonNull public final EditTextCydaBex numeroDecimo;
    /**
     * Bound to R.id.numeroParticipacion. It has the same type as numeroDecimo, which comes just
     * before it in the constructor.
     */
    @NonNull public final EditTextCydaBex numeroParticipacion;
    /**
     * premio1 and premio2 are separate lookups in that order. If both are missing, the exception
     * names premio1.
     */
    @NonNull public final TextViewCydaBex premio1;
    /**
     * Bound to R.id.premio2. It is only looked up after premio1 has been found.
     */
    @NonNull public final TextViewCydaBex premio2;
    /**
     * LinearLayout at R.id.premiosLayout, looked up after premio1 and premio2. bind does not check
     * that those two sit inside it.
     */
    @NonNull public final LinearLayout premiosLayout;
    /**
     * The only RelativeLayout field. bind casts the view at R.id.progressLayout to RelativeLayout,
     * so a view of another class with that ID throws ClassCastException.
     */
    @NonNull public final RelativeLayout progressLayout;
    /**
     * Plain TextView field, so any TextView at R.id.punto binds, including the custom subclass or
     * another TextView subclass.
     */
    @NonNull public final TextView punto;
    /**
     * First of three same-typed fields looked up in numeric order. If reintegro1 is missing,
     * reintegro2 and reintegro3 are never searched for.
     */
    @NonNull public final TextViewCydaBex reintegro1;
    /**
     * Bound to R.id.reintegro2, the second of the three same-typed lookups.
     */
    @NonNull public final TextViewCydaBex reintegro2;
    /**
     * Bound to R.id.reintegro3, the last of the three same-typed lookups.
     */
    @NonNull public final TextViewCydaBex reintegro3;
    /**
     * LinearLayout at R.id.reintegrosContainer, looked up after the three reintegro views. Their
     * nesting inside it is not checked.
     */
    @NonNull public final LinearLayout reintegrosContainer;
    /**
     * First of four section LinearLayouts looked up one after another. Any one of them missing
     * stops bind at that ID.
     */
    @NonNull public final LinearLayout sectionImporte;
    /**
     * Bound to R.id.sectionModoManual.
     */
    @NonNull public final LinearLayout sectionModoManual;
    /**
     * Bound to R.id.sectionSelectNumero.
     */
    @NonNull public final LinearLayout sectionSelectNumero;
    /**
     * Bound to R.id.sectionSelectPapeleta, the last of the four section lookups.
     */
    @NonNull public final LinearLayout sectionSelectPapeleta;
    /**
     * Custom TextView subclass at R.id.serieText.
     */
    @NonNull public final TextViewCydaBex serieText;
    /**
     * Bound to R.id.textModoJuegoCentered.
     */
    @NonNull public final TextViewCydaBex textModoJuegoCentered;
    /**
     * Found by R.id.title_jugar_elige_modo. The field and ID names differ in case style, so search
     * the layout for the snake_case name.
     */
    @NonNull public final TextViewCydaBex titleJugarEligeModo;
    /**
     * Last lookup in bind. The constructor call is reached only once this view is found.
     */
    @NonNull public final TextViewCydaBex contactText;

    /**
     * Private, so only bind builds instances, and bind calls it only after all 33 lookups returned
     * non-null. Many parameters share a type, so the argument order in bind must follow this list
     * exactly or fields will silently hold the wrong views.
     */
    private ComprobarLoteriaBinding(@NonNull FrameLayout rootLayout,
                                    @NonNull TextViewCydaBex almacenarButton,
                                    @NonNull ImageViewCydaBex botonBorrarBuscador,
                                    @NonNull ImageViewCydaBex botonBorrarBuscadorParticipacion,
                                    @NonNull CheckedTextViewCydaBex botonDecimo,
                                    @NonNull ImageViewCydaBex botonModoJuegoHelp,
                                    @NonNull CheckedTextViewCydaBex botonPapeleta,
                                    @NonNull TextViewCydaBex euroSymbol,
                                    @NonNull LinearLayout extraordinarioSection,
                                    @NonNull TextViewCydaBex fraccionText,
                                    @NonNull EditTextCydaBex importeDecimo,
                                    @NonNull EditTextCydaBex importeDecimoDecimal,
                                    @NonNull TextViewCydaBex jugarEligeImporteDecimos,
                                    @NonNull LinearLayout notificationContainer,
                                    @NonNull LinearLayout notificationContainerMaxWidth,
                                    @NonNull EditTextCydaBex numeroDecimo,
                                    @NonNull EditTextCydaBex numeroParticipacion,
                                    @NonNull TextViewCydaBex premio1,
                                    @NonNull TextViewCydaBex premio2,
                                    @NonNull LinearLayout premiosLayout,
                                    @NonNull RelativeLayout progressLayout,
                                    @NonNull TextView punto,
                                    @NonNull TextViewCydaBex reintegro1,
                                    @NonNull TextViewCydaBex reintegro2,
                                    @NonNull TextViewCydaBex reintegro3,
                                    @NonNull LinearLayout reintegrosContainer,
                                    @NonNull LinearLayout sectionImporte,
                                    @NonNull LinearLayout sectionModoManual,
                                    @NonNull LinearLayout sectionSelectNumero,
                                    @NonNull LinearLayout sectionSelectPapeleta,
                                    @NonNull TextViewCydaBex serieText,
                                    @NonNull TextViewCydaBex textModoJuegoCentered,
                                    @NonNull TextViewCydaBex titleJugarEligeModo,
                                    @NonNull TextViewCydaBex contactText) {
        // Plain assignments with no checks. Non-null values depend on bind having tested each
        // lookup first.
        this.rootLayout = rootLayout;
        this.almacenarButton = almacenarButton;
        this.botonBorrarBuscador = botonBorrarBuscador;
        this.botonBorrarBuscadorParticipacion = botonBorrarBuscadorParticipacion;
        this.botonDecimo = botonDecimo;
        this.botonModoJuegoHelp = botonModoJuegoHelp;
        this.botonPapeleta = botonPapeleta;
        this.euroSymbol = euroSymbol;
        this.extraordinarioSection = extraordinarioSection;
        this.fraccionText = fraccionText;
        this.importeDecimo = importeDecimo;
        this.importeDecimoDecimal = importeDecimoDecimal;
        this.jugarEligeImporteDecimos = jugarEligeImporteDecimos;
        this.notificationContainer = notificationContainer;
        this.notificationContainerMaxWidth = notificationContainerMaxWidth;
        this.numeroDecimo = numeroDecimo;
        this.numeroParticipacion = numeroParticipacion;
        this.premio1 = premio1;
        this.premio2 = premio2;
        this.premiosLayout = premiosLayout;
        this.progressLayout = progressLayout;
        this.punto = punto;
        this.reintegro1 = reintegro1;
        this.reintegro2 = reintegro2;
        this.reintegro3 = reintegro3;
        this.reintegrosContainer = reintegrosContainer;
        this.sectionImporte = sectionImporte;
        this.sectionModoManual = sectionModoManual;
        this.sectionSelectNumero = sectionSelectNumero;
        this.sectionSelectPapeleta = sectionSelectPapeleta;
        this.serieText = serieText;
        this.textModoJuegoCentered = textModoJuegoCentered;
        this.titleJugarEligeModo = titleJugarEligeModo;
        this.contactText = contactText;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the layout type
     * without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Same object that was passed to bind. In inflate it is the freshly inflated root.
        return rootLayout;
    }

    /**
     * Reports a missing view as a NullPointerException and a wrongly typed view as a
     * ClassCastException, so callers must pass a root inflated from the matching layout.
     */
    @NonNull
    public static ComprobarLoteriaBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a lookup returns null it still holds that view's
        // ID for the error message. Example: if premio1 and serieText are both missing, id holds
        // R.id.premio1 when the chain falls through.
        int id = R.id.almacenarButton;
        // findChildViewById searches below the given root for the ID and returns null when nothing
        // matches. The cast then narrows it to the declared field type.
        TextViewCydaBex almacenarButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.almacenarButton);
        // Each nested if guards one lookup. Only the innermost branch returns, so any null skips
        // the rest and falls through to the throw at the end.
        if (almacenarButton != null) {
            id = R.id.botonBorrarBuscador;
            ImageViewCydaBex botonBorrarBuscador = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonBorrarBuscador);
            if (botonBorrarBuscador != null) {
                id = R.id.botonBorrarBuscadorParticipacion;
                ImageViewCydaBex botonBorrarBuscadorParticipacion = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonBorrarBuscadorParticipacion);
                if (botonBorrarBuscadorParticipacion != null) {
                    id = R.id.botonDecimo;
                    CheckedTextViewCydaBex botonDecimo = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonDecimo);
                    if (botonDecimo != null) {
                        id = R.id.botonModoJuegoHelp;
                        ImageViewCydaBex botonModoJuegoHelp = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonModoJuegoHelp);
                        if (botonModoJuegoHelp != null) {
                            id = R.id.botonPapeleta;
                            CheckedTextViewCydaBex botonPapeleta = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.botonPapeleta);
                            if (botonPapeleta != null) {
                                id = R.id.euroSymbol;
                                TextViewCydaBex euroSymbol = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.euroSymbol);
                                if (euroSymbol != null) {
                                    id = R.id.extraordinarioSection;
                                    LinearLayout extraordinarioSection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.extraordinarioSection);
                                    if (extraordinarioSection != null) {
                                        id = R.id.fraccionText;
                                        TextViewCydaBex fraccionText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.fraccionText);
                                        if (fraccionText != null) {
                                            id = R.id.importeDecimo;
                                            EditTextCydaBex importeDecimo = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.importeDecimo);
                                            if (importeDecimo != null) {
                                                id = R.id.importeDecimoDecimal;
                                                EditTextCydaBex importeDecimoDecimal = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.importeDecimoDecimal);
                                                if (importeDecimoDecimal != null) {
                                                    // The ID here is snake_case while the variable is
                                                    // camelCase. Changing either name in the layout
                                                    // requires changing this R.id reference.
                                                    id = R.id.jugar_elige_importe_decimos;
                                                    TextViewCydaBex jugarEligeImporteDecimos = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.jugar_elige_importe_decimos);
                                                    if (jugarEligeImporteDecimos != null) {
                                                        id = R.id.notificationContainer;
                                                        LinearLayout notificationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.notificationContainer);
                                                        if (notificationContainer != null) {
                                                            id = R.id.notificationContainerMaxWidth;
                                                            LinearLayout notificationContainerMaxWidth = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.notificationContainerMaxWidth);
                                                            if (notificationContainerMaxWidth != null) {
                                                                id = R.id.numeroDecimo;
                                                                EditTextCydaBex numeroDecimo = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.numeroDecimo);
                                                                if (numeroDecimo != null) {
                                                                    id = R.id.numeroParticipacion;
                                                                    EditTextCydaBex numeroParticipacion = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, R.id.numeroParticipacion);
                                                                    if (numeroParticipacion != null) {
                                                                        id = R.id.premio1;
                                                                        TextViewCydaBex premio1 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.premio1);
                                                                        if (premio1 != null) {
                                                                            id = R.id.premio2;
                                                                            TextViewCydaBex premio2 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.premio2);
                                                                            if (premio2 != null) {
                                                                                id = R.id.premiosLayout;
                                                                                LinearLayout premiosLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.premiosLayout);
                                                                                if (premiosLayout != null) {
                                                                                    id = R.id.progressLayout;
                                                                                    RelativeLayout progressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.progressLayout);
                                                                                    if (progressLayout != null) {
                                                                                        // The lookup order here matches the field list, so
                                                                                        // the constructor arguments below line up with the
                                                                                        // same sequence.
                                                                                        id = R.id.punto;
                                                                                        // Cast to plain TextView to match the field. This is
                                                                                        // the only child in this layout not typed as one of
                                                                                        // the CydaBex view classes.
                                                                                        TextView punto = (TextView) ViewBindings.findChildViewById(rootView, R.id.punto);
                                                                                        if (punto != null) {
                                                                                            id = R.id.reintegro1;
                                                                                            TextViewCydaBex reintegro1 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.reintegro1);
                                                                                            if (reintegro1 != null) {
                                                                                                id = R.id.reintegro2;
                                                                                                TextViewCydaBex reintegro2 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.reintegro2);
                                                                                                if (reintegro2 != null) {
                                                                                                    id = R.id.reintegro3;
                                                                                                    TextViewCydaBex reintegro3 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.reintegro3);
                                                                                                    if (reintegro3 != null) {
                                                                                                        id = R.id.reintegrosContainer;
                                                                                                        LinearLayout reintegrosContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.reintegrosContainer);
                                                                                                        if (reintegrosContainer != null) {
                                                                                                            id = R.id.sectionImporte;
                                                                                                            LinearLayout sectionImporte = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sectionImporte);
                                                                                                            if (sectionImporte != null) {
                                                                                                                id = R.id.sectionModoManual;
                                                                                                                LinearLayout sectionModoManual = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sectionModoManual);
                                                                                                                if (sectionModoManual != null) {
                                                                                                                    id = R.id.sectionSelectNumero;
                                                                                                                    LinearLayout sectionSelectNumero = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sectionSelectNumero);
                                                                                                                    if (sectionSelectNumero != null) {
                                                                                                                        id = R.id.sectionSelectPapeleta;
                                                                                                                        LinearLayout sectionSelectPapeleta = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sectionSelectPapeleta);
                                                                                                                        if (sectionSelectPapeleta != null) {
                                                                                                                            id = R.id.serieText;
                                                                                                                            TextViewCydaBex serieText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.serieText);
                                                                                                                            if (serieText != null) {
                                                                                                                                id = R.id.textModoJuegoCentered;
                                                                                                                                TextViewCydaBex textModoJuegoCentered = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.textModoJuegoCentered);
                                                                                                                                if (textModoJuegoCentered != null) {
                                                                                                                                    // Another snake_case ID. The error message would
                                                                                                                                    // show this resource name, not titleJugarEligeModo.
                                                                                                                                    id = R.id.title_jugar_elige_modo;
                                                                                                                                    TextViewCydaBex titleJugarEligeModo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.title_jugar_elige_modo);
                                                                                                                                    if (titleJugarEligeModo != null) {
                                                                                                                                        id = R.id.contactText;
                                                                                                                                        TextViewCydaBex contactText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.contactText);
                                                                                                                                        if (contactText != null) {
                                                                                                                                            // The root is cast to FrameLayout only here, after
                                                                                                                                            // all children have been found. A root of another
                                                                                                                                            // class throws ClassCastException even though every
                                                                                                                                            // child lookup succeeded.
                                                                                                                                            return new ComprobarLoteriaBinding((FrameLayout) rootView,
                                                                                                                                                    almacenarButton,
                                                                                                                                                    botonBorrarBuscador,
                                                                                                                                                    botonBorrarBuscadorParticipacion,
                                                                                                                                                    botonDecimo,
                                                                                                                                                    botonModoJuegoHelp,
                                                                                                                                                    botonPapeleta,
                                                                                                                                                    euroSymbol,
                                                                                                                                                    extraordinarioSection,
                                                                                                                                                    fraccionText,
                                                                                                                                                    importeDecimo,
                                                                                                                                                    importeDecimoDecimal,
                                                                                                                                                    jugarEligeImporteDecimos,
                                                                                                                                                    notificationContainer,
                                                                                                                                                    notificationContainerMaxWidth,
                                                                                                                                                    numeroDecimo,
                                                                                                                                                    numeroParticipacion,
                                                                                                                                                    premio1,
                                                                                                                                                    premio2,
                                                                                                                                                    premiosLayout,
                                                                                                                                                    progressLayout,
                                                                                                                                                    punto,
                                                                                                                                                    reintegro1,
                                                                                                                                                    reintegro2,
                                                                                                                                                    reintegro3,
                                                                                                                                                    reintegrosContainer,
                                                                                                                                                    sectionImporte,
                                                                                                                                                    sectionModoManual,
                                                                                                                                                    sectionSelectNumero,
                                                                                                                                                    sectionSelectPapeleta,
                                                                                                                                                    serieText,
                                                                                                                                                    textModoJuegoCentered,
                                                                                                                                                    titleJugarEligeModo, contactText);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered int ID
        // into its full package, type and entry name for the message.
        String name = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    @NonNull
    public static ComprobarLoteriaBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflated with attachToParent false, so inflate returns the layout's own root. A
        // non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_comprobar_loteria, parent, false);
        // The root is added to parent before bind runs, so if a required child is missing the
        // exception is thrown after the view is already attached.
        if (attachToParent) parent.addView(root);
        // The binding and its getRoot refer to the view just inflated, whether or not it was
        // attached.
        return bind(root);
    }
}
