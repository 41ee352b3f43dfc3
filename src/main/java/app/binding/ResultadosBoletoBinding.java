/*
 * Resolves and holds the 27 required child views of the resultados_boleto layout, so screen code
 * can reach them as public final fields. inflate creates the layout and passes its root to bind.
 * bind looks up each child by ID in a fixed order; at the first one that is missing it throws an
 * exception naming that ID, otherwise it builds the holder through the private constructor. Once
 * built, nothing in the object changes, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.tableResultados.InfoEscrutinioView;
import com.cydabex.utils.customViews.tableResultados.TableResultadosView;

/**
 * Instances come only from bind, so any instance has all 27 views present.
 */
public final class ResultadosBoletoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final, so callers read the views directly; no setter exists and the references never
   * change after bind.
   */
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
   * Typed as plain ImageView, unlike btnAnterior and btnSiguiente, so any ImageView class with
   * this ID passes the lookup.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout containerContentExtra;

  /**
   * InfoEscrutinioView and TableResultadosView are project view classes; bind requires the views
   * with these IDs to be of those classes or their subclasses.
   */
  @NonNull
  public final InfoEscrutinioView containerInfoEscrutinio;

  @NonNull
  public final TableResultadosView containerResultados;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout contentExtra;

  @NonNull
  public final ImageViewCydaBex imagenJuego;

  @NonNull
  public final LinearLayout selvilixResultadosButton;

  /**
   * bind requires both of these containers, so the layout must keep both IDs.
   */
  @NonNull
  public final LinearLayout resultInfoLinesContainer;

  @NonNull
  public final LinearLayout resultInfoLinesOld;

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
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument; the constructor only stores them.
   */
  private ResultadosBoletoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionsContainer, @NonNull LinearLayout botonBessocer,
      @NonNull LinearLayout botonComprobar, @NonNull LinearLayout botonResultados,
      @NonNull ImageViewCydaBex btnAnterior, @NonNull ImageViewCydaBex btnSiguiente,
      @NonNull ImageView closeButton, @NonNull LinearLayout containerContentExtra,
      @NonNull InfoEscrutinioView containerInfoEscrutinio,
      @NonNull TableResultadosView containerResultados, @NonNull LinearLayout content,
      @NonNull FrameLayout contentExtra, @NonNull ImageViewCydaBex imagenJuego,
      @NonNull LinearLayout selvilixResultadosButton, @NonNull LinearLayout resultInfoLinesContainer,
      @NonNull LinearLayout resultInfoLinesOld, @NonNull TextViewCydaBex textApuestasRecibidas,
      @NonNull TextViewCydaBex textApuestasRecibidasLabel, @NonNull TextViewCydaBex textFechaSorteo,
      @NonNull TextViewCydaBex textFondoBote, @NonNull TextViewCydaBex textFondoBoteLabel,
      @NonNull TextViewCydaBex textJuego, @NonNull TextViewCydaBex textRecaudacion,
      @NonNull TextViewCydaBex textRecaudacionLabel, @NonNull TextViewCydaBex textTotalPremios,
      @NonNull TextViewCydaBex textTotalPremiosLabel,
      @NonNull TextViewCydaBex titleContentExtra) {
    this.rootView = rootView;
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
    // Returns the view that bind received and cast to LinearLayout.
    return rootView;
  }

  /**
   * Unlike ActivityComprobarBinding there is no one-argument overload, so callers always give the
   * parent and the attach flag.
   */
  @NonNull
  public static ResultadosBoletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs;
    // the parent still supplies layout params, and the root is added to it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.resultados_boleto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root has already
    // been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ResultadosBoletoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the view that was not found.
    int id;
    missingId: {
      id = R.id.actions_container;
      // findChildViewById is generic, so the assignment casts the found view to the declared type;
      // a view with this ID but another class throws ClassCastException rather than being reported
      // as missing.
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // Lookups run in field order; when several IDs are absent only the first one reached is
      // named, so fixing it may expose the next.
      id = R.id.botonBessocer;
      LinearLayout botonBessocer = ViewBindings.findChildViewById(rootView, id);
      if (botonBessocer == null) {
        break missingId;
      }

      id = R.id.botonComprobar;
      LinearLayout botonComprobar = ViewBindings.findChildViewById(rootView, id);
      if (botonComprobar == null) {
        break missingId;
      }

      id = R.id.botonResultados;
      LinearLayout botonResultados = ViewBindings.findChildViewById(rootView, id);
      if (botonResultados == null) {
        break missingId;
      }

      id = R.id.btnAnterior;
      ImageViewCydaBex btnAnterior = ViewBindings.findChildViewById(rootView, id);
      if (btnAnterior == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      ImageViewCydaBex btnSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerContentExtra;
      LinearLayout containerContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (containerContentExtra == null) {
        break missingId;
      }

      id = R.id.containerInfoEscrutinio;
      InfoEscrutinioView containerInfoEscrutinio = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoEscrutinio == null) {
        break missingId;
      }

      id = R.id.containerResultados;
      TableResultadosView containerResultados = ViewBindings.findChildViewById(rootView, id);
      if (containerResultados == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentExtra;
      FrameLayout contentExtra = ViewBindings.findChildViewById(rootView, id);
      if (contentExtra == null) {
        break missingId;
      }

      id = R.id.imagenJuego;
      ImageViewCydaBex imagenJuego = ViewBindings.findChildViewById(rootView, id);
      if (imagenJuego == null) {
        break missingId;
      }

      id = R.id.selvilix_resultados_button;
      LinearLayout selvilixResultadosButton = ViewBindings.findChildViewById(rootView, id);
      if (selvilixResultadosButton == null) {
        break missingId;
      }

      id = R.id.resultInfoLinesContainer;
      LinearLayout resultInfoLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultInfoLinesContainer == null) {
        break missingId;
      }

      id = R.id.resultInfoLinesOld;
      LinearLayout resultInfoLinesOld = ViewBindings.findChildViewById(rootView, id);
      if (resultInfoLinesOld == null) {
        break missingId;
      }

      id = R.id.textApuestasRecibidas;
      TextViewCydaBex textApuestasRecibidas = ViewBindings.findChildViewById(rootView, id);
      if (textApuestasRecibidas == null) {
        break missingId;
      }

      id = R.id.textApuestasRecibidasLabel;
      TextViewCydaBex textApuestasRecibidasLabel = ViewBindings.findChildViewById(rootView, id);
      if (textApuestasRecibidasLabel == null) {
        break missingId;
      }

      id = R.id.textFechaSorteo;
      TextViewCydaBex textFechaSorteo = ViewBindings.findChildViewById(rootView, id);
      if (textFechaSorteo == null) {
        break missingId;
      }

      id = R.id.textFondoBote;
      TextViewCydaBex textFondoBote = ViewBindings.findChildViewById(rootView, id);
      if (textFondoBote == null) {
        break missingId;
      }

      id = R.id.textFondoBoteLabel;
      TextViewCydaBex textFondoBoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textFondoBoteLabel == null) {
        break missingId;
      }

      id = R.id.textJuego;
      TextViewCydaBex textJuego = ViewBindings.findChildViewById(rootView, id);
      if (textJuego == null) {
        break missingId;
      }

      id = R.id.textRecaudacion;
      TextViewCydaBex textRecaudacion = ViewBindings.findChildViewById(rootView, id);
      if (textRecaudacion == null) {
        break missingId;
      }

      id = R.id.textRecaudacionLabel;
      TextViewCydaBex textRecaudacionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRecaudacionLabel == null) {
        break missingId;
      }

      id = R.id.textTotalPremios;
      TextViewCydaBex textTotalPremios = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPremios == null) {
        break missingId;
      }

      id = R.id.textTotalPremiosLabel;
      TextViewCydaBex textTotalPremiosLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPremiosLabel == null) {
        break missingId;
      }

      id = R.id.titleContentExtra;
      TextViewCydaBex titleContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (titleContentExtra == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ResultadosBoletoBinding((LinearLayout) rootView, actionsContainer, botonBessocer,
          botonComprobar, botonResultados, btnAnterior, btnSiguiente, closeButton,
          containerContentExtra, containerInfoEscrutinio, containerResultados, content,
          contentExtra, imagenJuego, selvilixResultadosButton, resultInfoLinesContainer,
          resultInfoLinesOld, textApuestasRecibidas, textApuestasRecibidasLabel, textFechaSorteo,
          textFondoBote, textFondoBoteLabel, textJuego, textRecaudacion, textRecaudacionLabel,
          textTotalPremios, textTotalPremiosLabel, titleContentExtra);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception instead of a null field, which keeps every public
    // field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
