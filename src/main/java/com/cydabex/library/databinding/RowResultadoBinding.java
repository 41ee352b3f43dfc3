/*
 * Declares the data-binding base for the row_resultado layout: one final field per named view of a
 * results row, a second set of fields pointing to the same view objects under other names, and two
 * bound variables, a Sorteo and a ColorDrawable. The subclass maps the inflated views into an
 * array and feeds them through the positional constructor, then implements setSorteo and
 * setBackground, which store into mSorteo and mBackground and schedule a rebind. The static
 * inflate methods go through the data-binding runtime, which builds that subclass for the layout.
 * The getters only read the stored variables and never touch the views.
 */
package com.cydabex.library.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;
import com.cydabex.beans.Sorteo;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewHelveticaBold;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Abstract, so instances come from the subclass that inflate creates; every view field is final
 * and assigned once in the constructor, so a binding stays tied to the views of the one row it was
 * built from.
 */
public abstract class RowResultadoBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCydaBex boletoCombinacion;

  @NonNull
  public final TextViewCydaBex bote;

  @NonNull
  public final LinearLayout boteSection;

  @NonNull
  public final TextViewCydaBex boteTitle;

  /**
   * The card that holds a row; the card field below refers to this same object.
   */
  @NonNull
  public final CardView cardResult;

  @NonNull
  public final TextViewCydaBex complementario;

  @NonNull
  public final TextViewCydaBex estrellasLinea1;

  @NonNull
  public final LinearLayout extraNumerosEuromilhoesSection;

  /**
   * extraNumerosEuromillonSection and extraNumerosReintegroComplementarioSection are
   * RelativeLayouts while the other extra sections are LinearLayouts; a type change in the layout
   * has to be matched here and in the subclass cast.
   */
  @NonNull
  public final RelativeLayout extraNumerosEuromillonSection;

  @NonNull
  public final RelativeLayout extraNumerosReintegroComplementarioSection;

  @NonNull
  public final LinearLayout extraNumerosSection;

  @NonNull
  public final LinearLayout extraNumerosSerieFraccionSection;

  @NonNull
  public final LinearLayout extraReintegrosSection;

  @NonNull
  public final TextViewCydaBex fechaSorteo;

  @NonNull
  public final TextViewCydaBex fraccion;

  @NonNull
  public final ImageViewCydaBex iconoComplementario;

  @NonNull
  public final ImageViewCydaBex iconoEstrella;

  @NonNull
  public final ImageViewCydaBex iconoFraccion;

  @NonNull
  public final ImageViewCydaBex iconoJoker;

  @NonNull
  public final ImageViewCydaBex iconoPrimerPremio;

  @NonNull
  public final ImageViewCydaBex iconoReintegro;

  @NonNull
  public final ImageViewCydaBex iconoSerie;

  @NonNull
  public final ImageViewCydaBex iconoTerminacion;

  @NonNull
  public final ImageViewCydaBex imagenJuego;

  @NonNull
  public final LinearLayout imagenSection;

  @NonNull
  public final ImageViewCydaBex imgExpansion;

  @NonNull
  public final TextViewCydaBex joker;

  @NonNull
  public final LinearLayout jokerSection;

  @NonNull
  public final FrameLayout jokerSerieFraccionSection;

  @NonNull
  public final TextViewCydaBex loteriaSegundoPremio;

  @NonNull
  public final LinearLayout loteriaSegundoPremioLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Container for the fifteen selvilixResultado text views that follow.
   */
  @NonNull
  public final LinearLayout selvilixContainer;

  @NonNull
  public final TextViewCydaBex selvilixResultado1;

  @NonNull
  public final TextViewCydaBex selvilixResultado10;

  @NonNull
  public final TextViewCydaBex selvilixResultado11;

  @NonNull
  public final TextViewCydaBex selvilixResultado12;

  @NonNull
  public final TextViewCydaBex selvilixResultado13;

  @NonNull
  public final TextViewCydaBex selvilixResultado14;

  @NonNull
  public final TextViewCydaBex selvilixResultado15;

  @NonNull
  public final TextViewCydaBex selvilixResultado2;

  @NonNull
  public final TextViewCydaBex selvilixResultado3;

  @NonNull
  public final TextViewCydaBex selvilixResultado4;

  @NonNull
  public final TextViewCydaBex selvilixResultado5;

  @NonNull
  public final TextViewCydaBex selvilixResultado6;

  @NonNull
  public final TextViewCydaBex selvilixResultado7;

  @NonNull
  public final TextViewCydaBex selvilixResultado8;

  @NonNull
  public final TextViewCydaBex selvilixResultado9;

  @NonNull
  public final TextViewCydaBex reintegro;

  @NonNull
  public final FrameLayout resultSeparator;

  @NonNull
  public final FrameLayout resultado2Section;

  /**
   * The only view of type TextViewHelveticaBold; the subclass writes the Sorteo's nombre into it.
   */
  @NonNull
  public final TextViewHelveticaBold titleBold;

  @NonNull
  public final LinearLayout resultadoSection;

  @NonNull
  public final RelativeLayout resultadoSectionMain;

  /**
   * Spelled resutadoContainer, matching R.id.resutadoContainer in the subclass; the two must be
   * renamed together.
   */
  @NonNull
  public final RelativeLayout resutadoContainer;

  @NonNull
  public final TextViewCydaBex serie;

  @NonNull
  public final LinearLayout serieFraccionSection;

  @NonNull
  public final TextViewCydaBex terminacion;

  @NonNull
  public final TextViewCydaBex textEuromilhoes;

  /**
   * Last value passed to setSorteo, possibly null; getSorteo returns it and the subclass reads it
   * when binding.
   */
  protected Sorteo mSorteo;

  /**
   * Last value passed to setBackground or setColorDrawable; the subclass applies it to its
   * background layout on the next rebind.
   */
  protected ColorDrawable mBackground;

  // The same views under the names the results list (app.app.adapters.ResultadosAdapter) reads.
  @NonNull
  public final TextViewCydaBex amount;

  /**
   * Same object as jokerSerieFraccionSection.
   */
  @NonNull
  public final FrameLayout badgeFrame;

  /**
   * Same object as loteriaSegundoPremioLayout.
   */
  @NonNull
  public final LinearLayout badgeRow;

  /**
   * Same object as terminacion.
   */
  @NonNull
  public final TextViewCydaBex captionText;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextViewCydaBex complementarioText;

  /**
   * detailRow is extraReintegrosSection while extraRow is extraNumerosSection; swapping them would
   * show or hide the wrong section.
   */
  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final LinearLayout extraRow;

  /**
   * footerBox is resultado2Section, whereas footerLabel, footerRow and footerText are boteTitle,
   * boteSection and bote.
   */
  @NonNull
  public final FrameLayout footerBox;

  @NonNull
  public final TextViewCydaBex footerLabel;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextViewCydaBex footerText;

  /**
   * This is the container serieFraccionSection, not the fraccion text view; fraccion is exposed as
   * prizeValue.
   */
  @NonNull
  public final LinearLayout fraccionBox;

  @NonNull
  public final TextViewCydaBex jokerText;

  /**
   * label1 through label7 point to selvilixResultado1 and then 10 to 15, and label8 through
   * label15 point to selvilixResultado2 to 9, so labelN is not selvilixResultadoN; for example
   * label2 is selvilixResultado10.
   */
  @NonNull
  public final TextViewCydaBex label1;

  @NonNull
  public final TextViewCydaBex label2;

  @NonNull
  public final TextViewCydaBex label3;

  @NonNull
  public final TextViewCydaBex label4;

  @NonNull
  public final TextViewCydaBex label5;

  @NonNull
  public final TextViewCydaBex label6;

  @NonNull
  public final TextViewCydaBex label7;

  @NonNull
  public final TextViewCydaBex label8;

  @NonNull
  public final TextViewCydaBex label9;

  @NonNull
  public final TextViewCydaBex label10;

  @NonNull
  public final TextViewCydaBex label11;

  @NonNull
  public final TextViewCydaBex label12;

  @NonNull
  public final TextViewCydaBex label13;

  @NonNull
  public final TextViewCydaBex label14;

  @NonNull
  public final TextViewCydaBex label15;

  /**
   * Same object as loteriaSegundoPremio, not a sixteenth selvilix result.
   */
  @NonNull
  public final TextViewCydaBex label16;

  /**
   * leftPanel is extraNumerosEuromillonSection and rightPanel is
   * extraNumerosReintegroComplementarioSection.
   */
  @NonNull
  public final RelativeLayout leftPanel;

  /**
   * logo1 to logo9 follow the order complementario, estrella, fraccion, joker, primerPremio,
   * serie, terminacion, reintegro, imagenJuego, so logo6 is iconoSerie and logo8 is
   * iconoReintegro.
   */
  @NonNull
  public final ImageViewCydaBex logo1;

  @NonNull
  public final ImageViewCydaBex logo2;

  @NonNull
  public final ImageViewCydaBex logo3;

  @NonNull
  public final ImageViewCydaBex logo4;

  @NonNull
  public final ImageViewCydaBex logo5;

  @NonNull
  public final ImageViewCydaBex logo6;

  @NonNull
  public final ImageViewCydaBex logo7;

  @NonNull
  public final ImageViewCydaBex logo8;

  @NonNull
  public final ImageViewCydaBex logo9;

  /**
   * Same object as extraNumerosSerieFraccionSection.
   */
  @NonNull
  public final LinearLayout numbersRow;

  /**
   * Same object as fechaSorteo, so it shows the formatted date the subclass binds; prizeValue is
   * the fraccion view.
   */
  @NonNull
  public final TextViewCydaBex prizeLabel;

  @NonNull
  public final TextViewCydaBex prizeValue;

  @NonNull
  public final TextViewCydaBex reintegroText;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final TextViewCydaBex serieText;

  /**
   * Same object as boletoCombinacion, not titleBold, which shows the Sorteo's nombre.
   */
  @NonNull
  public final TextViewCydaBex title;

  /**
   * Parameters are positional and must stay in the same order as the subclass's casts. The
   * selvilixResultado views come in the order 1, 10–15, 2–9, not numerically. _localFieldCount is
   * the number of observed fields; the subclass passes 0.
   */
  protected RowResultadoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextViewCydaBex boletoCombinacion,
      @NonNull TextViewCydaBex bote, @NonNull LinearLayout boteSection,
      @NonNull TextViewCydaBex boteTitle, @NonNull CardView cardResult,
      @NonNull TextViewCydaBex complementario, @NonNull TextViewCydaBex estrellasLinea1,
      @NonNull LinearLayout extraNumerosEuromilhoesSection,
      @NonNull RelativeLayout extraNumerosEuromillonSection,
      @NonNull RelativeLayout extraNumerosReintegroComplementarioSection,
      @NonNull LinearLayout extraNumerosSection,
      @NonNull LinearLayout extraNumerosSerieFraccionSection,
      @NonNull LinearLayout extraReintegrosSection, @NonNull TextViewCydaBex fechaSorteo,
      @NonNull TextViewCydaBex fraccion, @NonNull ImageViewCydaBex iconoComplementario,
      @NonNull ImageViewCydaBex iconoEstrella, @NonNull ImageViewCydaBex iconoFraccion,
      @NonNull ImageViewCydaBex iconoJoker, @NonNull ImageViewCydaBex iconoPrimerPremio,
      @NonNull ImageViewCydaBex iconoReintegro, @NonNull ImageViewCydaBex iconoSerie,
      @NonNull ImageViewCydaBex iconoTerminacion, @NonNull ImageViewCydaBex imagenJuego,
      @NonNull LinearLayout imagenSection, @NonNull ImageViewCydaBex imgExpansion,
      @NonNull TextViewCydaBex joker, @NonNull LinearLayout jokerSection,
      @NonNull FrameLayout jokerSerieFraccionSection,
      @NonNull TextViewCydaBex loteriaSegundoPremio,
      @NonNull LinearLayout loteriaSegundoPremioLayout, @NonNull ProgressBar progress,
      @NonNull LinearLayout selvilixContainer, @NonNull TextViewCydaBex selvilixResultado1,
      @NonNull TextViewCydaBex selvilixResultado10,
      @NonNull TextViewCydaBex selvilixResultado11,
      @NonNull TextViewCydaBex selvilixResultado12,
      @NonNull TextViewCydaBex selvilixResultado13,
      @NonNull TextViewCydaBex selvilixResultado14,
      @NonNull TextViewCydaBex selvilixResultado15, @NonNull TextViewCydaBex selvilixResultado2,
      @NonNull TextViewCydaBex selvilixResultado3, @NonNull TextViewCydaBex selvilixResultado4,
      @NonNull TextViewCydaBex selvilixResultado5, @NonNull TextViewCydaBex selvilixResultado6,
      @NonNull TextViewCydaBex selvilixResultado7, @NonNull TextViewCydaBex selvilixResultado8,
      @NonNull TextViewCydaBex selvilixResultado9, @NonNull TextViewCydaBex reintegro,
      @NonNull FrameLayout resultSeparator, @NonNull FrameLayout resultado2Section,
      @NonNull TextViewHelveticaBold titleBold, @NonNull LinearLayout resultadoSection,
      @NonNull RelativeLayout resultadoSectionMain, @NonNull RelativeLayout resutadoContainer,
      @NonNull TextViewCydaBex serie, @NonNull LinearLayout serieFraccionSection,
      @NonNull TextViewCydaBex terminacion, @NonNull TextViewCydaBex textEuromilhoes) {
    // The subclass passes 0 local fields, so no observable fields are watched and views change
    // only through the variable setters.
    super(_bindingComponent, _root, _localFieldCount);
    this.boletoCombinacion = boletoCombinacion;
    this.bote = bote;
    this.boteSection = boteSection;
    this.boteTitle = boteTitle;
    this.cardResult = cardResult;
    this.complementario = complementario;
    this.estrellasLinea1 = estrellasLinea1;
    this.extraNumerosEuromilhoesSection = extraNumerosEuromilhoesSection;
    this.extraNumerosEuromillonSection = extraNumerosEuromillonSection;
    this.extraNumerosReintegroComplementarioSection = extraNumerosReintegroComplementarioSection;
    this.extraNumerosSection = extraNumerosSection;
    this.extraNumerosSerieFraccionSection = extraNumerosSerieFraccionSection;
    this.extraReintegrosSection = extraReintegrosSection;
    this.fechaSorteo = fechaSorteo;
    this.fraccion = fraccion;
    this.iconoComplementario = iconoComplementario;
    this.iconoEstrella = iconoEstrella;
    this.iconoFraccion = iconoFraccion;
    this.iconoJoker = iconoJoker;
    this.iconoPrimerPremio = iconoPrimerPremio;
    this.iconoReintegro = iconoReintegro;
    this.iconoSerie = iconoSerie;
    this.iconoTerminacion = iconoTerminacion;
    this.imagenJuego = imagenJuego;
    this.imagenSection = imagenSection;
    this.imgExpansion = imgExpansion;
    this.joker = joker;
    this.jokerSection = jokerSection;
    this.jokerSerieFraccionSection = jokerSerieFraccionSection;
    this.loteriaSegundoPremio = loteriaSegundoPremio;
    this.loteriaSegundoPremioLayout = loteriaSegundoPremioLayout;
    this.progress = progress;
    this.selvilixContainer = selvilixContainer;
    this.selvilixResultado1 = selvilixResultado1;
    this.selvilixResultado10 = selvilixResultado10;
    this.selvilixResultado11 = selvilixResultado11;
    this.selvilixResultado12 = selvilixResultado12;
    this.selvilixResultado13 = selvilixResultado13;
    this.selvilixResultado14 = selvilixResultado14;
    this.selvilixResultado15 = selvilixResultado15;
    this.selvilixResultado2 = selvilixResultado2;
    this.selvilixResultado3 = selvilixResultado3;
    this.selvilixResultado4 = selvilixResultado4;
    this.selvilixResultado5 = selvilixResultado5;
    this.selvilixResultado6 = selvilixResultado6;
    this.selvilixResultado7 = selvilixResultado7;
    this.selvilixResultado8 = selvilixResultado8;
    this.selvilixResultado9 = selvilixResultado9;
    this.reintegro = reintegro;
    this.resultSeparator = resultSeparator;
    this.resultado2Section = resultado2Section;
    this.titleBold = titleBold;
    this.resultadoSection = resultadoSection;
    this.resultadoSectionMain = resultadoSectionMain;
    this.resutadoContainer = resutadoContainer;
    this.serie = serie;
    this.serieFraccionSection = serieFraccionSection;
    this.terminacion = terminacion;
    this.textEuromilhoes = textEuromilhoes;
    // From here on each alias gets a view already stored above; no view is looked up twice, so
    // text or visibility set through an alias and through the original name land on the same
    // widget.
    this.amount = estrellasLinea1;
    this.badgeFrame = jokerSerieFraccionSection;
    this.badgeRow = loteriaSegundoPremioLayout;
    this.captionText = terminacion;
    this.card = cardResult;
    this.complementarioText = complementario;
    this.detailRow = extraReintegrosSection;
    this.extraRow = extraNumerosSection;
    this.footerBox = resultado2Section;
    this.footerLabel = boteTitle;
    this.footerRow = boteSection;
    this.footerText = bote;
    this.fraccionBox = serieFraccionSection;
    this.jokerText = joker;
    // Positional order from the constructor, not numeric order, decides this mapping; reordering
    // the selvilix parameters changes which view each label names.
    this.label1 = selvilixResultado1;
    this.label2 = selvilixResultado10;
    this.label3 = selvilixResultado11;
    this.label4 = selvilixResultado12;
    this.label5 = selvilixResultado13;
    this.label6 = selvilixResultado14;
    this.label7 = selvilixResultado15;
    this.label8 = selvilixResultado2;
    this.label9 = selvilixResultado3;
    this.label10 = selvilixResultado4;
    this.label11 = selvilixResultado5;
    this.label12 = selvilixResultado6;
    this.label13 = selvilixResultado7;
    this.label14 = selvilixResultado8;
    this.label15 = selvilixResultado9;
    this.label16 = loteriaSegundoPremio;
    this.leftPanel = extraNumerosEuromillonSection;
    this.logo1 = iconoComplementario;
    this.logo2 = iconoEstrella;
    this.logo3 = iconoFraccion;
    this.logo4 = iconoJoker;
    this.logo5 = iconoPrimerPremio;
    this.logo6 = iconoSerie;
    this.logo7 = iconoTerminacion;
    this.logo8 = iconoReintegro;
    this.logo9 = imagenJuego;
    this.numbersRow = extraNumerosSerieFraccionSection;
    this.prizeLabel = fechaSorteo;
    this.prizeValue = fraccion;
    this.reintegroText = reintegro;
    this.rightPanel = extraNumerosReintegroComplementarioSection;
    this.serieText = serie;
    this.title = boletoCombinacion;
  }

  /**
   * Implementations must store the value in mSorteo and schedule a rebind, since getSorteo reads
   * only that field.
   */
  public abstract void setSorteo(@Nullable Sorteo sorteo);

  /**
   * Returns what was last set, or null before any setSorteo call; it does not read the views.
   */
  @Nullable
  public Sorteo getSorteo() {
    return mSorteo;
  }

  /**
   * Implementations must store the value in mBackground, which getColorDrawable returns.
   */
  public abstract void setBackground(@Nullable ColorDrawable background);

  /** The background variable under the name the results list sets. */
  public void setColorDrawable(@Nullable ColorDrawable colorDrawable) {
    // Delegating, instead of assigning mBackground here, keeps the subclass's dirty marking and
    // rebind request in one place.
    setBackground(colorDrawable);
  }

  @Nullable
  public ColorDrawable getColorDrawable() {
    return mBackground;
  }

  @NonNull
  public static RowResultadoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RowResultadoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates R.layout.row_resultado and returns the binding class registered for it;
    // attachToParent is passed through unchanged, unlike the view-binding classes, which always
    // inflate detached.
    return ViewDataBinding.<RowResultadoBinding>inflateInternal(inflater, R.layout.row_resultado, parent, attachToParent, component);
  }
}
