/*
 * Holds typed references to the views of the activity_create_group layout, so callers avoid
 * repeated findViewById calls. inflate creates the tree from that layout and passes its root to
 * bind. bind checks 31 required descendants one by one in a fixed order and stops at the first
 * that is missing, throwing an exception that names its id. Three of the lookups find an included
 * layout's root and wrap it in that layout's own binding, so those fields hold bindings rather
 * than views. A binding is built only after every lookup has succeeded, so every public field is
 * set and non-null.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances are immutable: every field is final and assigned once in the private constructor,
 * which only bind calls.
 */
public final class ActivityCreateGroupBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the given root to FrameLayout, so
   * a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding for the included layout found at actionbar_group_subtitle, not a View; its views are
   * reached through that object's own fields.
   */
  @NonNull
  public final ActionbarGroupSubtitleBinding actionbarGroupSubtitle;

  @NonNull
  public final LinearLayout ayudaAdmin;

  @NonNull
  public final ImageViewCydaBex botonAdminHelp;

  @NonNull
  public final CheckedTextViewCydaBex botonAdminLabel;

  @NonNull
  public final CardView cardInfoPremiosGrupo;

  @NonNull
  public final LinearLayout codeExtendedInfo;

  @NonNull
  public final EditTextCydaBex codigoSyrelix;

  @NonNull
  public final ImageViewCydaBex codigoValid;

  @NonNull
  public final TextViewCydaBex creationDateTextview;

  @NonNull
  public final FrameLayout disableEdit;

  @NonNull
  public final LinearLayout editActions;

  @NonNull
  public final TextViewCydaBex editButton;

  @NonNull
  public final TextViewCydaBex globalConfigHint;

  @NonNull
  public final SlideSelector huchaPremios;

  @NonNull
  public final ImageViewCydaBex imagenCodigoSyrelix;

  @NonNull
  public final ImageViewCydaBex imagenSyrelix;

  /**
   * Like actionbarGroupSubtitle, this wraps an included layout's root, here in
   * InfoPremiosGruposLayoutBinding.
   */
  @NonNull
  public final InfoPremiosGruposLayoutBinding layoutInfoGroupPayments;

  @NonNull
  public final TextViewCydaBex leaveButton;

  @NonNull
  public final SlideSelector muteGroup;

  @NonNull
  public final SlideSelector mutePush;

  @NonNull
  public final EditTextCydaBex nombreSyrelix;

  @NonNull
  public final TextViewCydaBex personalConfigHint;

  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionAdmin;

  /**
   * Also a nested binding, built by SectionAutoCreditBinding.bind from the view found at
   * section_auto_credit.
   */
  @NonNull
  public final SectionAutoCreditBinding sectionAutoCredit;

  @NonNull
  public final SlideSelector sectionBalanceMode;

  @NonNull
  public final SlideSelector sectionCompartirCodigo;

  @NonNull
  public final SlideSelector splitPrizes;

  @NonNull
  public final TextViewCydaBex textAyudaJuego;

  @NonNull
  public final TextViewCydaBex titleAmin;

  /**
   * Arguments are matched by position only, and many share a type (several TextViewCydaBex,
   * ImageViewCydaBex, LinearLayout and SlideSelector). Swapping two of the same type still
   * compiles but points fields at the wrong views, so keep the order aligned with the call in
   * bind.
   */
  private ActivityCreateGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSubtitleBinding actionbarGroupSubtitle,
      @NonNull LinearLayout ayudaAdmin, @NonNull ImageViewCydaBex botonAdminHelp,
      @NonNull CheckedTextViewCydaBex botonAdminLabel, @NonNull CardView cardInfoPremiosGrupo,
      @NonNull LinearLayout codeExtendedInfo, @NonNull EditTextCydaBex codigoSyrelix,
      @NonNull ImageViewCydaBex codigoValid, @NonNull TextViewCydaBex creationDateTextview,
      @NonNull FrameLayout disableEdit, @NonNull LinearLayout editActions,
      @NonNull TextViewCydaBex editButton, @NonNull TextViewCydaBex globalConfigHint,
      @NonNull SlideSelector huchaPremios, @NonNull ImageViewCydaBex imagenCodigoSyrelix,
      @NonNull ImageViewCydaBex imagenSyrelix,
      @NonNull InfoPremiosGruposLayoutBinding layoutInfoGroupPayments,
      @NonNull TextViewCydaBex leaveButton, @NonNull SlideSelector muteGroup,
      @NonNull SlideSelector mutePush, @NonNull EditTextCydaBex nombreSyrelix,
      @NonNull TextViewCydaBex personalConfigHint, @NonNull TextViewCydaBex saveButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionAdmin,
      @NonNull SectionAutoCreditBinding sectionAutoCredit,
      @NonNull SlideSelector sectionBalanceMode, @NonNull SlideSelector sectionCompartirCodigo,
      @NonNull SlideSelector splitPrizes, @NonNull TextViewCydaBex textAyudaJuego,
      @NonNull TextViewCydaBex titleAmin) {
    this.rootView = rootView;
    this.actionbarGroupSubtitle = actionbarGroupSubtitle;
    this.ayudaAdmin = ayudaAdmin;
    this.botonAdminHelp = botonAdminHelp;
    this.botonAdminLabel = botonAdminLabel;
    this.cardInfoPremiosGrupo = cardInfoPremiosGrupo;
    this.codeExtendedInfo = codeExtendedInfo;
    this.codigoSyrelix = codigoSyrelix;
    this.codigoValid = codigoValid;
    this.creationDateTextview = creationDateTextview;
    this.disableEdit = disableEdit;
    this.editActions = editActions;
    this.editButton = editButton;
    this.globalConfigHint = globalConfigHint;
    this.huchaPremios = huchaPremios;
    this.imagenCodigoSyrelix = imagenCodigoSyrelix;
    this.imagenSyrelix = imagenSyrelix;
    this.layoutInfoGroupPayments = layoutInfoGroupPayments;
    this.leaveButton = leaveButton;
    this.muteGroup = muteGroup;
    this.mutePush = mutePush;
    this.nombreSyrelix = nombreSyrelix;
    this.personalConfigHint = personalConfigHint;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sectionAdmin = sectionAdmin;
    this.sectionAutoCredit = sectionAutoCredit;
    this.sectionBalanceMode = sectionBalanceMode;
    this.sectionCompartirCodigo = sectionCompartirCodigo;
    this.splitPrizes = splitPrizes;
    this.textAyudaJuego = textAyudaJuego;
    this.titleAmin = titleAmin;
  }

  /**
   * Returns the same FrameLayout on every call; this is the view a caller sets as content or adds
   * to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has nothing to build layout params from, so layout_ attributes
   * on the layout's root are not turned into layout params.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build the root's layout params from it. Attaching
    // is left to the next step so this call returns the inflated root itself rather than the
    // parent, which inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search below root, so they give the same result whether or not root was
    // just attached.
    return bind(root);
  }

  /**
   * Also usable on a view tree built elsewhere. Each id is searched below rootView with
   * ViewBindings.findChildViewById, so the root's own id is never matched. If two descendants
   * share an id, the one reached first in child order is bound.
   */
  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; each step assigns it before searching.
    int id;
    missingId: {
      // Found as a plain View because it is handed to the nested binding, which does its own
      // lookups inside it.
      id = R.id.actionbar_group_subtitle;
      View actionbarGroupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSubtitle == null) {
        break missingId;
      }
      // The nested bind searches only inside the included root, so the views of that included
      // layout are not looked up one by one here.
      ActionbarGroupSubtitleBinding binding_actionbarGroupSubtitle = ActionbarGroupSubtitleBinding.bind(actionbarGroupSubtitle);

      id = R.id.ayudaAdmin;
      LinearLayout ayudaAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ayudaAdmin == null) {
        break missingId;
      }

      id = R.id.botonAdminHelp;
      ImageViewCydaBex botonAdminHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonAdminHelp == null) {
        break missingId;
      }

      id = R.id.botonAdminLabel;
      CheckedTextViewCydaBex botonAdminLabel = ViewBindings.findChildViewById(rootView, id);
      if (botonAdminLabel == null) {
        break missingId;
      }

      id = R.id.card_info_premios_grupo;
      CardView cardInfoPremiosGrupo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPremiosGrupo == null) {
        break missingId;
      }

      id = R.id.code_extended_info;
      LinearLayout codeExtendedInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeExtendedInfo == null) {
        break missingId;
      }

      id = R.id.codigoSyrelix;
      EditTextCydaBex codigoSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (codigoSyrelix == null) {
        break missingId;
      }

      id = R.id.codigo_valid;
      ImageViewCydaBex codigoValid = ViewBindings.findChildViewById(rootView, id);
      if (codigoValid == null) {
        break missingId;
      }

      id = R.id.creation_date_textview;
      TextViewCydaBex creationDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (creationDateTextview == null) {
        break missingId;
      }

      id = R.id.disableEdit;
      FrameLayout disableEdit = ViewBindings.findChildViewById(rootView, id);
      if (disableEdit == null) {
        break missingId;
      }

      id = R.id.edit_actions;
      LinearLayout editActions = ViewBindings.findChildViewById(rootView, id);
      if (editActions == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextViewCydaBex editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.global_config_hint;
      TextViewCydaBex globalConfigHint = ViewBindings.findChildViewById(rootView, id);
      if (globalConfigHint == null) {
        break missingId;
      }

      id = R.id.hucha_premios;
      SlideSelector huchaPremios = ViewBindings.findChildViewById(rootView, id);
      if (huchaPremios == null) {
        break missingId;
      }

      id = R.id.imagenCodigoSyrelix;
      ImageViewCydaBex imagenCodigoSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imagenCodigoSyrelix == null) {
        break missingId;
      }

      id = R.id.imagenSyrelix;
      ImageViewCydaBex imagenSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imagenSyrelix == null) {
        break missingId;
      }

      // Same pattern as actionbar_group_subtitle: presence is checked here, then the view is
      // wrapped in its own binding.
      id = R.id.layout_info_group_payments;
      View layoutInfoGroupPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoGroupPayments == null) {
        break missingId;
      }
      InfoPremiosGruposLayoutBinding binding_layoutInfoGroupPayments = InfoPremiosGruposLayoutBinding.bind(layoutInfoGroupPayments);

      id = R.id.leave_button;
      TextViewCydaBex leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.muteGroup;
      SlideSelector muteGroup = ViewBindings.findChildViewById(rootView, id);
      if (muteGroup == null) {
        break missingId;
      }

      id = R.id.mutePush;
      SlideSelector mutePush = ViewBindings.findChildViewById(rootView, id);
      if (mutePush == null) {
        break missingId;
      }

      id = R.id.nombreSyrelix;
      EditTextCydaBex nombreSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (nombreSyrelix == null) {
        break missingId;
      }

      id = R.id.personal_config_hint;
      TextViewCydaBex personalConfigHint = ViewBindings.findChildViewById(rootView, id);
      if (personalConfigHint == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionAdmin;
      LinearLayout sectionAdmin = ViewBindings.findChildViewById(rootView, id);
      if (sectionAdmin == null) {
        break missingId;
      }

      // Third and last included layout; it is wrapped by SectionAutoCreditBinding.bind right after
      // the null check.
      id = R.id.section_auto_credit;
      View sectionAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCredit == null) {
        break missingId;
      }
      SectionAutoCreditBinding binding_sectionAutoCredit = SectionAutoCreditBinding.bind(sectionAutoCredit);

      id = R.id.section_balance_mode;
      SlideSelector sectionBalanceMode = ViewBindings.findChildViewById(rootView, id);
      if (sectionBalanceMode == null) {
        break missingId;
      }

      id = R.id.sectionCompartirCodigo;
      SlideSelector sectionCompartirCodigo = ViewBindings.findChildViewById(rootView, id);
      if (sectionCompartirCodigo == null) {
        break missingId;
      }

      id = R.id.splitPrizes;
      SlideSelector splitPrizes = ViewBindings.findChildViewById(rootView, id);
      if (splitPrizes == null) {
        break missingId;
      }

      id = R.id.textAyudaJuego;
      TextViewCydaBex textAyudaJuego = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaJuego == null) {
        break missingId;
      }

      // Last check; passing it means all 31 lookups succeeded and the constructor below gets only
      // non-null values.
      id = R.id.title_amin;
      TextViewCydaBex titleAmin = ViewBindings.findChildViewById(rootView, id);
      if (titleAmin == null) {
        break missingId;
      }

      // The positional order here must match the constructor's parameter list; the three nested
      // fields receive the wrapping binding objects, not the raw views found above.
      return new ActivityCreateGroupBinding((FrameLayout) rootView, binding_actionbarGroupSubtitle,
          ayudaAdmin, botonAdminHelp, botonAdminLabel, cardInfoPremiosGrupo, codeExtendedInfo,
          codigoSyrelix, codigoValid, creationDateTextview, disableEdit, editActions, editButton,
          globalConfigHint, huchaPremios, imagenCodigoSyrelix, imagenSyrelix,
          binding_layoutInfoGroupPayments, leaveButton, muteGroup, mutePush, nombreSyrelix,
          personalConfigHint, saveButton, scrollView, sectionAdmin, binding_sectionAutoCredit,
          sectionBalanceMode, sectionCompartirCodigo, splitPrizes, textAyudaJuego, titleAmin);
    }
    // Example: if the tree lacks save_button, the breaks before it never fire and id holds
    // R.id.save_button at the break. getResourceName then returns a name of the form
    // <package>:id/save_button, which the exception below carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always get either a fully filled binding or
    // an exception. The label and this String share the name missingId without clashing, because
    // Java labels have their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
