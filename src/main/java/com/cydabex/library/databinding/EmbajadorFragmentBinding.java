/*
 * Wraps the views of the embajador_fragment layout in one object whose final fields give typed
 * access to each required child under a ScrollView root. A caller gets an instance from inflate,
 * which builds a new view tree from the layout and may add it to a parent, or from bind, which
 * takes a tree that already exists. inflate always ends by calling bind. bind looks up every child
 * id in a fixed order and either returns a fully filled binding or throws, so no partial binding
 * can exist. Instances hold nothing but the view references set at construction.
 */
package com.cydabex.library.databinding;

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
   * Only getRoot exposes this field. bind fills it by casting the view it receives to ScrollView,
   * so if the layout's top element is some other class, that cast throws ClassCastException even
   * after every child lookup has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and is set once by the private constructor. Only bind calls that
   * constructor, and only after each lookup returned non-null, so code holding a binding can use
   * any field without a null check.
   */
  @NonNull
  public final ImageViewCydaBex amigosProgress;

  @NonNull
  public final TextViewCydaBex embajadorCodigo;

  /**
   * The eight embajador LinearLayout fields are found under snake case ids such as
   * embajador_email, while amigosProgress and embajadorCodigo use ids spelled exactly like the
   * fields. Renaming an id in the layout means changing the matching R.id reference in bind.
   */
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

  /**
   * amigosProgress, rankingProgress and saldoProgress are ImageViewCydaBex, not ProgressBar.
   * verRankingProgress below is a platform ProgressBar and is the only one of these that offers
   * ProgressBar methods.
   */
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

  @NonNull
  public final FrameLayout verRankingContainer;

  @NonNull
  public final ProgressBar verRankingProgress;

  /**
   * Takes the root and the children in the exact order bind passes them. Many parameters share a
   * type: ten are LinearLayout and seven are TextViewCydaBex. Swapping two of them in a call
   * therefore still compiles and quietly wires a field to the wrong view.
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
    // There are no checks here because bind has already rejected any missing view before calling.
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

  @NonNull
  public static EmbajadorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With a non-null parent the
    // inflater still creates layout params from it, and it returns the root of the new tree rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.embajador_fragment, parent, false);
    if (attachToParent) {
      // Adding happens after inflation and before bind, so if bind throws, the new tree is already
      // attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbajadorFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The block is left only by break, because the success path returns from inside it, so the
    // code after the block runs only when a view is missing. The label shares its name with the
    // String declared after the block; Java allows this because labels and variables live in
    // separate namespaces.
    missingId: {
      id = R.id.amigosProgress;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type at assignment, so a view with the right id but a different class
      // throws ClassCastException instead of breaking out.
      ImageViewCydaBex amigosProgress = ViewBindings.findChildViewById(rootView, id);
      if (amigosProgress == null) {
        break missingId;
      }

      id = R.id.embajadorCodigo;
      TextViewCydaBex embajadorCodigo = ViewBindings.findChildViewById(rootView, id);
      if (embajadorCodigo == null) {
        break missingId;
      }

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

      // Reached only when all twenty-three lookups succeeded; the ScrollView cast is the last
      // check made on the tree.
      return new EmbajadorFragmentBinding((ScrollView) rootView, amigosProgress, embajadorCodigo,
          embajadorEmail, embajadorFacebook, embajadorInstagram, embajadorSms, embajadorSugerencias,
          embajadorTelegram, embajadorTwitter, embajadorWhatsapp, fondoPerfil, iconsBottomRow,
          iconsTopRow, rankingAmigos, rankingProgress, saldoGratis, saldoProgress,
          sponsorAmountBoldFree, totalAmigos, userNameLabel, verRankingButton, verRankingContainer,
          verRankingProgress);
    }
    // getResourceName gives the full package:type/entry form of the id. If embajador_sms and
    // total_amigos were both absent, the lookups stop at embajador_sms, so the message names only
    // that one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
