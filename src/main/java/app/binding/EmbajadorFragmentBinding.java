/*
 * Inflates or wraps the embajador_fragment layout, whose root is a ScrollView, and exposes its 23
 * child views as typed, final fields. inflate creates the view tree and optionally adds it to a
 * parent, then delegates to bind. bind looks up each child by ID in a fixed order and either
 * builds the binding or throws naming the first missing ID. Callers must use one of these two
 * static methods, because the constructor is private and trusts that every argument is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class EmbajadorFragmentBinding implements ViewBinding {
  /**
   * Same object that bind received, held as a ScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as ImageViewCydaBex, so the view under amigosProgress must be of that type or bind
   * fails with ClassCastException; the same holds for every typed field below.
   */
  @NonNull
  public final ImageViewCydaBex amigosProgress;

  @NonNull
  public final TextViewCydaBex embajadorCodigo;

  @NonNull
  public final LinearLayout embajadorEmail;

  @NonNull
  public final LinearLayout embajadorFacebook;

  @NonNull
  public final LinearLayout embajadorInstagram;

  @NonNull
  public final LinearLayout embajadorSms;

  @NonNull
  public final LinearLayout embajadorSugerencias;

  @NonNull
  public final LinearLayout embajadorTelegram;

  @NonNull
  public final LinearLayout embajadorTwitter;

  @NonNull
  public final LinearLayout embajadorWhatsapp;

  @NonNull
  public final ImageViewCydaBex fondoPerfil;

  @NonNull
  public final LinearLayout iconsBottomRow;

  @NonNull
  public final LinearLayout iconsTopRow;

  @NonNull
  public final TextViewCydaBex rankingAmigos;

  @NonNull
  public final ImageViewCydaBex rankingProgress;

  @NonNull
  public final TextViewCydaBex saldoGratis;

  @NonNull
  public final ImageViewCydaBex saldoProgress;

  @NonNull
  public final TextViewCydaBex sponsorAmountBoldFree;

  @NonNull
  public final TextViewCydaBex totalAmigos;

  @NonNull
  public final TextViewCydaBex userNameLabel;

  @NonNull
  public final TextViewCydaBex verRankingButton;

  /**
   * Framework FrameLayout and ProgressBar types, unlike most fields here; changing the layout to
   * use other view classes for these IDs requires changing these declarations and the matching
   * locals in bind.
   */
  @NonNull
  public final FrameLayout verRankingContainer;

  @NonNull
  public final ProgressBar verRankingProgress;

  /**
   * Private, with bind as its only caller; bind passes each view in the same order as these
   * parameters, so adding a field means updating the parameter list, the assignments and the call
   * in bind together.
   */
  private EmbajadorFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageViewCydaBex amigosProgress, @NonNull TextViewCydaBex embajadorCodigo,
      @NonNull LinearLayout embajadorEmail, @NonNull LinearLayout embajadorFacebook,
      @NonNull LinearLayout embajadorInstagram, @NonNull LinearLayout embajadorSms,
      @NonNull LinearLayout embajadorSugerencias, @NonNull LinearLayout embajadorTelegram,
      @NonNull LinearLayout embajadorTwitter, @NonNull LinearLayout embajadorWhatsapp,
      @NonNull ImageViewCydaBex fondoPerfil, @NonNull LinearLayout iconsBottomRow,
      @NonNull LinearLayout iconsTopRow, @NonNull TextViewCydaBex rankingAmigos,
      @NonNull ImageViewCydaBex rankingProgress, @NonNull TextViewCydaBex saldoGratis,
      @NonNull ImageViewCydaBex saldoProgress, @NonNull TextViewCydaBex sponsorAmountBoldFree,
      @NonNull TextViewCydaBex totalAmigos, @NonNull TextViewCydaBex userNameLabel,
      @NonNull TextViewCydaBex verRankingButton, @NonNull FrameLayout verRankingContainer,
      @NonNull ProgressBar verRankingProgress) {
    this.rootView = rootView;
    this.amigosProgress = amigosProgress;
    this.embajadorCodigo = embajadorCodigo;
    this.embajadorEmail = embajadorEmail;
    this.embajadorFacebook = embajadorFacebook;
    this.embajadorInstagram = embajadorInstagram;
    this.embajadorSms = embajadorSms;
    this.embajadorSugerencias = embajadorSugerencias;
    this.embajadorTelegram = embajadorTelegram;
    this.embajadorTwitter = embajadorTwitter;
    this.embajadorWhatsapp = embajadorWhatsapp;
    this.fondoPerfil = fondoPerfil;
    this.iconsBottomRow = iconsBottomRow;
    this.iconsTopRow = iconsTopRow;
    this.rankingAmigos = rankingAmigos;
    this.rankingProgress = rankingProgress;
    this.saldoGratis = saldoGratis;
    this.saldoProgress = saldoProgress;
    this.sponsorAmountBoldFree = sponsorAmountBoldFree;
    this.totalAmigos = totalAmigos;
    this.userNameLabel = userNameLabel;
    this.verRankingButton = verRankingButton;
    this.verRankingContainer = verRankingContainer;
    this.verRankingProgress = verRankingProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching is requested. Passing parent still lets
   * LayoutInflater build layout params suited to it; the later addView then attaches the view
   * using those params.
   */
  @NonNull
  public static EmbajadorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.embajador_fragment, parent, false);
    // parent is marked @Nullable, but with attachToParent true a null parent makes the addView
    // call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if a required view is missing, bind throws while the
    // root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required ID; it does not check that the view came
   * from embajador_fragment.
   */
  @NonNull
  public static EmbajadorFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the failure path below can name it.
    int id;
    // Each failed lookup breaks out of this block, leaving the remaining views unchecked; with 23
    // lookups, only the first missing one appears in the exception.
    missingId: {
      id = R.id.amigosProgress;
      // findChildViewById is generic, so the result is cast to the declared local type on
      // assignment; a view of another class under this ID throws ClassCastException here rather
      // than reaching the null check.
      ImageViewCydaBex amigosProgress = ViewBindings.findChildViewById(rootView, id);
      if (amigosProgress == null) {
        break missingId;
      }

      id = R.id.embajadorCodigo;
      TextViewCydaBex embajadorCodigo = ViewBindings.findChildViewById(rootView, id);
      if (embajadorCodigo == null) {
        break missingId;
      }

      // Layout IDs use underscores while fields use camelCase, so embajador_email is stored in
      // embajadorEmail; renaming an ID in the layout means changing the R.id constant here, not
      // the field.
      id = R.id.embajador_email;
      LinearLayout embajadorEmail = ViewBindings.findChildViewById(rootView, id);
      if (embajadorEmail == null) {
        break missingId;
      }

      id = R.id.embajador_facebook;
      LinearLayout embajadorFacebook = ViewBindings.findChildViewById(rootView, id);
      if (embajadorFacebook == null) {
        break missingId;
      }

      id = R.id.embajador_instagram;
      LinearLayout embajadorInstagram = ViewBindings.findChildViewById(rootView, id);
      if (embajadorInstagram == null) {
        break missingId;
      }

      id = R.id.embajador_sms;
      LinearLayout embajadorSms = ViewBindings.findChildViewById(rootView, id);
      if (embajadorSms == null) {
        break missingId;
      }

      id = R.id.embajador_sugerencias;
      LinearLayout embajadorSugerencias = ViewBindings.findChildViewById(rootView, id);
      if (embajadorSugerencias == null) {
        break missingId;
      }

      id = R.id.embajador_telegram;
      LinearLayout embajadorTelegram = ViewBindings.findChildViewById(rootView, id);
      if (embajadorTelegram == null) {
        break missingId;
      }

      id = R.id.embajador_twitter;
      LinearLayout embajadorTwitter = ViewBindings.findChildViewById(rootView, id);
      if (embajadorTwitter == null) {
        break missingId;
      }

      id = R.id.embajador_whatsapp;
      LinearLayout embajadorWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (embajadorWhatsapp == null) {
        break missingId;
      }

      id = R.id.fondo_perfil;
      ImageViewCydaBex fondoPerfil = ViewBindings.findChildViewById(rootView, id);
      if (fondoPerfil == null) {
        break missingId;
      }

      // The two icon rows are looked up as separate containers, in addition to the eight share
      // rows inside them, so the layout must keep IDs on both the rows and their children.
      id = R.id.iconsBottomRow;
      LinearLayout iconsBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (iconsBottomRow == null) {
        break missingId;
      }

      id = R.id.iconsTopRow;
      LinearLayout iconsTopRow = ViewBindings.findChildViewById(rootView, id);
      if (iconsTopRow == null) {
        break missingId;
      }

      id = R.id.ranking_amigos;
      TextViewCydaBex rankingAmigos = ViewBindings.findChildViewById(rootView, id);
      if (rankingAmigos == null) {
        break missingId;
      }

      id = R.id.rankingProgress;
      ImageViewCydaBex rankingProgress = ViewBindings.findChildViewById(rootView, id);
      if (rankingProgress == null) {
        break missingId;
      }

      id = R.id.saldo_gratis;
      TextViewCydaBex saldoGratis = ViewBindings.findChildViewById(rootView, id);
      if (saldoGratis == null) {
        break missingId;
      }

      id = R.id.saldoProgress;
      ImageViewCydaBex saldoProgress = ViewBindings.findChildViewById(rootView, id);
      if (saldoProgress == null) {
        break missingId;
      }

      id = R.id.sponsor_amount_bold_free;
      TextViewCydaBex sponsorAmountBoldFree = ViewBindings.findChildViewById(rootView, id);
      if (sponsorAmountBoldFree == null) {
        break missingId;
      }

      id = R.id.total_amigos;
      TextViewCydaBex totalAmigos = ViewBindings.findChildViewById(rootView, id);
      if (totalAmigos == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextViewCydaBex userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.ver_ranking_button;
      TextViewCydaBex verRankingButton = ViewBindings.findChildViewById(rootView, id);
      if (verRankingButton == null) {
        break missingId;
      }

      id = R.id.ver_ranking_container;
      FrameLayout verRankingContainer = ViewBindings.findChildViewById(rootView, id);
      if (verRankingContainer == null) {
        break missingId;
      }

      id = R.id.ver_ranking_progress;
      ProgressBar verRankingProgress = ViewBindings.findChildViewById(rootView, id);
      if (verRankingProgress == null) {
        break missingId;
      }

      // The ScrollView cast is done last, so a root of the wrong type is only detected after every
      // child lookup has passed.
      return new EmbajadorFragmentBinding((ScrollView) rootView, amigosProgress, embajadorCodigo,
          embajadorEmail, embajadorFacebook, embajadorInstagram, embajadorSms, embajadorSugerencias,
          embajadorTelegram, embajadorTwitter, embajadorWhatsapp, fondoPerfil, iconsBottomRow,
          iconsTopRow, rankingAmigos, rankingProgress, saldoGratis, saldoProgress,
          sponsorAmountBoldFree, totalAmigos, userNameLabel, verRankingButton, verRankingContainer,
          verRankingProgress);
    }
    // Only reachable by a break; converts the stored ID to its resource name so the message points
    // at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
