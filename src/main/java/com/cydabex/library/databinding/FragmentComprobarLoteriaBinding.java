/*
 * Gives typed access to the thirty-two child views of the fragment_comprobar_loteria layout, whose
 * root is a FrameLayout. inflate creates the view tree and passes its root to bind. bind looks up
 * each child id in a fixed order and stops at the first one that is absent. When every lookup
 * succeeds, bind hands all the views to the private constructor, so a binding exists only with
 * every field non-null; otherwise bind throws a NullPointerException naming that id. Callers keep
 * the binding and reach widgets through its public final fields.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances never change after construction: every field is final and set once by the constructor,
 * and a binding can only be obtained through inflate or bind.
 */
public final class FragmentComprobarLoteriaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed FrameLayout so callers need no cast, and
   * it is the view handed to bind, not a child looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex almacenarButton;

  @NonNull
  public final ImageViewCydaBex botonBorrarBuscador;

  @NonNull
  public final ImageViewCydaBex botonBorrarBuscadorParticipacion;

  /**
   * Typed CheckedTextViewCydaBex, unlike the TextViewCydaBex fields. bind casts the lookup result
   * to this type, so the layout element with this id must be of it or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CheckedTextViewCydaBex botonDecimo;

  @NonNull
  public final ImageViewCydaBex botonModoJuegoHelp;

  @NonNull
  public final CheckedTextViewCydaBex botonPapeleta;

  @NonNull
  public final TextViewCydaBex euroSymbol;

  @NonNull
  public final LinearLayout extraordinarioSection;

  @NonNull
  public final TextViewCydaBex fraccionText;

  @NonNull
  public final EditTextCydaBex importeDecimo;

  @NonNull
  public final EditTextCydaBex importeDecimoDecimal;

  @NonNull
  public final TextViewCydaBex jugarEligeImporteDecimos;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final LinearLayout notificationContainerMaxWidth;

  @NonNull
  public final EditTextCydaBex numeroDecimo;

  @NonNull
  public final EditTextCydaBex numeroParticipacion;

  @NonNull
  public final TextViewCydaBex premio1;

  @NonNull
  public final TextViewCydaBex premio2;

  @NonNull
  public final LinearLayout premiosLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * The only field typed as the platform TextView rather than a TextViewCydaBex class. Any
   * TextView or subclass under this id satisfies the cast in bind.
   */
  @NonNull
  public final TextView punto;

  @NonNull
  public final TextViewCydaBex reintegro1;

  @NonNull
  public final TextViewCydaBex reintegro2;

  @NonNull
  public final TextViewCydaBex reintegro3;

  @NonNull
  public final LinearLayout reintegrosContainer;

  @NonNull
  public final LinearLayout sectionImporte;

  @NonNull
  public final LinearLayout sectionModoManual;

  @NonNull
  public final LinearLayout sectionSelectNumero;

  @NonNull
  public final LinearLayout sectionSelectPapeleta;

  @NonNull
  public final TextViewCydaBex serieText;

  @NonNull
  public final TextViewCydaBex textModoJuegoCentered;

  @NonNull
  public final TextViewCydaBex titleJugarEligeModo;

  /**
   * Private, so views reach it only through bind, which has already checked each for null. The
   * argument order must match the call in bind exactly, because many neighbouring parameters share
   * a type and a swap would compile but bind the wrong views.
   */
  private FragmentComprobarLoteriaBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex almacenarButton,
      @NonNull ImageViewCydaBex botonBorrarBuscador,
      @NonNull ImageViewCydaBex botonBorrarBuscadorParticipacion,
      @NonNull CheckedTextViewCydaBex botonDecimo,
      @NonNull ImageViewCydaBex botonModoJuegoHelp,
      @NonNull CheckedTextViewCydaBex botonPapeleta, @NonNull TextViewCydaBex euroSymbol,
      @NonNull LinearLayout extraordinarioSection, @NonNull TextViewCydaBex fraccionText,
      @NonNull EditTextCydaBex importeDecimo,
      @NonNull EditTextCydaBex importeDecimoDecimal,
      @NonNull TextViewCydaBex jugarEligeImporteDecimos,
      @NonNull LinearLayout notificationContainer,
      @NonNull LinearLayout notificationContainerMaxWidth,
      @NonNull EditTextCydaBex numeroDecimo, @NonNull EditTextCydaBex numeroParticipacion,
      @NonNull TextViewCydaBex premio1, @NonNull TextViewCydaBex premio2,
      @NonNull LinearLayout premiosLayout, @NonNull RelativeLayout progressLayout,
      @NonNull TextView punto, @NonNull TextViewCydaBex reintegro1,
      @NonNull TextViewCydaBex reintegro2, @NonNull TextViewCydaBex reintegro3,
      @NonNull LinearLayout reintegrosContainer, @NonNull LinearLayout sectionImporte,
      @NonNull LinearLayout sectionModoManual, @NonNull LinearLayout sectionSelectNumero,
      @NonNull LinearLayout sectionSelectPapeleta, @NonNull TextViewCydaBex serieText,
      @NonNull TextViewCydaBex textModoJuegoCentered,
      @NonNull TextViewCydaBex titleJugarEligeModo) {
    this.rootView = rootView;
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
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which Java allows as a covariant
   * return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComprobarLoteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be resolved against
    // parent, while inflate still returns the layout root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_comprobar_loteria, parent, false);
    // Adding the view afterwards attaches it under parent. When attachToParent is true, parent
    // must be non-null, and the returned binding wraps the same root in either case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds the layout's ids, such as a fragment view inflated
   * elsewhere. rootView must be a FrameLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentComprobarLoteriaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by its resource name.
    int id;
    // Any failed lookup breaks straight out of this labelled block. The block's only normal exit
    // is the return, so code after it runs only when id holds the first absent view.
    missingId: {
      // Example: if almacenarButton and botonBorrarBuscador are found but
      // botonBorrarBuscadorParticipacion is not, id still holds that third id at the break and the
      // exception names it. botonDecimo and every later view are never searched.
      id = R.id.almacenarButton;
      TextViewCydaBex almacenarButton = ViewBindings.findChildViewById(rootView, id);
      if (almacenarButton == null) {
        break missingId;
      }

      id = R.id.botonBorrarBuscador;
      ImageViewCydaBex botonBorrarBuscador = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrarBuscador == null) {
        break missingId;
      }

      id = R.id.botonBorrarBuscadorParticipacion;
      ImageViewCydaBex botonBorrarBuscadorParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrarBuscadorParticipacion == null) {
        break missingId;
      }

      id = R.id.botonDecimo;
      CheckedTextViewCydaBex botonDecimo = ViewBindings.findChildViewById(rootView, id);
      if (botonDecimo == null) {
        break missingId;
      }

      id = R.id.botonModoJuegoHelp;
      ImageViewCydaBex botonModoJuegoHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonModoJuegoHelp == null) {
        break missingId;
      }

      id = R.id.botonPapeleta;
      CheckedTextViewCydaBex botonPapeleta = ViewBindings.findChildViewById(rootView, id);
      if (botonPapeleta == null) {
        break missingId;
      }

      id = R.id.euroSymbol;
      TextViewCydaBex euroSymbol = ViewBindings.findChildViewById(rootView, id);
      if (euroSymbol == null) {
        break missingId;
      }

      id = R.id.extraordinarioSection;
      LinearLayout extraordinarioSection = ViewBindings.findChildViewById(rootView, id);
      if (extraordinarioSection == null) {
        break missingId;
      }

      id = R.id.fraccionText;
      TextViewCydaBex fraccionText = ViewBindings.findChildViewById(rootView, id);
      if (fraccionText == null) {
        break missingId;
      }

      id = R.id.importeDecimo;
      EditTextCydaBex importeDecimo = ViewBindings.findChildViewById(rootView, id);
      if (importeDecimo == null) {
        break missingId;
      }

      id = R.id.importeDecimoDecimal;
      EditTextCydaBex importeDecimoDecimal = ViewBindings.findChildViewById(rootView, id);
      if (importeDecimoDecimal == null) {
        break missingId;
      }

      // The layout id is snake_case, jugar_elige_importe_decimos, while the field is camelCase.
      // Renaming the id in the layout changes the R.id constant this line needs, not the field
      // name.
      id = R.id.jugar_elige_importe_decimos;
      TextViewCydaBex jugarEligeImporteDecimos = ViewBindings.findChildViewById(rootView, id);
      if (jugarEligeImporteDecimos == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationContainerMaxWidth;
      LinearLayout notificationContainerMaxWidth = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainerMaxWidth == null) {
        break missingId;
      }

      id = R.id.numeroDecimo;
      EditTextCydaBex numeroDecimo = ViewBindings.findChildViewById(rootView, id);
      if (numeroDecimo == null) {
        break missingId;
      }

      id = R.id.numeroParticipacion;
      EditTextCydaBex numeroParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (numeroParticipacion == null) {
        break missingId;
      }

      id = R.id.premio1;
      TextViewCydaBex premio1 = ViewBindings.findChildViewById(rootView, id);
      if (premio1 == null) {
        break missingId;
      }

      id = R.id.premio2;
      TextViewCydaBex premio2 = ViewBindings.findChildViewById(rootView, id);
      if (premio2 == null) {
        break missingId;
      }

      id = R.id.premiosLayout;
      LinearLayout premiosLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiosLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast here to the declared local type,
      // TextView, not to a TextViewCydaBex class.
      id = R.id.punto;
      TextView punto = ViewBindings.findChildViewById(rootView, id);
      if (punto == null) {
        break missingId;
      }

      id = R.id.reintegro1;
      TextViewCydaBex reintegro1 = ViewBindings.findChildViewById(rootView, id);
      if (reintegro1 == null) {
        break missingId;
      }

      id = R.id.reintegro2;
      TextViewCydaBex reintegro2 = ViewBindings.findChildViewById(rootView, id);
      if (reintegro2 == null) {
        break missingId;
      }

      id = R.id.reintegro3;
      TextViewCydaBex reintegro3 = ViewBindings.findChildViewById(rootView, id);
      if (reintegro3 == null) {
        break missingId;
      }

      id = R.id.reintegrosContainer;
      LinearLayout reintegrosContainer = ViewBindings.findChildViewById(rootView, id);
      if (reintegrosContainer == null) {
        break missingId;
      }

      id = R.id.sectionImporte;
      LinearLayout sectionImporte = ViewBindings.findChildViewById(rootView, id);
      if (sectionImporte == null) {
        break missingId;
      }

      id = R.id.sectionModoManual;
      LinearLayout sectionModoManual = ViewBindings.findChildViewById(rootView, id);
      if (sectionModoManual == null) {
        break missingId;
      }

      id = R.id.sectionSelectNumero;
      LinearLayout sectionSelectNumero = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectNumero == null) {
        break missingId;
      }

      id = R.id.sectionSelectPapeleta;
      LinearLayout sectionSelectPapeleta = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectPapeleta == null) {
        break missingId;
      }

      id = R.id.serieText;
      TextViewCydaBex serieText = ViewBindings.findChildViewById(rootView, id);
      if (serieText == null) {
        break missingId;
      }

      id = R.id.textModoJuegoCentered;
      TextViewCydaBex textModoJuegoCentered = ViewBindings.findChildViewById(rootView, id);
      if (textModoJuegoCentered == null) {
        break missingId;
      }

      // Last lookup in the chain. title_jugar_elige_modo is snake_case in the layout, while its
      // field is titleJugarEligeModo.
      id = R.id.title_jugar_elige_modo;
      TextViewCydaBex titleJugarEligeModo = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeModo == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups returned non-null, so every @NonNull field of
      // the new binding holds a view.
      return new FragmentComprobarLoteriaBinding((FrameLayout) rootView, almacenarButton,
          botonBorrarBuscador, botonBorrarBuscadorParticipacion, botonDecimo, botonModoJuegoHelp,
          botonPapeleta, euroSymbol, extraordinarioSection, fraccionText, importeDecimo,
          importeDecimoDecimal, jugarEligeImporteDecimos, notificationContainer,
          notificationContainerMaxWidth, numeroDecimo, numeroParticipacion, premio1, premio2,
          premiosLayout, progressLayout, punto, reintegro1, reintegro2, reintegro3,
          reintegrosContainer, sectionImporte, sectionModoManual, sectionSelectNumero,
          sectionSelectPapeleta, serieText, textModoJuegoCentered, titleJugarEligeModo);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/premio1 rather than a bare number. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for any absent required view, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
