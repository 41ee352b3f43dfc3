/*
 * Holds typed references to the views of the fragment_boleto layout, whose root is a CardView, so
 * callers reach them without repeated lookups. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds each child by its
 * resource id, casts it to the declared widget type, and passes them all to the private
 * constructor. If any required child is absent, bind stops there and throws a NullPointerException
 * naming that id, so a returned binding has no null fields. All references are final and set once;
 * the object keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LollipopFixedWebView;
import com.cydabex.utils.customViews.ScrollViewForDecimos;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets this object be used wherever a ViewBinding is expected, with
 * getRoot() as the shared entry point. Instances come only from bind or inflate, because the
 * constructor is private.
 */
public final class FragmentBoletoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CardView and returned by getRoot. It is the same object as
   * rootCardView, which bind fills by the same cast.
   */
  @NonNull
  private final CardView root0;

  /**
   * bind checks this id first, and its later lookups follow the order these fields are declared
   * in. That order decides which view gets reported when several are absent.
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
  public final ImageViewCydaBex chat;

  @NonNull
  public final ImageViewCydaBex compartir;

  @NonNull
  public final ImageViewCydaBex constancia;

  /**
   * Filled from the resource id constanciatText, not constanciaText. Renaming either the field or
   * the layout id means keeping that pairing intact in bind.
   */
  @NonNull
  public final TextViewCydaBex constanciaText;

  @NonNull
  public final LinearLayout decimosContainer;

  @NonNull
  public final ScrollViewForDecimos decimosScroll;

  @NonNull
  public final ImageViewCydaBex devolverPremio;

  @NonNull
  public final ImageViewCydaBex download;

  /**
   * Unlike the other public fields, bind does not look this up by id. It casts the root itself, so
   * this refers to the same CardView as root0 and getRoot().
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final ImageViewCydaBex enviarCasa;

  @NonNull
  public final ImageViewCydaBex envioSolicitado;

  @NonNull
  public final ImageViewCydaBex favorito;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ImageViewCydaBex repetir;

  @NonNull
  public final LinearLayout scrollableDecimosContainer;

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

  /**
   * Spelled textDowload both here and as the layout id read in bind. A rename on one side only
   * would make bind fail to find the view.
   */
  @NonNull
  public final TextViewCydaBex textDowload;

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
   * Private, so bind is the only path that builds an instance, and that path has already checked
   * every looked-up view against null. The argument order must match the call in bind exactly.
   * Many neighbours share a type, such as the run of LinearLayout buttons or the TextViewCydaBex
   * labels, so a swapped pair would still compile but attach the wrong view to a field.
   */
  private FragmentBoletoBinding(@NonNull CardView rootView, @NonNull FrameLayout actionsAndShadowContainer,
      @NonNull LinearLayout actionsContainer, @NonNull ImageViewCydaBex addParticipation,
      @NonNull ImageViewCydaBex archivar, @NonNull ImageViewCydaBex borrar,
      @NonNull LinearLayout botonAddParticipation, @NonNull LinearLayout botonArchivar,
      @NonNull LinearLayout botonBessocer, @NonNull LinearLayout botonBorrar,
      @NonNull LinearLayout botonChat, @NonNull LinearLayout botonCompartir,
      @NonNull LinearLayout botonConstancia, @NonNull LinearLayout botonDevolverPremio,
      @NonNull LinearLayout botonDownload, @NonNull LinearLayout botonEditarNombre,
      @NonNull LinearLayout botonEnviarCasa, @NonNull LinearLayout botonEnvioSolicitado,
      @NonNull LinearLayout botonEscrutinio, @NonNull LinearLayout botonFavorito,
      @NonNull LinearLayout botonRepetir, @NonNull LinearLayout botonShareWhatsapp,
      @NonNull ImageViewCydaBex chat, @NonNull ImageViewCydaBex compartir,
      @NonNull ImageViewCydaBex constancia, @NonNull TextViewCydaBex constanciaText,
      @NonNull LinearLayout decimosContainer, @NonNull ScrollViewForDecimos decimosScroll,
      @NonNull ImageViewCydaBex devolverPremio, @NonNull ImageViewCydaBex download,
      @NonNull CardView rootCardView, @NonNull ImageViewCydaBex enviarCasa,
      @NonNull ImageViewCydaBex envioSolicitado, @NonNull ImageViewCydaBex favorito,
      @NonNull FrameLayout progressBar, @NonNull ImageViewCydaBex repetir,
      @NonNull LinearLayout scrollableDecimosContainer,
      @NonNull LollipopFixedWebView scrollableWebviewBoleto,
      @NonNull TextViewCydaBex textAddParticipation, @NonNull TextViewCydaBex textArchivar,
      @NonNull TextViewCydaBex textBorrar, @NonNull TextViewCydaBex textChat,
      @NonNull TextViewCydaBex textCompartir, @NonNull TextViewCydaBex textDevolverPremio,
      @NonNull TextViewCydaBex textDowload, @NonNull TextViewCydaBex textEnviarCasa,
      @NonNull TextViewCydaBex textEnvioSolicitado, @NonNull TextViewCydaBex textFavorito,
      @NonNull TextViewCydaBex textRepetir, @NonNull LollipopFixedWebView webviewBoleto) {
    // Only stores references; nothing here changes, measures or attaches a view.
    this.root0 = rootView;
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
    this.chat = chat;
    this.compartir = compartir;
    this.constancia = constancia;
    this.constanciaText = constanciaText;
    this.decimosContainer = decimosContainer;
    this.decimosScroll = decimosScroll;
    this.devolverPremio = devolverPremio;
    this.download = download;
    this.rootCardView = rootCardView;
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
    this.textDowload = textDowload;
    this.textEnviarCasa = textEnviarCasa;
    this.textEnvioSolicitado = textEnvioSolicitado;
    this.textFavorito = textFavorito;
    this.textRepetir = textRepetir;
    this.webviewBoleto = webviewBoleto;
  }

  /**
   * Returns the CardView the binding was built from: the one inflate created, or the one a caller
   * passed to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root0;
  }

  /**
   * Takes an already built view tree and resolves 48 children in the order below. A missing id
   * ends in the NullPointerException after the block. If a child with a matching id has a
   * different class than declared, or the root is not a CardView, the cast fails with
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentBoletoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block works as a forward jump: any break skips straight to the error reporting
    // after it. The success path leaves through the return inside, so the code after the block
    // runs only on failure.
    missingId: {
      id = com.cydabex.R.id.actions_and_shadow_container;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and gives null when nothing carries the id. Casting a null result does not throw,
      // so the null check below still sees it.
      FrameLayout actionsAndShadowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsAndShadowContainer == null) {
        // Stops at the first missing view and checks no later ids. If both botonChat and textChat
        // were absent, only botonChat would be named.
        break missingId;
      }

      id = com.cydabex.R.id.actions_container;
      LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = com.cydabex.R.id.addParticipation;
      ImageViewCydaBex addParticipation = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (addParticipation == null) {
        break missingId;
      }

      id = com.cydabex.R.id.archivar;
      ImageViewCydaBex archivar = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (archivar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.borrar;
      ImageViewCydaBex borrar = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (borrar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonAddParticipation;
      LinearLayout botonAddParticipation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonAddParticipation == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonArchivar;
      LinearLayout botonArchivar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonArchivar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonBessocer;
      LinearLayout botonBessocer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonBessocer == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonBorrar;
      LinearLayout botonBorrar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonBorrar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonChat;
      LinearLayout botonChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonChat == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonCompartir;
      LinearLayout botonCompartir = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonCompartir == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonConstancia;
      LinearLayout botonConstancia = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonConstancia == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonDevolverPremio;
      LinearLayout botonDevolverPremio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonDevolverPremio == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonDownload;
      LinearLayout botonDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonDownload == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonEditarNombre;
      LinearLayout botonEditarNombre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonEditarNombre == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonEnviarCasa;
      LinearLayout botonEnviarCasa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonEnviarCasa == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonEnvioSolicitado;
      LinearLayout botonEnvioSolicitado = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonEnvioSolicitado == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonEscrutinio;
      LinearLayout botonEscrutinio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonEscrutinio == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonFavorito;
      LinearLayout botonFavorito = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonFavorito == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonRepetir;
      LinearLayout botonRepetir = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonRepetir == null) {
        break missingId;
      }

      id = com.cydabex.R.id.botonShareWhatsapp;
      LinearLayout botonShareWhatsapp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (botonShareWhatsapp == null) {
        break missingId;
      }

      id = com.cydabex.R.id.chat;
      ImageViewCydaBex chat = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = com.cydabex.R.id.compartir;
      ImageViewCydaBex compartir = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (compartir == null) {
        break missingId;
      }

      id = com.cydabex.R.id.constancia;
      ImageViewCydaBex constancia = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (constancia == null) {
        break missingId;
      }

      id = com.cydabex.R.id.constanciatText;
      TextViewCydaBex constanciaText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (constanciaText == null) {
        break missingId;
      }

      id = com.cydabex.R.id.decimosContainer;
      LinearLayout decimosContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (decimosContainer == null) {
        break missingId;
      }

      // This id, like actions_and_shadow_container and progress_bar, uses underscores in the
      // layout while the Java name is camel case. Search for the underscored form when tracing
      // these views in the layout file.
      id = com.cydabex.R.id.decimos_scroll;
      ScrollViewForDecimos decimosScroll = (ScrollViewForDecimos) ViewBindings.findChildViewById(rootView, id);
      if (decimosScroll == null) {
        break missingId;
      }

      id = com.cydabex.R.id.devolverPremio;
      ImageViewCydaBex devolverPremio = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (devolverPremio == null) {
        break missingId;
      }

      id = com.cydabex.R.id.download;
      ImageViewCydaBex download = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The root is taken by a cast because a child search could not return the root itself. If
      // rootView is not a CardView, this throws ClassCastException here, but only after the 29
      // lookups above succeed; an earlier missing view is reported first as a
      // NullPointerException.
      CardView rootCardView = (CardView) rootView;

      id = com.cydabex.R.id.enviarCasa;
      ImageViewCydaBex enviarCasa = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (enviarCasa == null) {
        break missingId;
      }

      id = com.cydabex.R.id.envioSolicitado;
      ImageViewCydaBex envioSolicitado = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (envioSolicitado == null) {
        break missingId;
      }

      id = com.cydabex.R.id.favorito;
      ImageViewCydaBex favorito = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (favorito == null) {
        break missingId;
      }

      id = com.cydabex.R.id.progress_bar;
      FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.repetir;
      ImageViewCydaBex repetir = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (repetir == null) {
        break missingId;
      }

      id = com.cydabex.R.id.scrollableDecimosContainer;
      LinearLayout scrollableDecimosContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollableDecimosContainer == null) {
        break missingId;
      }

      id = com.cydabex.R.id.scrollableWebviewBoleto;
      LollipopFixedWebView scrollableWebviewBoleto = (LollipopFixedWebView) ViewBindings.findChildViewById(rootView, id);
      if (scrollableWebviewBoleto == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textAddParticipation;
      TextViewCydaBex textAddParticipation = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textAddParticipation == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textArchivar;
      TextViewCydaBex textArchivar = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textArchivar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textBorrar;
      TextViewCydaBex textBorrar = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textBorrar == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textChat;
      TextViewCydaBex textChat = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textCompartir;
      TextViewCydaBex textCompartir = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textCompartir == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textDevolverPremio;
      TextViewCydaBex textDevolverPremio = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textDevolverPremio == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textDowload;
      TextViewCydaBex textDowload = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textDowload == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textEnviarCasa;
      TextViewCydaBex textEnviarCasa = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textEnviarCasa == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textEnvioSolicitado;
      TextViewCydaBex textEnvioSolicitado = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textEnvioSolicitado == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textFavorito;
      TextViewCydaBex textFavorito = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textFavorito == null) {
        break missingId;
      }

      id = com.cydabex.R.id.textRepetir;
      TextViewCydaBex textRepetir = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textRepetir == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 48 lookups found their view.
      id = com.cydabex.R.id.webviewBoleto;
      LollipopFixedWebView webviewBoleto = (LollipopFixedWebView) ViewBindings.findChildViewById(rootView, id);
      if (webviewBoleto == null) {
        break missingId;
      }

      // The root goes in twice, cast here for root0 and again as rootCardView, so both fields hold
      // one object.
      return new FragmentBoletoBinding((CardView) rootView, actionsAndShadowContainer,
          actionsContainer, addParticipation, archivar, borrar, botonAddParticipation,
          botonArchivar, botonBessocer, botonBorrar, botonChat, botonCompartir, botonConstancia,
          botonDevolverPremio, botonDownload, botonEditarNombre, botonEnviarCasa,
          botonEnvioSolicitado, botonEscrutinio, botonFavorito, botonRepetir, botonShareWhatsapp,
          chat, compartir, constancia, constanciaText, decimosContainer, decimosScroll,
          devolverPremio, download, rootCardView, enviarCasa, envioSolicitado, favorito,
          progressBar, repetir, scrollableDecimosContainer, scrollableWebviewBoleto,
          textAddParticipation, textArchivar, textBorrar, textChat, textCompartir,
          textDevolverPremio, textDowload, textEnviarCasa, textEnvioSolicitado, textFavorito,
          textRepetir, webviewBoleto);
    }
    // Reached only through a break, with id still holding the id that was just tried.
    // getResourceName gives the package:type/entry form, so a missing botonChat yields a message
    // ending in id/botonChat after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled object. A
    // caller that can live without some view has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentBoletoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is still used to
    // create layout params for the root, and inflate returns the CardView itself rather than the
    // parent, which is what bind needs as its root.
    View root = inflater.inflate(com.cydabex.R.layout.fragment_boleto, parent, false);
    // Attaching happens before bind. bind only searches the inflated subtree, so this order does
    // not change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // A child missing from the inflated layout surfaces here as bind's exception. When
    // attachToParent was true, the root has already been added to parent by then and stays there.
    return bind(root);
  }
}
