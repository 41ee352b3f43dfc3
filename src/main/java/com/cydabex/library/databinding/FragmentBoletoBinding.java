/*
 * Binds the views of the fragment_boleto layout to typed fields, so callers reach the card's
 * buttons, icons, labels, web views and decimos containers without their own lookups. inflate
 * builds the view tree from R.layout.fragment_boleto and hands its root to bind. bind finds
 * forty-nine child views by id in a fixed order and passes them, with the root, to the private
 * constructor. The root must be a CardView and is stored twice, as rootView and as cardView. If
 * any id has no matching view, bind stops at that id and throws a NullPointerException naming it,
 * so no partly filled binding is returned.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LollipopFixedWebView;
import com.cydabex.utils.customViews.ScrollViewForDecimos;

/**
 * Holds one reference per bound view. Every field is final and set only in the private
 * constructor, so a binding never changes which views it points to after bind returns.
 */
public final class FragmentBoletoBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind passes the same object again as cardView, so
   * both fields refer to one view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is filled from a child of the root found by id, and bind throws rather than
   * leave any of them null.
   */
  @NonNull
  public final FrameLayout actionsAndShadowContainer;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageViewCydaBex addParticipation;

  @NonNull
  public final ImageViewCydaBex archivar;

  @NonNull
  public final ImageViewCydaBex borrar;

  /**
   * The boton fields are LinearLayouts, the unprefixed names are ImageViewCydaBex and the
   * text-prefixed names are TextViewCydaBex. botonBessocer, botonEditarNombre, botonEscrutinio,
   * botonShareWhatsapp and botonTicketInfo have no same-named icon or text field here.
   */
  @NonNull
  public final LinearLayout botonAddParticipation;

  @NonNull
  public final LinearLayout botonArchivar;

  @NonNull
  public final LinearLayout botonBessocer;

  @NonNull
  public final LinearLayout botonBorrar;

  @NonNull
  public final LinearLayout botonChat;

  @NonNull
  public final LinearLayout botonCompartir;

  @NonNull
  public final LinearLayout botonConstancia;

  @NonNull
  public final LinearLayout botonDevolverPremio;

  @NonNull
  public final LinearLayout botonDownload;

  @NonNull
  public final LinearLayout botonEditarNombre;

  @NonNull
  public final LinearLayout botonEnviarCasa;

  @NonNull
  public final LinearLayout botonEnvioSolicitado;

  @NonNull
  public final LinearLayout botonEscrutinio;

  @NonNull
  public final LinearLayout botonFavorito;

  @NonNull
  public final LinearLayout botonRepetir;

  @NonNull
  public final LinearLayout botonShareWhatsapp;

  @NonNull
  public final LinearLayout botonTicketInfo;

  @NonNull
  public final ImageViewCydaBex chat;

  @NonNull
  public final ImageViewCydaBex compartir;

  @NonNull
  public final ImageViewCydaBex constancia;

  /**
   * Filled from the view with id constanciatText. The field name and the id name differ, so
   * searching for the id by this field's name will not find it.
   */
  @NonNull
  public final TextViewCydaBex constanciaText;

  @NonNull
  public final LinearLayout decimosContainer;

  /**
   * Declared as ScrollViewForDecimos, so bind's assignment throws ClassCastException if the view
   * under decimos_scroll is of another class.
   */
  @NonNull
  public final ScrollViewForDecimos decimosScroll;

  @NonNull
  public final ImageViewCydaBex devolverPremio;

  @NonNull
  public final ImageViewCydaBex download;

  /**
   * Not looked up by id. bind casts the root itself to CardView and passes it here, so this field
   * and getRoot() return the same instance.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageViewCydaBex enviarCasa;

  @NonNull
  public final ImageViewCydaBex envioSolicitado;

  @NonNull
  public final ImageViewCydaBex favorito;

  /**
   * Typed as FrameLayout, so callers get container methods only, not those of
   * android.widget.ProgressBar.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ImageViewCydaBex repetir;

  @NonNull
  public final LinearLayout scrollableDecimosContainer;

  /**
   * Two LollipopFixedWebView fields are bound, this one and webviewBoleto, and both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LollipopFixedWebView scrollableWebviewBoleto;

  @NonNull
  public final TextViewCydaBex textAddParticipation;

  @NonNull
  public final TextViewCydaBex textArchivar;

  @NonNull
  public final TextViewCydaBex textBorrar;

  @NonNull
  public final TextViewCydaBex textChat;

  @NonNull
  public final TextViewCydaBex textCompartir;

  @NonNull
  public final TextViewCydaBex textDevolverPremio;

  @NonNull
  public final TextViewCydaBex textDownload;

  @NonNull
  public final TextViewCydaBex textEnviarCasa;

  @NonNull
  public final TextViewCydaBex textEnvioSolicitado;

  @NonNull
  public final TextViewCydaBex textFavorito;

  @NonNull
  public final TextViewCydaBex textRepetir;

  @NonNull
  public final LollipopFixedWebView webviewBoleto;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional, so adding
   * a view means changing this signature, the assignments and the call in bind, all in the same
   * order.
   */
  private FragmentBoletoBinding(@NonNull CardView rootView,
      @NonNull FrameLayout actionsAndShadowContainer, @NonNull LinearLayout actionsContainer,
      @NonNull ImageViewCydaBex addParticipation, @NonNull ImageViewCydaBex archivar,
      @NonNull ImageViewCydaBex borrar, @NonNull LinearLayout botonAddParticipation,
      @NonNull LinearLayout botonArchivar, @NonNull LinearLayout botonBessocer,
      @NonNull LinearLayout botonBorrar, @NonNull LinearLayout botonChat,
      @NonNull LinearLayout botonCompartir, @NonNull LinearLayout botonConstancia,
      @NonNull LinearLayout botonDevolverPremio, @NonNull LinearLayout botonDownload,
      @NonNull LinearLayout botonEditarNombre, @NonNull LinearLayout botonEnviarCasa,
      @NonNull LinearLayout botonEnvioSolicitado, @NonNull LinearLayout botonEscrutinio,
      @NonNull LinearLayout botonFavorito, @NonNull LinearLayout botonRepetir,
      @NonNull LinearLayout botonShareWhatsapp, @NonNull LinearLayout botonTicketInfo,
      @NonNull ImageViewCydaBex chat, @NonNull ImageViewCydaBex compartir,
      @NonNull ImageViewCydaBex constancia, @NonNull TextViewCydaBex constanciaText,
      @NonNull LinearLayout decimosContainer, @NonNull ScrollViewForDecimos decimosScroll,
      @NonNull ImageViewCydaBex devolverPremio, @NonNull ImageViewCydaBex download,
      @NonNull CardView cardView, @NonNull ImageViewCydaBex enviarCasa,
      @NonNull ImageViewCydaBex envioSolicitado, @NonNull ImageViewCydaBex favorito,
      @NonNull FrameLayout progressBar, @NonNull ImageViewCydaBex repetir,
      @NonNull LinearLayout scrollableDecimosContainer,
      @NonNull LollipopFixedWebView scrollableWebviewBoleto,
      @NonNull TextViewCydaBex textAddParticipation, @NonNull TextViewCydaBex textArchivar,
      @NonNull TextViewCydaBex textBorrar, @NonNull TextViewCydaBex textChat,
      @NonNull TextViewCydaBex textCompartir, @NonNull TextViewCydaBex textDevolverPremio,
      @NonNull TextViewCydaBex textDownload, @NonNull TextViewCydaBex textEnviarCasa,
      @NonNull TextViewCydaBex textEnvioSolicitado, @NonNull TextViewCydaBex textFavorito,
      @NonNull TextViewCydaBex textRepetir, @NonNull LollipopFixedWebView webviewBoleto) {
    // Stored as given, with no null check. bind breaks out before calling this constructor
    // whenever a view is missing, so every argument it passes is non-null.
    this.rootView = rootView;
    this.actionsAndShadowContainer = actionsAndShadowContainer;
    this.actionsContainer = actionsContainer;
    this.addParticipation = addParticipation;
    this.archivar = archivar;
    this.borrar = borrar;
    this.botonAddParticipation = botonAddParticipation;
    this.botonArchivar = botonArchivar;
    this.botonBessocer = botonBessocer;
    this.botonBorrar = botonBorrar;
    this.botonChat = botonChat;
    this.botonCompartir = botonCompartir;
    this.botonConstancia = botonConstancia;
    this.botonDevolverPremio = botonDevolverPremio;
    this.botonDownload = botonDownload;
    this.botonEditarNombre = botonEditarNombre;
    this.botonEnviarCasa = botonEnviarCasa;
    this.botonEnvioSolicitado = botonEnvioSolicitado;
    this.botonEscrutinio = botonEscrutinio;
    this.botonFavorito = botonFavorito;
    this.botonRepetir = botonRepetir;
    this.botonShareWhatsapp = botonShareWhatsapp;
    this.botonTicketInfo = botonTicketInfo;
    this.chat = chat;
    this.compartir = compartir;
    this.constancia = constancia;
    this.constanciaText = constanciaText;
    this.decimosContainer = decimosContainer;
    this.decimosScroll = decimosScroll;
    this.devolverPremio = devolverPremio;
    this.download = download;
    this.cardView = cardView;
    this.enviarCasa = enviarCasa;
    this.envioSolicitado = envioSolicitado;
    this.favorito = favorito;
    this.progressBar = progressBar;
    this.repetir = repetir;
    this.scrollableDecimosContainer = scrollableDecimosContainer;
    this.scrollableWebviewBoleto = scrollableWebviewBoleto;
    this.textAddParticipation = textAddParticipation;
    this.textArchivar = textArchivar;
    this.textBorrar = textBorrar;
    this.textChat = textChat;
    this.textCompartir = textCompartir;
    this.textDevolverPremio = textDevolverPremio;
    this.textDownload = textDownload;
    this.textEnviarCasa = textEnviarCasa;
    this.textEnvioSolicitado = textEnvioSolicitado;
    this.textFavorito = textFavorito;
    this.textRepetir = textRepetir;
    this.webviewBoleto = webviewBoleto;
  }

  /**
   * Returns the CardView that was given to bind, which is the same object as cardView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_boleto and binds it. When attachToParent is true, parent must be
   * non-null because addView is called on it. With false, a null parent is accepted.
   */
  @NonNull
  public static FragmentBoletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_boleto, parent, false);
    // Adding the view by hand keeps root as the value passed to bind, which needs the CardView and
    // not the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so an inflated layout that lacks a required view fails here with
    // bind's NullPointerException.
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id and stops at the first one missing. rootView must
   * itself be a CardView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentBoletoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Each break leaves this block and skips the constructor call, so a binding is returned only
    // when all forty-nine lookups succeed. The first missing id in this order is the one reported.
    missingId: {
      id = R.id.actions_and_shadow_container;
      // findChildViewById searches below rootView and returns null if no child has the id. The
      // assignment casts the result to the declared type, so a view of another class raises
      // ClassCastException rather than giving null.
      FrameLayout actionsAndShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsAndShadowContainer == null) {
        break missingId;
      }

      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.addParticipation;
      ImageViewCydaBex addParticipation = ViewBindings.findChildViewById(rootView, id);
      if (addParticipation == null) {
        break missingId;
      }

      id = R.id.archivar;
      ImageViewCydaBex archivar = ViewBindings.findChildViewById(rootView, id);
      if (archivar == null) {
        break missingId;
      }

      // For example, if the layout lacks borrar, the four lookups above succeed, id becomes
      // R.id.borrar, this check breaks, and the exception names that id.
      id = R.id.borrar;
      ImageViewCydaBex borrar = ViewBindings.findChildViewById(rootView, id);
      if (borrar == null) {
        break missingId;
      }

      id = R.id.botonAddParticipation;
      LinearLayout botonAddParticipation = ViewBindings.findChildViewById(rootView, id);
      if (botonAddParticipation == null) {
        break missingId;
      }

      id = R.id.botonArchivar;
      LinearLayout botonArchivar = ViewBindings.findChildViewById(rootView, id);
      if (botonArchivar == null) {
        break missingId;
      }

      id = R.id.botonBessocer;
      LinearLayout botonBessocer = ViewBindings.findChildViewById(rootView, id);
      if (botonBessocer == null) {
        break missingId;
      }

      id = R.id.botonBorrar;
      LinearLayout botonBorrar = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrar == null) {
        break missingId;
      }

      id = R.id.botonChat;
      LinearLayout botonChat = ViewBindings.findChildViewById(rootView, id);
      if (botonChat == null) {
        break missingId;
      }

      id = R.id.botonCompartir;
      LinearLayout botonCompartir = ViewBindings.findChildViewById(rootView, id);
      if (botonCompartir == null) {
        break missingId;
      }

      id = R.id.botonConstancia;
      LinearLayout botonConstancia = ViewBindings.findChildViewById(rootView, id);
      if (botonConstancia == null) {
        break missingId;
      }

      id = R.id.botonDevolverPremio;
      LinearLayout botonDevolverPremio = ViewBindings.findChildViewById(rootView, id);
      if (botonDevolverPremio == null) {
        break missingId;
      }

      id = R.id.botonDownload;
      LinearLayout botonDownload = ViewBindings.findChildViewById(rootView, id);
      if (botonDownload == null) {
        break missingId;
      }

      id = R.id.botonEditarNombre;
      LinearLayout botonEditarNombre = ViewBindings.findChildViewById(rootView, id);
      if (botonEditarNombre == null) {
        break missingId;
      }

      id = R.id.botonEnviarCasa;
      LinearLayout botonEnviarCasa = ViewBindings.findChildViewById(rootView, id);
      if (botonEnviarCasa == null) {
        break missingId;
      }

      id = R.id.botonEnvioSolicitado;
      LinearLayout botonEnvioSolicitado = ViewBindings.findChildViewById(rootView, id);
      if (botonEnvioSolicitado == null) {
        break missingId;
      }

      id = R.id.botonEscrutinio;
      LinearLayout botonEscrutinio = ViewBindings.findChildViewById(rootView, id);
      if (botonEscrutinio == null) {
        break missingId;
      }

      id = R.id.botonFavorito;
      LinearLayout botonFavorito = ViewBindings.findChildViewById(rootView, id);
      if (botonFavorito == null) {
        break missingId;
      }

      id = R.id.botonRepetir;
      LinearLayout botonRepetir = ViewBindings.findChildViewById(rootView, id);
      if (botonRepetir == null) {
        break missingId;
      }

      id = R.id.botonShareWhatsapp;
      LinearLayout botonShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (botonShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.botonTicketInfo;
      LinearLayout botonTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (botonTicketInfo == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageViewCydaBex chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.compartir;
      ImageViewCydaBex compartir = ViewBindings.findChildViewById(rootView, id);
      if (compartir == null) {
        break missingId;
      }

      id = R.id.constancia;
      ImageViewCydaBex constancia = ViewBindings.findChildViewById(rootView, id);
      if (constancia == null) {
        break missingId;
      }

      // The id here is constanciatText while the field is constanciaText. Renaming either one
      // alone breaks the link between this lookup and the field.
      id = R.id.constanciatText;
      TextViewCydaBex constanciaText = ViewBindings.findChildViewById(rootView, id);
      if (constanciaText == null) {
        break missingId;
      }

      id = R.id.decimosContainer;
      LinearLayout decimosContainer = ViewBindings.findChildViewById(rootView, id);
      if (decimosContainer == null) {
        break missingId;
      }

      id = R.id.decimos_scroll;
      ScrollViewForDecimos decimosScroll = ViewBindings.findChildViewById(rootView, id);
      if (decimosScroll == null) {
        break missingId;
      }

      id = R.id.devolverPremio;
      ImageViewCydaBex devolverPremio = ViewBindings.findChildViewById(rootView, id);
      if (devolverPremio == null) {
        break missingId;
      }

      id = R.id.download;
      ImageViewCydaBex download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, because findChildViewById looks only
      // below rootView. This cast comes after thirty lookups, so a missing view among those is
      // reported before a wrong root type is.
      CardView cardView = (CardView) rootView;

      id = R.id.enviarCasa;
      ImageViewCydaBex enviarCasa = ViewBindings.findChildViewById(rootView, id);
      if (enviarCasa == null) {
        break missingId;
      }

      id = R.id.envioSolicitado;
      ImageViewCydaBex envioSolicitado = ViewBindings.findChildViewById(rootView, id);
      if (envioSolicitado == null) {
        break missingId;
      }

      id = R.id.favorito;
      ImageViewCydaBex favorito = ViewBindings.findChildViewById(rootView, id);
      if (favorito == null) {
        break missingId;
      }

      // The layout must declare a FrameLayout, or a subclass of it, under progress_bar.
      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repetir;
      ImageViewCydaBex repetir = ViewBindings.findChildViewById(rootView, id);
      if (repetir == null) {
        break missingId;
      }

      id = R.id.scrollableDecimosContainer;
      LinearLayout scrollableDecimosContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableDecimosContainer == null) {
        break missingId;
      }

      id = R.id.scrollableWebviewBoleto;
      LollipopFixedWebView scrollableWebviewBoleto = ViewBindings.findChildViewById(rootView, id);
      if (scrollableWebviewBoleto == null) {
        break missingId;
      }

      id = R.id.textAddParticipation;
      TextViewCydaBex textAddParticipation = ViewBindings.findChildViewById(rootView, id);
      if (textAddParticipation == null) {
        break missingId;
      }

      id = R.id.textArchivar;
      TextViewCydaBex textArchivar = ViewBindings.findChildViewById(rootView, id);
      if (textArchivar == null) {
        break missingId;
      }

      id = R.id.textBorrar;
      TextViewCydaBex textBorrar = ViewBindings.findChildViewById(rootView, id);
      if (textBorrar == null) {
        break missingId;
      }

      id = R.id.textChat;
      TextViewCydaBex textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.textCompartir;
      TextViewCydaBex textCompartir = ViewBindings.findChildViewById(rootView, id);
      if (textCompartir == null) {
        break missingId;
      }

      id = R.id.textDevolverPremio;
      TextViewCydaBex textDevolverPremio = ViewBindings.findChildViewById(rootView, id);
      if (textDevolverPremio == null) {
        break missingId;
      }

      // The id is spelled textDowload, which differs from the field name textDownload.
      id = R.id.textDowload;
      TextViewCydaBex textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.textEnviarCasa;
      TextViewCydaBex textEnviarCasa = ViewBindings.findChildViewById(rootView, id);
      if (textEnviarCasa == null) {
        break missingId;
      }

      id = R.id.textEnvioSolicitado;
      TextViewCydaBex textEnvioSolicitado = ViewBindings.findChildViewById(rootView, id);
      if (textEnvioSolicitado == null) {
        break missingId;
      }

      id = R.id.textFavorito;
      TextViewCydaBex textFavorito = ViewBindings.findChildViewById(rootView, id);
      if (textFavorito == null) {
        break missingId;
      }

      id = R.id.textRepetir;
      TextViewCydaBex textRepetir = ViewBindings.findChildViewById(rootView, id);
      if (textRepetir == null) {
        break missingId;
      }

      id = R.id.webviewBoleto;
      LollipopFixedWebView webviewBoleto = ViewBindings.findChildViewById(rootView, id);
      if (webviewBoleto == null) {
        break missingId;
      }

      // The root is cast to CardView again for the rootView argument. cardView, the same object,
      // goes in the position between download and enviarCasa.
      return new FragmentBoletoBinding((CardView) rootView, actionsAndShadowContainer,
          actionsContainer, addParticipation, archivar, borrar, botonAddParticipation,
          botonArchivar, botonBessocer, botonBorrar, botonChat, botonCompartir, botonConstancia,
          botonDevolverPremio, botonDownload, botonEditarNombre, botonEnviarCasa,
          botonEnvioSolicitado, botonEscrutinio, botonFavorito, botonRepetir, botonShareWhatsapp,
          botonTicketInfo, chat, compartir, constancia, constanciaText, decimosContainer,
          decimosScroll, devolverPremio, download, cardView, enviarCasa, envioSolicitado, favorito,
          progressBar, repetir, scrollableDecimosContainer, scrollableWebviewBoleto,
          textAddParticipation, textArchivar, textBorrar, textChat, textCompartir,
          textDevolverPremio, textDownload, textEnviarCasa, textEnvioSolicitado, textFavorito,
          textRepetir, webviewBoleto);
    }
    // Reached only through a break, when id holds the missing view's id. getResourceName expands
    // it to the package:type/entry form, so a layout lacking webviewBoleto reports the full name
    // of R.id.webviewBoleto.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
