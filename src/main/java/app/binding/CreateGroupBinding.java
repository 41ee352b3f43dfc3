/*
 * Holds typed references to the views of the group create/edit screen, including three nested
 * bindings for included layouts. The two inflate overloads create the layout and pass it to bind.
 * bind looks up each view by ID in a fixed order inside a labeled block; the first missing view
 * ends the search and is reported by name, and if every view is found the private constructor
 * stores them all. Six extra fields are second names for views already held, so the screen can
 * reach the same object under either name. Instances hold only view references and do no work of
 * their own.
 */
package app.binding;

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

public final class CreateGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the binding for the included action bar, not a view; its include carries the ID
   * actionbar_group_subtitle, which differs from the field name.
   */
  @NonNull
  public final ActionBarBinding7 actionBar;

  @NonNull
  public final LinearLayout adminHelpLayout;

  @NonNull
  public final ImageViewCydaBex adminHelpButton;

  @NonNull
  public final CheckedTextViewCydaBex adminLabelButton;

  @NonNull
  public final CardView cardPrizesGroup;

  @NonNull
  public final LinearLayout codeExtendedInfo;

  @NonNull
  public final EditTextCydaBex syrelixCode;

  @NonNull
  public final ImageViewCydaBex codeValidIcon;

  @NonNull
  public final TextViewCydaBex creationDate;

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
   * This is the binding for the included payments info panel, wrapped from the view found under
   * layout_info_group_payments.
   */
  @NonNull
  public final InfoPanelBinding layoutInfoGroupPayments;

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
   * This is the binding for the included auto-credit section, wrapped from the view found under
   * section_auto_credit.
   */
  @NonNull
  public final AutoCreditBinding sectionAutoCredit;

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

  /** The same view as disableEdit, under the name the screen reads. */
  @NonNull
  public final FrameLayout disableEditLayer;

  /** The same view as huchaPremios, under the name the screen reads. */
  @NonNull
  public final SlideSelector hucha;

  /** The same view as layoutInfoGroupPayments, under the name the screen reads. */
  @NonNull
  public final InfoPanelBinding infoGroupPaymentsLayout;

  /** The same view as sectionCompartirCodigo, under the name the screen reads. */
  @NonNull
  public final SlideSelector sectionShareCode;

  /** The same view as imagenSyrelix, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex syrelixImage;

  /** The same view as nombreSyrelix, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex syrelixName;

  /**
   * There is one parameter per distinct view or nested binding. The six alias fields get no
   * parameters of their own and are filled from their primary fields, so they cannot differ from
   * them.
   */
  private CreateGroupBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding7 actionBar,
      @NonNull LinearLayout adminHelpLayout, @NonNull ImageViewCydaBex adminHelpButton,
      @NonNull CheckedTextViewCydaBex adminLabelButton, @NonNull CardView cardPrizesGroup,
      @NonNull LinearLayout codeExtendedInfo, @NonNull EditTextCydaBex syrelixCode,
      @NonNull ImageViewCydaBex codeValidIcon, @NonNull TextViewCydaBex creationDate,
      @NonNull FrameLayout disableEdit, @NonNull LinearLayout editActions,
      @NonNull TextViewCydaBex editButton, @NonNull TextViewCydaBex globalConfigHint,
      @NonNull SlideSelector huchaPremios, @NonNull ImageViewCydaBex imagenCodigoSyrelix,
      @NonNull ImageViewCydaBex imagenSyrelix, @NonNull InfoPanelBinding layoutInfoGroupPayments,
      @NonNull TextViewCydaBex leaveButton, @NonNull SlideSelector muteGroup,
      @NonNull SlideSelector mutePush, @NonNull EditTextCydaBex nombreSyrelix,
      @NonNull TextViewCydaBex personalConfigHint, @NonNull TextViewCydaBex saveButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionAdmin,
      @NonNull AutoCreditBinding sectionAutoCredit, @NonNull SlideSelector sectionBalanceMode,
      @NonNull SlideSelector sectionCompartirCodigo, @NonNull SlideSelector splitPrizes,
      @NonNull TextViewCydaBex textAyudaJuego, @NonNull TextViewCydaBex titleAmin) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adminHelpLayout = adminHelpLayout;
    this.adminHelpButton = adminHelpButton;
    this.adminLabelButton = adminLabelButton;
    this.cardPrizesGroup = cardPrizesGroup;
    this.codeExtendedInfo = codeExtendedInfo;
    this.syrelixCode = syrelixCode;
    this.codeValidIcon = codeValidIcon;
    this.creationDate = creationDate;
    this.disableEdit = disableEdit;
    // Each alias is assigned only after its primary field, because Java rejects reading a final
    // field through this before it is set. Both names then refer to the same object, so a change
    // made through one shows through the other.
    this.disableEditLayer = this.disableEdit;
    this.editActions = editActions;
    this.editButton = editButton;
    this.globalConfigHint = globalConfigHint;
    this.huchaPremios = huchaPremios;
    this.hucha = this.huchaPremios;
    this.imagenCodigoSyrelix = imagenCodigoSyrelix;
    this.imagenSyrelix = imagenSyrelix;
    this.syrelixImage = this.imagenSyrelix;
    this.layoutInfoGroupPayments = layoutInfoGroupPayments;
    this.infoGroupPaymentsLayout = this.layoutInfoGroupPayments;
    this.leaveButton = leaveButton;
    this.muteGroup = muteGroup;
    this.mutePush = mutePush;
    this.nombreSyrelix = nombreSyrelix;
    this.syrelixName = this.nombreSyrelix;
    this.personalConfigHint = personalConfigHint;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sectionAdmin = sectionAdmin;
    this.sectionAutoCredit = sectionAutoCredit;
    this.sectionBalanceMode = sectionBalanceMode;
    this.sectionCompartirCodigo = sectionCompartirCodigo;
    this.sectionShareCode = this.sectionCompartirCodigo;
    this.splitPrizes = splitPrizes;
    this.textAyudaJuego = textAyudaJuego;
    this.titleAmin = titleAmin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout: there is no parent and nothing is added, so the caller must place
    // the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the step that creates the view separate from
    // attaching it; parent still supplies layout parameters when it is given.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves this block with id naming the view
    // that was not found. If several views are missing, only the first in this order is reported.
    // Reaching the return means every view was found.
    missingId: {
      id = R.id.actionbar_group_subtitle;
      // The included layout is first found as a plain View, so the null check can run before it is
      // wrapped.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view; its own
      // fields are resolved here, before any later lookup.
      ActionBarBinding7 binding_actionBar = ActionBarBinding7.bind(actionBar);

      // The layout ID and field name differ here and in several places below (codigoSyrelix →
      // syrelixCode, codigo_valid → codeValidIcon, title_amin → titleAmin). Renaming an ID in the
      // layout must be matched here.
      id = R.id.ayudaAdmin;
      LinearLayout adminHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminHelpLayout == null) {
        break missingId;
      }

      id = R.id.botonAdminHelp;
      ImageViewCydaBex adminHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (adminHelpButton == null) {
        break missingId;
      }

      id = R.id.botonAdminLabel;
      CheckedTextViewCydaBex adminLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (adminLabelButton == null) {
        break missingId;
      }

      id = R.id.card_info_premios_grupo;
      CardView cardPrizesGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardPrizesGroup == null) {
        break missingId;
      }

      id = R.id.code_extended_info;
      LinearLayout codeExtendedInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeExtendedInfo == null) {
        break missingId;
      }

      id = R.id.codigoSyrelix;
      EditTextCydaBex syrelixCode = ViewBindings.findChildViewById(rootView, id);
      if (syrelixCode == null) {
        break missingId;
      }

      id = R.id.codigo_valid;
      ImageViewCydaBex codeValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeValidIcon == null) {
        break missingId;
      }

      id = R.id.creation_date_textview;
      TextViewCydaBex creationDate = ViewBindings.findChildViewById(rootView, id);
      if (creationDate == null) {
        break missingId;
      }

      id = R.id.disableEdit;
      // disableEdit is later exposed under two field names; only this one lookup feeds both.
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

      id = R.id.layout_info_group_payments;
      // This is another include, found as a plain View and checked for null before
      // InfoPanelBinding wraps it.
      View layoutInfoGroupPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoGroupPayments == null) {
        break missingId;
      }
      InfoPanelBinding binding_layoutInfoGroupPayments = InfoPanelBinding.bind(layoutInfoGroupPayments);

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

      id = R.id.section_auto_credit;
      // The same two-step pattern as the other includes: find the view, check it, then wrap it in
      // AutoCreditBinding.
      View sectionAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCredit == null) {
        break missingId;
      }
      AutoCreditBinding binding_sectionAutoCredit = AutoCreditBinding.bind(sectionAutoCredit);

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

      id = R.id.title_amin;
      TextViewCydaBex titleAmin = ViewBindings.findChildViewById(rootView, id);
      if (titleAmin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException even after every lookup succeeds. Arguments must follow the
      // constructor's parameter order exactly, since many neighbours share a type (runs of
      // TextViewCydaBex, SlideSelector and ImageViewCydaBex), and a swap would still compile while
      // binding the wrong view.
      return new CreateGroupBinding((FrameLayout) rootView, binding_actionBar, adminHelpLayout,
          adminHelpButton, adminLabelButton, cardPrizesGroup, codeExtendedInfo, syrelixCode,
          codeValidIcon, creationDate, disableEdit, editActions, editButton, globalConfigHint,
          huchaPremios, imagenCodigoSyrelix, imagenSyrelix, binding_layoutInfoGroupPayments,
          leaveButton, muteGroup, mutePush, nombreSyrelix, personalConfigHint, saveButton,
          scrollView, sectionAdmin, binding_sectionAutoCredit, sectionBalanceMode,
          sectionCompartirCodigo, splitPrizes, textAyudaJuego, titleAmin);
    }
    // Example: if every view up to muteGroup is found but mutePush is missing, id still holds
    // R.id.mutePush and the message ends with package:id/mutePush.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
