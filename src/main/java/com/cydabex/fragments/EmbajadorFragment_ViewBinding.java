/*
 * Attaches the views of an inflated layout to the fields of an EmbajadorFragment and detaches them
 * again, following the Butter Knife Unbinder pattern. The constructor looks up each bound view by
 * resource id inside the given source view and assigns it to the matching fragment field. unbind()
 * nulls the same fields and drops its own reference to the fragment. The constructor must run
 * after the layout exists, and unbind() works only once: a second call finds the target already
 * cleared and throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class EmbajadorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind() sets it to null to mark the binding as
   * cleared.
   */
  private EmbajadorFragment target;

  public EmbajadorFragment_ViewBinding(EmbajadorFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field text goes into that error message.
    target.embajadorCodigo = Utils.findRequiredViewAsType(source, R.id.embajadorCodigo, "field 'embajadorCodigo'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.user_iniciales = Utils.findRequiredViewAsType(source, R.id.user_iniciales, "field 'user_iniciales'", TextView.class);
    target.user_name_label = Utils.findRequiredViewAsType(source, R.id.user_name_label, "field 'user_name_label'", TextView.class);
    target.sponsor_amount_bold_free = Utils.findRequiredViewAsType(source, R.id.sponsor_amount_bold_free, "field 'sponsor_amount_bold_free'", TextView.class);
    target.saldo_gratis = Utils.findRequiredViewAsType(source, R.id.saldo_gratis, "field 'saldo_gratis'", TextView.class);
    target.total_amigos = Utils.findRequiredViewAsType(source, R.id.total_amigos, "field 'total_amigos'", TextView.class);
    target.ranking_amigos = Utils.findRequiredViewAsType(source, R.id.ranking_amigos, "field 'ranking_amigos'", TextView.class);
    target.ver_ranking_button = Utils.findRequiredViewAsType(source, R.id.ver_ranking_button, "field 'ver_ranking_button'", TextView.class);
    // Views bound with findRequiredView instead of the typed variant are only checked for
    // presence, so these fragment fields hold plain View references.
    target.ver_ranking_container = Utils.findRequiredView(source, R.id.ver_ranking_container, "field 'ver_ranking_container'");
    target.ver_ranking_progress = Utils.findRequiredViewAsType(source, R.id.ver_ranking_progress, "field 'ver_ranking_progress'", ProgressBar.class);
    target.saldoProgress = Utils.findRequiredView(source, R.id.saldoProgress, "field 'saldoProgress'");
    target.amigosProgress = Utils.findRequiredView(source, R.id.amigosProgress, "field 'amigosProgress'");
    target.rankingProgress = Utils.findRequiredView(source, R.id.rankingProgress, "field 'rankingProgress'");
    target.embajador_sms = Utils.findRequiredView(source, R.id.embajador_sms, "field 'embajador_sms'");
    target.embajador_email = Utils.findRequiredView(source, R.id.embajador_email, "field 'embajador_email'");
    target.embajador_whatsapp = Utils.findRequiredView(source, R.id.embajador_whatsapp, "field 'embajador_whatsapp'");
    target.embajador_facebook = Utils.findRequiredView(source, R.id.embajador_facebook, "field 'embajador_facebook'");
    target.embajador_twitter = Utils.findRequiredView(source, R.id.embajador_twitter, "field 'embajador_twitter'");
    target.embajador_sugerencias = Utils.findRequiredView(source, R.id.embajador_sugerencias, "field 'embajador_sugerencias'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled, so a
    // repeated unbind() reaches the null check and throws instead of nulling twice.
    EmbajadorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the old view hierarchy while the fragment object
    // itself may stay alive.
    target.embajadorCodigo = null;
    target.user_image = null;
    target.user_iniciales = null;
    target.user_name_label = null;
    target.sponsor_amount_bold_free = null;
    target.saldo_gratis = null;
    target.total_amigos = null;
    target.ranking_amigos = null;
    target.ver_ranking_button = null;
    target.ver_ranking_container = null;
    target.ver_ranking_progress = null;
    target.saldoProgress = null;
    target.amigosProgress = null;
    target.rankingProgress = null;
    target.embajador_sms = null;
    target.embajador_email = null;
    target.embajador_whatsapp = null;
    target.embajador_facebook = null;
    target.embajador_twitter = null;
    target.embajador_sugerencias = null;
  }
}
