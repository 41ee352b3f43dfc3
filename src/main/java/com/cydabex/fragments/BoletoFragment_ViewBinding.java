/*
 * Looks up each view that a BoletoFragment uses by resource id inside the given source view and
 * stores it in the fragment's fields. unbind then drops those references again. The constructor
 * must run against an inflated layout that contains every id; unbind may run only once after it.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class BoletoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null means the bindings are cleared,
   * which unbind checks.
   */
  private BoletoFragment target;

  /**
   * Each ButterKnife required lookup throws if its id is missing from source, so one absent view
   * stops the whole binding. The quoted text names the field in that error message.
   */
  public BoletoFragment_ViewBinding(BoletoFragment target, View source) {
    this.target = target;

    // The AsType lookups also check the found view against the given class, here ViewGroup, so a
    // layout element of another type fails at bind time rather than at first use.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", ViewGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webviewBoleto, "field 'webView'", WebView.class);
    target.decimosContainer = Utils.findRequiredViewAsType(source, R.id.decimosContainer, "field 'decimosContainer'", ViewGroup.class);
    // These lookups skip the type check because the fields only need to be plain Views, used for
    // visibility, clicks and the like.
    target.progress_bar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.botonEditarNombre = Utils.findRequiredView(source, R.id.botonEditarNombre, "field 'botonEditarNombre'");
    target.botonBessocer = Utils.findRequiredView(source, R.id.botonBessocer, "field 'botonBessocer'");
    target.botonBorrar = Utils.findRequiredView(source, R.id.botonBorrar, "field 'botonBorrar'");
    target.botonDownload = Utils.findRequiredView(source, R.id.botonDownload, "field 'botonDownload'");
    target.botonCompartir = Utils.findRequiredView(source, R.id.botonCompartir, "field 'botonCompartir'");
    target.botonConstancia = Utils.findRequiredView(source, R.id.botonConstancia, "field 'botonConstancia'");
    target.botonEnviarCasa = Utils.findRequiredView(source, R.id.botonEnviarCasa, "field 'botonEnviarCasa'");
    target.botonRepetir = Utils.findRequiredView(source, R.id.botonRepetir, "field 'botonRepetir'");
    target.botonFavorito = Utils.findRequiredView(source, R.id.botonFavorito, "field 'botonFavorito'");
    target.botonArchivar = Utils.findRequiredView(source, R.id.botonArchivar, "field 'botonArchivar'");
    target.botonEscrutinio = Utils.findRequiredView(source, R.id.botonEscrutinio, "field 'botonEscrutinio'");
    target.botonDevolverPremio = Utils.findRequiredView(source, R.id.botonDevolverPremio, "field 'botonDevolverPremio'");
    target.botonChat = Utils.findRequiredView(source, R.id.botonChat, "field 'botonChat'");
    // The text and image views beside the favorite, archive and send-home buttons are bound with
    // their exact widget classes so their text or image can be changed directly.
    target.textFavorito = Utils.findRequiredViewAsType(source, R.id.textFavorito, "field 'textFavorito'", TextView.class);
    target.favorito = Utils.findRequiredViewAsType(source, R.id.favorito, "field 'favorito'", ImageView.class);
    target.textArchivar = Utils.findRequiredViewAsType(source, R.id.textArchivar, "field 'textArchivar'", TextView.class);
    target.enviarCasa = Utils.findRequiredViewAsType(source, R.id.enviarCasa, "field 'enviarCasa'", ImageView.class);
    target.actions_container = Utils.findRequiredView(source, R.id.actions_container, "field 'actions_container'");
    target.actions_and_shadow_container = Utils.findRequiredView(source, R.id.actions_and_shadow_container, "field 'actions_and_shadow_container'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment can still be cleared after the field is nulled.
    BoletoFragment target = this.target;
    // A second unbind call fails loudly instead of doing nothing, which exposes a duplicate
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the check above.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy. Any
    // code that reads these fields after unbind sees null.
    target.drawerLayout = null;
    target.webView = null;
    target.decimosContainer = null;
    target.progress_bar = null;
    target.botonEditarNombre = null;
    target.botonBessocer = null;
    target.botonBorrar = null;
    target.botonDownload = null;
    target.botonCompartir = null;
    target.botonConstancia = null;
    target.botonEnviarCasa = null;
    target.botonRepetir = null;
    target.botonFavorito = null;
    target.botonArchivar = null;
    target.botonEscrutinio = null;
    target.botonDevolverPremio = null;
    target.botonChat = null;
    target.textFavorito = null;
    target.favorito = null;
    target.textArchivar = null;
    target.enviarCasa = null;
    target.actions_container = null;
    target.actions_and_shadow_container = null;
  }
}
