/*
 * Wraps a LinearLayout-rooted layout and holds final references to twenty-seven views inside it:
 * containers, image views, two custom view types and eleven text views, several of which pair a
 * value with a label by id. inflate builds the tree from resultados_boleto_no_scroll and passes it
 * to bind. bind resolves each id in the order the fields are declared, casting to the field's
 * type. It constructs the object only after every lookup has returned a view. The first id that
 * cannot be found stops the process with an exception naming it, and nothing is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.tableResultados.InfoEscrutinioView;
import com.cydabex.utils.customViews.tableResultados.TableResultadosView;

/**
 * Every public field is final and refers to a view inside the root, so callers can read the
 * references but not reassign them.
 */
public final class ResultadosBoletoNoScrollBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout, narrower than the View the interface
   * declares, so callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout actionsContainer;

  @NonNull
  public final LinearLayout botonBessocer;

  @NonNull
  public final LinearLayout botonComprobar;

  @NonNull
  public final LinearLayout botonResultados;

  @NonNull
  public final ImageViewCydaBex btnAnterior;

  @NonNull
  public final ImageViewCydaBex btnSiguiente;

  /**
   * Declared as the platform ImageView, unlike the ImageViewCydaBex fields, so bind casts to
   * ImageView and any ImageView subclass is accepted for this id.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout containerContentExtra;

  /**
   * The two custom view types are held as the exact classes bind casts to; a view with either id
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final InfoEscrutinioView containerInfoEscrutinio;

  @NonNull
  public final TableResultadosView containerResultados;

  /**
   * content and contentExtra are different ids with different types, LinearLayout and FrameLayout,
   * so exchanging their ids in the layout would make the casts in bind fail.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout contentExtra;

  @NonNull
  public final ImageViewCydaBex imagenJuego;

  @NonNull
  public final LinearLayout selvilixResultadosButton;

  @NonNull
  public final LinearLayout resultInfoLinesContainer;

  @NonNull
  public final LinearLayout resultInfoLinesOld;

  /**
   * Value and label views are separate fields with separate ids, for example textFondoBote and
   * textFondoBoteLabel, so writing to one never changes the other.
   */
  @NonNull
  public final TextViewCydaBex textApuestasRecibidas;

  @NonNull
  public final TextViewCydaBex textApuestasRecibidasLabel;

  @NonNull
  public final TextViewCydaBex textFechaSorteo;

  @NonNull
  public final TextViewCydaBex textFondoBote;

  @NonNull
  public final TextViewCydaBex textFondoBoteLabel;

  @NonNull
  public final TextViewCydaBex textJuego;

  @NonNull
  public final TextViewCydaBex textRecaudacion;

  @NonNull
  public final TextViewCydaBex textRecaudacionLabel;

  @NonNull
  public final TextViewCydaBex textTotalPremios;

  @NonNull
  public final TextViewCydaBex textTotalPremiosLabel;

  @NonNull
  public final TextViewCydaBex titleContentExtra;

  /**
   * Only bind calls this, after each argument has passed its null check, so the checks are not
   * repeated here.
   */
  private ResultadosBoletoNoScrollBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout actionsContainer, @NonNull LinearLayout botonBessocer,
      @NonNull LinearLayout botonComprobar, @NonNull LinearLayout botonResultados,
      @NonNull ImageViewCydaBex btnAnterior, @NonNull ImageViewCydaBex btnSiguiente,
      @NonNull ImageView closeButton, @NonNull LinearLayout containerContentExtra,
      @NonNull InfoEscrutinioView containerInfoEscrutinio,
      @NonNull TableResultadosView containerResultados, @NonNull LinearLayout content,
      @NonNull FrameLayout contentExtra, @NonNull ImageViewCydaBex imagenJuego,
      @NonNull LinearLayout selvilixResultadosButton, @NonNull LinearLayout resultInfoLinesContainer,
      @NonNull LinearLayout resultInfoLinesOld, @NonNull TextViewCydaBex textApuestasRecibidas,
      @NonNull TextViewCydaBex textApuestasRecibidasLabel,
      @NonNull TextViewCydaBex textFechaSorteo, @NonNull TextViewCydaBex textFondoBote,
      @NonNull TextViewCydaBex textFondoBoteLabel, @NonNull TextViewCydaBex textJuego,
      @NonNull TextViewCydaBex textRecaudacion, @NonNull TextViewCydaBex textRecaudacionLabel,
      @NonNull TextViewCydaBex textTotalPremios, @NonNull TextViewCydaBex textTotalPremiosLabel,
      @NonNull TextViewCydaBex titleContentExtra) {
    this.root = root;
    this.actionsContainer = actionsContainer;
    this.botonBessocer = botonBessocer;
    this.botonComprobar = botonComprobar;
    this.botonResultados = botonResultados;
    this.btnAnterior = btnAnterior;
    this.btnSiguiente = btnSiguiente;
    this.closeButton = closeButton;
    this.containerContentExtra = containerContentExtra;
    this.containerInfoEscrutinio = containerInfoEscrutinio;
    this.containerResultados = containerResultados;
    this.content = content;
    this.contentExtra = contentExtra;
    this.imagenJuego = imagenJuego;
    this.selvilixResultadosButton = selvilixResultadosButton;
    this.resultInfoLinesContainer = resultInfoLinesContainer;
    this.resultInfoLinesOld = resultInfoLinesOld;
    this.textApuestasRecibidas = textApuestasRecibidas;
    this.textApuestasRecibidasLabel = textApuestasRecibidasLabel;
    this.textFechaSorteo = textFechaSorteo;
    this.textFondoBote = textFondoBote;
    this.textFondoBoteLabel = textFondoBoteLabel;
    this.textJuego = textJuego;
    this.textRecaudacion = textRecaudacion;
    this.textRecaudacionLabel = textRecaudacionLabel;
    this.textTotalPremios = textTotalPremios;
    this.textTotalPremiosLabel = textTotalPremiosLabel;
    this.titleContentExtra = titleContentExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultadosBoletoNoScrollBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged by the break, so after the block it
    // identifies the failed lookup; it is declared outside the block because the code after the
    // block reads it.
    int id;
    missingId: {
      // Order matters for reporting: if both actions_container and close_button are missing, the
      // break happens at actions_container, so that id is named and close_button is never looked
      // up.
      id = R.id.actions_container;
      // Each cast runs after the lookup and before the null check; a null result casts without
      // error, while a non-null view of the wrong class throws ClassCastException here.
      FrameLayout actionsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.botonBessocer;
      LinearLayout botonBessocer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonBessocer == null) {
        break missingId;
      }

      id = R.id.botonComprobar;
      LinearLayout botonComprobar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonComprobar == null) {
        break missingId;
      }

      id = R.id.botonResultados;
      LinearLayout botonResultados = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonResultados == null) {
        break missingId;
      }

      id = R.id.btnAnterior;
      ImageViewCydaBex btnAnterior = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (btnAnterior == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      ImageViewCydaBex btnSiguiente = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerContentExtra;
      LinearLayout containerContentExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContentExtra == null) {
        break missingId;
      }

      id = R.id.containerInfoEscrutinio;
      InfoEscrutinioView containerInfoEscrutinio = (InfoEscrutinioView) ViewBindings.findChildViewById(rootView, id);
      if (containerInfoEscrutinio == null) {
        break missingId;
      }

      id = R.id.containerResultados;
      TableResultadosView containerResultados = (TableResultadosView) ViewBindings.findChildViewById(rootView, id);
      if (containerResultados == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentExtra;
      FrameLayout contentExtra = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentExtra == null) {
        break missingId;
      }

      id = R.id.imagenJuego;
      ImageViewCydaBex imagenJuego = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (imagenJuego == null) {
        break missingId;
      }

      id = R.id.selvilix_resultados_button;
      LinearLayout selvilixResultadosButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selvilixResultadosButton == null) {
        break missingId;
      }

      id = R.id.resultInfoLinesContainer;
      LinearLayout resultInfoLinesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultInfoLinesContainer == null) {
        break missingId;
      }

      // resultInfoLinesOld is required like every other id; bind fails if the layout lacks it,
      // independently of resultInfoLinesContainer.
      id = R.id.resultInfoLinesOld;
      LinearLayout resultInfoLinesOld = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultInfoLinesOld == null) {
        break missingId;
      }

      id = R.id.textApuestasRecibidas;
      TextViewCydaBex textApuestasRecibidas = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textApuestasRecibidas == null) {
        break missingId;
      }

      id = R.id.textApuestasRecibidasLabel;
      TextViewCydaBex textApuestasRecibidasLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textApuestasRecibidasLabel == null) {
        break missingId;
      }

      id = R.id.textFechaSorteo;
      TextViewCydaBex textFechaSorteo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textFechaSorteo == null) {
        break missingId;
      }

      id = R.id.textFondoBote;
      TextViewCydaBex textFondoBote = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textFondoBote == null) {
        break missingId;
      }

      id = R.id.textFondoBoteLabel;
      TextViewCydaBex textFondoBoteLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textFondoBoteLabel == null) {
        break missingId;
      }

      id = R.id.textJuego;
      TextViewCydaBex textJuego = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textJuego == null) {
        break missingId;
      }

      id = R.id.textRecaudacion;
      TextViewCydaBex textRecaudacion = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textRecaudacion == null) {
        break missingId;
      }

      id = R.id.textRecaudacionLabel;
      TextViewCydaBex textRecaudacionLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textRecaudacionLabel == null) {
        break missingId;
      }

      id = R.id.textTotalPremios;
      TextViewCydaBex textTotalPremios = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textTotalPremios == null) {
        break missingId;
      }

      id = R.id.textTotalPremiosLabel;
      TextViewCydaBex textTotalPremiosLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textTotalPremiosLabel == null) {
        break missingId;
      }

      // Last lookup; falling through past it means all twenty-seven ids were found.
      id = R.id.titleContentExtra;
      TextViewCydaBex titleContentExtra = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (titleContentExtra == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout. Eleven adjacent arguments are
      // TextViewCydaBex, so a reordering still compiles but assigns label and value views to each
      // other's fields. Keep the constructor's order.
      return new ResultadosBoletoNoScrollBinding((LinearLayout) rootView, actionsContainer,
          botonBessocer, botonComprobar, botonResultados, btnAnterior, btnSiguiente, closeButton,
          containerContentExtra, containerInfoEscrutinio, containerResultados, content,
          contentExtra, imagenJuego, selvilixResultadosButton, resultInfoLinesContainer,
          resultInfoLinesOld, textApuestasRecibidas, textApuestasRecibidasLabel, textFechaSorteo,
          textFondoBote, textFondoBoteLabel, textJuego, textRecaudacion, textRecaudacionLabel,
          textTotalPremios, textTotalPremiosLabel, titleContentExtra);
    }
    // Only a break reaches this point, with id still set to the failed lookup; a missing
    // textJuego, for example, yields a message ending in id/textJuego.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled object; callers that must cope with a
    // missing view have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ResultadosBoletoNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated LinearLayout itself rather than
    // parent, which is what bind needs as its root, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.resultados_boleto_no_scroll, parent, false);
    // addView runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching comes before bind, the view stays in parent even if bind throws.
    return bind(root);
  }
}
