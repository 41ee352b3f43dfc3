/*
 * Binds the activity_jugar layout to typed fields, so the screen reaches its views without doing
 * its own id lookups. inflate builds the tree and hands its root to bind. bind resolves every
 * required id in one fixed sequence under a FrameLayout root, wraps the included action bar with
 * ActionBarBinding3.bind, and calls the private constructor only once every lookup has succeeded.
 * The constructor also fills seven alias fields that hold the same objects as existing fields, so
 * either name reaches one view. If any id is absent, binding stops at that id and throws a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SelectorDaysSubscription;
import com.cydabex.utils.SelectorGamesSubscription;
import com.cydabex.utils.SelectorJackpotsSubscription;
import com.cydabex.utils.SelectorTypeSubscription;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose only contract is getRoot; the rest of the class is static
 * factories plus public final view fields.
 */
public final class PlayScreenBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is typed FrameLayout because bind casts the
     * root it receives to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the nested binding that ActionBarBinding3.bind returns for the included action bar
     * view, not the view itself; the action bar's inner views are reached through this object.
     */
    @NonNull
    public final ActionBarBinding3 actionbarJugar;

    @NonNull
    public final LinearLayout ayudaModoJuego;

    @NonNull
    public final CheckedTextViewCydaBex botonAleatorio;

    @NonNull
    public final CheckedTextViewCydaBex botonManual;

    @NonNull
    public final ImageViewCydaBex botonModoJuegoHelp;

    @NonNull
    public final ImageViewCydaBex buttonNumApuestasMinus;

    @NonNull
    public final ImageViewCydaBex buttonNumApuestasPlus;

    @NonNull
    public final LinearLayout containerBanners;

    @NonNull
    public final LinearLayout containerExtraSections;

    @NonNull
    public final LinearLayout containerSections;

    /**
     * Typed as the AndroidX LinearLayoutCompat, unlike the plain LinearLayout containers around
     * it. The lookup in bind must request this same type, or the assignment there fails.
     */
    @NonNull
    public final LinearLayoutCompat containerAbono;

    @NonNull
    public final HorizontalScrollView dateSelectorScrollView;

    @NonNull
    public final FullRightDrawerLayout drawerLayoutJugar;

    @NonNull
    public final ImageViewCydaBex imageArrow;

    @NonNull
    public final TextViewCydaBex jugarButton;

    @NonNull
    public final LinearLayout layoutNumApuestas;

    @NonNull
    public final LinearLayout notificationContainer;

    /**
     * precioTabView is also published as currencyTabs, and saldoTabView as saldoTab. Both fields
     * of each pair hold one object, so a state change made through one name shows through the
     * other.
     */
    @NonNull
    public final CurrencyTabView precioTabView;

    @NonNull
    public final RelativeLayout progressJugarLayout;

    @NonNull
    public final ProgressBar progressSorteo;

    @NonNull
    public final FrameLayout rightDrawerJugar;

    @NonNull
    public final SaldoTabView saldoTabView;

    /**
     * sectionAbono, sectionElige8 and sectionJoker share the SlideSelector type, so the compiler
     * cannot tell them apart in the positional constructor call.
     */
    @NonNull
    public final SlideSelector sectionAbono;

    @NonNull
    public final RelativeLayout sectionCompartir;

    @NonNull
    public final TextViewCydaBex sectionCompartirText;

    @NonNull
    public final SlideSelector sectionElige8;

    @NonNull
    public final SlideSelector sectionJoker;

    @NonNull
    public final LinearLayout sectionModoJuego;

    @NonNull
    public final RelativeLayout sectionNumApuestas;

    @NonNull
    public final SelectorDaysSubscription selectorDays;

    @NonNull
    public final SelectorGamesSubscription selectorGames;

    @NonNull
    public final SelectorJackpotsSubscription selectorOfJackpot;

    @NonNull
    public final SelectorTypeSubscription selectorTypeSubscription;

    @NonNull
    public final LinearLayout tabbar;

    @NonNull
    public final TextViewCydaBex textAyudaModoJuego;

    @NonNull
    public final TextViewCydaBex textModoJuegoCentered;

    @NonNull
    public final TextViewCydaBex textViewNumApuestas;

    /**
     * titleJugarEligeApuestas has no alias, while its neighbours titleJugarEligeFechas and
     * titleJugarEligeModo can also be read as textSorteos and textHeader.
     */
    @NonNull
    public final TextViewCydaBex titleJugarEligeApuestas;

    @NonNull
    public final TextViewCydaBex titleJugarEligeFechas;

    @NonNull
    public final TextViewCydaBex titleJugarEligeModo;

    /** The same view as precioTabView, under the name the screen reads. */
    @NonNull
    public final CurrencyTabView currencyTabs;

    /** The same view as saldoTabView, under the name the screen reads. */
    @NonNull
    public final SaldoTabView saldoTab;

    /** The same view as layoutNumApuestas, under the name the screen reads. */
    @NonNull
    public final LinearLayout layoutApuestas;

    /** The same view as textViewNumApuestas, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex textNumApuestas;

    /** The same view as titleJugarEligeModo, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex textHeader;

    /** The same view as titleJugarEligeFechas, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex textSorteos;

    /** The same view as textAyudaModoJuego, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex textInfo;


  /**
   * These seven fields come last in the field list, in the constructor parameters and in the
   * lookup sequence alike. Those three orders must stay in step, because several neighbouring
   * parameters share a type.
   */
  @NonNull
  public final TextViewCydaBex textPrecio;

  /**
   * imageFirst, imageSecond and imageThird are all ImageViewCydaBex and sit side by side in the
   * constructor, so swapping two of them in the call inside bind would still compile but bind the
   * wrong image.
   */
  @NonNull
  public final ImageViewCydaBex imageFirst;

  @NonNull
  public final ImageViewCydaBex imageSecond;

  @NonNull
  public final ImageViewCydaBex imageThird;

  /**
   * The three LinearLayout fields have the same risk: the types match, so reordering them in the
   * call would compile unnoticed.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;
    private PlayScreenBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding3 actionbarJugar,
            @NonNull LinearLayout ayudaModoJuego, @NonNull CheckedTextViewCydaBex botonAleatorio,
            @NonNull CheckedTextViewCydaBex botonManual,
            @NonNull ImageViewCydaBex botonModoJuegoHelp,
            @NonNull ImageViewCydaBex buttonNumApuestasMinus,
            @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull LinearLayout containerBanners,
            @NonNull LinearLayout containerExtraSections, @NonNull LinearLayout containerSections,
            @NonNull LinearLayoutCompat containerAbono,
            @NonNull HorizontalScrollView dateSelectorScrollView,
            @NonNull FullRightDrawerLayout drawerLayoutJugar, @NonNull ImageViewCydaBex imageArrow,
            @NonNull TextViewCydaBex jugarButton, @NonNull LinearLayout layoutNumApuestas,
            @NonNull LinearLayout notificationContainer, @NonNull CurrencyTabView precioTabView,
            @NonNull RelativeLayout progressJugarLayout, @NonNull ProgressBar progressSorteo,
            @NonNull FrameLayout rightDrawerJugar, @NonNull SaldoTabView saldoTabView,
            @NonNull SlideSelector sectionAbono, @NonNull RelativeLayout sectionCompartir,
            @NonNull TextViewCydaBex sectionCompartirText, @NonNull SlideSelector sectionElige8,
            @NonNull SlideSelector sectionJoker, @NonNull LinearLayout sectionModoJuego,
            @NonNull RelativeLayout sectionNumApuestas,
            @NonNull SelectorDaysSubscription selectorDays,
            @NonNull SelectorGamesSubscription selectorGames,
            @NonNull SelectorJackpotsSubscription selectorOfJackpot,
            @NonNull SelectorTypeSubscription selectorTypeSubscription, @NonNull LinearLayout tabbar,
            @NonNull TextViewCydaBex textAyudaModoJuego,
            @NonNull TextViewCydaBex textModoJuegoCentered,
            @NonNull TextViewCydaBex textViewNumApuestas,
            @NonNull TextViewCydaBex titleJugarEligeApuestas,
            @NonNull TextViewCydaBex titleJugarEligeFechas,
            @NonNull TextViewCydaBex titleJugarEligeModo,
      @NonNull TextViewCydaBex textPrecio,
      @NonNull ImageViewCydaBex imageFirst,
      @NonNull ImageViewCydaBex imageSecond,
      @NonNull ImageViewCydaBex imageThird,
      @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird) {
        this.rootView = rootView;
        this.actionbarJugar = actionbarJugar;
        this.ayudaModoJuego = ayudaModoJuego;
        this.botonAleatorio = botonAleatorio;
        this.botonManual = botonManual;
        this.botonModoJuegoHelp = botonModoJuegoHelp;
        this.buttonNumApuestasMinus = buttonNumApuestasMinus;
        this.buttonNumApuestasPlus = buttonNumApuestasPlus;
        this.containerBanners = containerBanners;
        this.containerExtraSections = containerExtraSections;
        this.containerSections = containerSections;
        this.containerAbono = containerAbono;
        this.dateSelectorScrollView = dateSelectorScrollView;
        this.drawerLayoutJugar = drawerLayoutJugar;
        this.imageArrow = imageArrow;
        this.jugarButton = jugarButton;
        this.layoutNumApuestas = layoutNumApuestas;
        // Each alias line reads the field assigned just above it. Java rejects reading a blank
        // final field through this before that field is assigned, so every alias assignment must
        // stay below its source.
        this.layoutApuestas = this.layoutNumApuestas;
        this.notificationContainer = notificationContainer;
        this.precioTabView = precioTabView;
        // No second findChildViewById runs for an alias, so changing precioTabView's id in the
        // layout affects both names at once.
        this.currencyTabs = this.precioTabView;
        this.progressJugarLayout = progressJugarLayout;
        this.progressSorteo = progressSorteo;
        this.rightDrawerJugar = rightDrawerJugar;
        this.saldoTabView = saldoTabView;
        this.saldoTab = this.saldoTabView;
        this.sectionAbono = sectionAbono;
        this.sectionCompartir = sectionCompartir;
        this.sectionCompartirText = sectionCompartirText;
        this.sectionElige8 = sectionElige8;
        this.sectionJoker = sectionJoker;
        this.sectionModoJuego = sectionModoJuego;
        this.sectionNumApuestas = sectionNumApuestas;
        this.selectorDays = selectorDays;
        this.selectorGames = selectorGames;
        this.selectorOfJackpot = selectorOfJackpot;
        this.selectorTypeSubscription = selectorTypeSubscription;
        this.tabbar = tabbar;
        this.textAyudaModoJuego = textAyudaModoJuego;
        // Moving this line above the textAyudaModoJuego assignment would stop compilation, by the
        // same rule as the layoutApuestas assignment.
        this.textInfo = this.textAyudaModoJuego;
        this.textModoJuegoCentered = textModoJuegoCentered;
        this.textViewNumApuestas = textViewNumApuestas;
        this.textNumApuestas = this.textViewNumApuestas;
        this.titleJugarEligeApuestas = titleJugarEligeApuestas;
        this.titleJugarEligeFechas = titleJugarEligeFechas;
        this.textSorteos = this.titleJugarEligeFechas;
        this.titleJugarEligeModo = titleJugarEligeModo;
        this.textHeader = this.titleJugarEligeModo;
      this.textPrecio = textPrecio;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
  }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This is the exact view bind received, so when it came from inflate it is the root of
        // activity_jugar.
        return rootView;
    }

    @NonNull
    public static PlayScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to build params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayScreenBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, so LayoutInflater returns the inflated
        // root and not parent; parent still supplies layout params. The addView below does the
        // attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_jugar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root whether or not it was attached, so the returned binding is
        // the same in both cases.
        return bind(root);
    }

    /**
     * Throws a NullPointerException for the first absent id and builds nothing, so a caller gets
     * either a complete binding or an exception, never a partial one.
     */
    @NonNull
    public static PlayScreenBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as a single exit. Each lookup first stores its id, so a break
        // leaves id set to the failing one. Example: if the layout lacks botonManual, id equals
        // R.id.botonManual at the break, the lookups after it never run, and the thrown message
        // names that entry.
        missingId: {
            id = R.id.actionbar_customview_jugar;
            // Kept as a plain View, because its only use is to be passed to
            // ActionBarBinding3.bind, whose result becomes the actionbarJugar field.
            View actionbarJugar = ViewBindings.findChildViewById(rootView, id);
            if (actionbarJugar == null) {
                break missingId;
            }
            // The nested bind runs before ayudaModoJuego is looked up, so any failure it raises
            // appears ahead of a later missing id.
            ActionBarBinding3 binding_actionbarJugar = ActionBarBinding3.bind(actionbarJugar);

            id = R.id.ayudaModoJuego;
            // findChildViewById is generic, so the declared type of each local decides the cast.
            // If a view of another class sits under this id, a ClassCastException is thrown here
            // instead of reaching the missing-ID path.
            LinearLayout ayudaModoJuego = ViewBindings.findChildViewById(rootView, id);
            if (ayudaModoJuego == null) {
                break missingId;
            }

            id = R.id.botonAleatorio;
            CheckedTextViewCydaBex botonAleatorio = ViewBindings.findChildViewById(rootView, id);
            if (botonAleatorio == null) {
                break missingId;
            }

            id = R.id.botonManual;
            CheckedTextViewCydaBex botonManual = ViewBindings.findChildViewById(rootView, id);
            if (botonManual == null) {
                break missingId;
            }

            id = R.id.botonModoJuegoHelp;
            ImageViewCydaBex botonModoJuegoHelp = ViewBindings.findChildViewById(rootView, id);
            if (botonModoJuegoHelp == null) {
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

            id = R.id.containerBanners;
            LinearLayout containerBanners = ViewBindings.findChildViewById(rootView, id);
            if (containerBanners == null) {
                break missingId;
            }

            id = R.id.containerExtraSections;
            LinearLayout containerExtraSections = ViewBindings.findChildViewById(rootView, id);
            if (containerExtraSections == null) {
                break missingId;
            }

            id = R.id.containerSections;
            LinearLayout containerSections = ViewBindings.findChildViewById(rootView, id);
            if (containerSections == null) {
                break missingId;
            }

            // The id is cotainer_abono while the field is containerAbono; search the layout by
            // this id, and update this reference if the id is renamed.
            id = R.id.cotainer_abono;
            LinearLayoutCompat containerAbono = ViewBindings.findChildViewById(rootView, id);
            if (containerAbono == null) {
                break missingId;
            }

            id = R.id.dateSelectorScrollView;
            // The search walks all descendants of rootView, not only direct children, so nesting
            // views under this scroll container does not change how the other ids are found.
            HorizontalScrollView dateSelectorScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectorScrollView == null) {
                break missingId;
            }

            id = R.id.drawer_layout_jugar;
            FullRightDrawerLayout drawerLayoutJugar = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayoutJugar == null) {
                break missingId;
            }

            id = R.id.imageArrow;
            ImageViewCydaBex imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.jugar_button;
            TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
            if (jugarButton == null) {
                break missingId;
            }

            id = R.id.layoutNumApuestas;
            LinearLayout layoutNumApuestas = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumApuestas == null) {
                break missingId;
            }

            id = R.id.notificationContainer;
            LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationContainer == null) {
                break missingId;
            }

            id = R.id.precioTabView;
            CurrencyTabView precioTabView = ViewBindings.findChildViewById(rootView, id);
            if (precioTabView == null) {
                break missingId;
            }

            id = R.id.progressJugarLayout;
            RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressJugarLayout == null) {
                break missingId;
            }

            id = R.id.progressSorteo;
            ProgressBar progressSorteo = ViewBindings.findChildViewById(rootView, id);
            if (progressSorteo == null) {
                break missingId;
            }

            // right_drawer_jugar and drawer_layout_jugar are found as separate descendants of
            // rootView; nothing here checks that one contains the other.
            id = R.id.right_drawer_jugar;
            FrameLayout rightDrawerJugar = ViewBindings.findChildViewById(rootView, id);
            if (rightDrawerJugar == null) {
                break missingId;
            }

            id = R.id.saldoTabView;
            SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
            if (saldoTabView == null) {
                break missingId;
            }

            id = R.id.sectionAbono;
            SlideSelector sectionAbono = ViewBindings.findChildViewById(rootView, id);
            if (sectionAbono == null) {
                break missingId;
            }

            id = R.id.sectionCompartir;
            RelativeLayout sectionCompartir = ViewBindings.findChildViewById(rootView, id);
            if (sectionCompartir == null) {
                break missingId;
            }

            id = R.id.sectionCompartirText;
            // Looked up from rootView rather than from sectionCompartir, so this view is found
            // anywhere below the root.
            TextViewCydaBex sectionCompartirText = ViewBindings.findChildViewById(rootView, id);
            if (sectionCompartirText == null) {
                break missingId;
            }

            id = R.id.sectionElige8;
            SlideSelector sectionElige8 = ViewBindings.findChildViewById(rootView, id);
            if (sectionElige8 == null) {
                break missingId;
            }

            id = R.id.sectionJoker;
            SlideSelector sectionJoker = ViewBindings.findChildViewById(rootView, id);
            if (sectionJoker == null) {
                break missingId;
            }

            id = R.id.sectionModoJuego;
            LinearLayout sectionModoJuego = ViewBindings.findChildViewById(rootView, id);
            if (sectionModoJuego == null) {
                break missingId;
            }

            id = R.id.sectionNumApuestas;
            RelativeLayout sectionNumApuestas = ViewBindings.findChildViewById(rootView, id);
            if (sectionNumApuestas == null) {
                break missingId;
            }

            // The four selector ids use underscores while their fields use camel case, as with
            // selector_of_jackpot and selectorOfJackpot; search the layout by the id.
            id = R.id.selector_days;
            SelectorDaysSubscription selectorDays = ViewBindings.findChildViewById(rootView, id);
            if (selectorDays == null) {
                break missingId;
            }

            id = R.id.selector_games;
            SelectorGamesSubscription selectorGames = ViewBindings.findChildViewById(rootView, id);
            if (selectorGames == null) {
                break missingId;
            }

            id = R.id.selector_of_jackpot;
            SelectorJackpotsSubscription selectorOfJackpot = ViewBindings.findChildViewById(rootView, id);
            if (selectorOfJackpot == null) {
                break missingId;
            }

            id = R.id.selector_type_subscription;
            SelectorTypeSubscription selectorTypeSubscription = ViewBindings.findChildViewById(rootView, id);
            if (selectorTypeSubscription == null) {
                break missingId;
            }

            id = R.id.tabbar;
            LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
            if (tabbar == null) {
                break missingId;
            }

            id = R.id.textAyudaModoJuego;
            // textAyudaModoJuego feeds both its own field and textInfo, so a layout without it
            // fails binding under both names.
            TextViewCydaBex textAyudaModoJuego = ViewBindings.findChildViewById(rootView, id);
            if (textAyudaModoJuego == null) {
                break missingId;
            }

            id = R.id.textModoJuegoCentered;
            TextViewCydaBex textModoJuegoCentered = ViewBindings.findChildViewById(rootView, id);
            if (textModoJuegoCentered == null) {
                break missingId;
            }

            id = R.id.textViewNumApuestas;
            TextViewCydaBex textViewNumApuestas = ViewBindings.findChildViewById(rootView, id);
            if (textViewNumApuestas == null) {
                break missingId;
            }

            id = R.id.title_jugar_elige_apuestas;
            TextViewCydaBex titleJugarEligeApuestas = ViewBindings.findChildViewById(rootView, id);
            if (titleJugarEligeApuestas == null) {
                break missingId;
            }

            id = R.id.title_jugar_elige_fechas;
            TextViewCydaBex titleJugarEligeFechas = ViewBindings.findChildViewById(rootView, id);
            if (titleJugarEligeFechas == null) {
                break missingId;
            }

            id = R.id.title_jugar_elige_modo;
            TextViewCydaBex titleJugarEligeModo = ViewBindings.findChildViewById(rootView, id);
            if (titleJugarEligeModo == null) {
                break missingId;
            }

            // From here, the lookups cover the seven trailing fields in the order the constructor
            // takes them.
            id = R.id.textPrecio;
            TextViewCydaBex textPrecio = ViewBindings.findChildViewById(rootView, id);
            if (textPrecio == null) {
              break missingId;
            }

            id = R.id.imageFirst;
            ImageViewCydaBex imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
              break missingId;
            }

            id = R.id.imageSecond;
            ImageViewCydaBex imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
              break missingId;
            }

            id = R.id.imageThird;
            ImageViewCydaBex imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
              break missingId;
            }

            id = R.id.layoutFirst;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
              break missingId;
            }

            id = R.id.layoutSecond;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
              break missingId;
            }

            // The final lookup; reaching the constructor call means every id in the sequence was
            // found.
            id = R.id.layoutThird;
            LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
              break missingId;
            }

            // The FrameLayout cast runs only after all lookups succeed, so a root of another type
            // throws ClassCastException rather than the missing-ID message. binding_actionbarJugar
            // is passed in place of the raw action bar view.
            return new PlayScreenBinding((FrameLayout) rootView, binding_actionbarJugar, ayudaModoJuego,
                    botonAleatorio, botonManual, botonModoJuegoHelp, buttonNumApuestasMinus,
                    buttonNumApuestasPlus, containerBanners, containerExtraSections,
                    containerSections, containerAbono, dateSelectorScrollView, drawerLayoutJugar,
                    imageArrow, jugarButton, layoutNumApuestas, notificationContainer, precioTabView,
                    progressJugarLayout, progressSorteo, rightDrawerJugar, saldoTabView, sectionAbono,
                    sectionCompartir, sectionCompartirText, sectionElige8, sectionJoker,
                    sectionModoJuego, sectionNumApuestas, selectorDays, selectorGames,
                    selectorOfJackpot, selectorTypeSubscription, tabbar, textAyudaModoJuego,
                    textModoJuegoCentered, textViewNumApuestas, titleJugarEligeApuestas,
                    titleJugarEligeFechas, titleJugarEligeModo, textPrecio, imageFirst, imageSecond, imageThird, layoutFirst, layoutSecond, layoutThird);
        }
        // getResourceName renders id in package:type/entry form, so the message is the fixed
        // prefix followed by a package-qualified id/ entry such as the one for tabbar. The
        // exception type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
