/*
 * Holds a reference to every view of the fragment_datos_usuario layout so screen code can reach
 * them without doing its own lookups. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind finds each required child by resource ID in a fixed order, wraps
 * each included sub-layout in its own binding class, and hands everything to the private
 * constructor. The constructor stores each view under its layout-derived field and, for most of
 * them, under a second field name that points at the same object. If a required view is missing,
 * bind throws a NullPointerException that names that view's resource.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Every field is final and set once in the constructor. The constructor is private, so instances
 * come only from bind, including the ones inflate returns.
 */
public final class UserDataFormBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it receives to LinearLayout when it
   * calls the constructor, so a root of any other type fails with ClassCastException before this
   * field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of many fields with a second name declared further down. Each alias is
   * assigned from the field itself, so text, listeners or visibility set through either name act
   * on one widget.
   */
  @NonNull
  public final EditTextCydaBex address;

  @NonNull
  public final TextViewCydaBex birthday;

  @NonNull
  public final ImageViewCydaBex btnShowPassword;

  @NonNull
  public final ImageViewCydaBex btnShowPasswordRepeat;

  @NonNull
  public final LinearLayout camposObligatorios;

  @NonNull
  public final LinearLayout cerrarSesionButton;

  @NonNull
  public final LinearLayout containerBirthday;

  @NonNull
  public final LinearLayout containerChangePasswords;

  /**
   * Has no alias and is reachable only under this name. It is still a required view, so bind fails
   * if R.id.containerDataOptional is absent even though nothing else in this class reads it.
   */
  @NonNull
  public final LinearLayout containerDataOptional;

  @NonNull
  public final LinearLayout containerEliminarCuenta;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final FrameLayout containerUserImage;

  /**
   * bottomSaveButton is an alias of this view, not of saveButton. Code that uses bottomSaveButton
   * therefore acts on the view with ID R.id.continueButton.
   */
  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final EditTextCydaBex country;

  @NonNull
  public final FrameLayout countryWrapper;

  /**
   * Reachable only under this name; the account-actions container it sits near is exposed both as
   * containerEliminarCuenta and as accountActions.
   */
  @NonNull
  public final TextViewCydaBex eliminarCuenta;

  @NonNull
  public final EditTextCydaBex email;

  /**
   * A nested binding for an included layout rather than a plain View. bind finds the include's
   * root by R.id.email_en_kyc and wraps it with KycEmailBinding.bind, so the views inside the
   * include are reached through this object's own fields.
   */
  @NonNull
  public final KycEmailBinding emailEnKyc;

  /**
   * Reachable only under this name, like the two candado icons below; none of these three image
   * views has an alias.
   */
  @NonNull
  public final ImageViewCydaBex fondoPerfil;

  @NonNull
  public final ImageViewCydaBex icCandado;

  @NonNull
  public final ImageViewCydaBex icCandadoRepeat;

  @NonNull
  public final AppCompatSpinner idNumberSpinner;

  @NonNull
  public final FrameLayout idNumberWrapper;

  /**
   * The seven kyc_block_perfil fields each carry a separate binding type, from StartKycBinding
   * through KycBannerBinding. Code must use the field matching the block it wants, and each block
   * is also exposed under a second name declared further down.
   */
  @NonNull
  public final StartKycBinding kycBlockPerfilDenegado;

  @NonNull
  public final StartKycBinding2 kycBlockPerfilNoVerificado;

  @NonNull
  public final StartKycBinding3 kycBlockPerfilSemiverificado;

  @NonNull
  public final StartKycBinding4 kycBlockPerfilSemiverificadoUsa;

  @NonNull
  public final KycFormBinding kycBlockPerfilVerificado;

  @NonNull
  public final BannerKycInProgressBinding kycBlockPerfilVerificando;

  @NonNull
  public final KycBannerBinding kycBlockPerfilVerificandoUsa;

  @NonNull
  public final EditTextCydaBex location;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final EditTextCydaBex name;

  @NonNull
  public final EditTextCydaBex newpassword;

  @NonNull
  public final EditTextCydaBex nif;

  /**
   * A nested binding for the included password-requirements block. Its inner views are reached
   * through this object and its alias passwordRules, not directly from this class.
   */
  @NonNull
  public final PasswordRequirementsBinding passwordValidations;

  @NonNull
  public final EditTextCydaBex postalCode;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditTextCydaBex region;

  @NonNull
  public final AppCompatSpinner regionSpinner;

  @NonNull
  public final FrameLayout regionWrapper;

  @NonNull
  public final EditTextCydaBex repeatPassword;

  /**
   * Has no alias and is a different widget from bottomSaveButton, which refers to continueButton.
   * Changing this field does not affect the button reached through bottomSaveButton.
   */
  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final ScrollView scroll;

  /**
   * Typed as the custom StepsView, so bind's lookup for R.id.stepsCompra assigns straight into
   * that class. A plain view under that ID fails with ClassCastException instead of reaching the
   * null check.
   */
  @NonNull
  public final StepsView stepsCompra;

  @NonNull
  public final EditTextCydaBex surname;

  /**
   * A nested binding for the included phone block. bind wraps the include's root with
   * KycMobileBinding.bind and exposes the result here and as phoneVerifyLayout.
   */
  @NonNull
  public final KycMobileBinding telefonoEnKyc;

  /**
   * This and the two Obligatorio text views that follow have no alias. They are required by bind
   * even though the constructor only stores them.
   */
  @NonNull
  public final TextViewCydaBex textBelowEmail;

  @NonNull
  public final TextViewCydaBex textSubTitleObligatorio;

  @NonNull
  public final TextViewCydaBex textTitleObligatorio;

  @NonNull
  public final TextViewCydaBex titlePassword;

  @NonNull
  public final TextViewCydaBex userNameLabel;

  @NonNull
  public final LinearLayout verificacionMailLayout;

  @NonNull
  public final TextViewCydaBex verificacionMailText;

  @NonNull
  public final TextViewCydaBex verificarButton;

  @NonNull
  public final TextViewCydaBex verificarButtonEditText;
  /** The same view as address, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex addressInput;

  /** The same view as containerBirthday, under the name the screen reads. */
  @NonNull
  public final LinearLayout birthDateButton;

  /** The same view as birthday, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex birthDateInput;

  /** The same view as continueButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex bottomSaveButton;

  /** The account actions' change-user button. */
  @NonNull
  public final TextViewCydaBex changeUserButton;

  /** The same view as country, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex countryInput;

  /** The same view as countryWrapper, under the name the screen reads. */
  @NonNull
  public final FrameLayout countryLabel;

  /** The same view as idNumberWrapper, under the name the screen reads. */
  @NonNull
  public final FrameLayout documentTypeContainer;

  /** The same view as idNumberSpinner, under the name the screen reads. */
  @NonNull
  public final AppCompatSpinner documentTypeSpinner;

  /** The same view as email, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex emailInput;

  /** The same view as emailEnKyc, under the name the screen reads. */
  @NonNull
  public final KycEmailBinding emailSection;

  /** The same view as userNameLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fullNameText;

  /** The same view as nif, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex identityNumberInput;

  /** The same view as containerInfo, under the name the screen reads. */
  @NonNull
  public final LinearLayout infoHeader;

  /** The same view as verificacionMailText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex infoHeaderText;

  /** The same view as verificarButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex infoHeaderVerifyButton;

  /** The same view as kycBlockPerfilDenegado, under the name the screen reads. */
  @NonNull
  public final StartKycBinding kycDeniedLayout;

  /** The same view as kycBlockPerfilVerificando, under the name the screen reads. */
  @NonNull
  public final BannerKycInProgressBinding kycPendingLayout;

  /** The same view as kycBlockPerfilVerificandoUsa, under the name the screen reads. */
  @NonNull
  public final KycBannerBinding kycPendingUsLayout;

  /** The same view as kycBlockPerfilNoVerificado, under the name the screen reads. */
  @NonNull
  public final StartKycBinding2 kycRequestLayout;

  /** The same view as kycBlockPerfilSemiverificado, under the name the screen reads. */
  @NonNull
  public final StartKycBinding3 kycStartLayout;

  /** The same view as kycBlockPerfilSemiverificadoUsa, under the name the screen reads. */
  @NonNull
  public final StartKycBinding4 kycStartUsLayout;

  /** The same view as kycBlockPerfilVerificado, under the name the screen reads. */
  @NonNull
  public final KycFormBinding kycVerifiedLayout;

  /** The same view as surname, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex lastNameInput;

  /** The same view as progress, under the name the screen reads. */
  @NonNull
  public final ProgressBar loadingView;

  /** The same view as cerrarSesionButton, under the name the screen reads. */
  @NonNull
  public final LinearLayout logoutButton;

  /** The same view as name, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex nameInput;

  /** The same view as newpassword, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex passwordInput;

  /** The same view as passwordValidations, under the name the screen reads. */
  @NonNull
  public final PasswordRequirementsBinding passwordRules;

  /** The same view as containerChangePasswords, under the name the screen reads. */
  @NonNull
  public final LinearLayout passwordSection;

  /** The same view as titlePassword, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex passwordSectionTitle;

  /** The same view as camposObligatorios, under the name the screen reads. */
  @NonNull
  public final LinearLayout personalDataForm;

  /** The same view as mobile, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex phoneInput;

  /** The same view as mobilePrefix, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex phonePrefixInput;

  /** The same view as telefonoEnKyc, under the name the screen reads. */
  @NonNull
  public final KycMobileBinding phoneVerifyLayout;

  /** The same view as postalCode, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex postalCodeInput;

  /** The same view as region, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex provinceInput;

  /** The same view as repeatPassword, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex repeatPasswordInput;

  /** The same view as scroll, under the name the screen reads. */
  @NonNull
  public final ScrollView scrollView;

  /** The same view as btnShowPassword, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex showPasswordButton;

  /** The same view as btnShowPasswordRepeat, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex showRepeatPasswordButton;

  /** The same view as regionSpinner, under the name the screen reads. */
  @NonNull
  public final AppCompatSpinner stateSpinner;

  /** The same view as regionWrapper, under the name the screen reads. */
  @NonNull
  public final FrameLayout stateSpinnerContainer;

  /** The same view as location, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex townInput;

  /** The same view as verificarButtonEditText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyMailButton;

  /** The same view as verificacionMailLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout verifyMailNotice;

  /** The same view as containerEliminarCuenta, under the name the screen reads. */
  @NonNull
  public final LinearLayout accountActions;

  /** The same view as containerUserImage, under the name the screen reads. */
  @NonNull
  public final FrameLayout accountHeader;

  /**
   * Declared as a plain View, so only View members such as visibility and layout parameters are
   * available without a cast. bind still fails if R.id.footerSpacer is absent.
   */
  @NonNull
  public final View footerSpacer;

  /**
   * Like the other three fields at the end of the list, this is looked up after every
   * layout-derived view and passed last to the constructor.
   */
  @NonNull
  public final LinearLayout returnToCallerHeader;

  @NonNull
  public final TextViewCydaBex returnToCallerMessage;

  /**
   * A plain View with no alias, checked last in bind. It is the final view whose absence can
   * produce the missing-view error.
   */
  @NonNull
  public final View saveButtonDivider;


  /**
   * Parameters arrive in the same order bind finds the views. Thirteen of them are
   * EditTextCydaBex, so swapping two of those in a call would still compile and put the wrong
   * widget behind a field.
   */
  private UserDataFormBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex address,
      @NonNull TextViewCydaBex birthday, @NonNull ImageViewCydaBex btnShowPassword,
      @NonNull ImageViewCydaBex btnShowPasswordRepeat, @NonNull LinearLayout camposObligatorios,
      @NonNull LinearLayout cerrarSesionButton, @NonNull LinearLayout containerBirthday,
      @NonNull LinearLayout containerChangePasswords, @NonNull LinearLayout containerDataOptional,
      @NonNull LinearLayout containerEliminarCuenta, @NonNull LinearLayout containerInfo,
      @NonNull FrameLayout containerUserImage, @NonNull TextViewCydaBex continueButton,
      @NonNull EditTextCydaBex country, @NonNull FrameLayout countryWrapper,
      @NonNull TextViewCydaBex eliminarCuenta, @NonNull EditTextCydaBex email,
      @NonNull KycEmailBinding emailEnKyc, @NonNull ImageViewCydaBex fondoPerfil,
      @NonNull ImageViewCydaBex icCandado, @NonNull ImageViewCydaBex icCandadoRepeat,
      @NonNull AppCompatSpinner idNumberSpinner, @NonNull FrameLayout idNumberWrapper,
      @NonNull StartKycBinding kycBlockPerfilDenegado,
      @NonNull StartKycBinding2 kycBlockPerfilNoVerificado,
      @NonNull StartKycBinding3 kycBlockPerfilSemiverificado,
      @NonNull StartKycBinding4 kycBlockPerfilSemiverificadoUsa,
      @NonNull KycFormBinding kycBlockPerfilVerificado,
      @NonNull BannerKycInProgressBinding kycBlockPerfilVerificando,
      @NonNull KycBannerBinding kycBlockPerfilVerificandoUsa, @NonNull EditTextCydaBex location,
      @NonNull EditTextCydaBex mobile, @NonNull EditTextCydaBex mobilePrefix,
      @NonNull EditTextCydaBex name, @NonNull EditTextCydaBex newpassword,
      @NonNull EditTextCydaBex nif, @NonNull PasswordRequirementsBinding passwordValidations,
      @NonNull EditTextCydaBex postalCode, @NonNull ProgressBar progress,
      @NonNull EditTextCydaBex region, @NonNull AppCompatSpinner regionSpinner,
      @NonNull FrameLayout regionWrapper, @NonNull EditTextCydaBex repeatPassword,
      @NonNull TextViewCydaBex saveButton, @NonNull ScrollView scroll,
      @NonNull StepsView stepsCompra, @NonNull EditTextCydaBex surname,
      @NonNull KycMobileBinding telefonoEnKyc, @NonNull TextViewCydaBex textBelowEmail,
      @NonNull TextViewCydaBex textSubTitleObligatorio,
      @NonNull TextViewCydaBex textTitleObligatorio, @NonNull TextViewCydaBex titlePassword,
      @NonNull TextViewCydaBex userNameLabel, @NonNull LinearLayout verificacionMailLayout,
      @NonNull TextViewCydaBex verificacionMailText, @NonNull TextViewCydaBex verificarButton,
      @NonNull TextViewCydaBex verificarButtonEditText,
      @NonNull View footerSpacer,
      @NonNull LinearLayout returnToCallerHeader,
      @NonNull TextViewCydaBex returnToCallerMessage,
      @NonNull View saveButtonDivider) {
    // Each alias is assigned from the field set just before it, not from the parameter, so both
    // names hold the same reference. An alias line has to stay after its source field's
    // assignment, because reading a blank final through this before it is assigned does not
    // compile.
    this.rootView = rootView;
    this.address = address;
    this.addressInput = this.address;
    this.birthday = birthday;
    this.birthDateInput = this.birthday;
    this.btnShowPassword = btnShowPassword;
    this.showPasswordButton = this.btnShowPassword;
    this.btnShowPasswordRepeat = btnShowPasswordRepeat;
    this.showRepeatPasswordButton = this.btnShowPasswordRepeat;
    this.camposObligatorios = camposObligatorios;
    this.personalDataForm = this.camposObligatorios;
    this.cerrarSesionButton = cerrarSesionButton;
    this.logoutButton = this.cerrarSesionButton;
    this.containerBirthday = containerBirthday;
    this.birthDateButton = this.containerBirthday;
    this.containerChangePasswords = containerChangePasswords;
    this.passwordSection = this.containerChangePasswords;
    // containerDataOptional is stored without an alias, unlike its neighbours. The same holds for
    // eliminarCuenta, fondoPerfil, icCandado, icCandadoRepeat, saveButton, stepsCompra, the three
    // text views after telefonoEnKyc and the four trailing fields.
    this.containerDataOptional = containerDataOptional;
    this.containerEliminarCuenta = containerEliminarCuenta;
    this.accountActions = this.containerEliminarCuenta;
    this.containerInfo = containerInfo;
    this.infoHeader = this.containerInfo;
    this.containerUserImage = containerUserImage;
    this.accountHeader = this.containerUserImage;
    this.continueButton = continueButton;
    // changeUserButton is not a parameter. It is fetched here with findViewById on the root, and
    // bind performs no check for R.id.changeUserButton, so this view is not part of bind's ordered
    // sequence of required views.
    this.changeUserButton = rootView.findViewById(R.id.changeUserButton);
    this.country = country;
    this.countryInput = this.country;
    this.countryWrapper = countryWrapper;
    this.countryLabel = this.countryWrapper;
    this.eliminarCuenta = eliminarCuenta;
    this.email = email;
    this.emailInput = this.email;
    this.emailEnKyc = emailEnKyc;
    this.emailSection = this.emailEnKyc;
    this.fondoPerfil = fondoPerfil;
    this.icCandado = icCandado;
    this.icCandadoRepeat = icCandadoRepeat;
    this.idNumberSpinner = idNumberSpinner;
    this.documentTypeSpinner = this.idNumberSpinner;
    this.idNumberWrapper = idNumberWrapper;
    this.documentTypeContainer = this.idNumberWrapper;
    this.kycBlockPerfilDenegado = kycBlockPerfilDenegado;
    this.kycDeniedLayout = this.kycBlockPerfilDenegado;
    this.kycBlockPerfilNoVerificado = kycBlockPerfilNoVerificado;
    this.kycRequestLayout = this.kycBlockPerfilNoVerificado;
    this.kycBlockPerfilSemiverificado = kycBlockPerfilSemiverificado;
    this.kycStartLayout = this.kycBlockPerfilSemiverificado;
    this.kycBlockPerfilSemiverificadoUsa = kycBlockPerfilSemiverificadoUsa;
    this.kycStartUsLayout = this.kycBlockPerfilSemiverificadoUsa;
    this.kycBlockPerfilVerificado = kycBlockPerfilVerificado;
    this.kycVerifiedLayout = this.kycBlockPerfilVerificado;
    this.kycBlockPerfilVerificando = kycBlockPerfilVerificando;
    this.kycPendingLayout = this.kycBlockPerfilVerificando;
    this.kycBlockPerfilVerificandoUsa = kycBlockPerfilVerificandoUsa;
    this.kycPendingUsLayout = this.kycBlockPerfilVerificandoUsa;
    this.location = location;
    this.townInput = this.location;
    this.mobile = mobile;
    this.phoneInput = this.mobile;
    this.mobilePrefix = mobilePrefix;
    this.phonePrefixInput = this.mobilePrefix;
    this.name = name;
    this.nameInput = this.name;
    this.newpassword = newpassword;
    this.passwordInput = this.newpassword;
    this.nif = nif;
    this.identityNumberInput = this.nif;
    this.passwordValidations = passwordValidations;
    this.passwordRules = this.passwordValidations;
    this.postalCode = postalCode;
    this.postalCodeInput = this.postalCode;
    this.progress = progress;
    this.loadingView = this.progress;
    this.region = region;
    this.provinceInput = this.region;
    this.regionSpinner = regionSpinner;
    this.stateSpinner = this.regionSpinner;
    this.regionWrapper = regionWrapper;
    this.stateSpinnerContainer = this.regionWrapper;
    this.repeatPassword = repeatPassword;
    this.repeatPasswordInput = this.repeatPassword;
    this.saveButton = saveButton;
    // bottomSaveButton takes continueButton, not the saveButton parameter assigned on the line
    // above. The two names therefore refer to different widgets.
    this.bottomSaveButton = this.continueButton;
    this.scroll = scroll;
    this.scrollView = this.scroll;
    this.stepsCompra = stepsCompra;
    this.surname = surname;
    this.lastNameInput = this.surname;
    this.telefonoEnKyc = telefonoEnKyc;
    this.phoneVerifyLayout = this.telefonoEnKyc;
    this.textBelowEmail = textBelowEmail;
    this.textSubTitleObligatorio = textSubTitleObligatorio;
    this.textTitleObligatorio = textTitleObligatorio;
    this.titlePassword = titlePassword;
    this.passwordSectionTitle = this.titlePassword;
    this.userNameLabel = userNameLabel;
    this.fullNameText = this.userNameLabel;
    this.verificacionMailLayout = verificacionMailLayout;
    this.verifyMailNotice = this.verificacionMailLayout;
    this.verificacionMailText = verificacionMailText;
    this.infoHeaderText = this.verificacionMailText;
    this.verificarButton = verificarButton;
    this.infoHeaderVerifyButton = this.verificarButton;
    this.verificarButtonEditText = verificarButtonEditText;
    this.verifyMailButton = this.verificarButtonEditText;
    this.footerSpacer = footerSpacer;
    this.returnToCallerHeader = returnToCallerHeader;
    this.returnToCallerMessage = returnToCallerMessage;
    this.saveButtonDivider = saveButtonDivider;
  }

  /**
   * Returns the LinearLayout that bind received. When the binding came from inflate, this is the
   * root just inflated, which may already have been added to the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot set to false, so the inflater returns the layout's own root
   * rather than parent. Passing parent still lets the root's XML layout parameters be built for
   * that parent type.
   */
  @NonNull
  public static UserDataFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_datos_usuario, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so if bind throws, the inflated view is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, not from parent, so lookups stay inside this layout
    // even when the parent holds other views with the same IDs.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and which contains every ID checked below, not
   * only on one produced by inflate. It either returns a fully populated binding or throws; it
   * never returns null.
   */
  @NonNull
  public static UserDataFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed check jump straight to the error code after the block.
    // The success path returns from inside the block, so code after it runs only when some view
    // was not found.
    missingId: {
      // id is overwritten before each lookup, so at any break it still holds the ID whose search
      // came back null.
      id = R.id.address;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, not rootView
      // itself. Its generic result goes into a typed local, so a view of an unexpected class under
      // this ID fails with ClassCastException rather than reaching the null test.
      EditTextCydaBex address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextViewCydaBex birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      ImageViewCydaBex btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.btn_show_password_repeat;
      ImageViewCydaBex btnShowPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.campos_obligatorios;
      LinearLayout camposObligatorios = ViewBindings.findChildViewById(rootView, id);
      if (camposObligatorios == null) {
        break missingId;
      }

      id = R.id.cerrar_sesion_button;
      LinearLayout cerrarSesionButton = ViewBindings.findChildViewById(rootView, id);
      if (cerrarSesionButton == null) {
        break missingId;
      }

      id = R.id.container_birthday;
      LinearLayout containerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (containerBirthday == null) {
        break missingId;
      }

      id = R.id.containerChangePasswords;
      LinearLayout containerChangePasswords = ViewBindings.findChildViewById(rootView, id);
      if (containerChangePasswords == null) {
        break missingId;
      }

      id = R.id.containerDataOptional;
      LinearLayout containerDataOptional = ViewBindings.findChildViewById(rootView, id);
      if (containerDataOptional == null) {
        break missingId;
      }

      id = R.id.containerEliminarCuenta;
      LinearLayout containerEliminarCuenta = ViewBindings.findChildViewById(rootView, id);
      if (containerEliminarCuenta == null) {
        break missingId;
      }

      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.containerUserImage;
      FrameLayout containerUserImage = ViewBindings.findChildViewById(rootView, id);
      if (containerUserImage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country;
      EditTextCydaBex country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_wrapper;
      FrameLayout countryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryWrapper == null) {
        break missingId;
      }

      id = R.id.eliminarCuenta;
      TextViewCydaBex eliminarCuenta = ViewBindings.findChildViewById(rootView, id);
      if (eliminarCuenta == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextCydaBex email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_en_kyc;
      // Included layouts are fetched as a plain View first, so the null check runs before any
      // nested binding is built.
      View emailEnKyc = ViewBindings.findChildViewById(rootView, id);
      if (emailEnKyc == null) {
        break missingId;
      }
      // Only the nested binding object is passed on to the constructor; the raw View local is used
      // just for this wrap.
      KycEmailBinding binding_emailEnKyc = KycEmailBinding.bind(emailEnKyc);

      id = R.id.fondo_perfil;
      ImageViewCydaBex fondoPerfil = ViewBindings.findChildViewById(rootView, id);
      if (fondoPerfil == null) {
        break missingId;
      }

      id = R.id.ic_candado;
      ImageViewCydaBex icCandado = ViewBindings.findChildViewById(rootView, id);
      if (icCandado == null) {
        break missingId;
      }

      id = R.id.ic_candado_repeat;
      ImageViewCydaBex icCandadoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (icCandadoRepeat == null) {
        break missingId;
      }

      id = R.id.id_number_spinner;
      AppCompatSpinner idNumberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (idNumberSpinner == null) {
        break missingId;
      }

      id = R.id.id_number_wrapper;
      FrameLayout idNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (idNumberWrapper == null) {
        break missingId;
      }

      // The seven kyc_block_perfil lookups run back to back, each followed by its own binding
      // class's bind. If one is missing, the blocks after it, and every view after them, are never
      // looked up.
      id = R.id.kyc_block_perfil_denegado;
      View kycBlockPerfilDenegado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilDenegado == null) {
        break missingId;
      }
      StartKycBinding binding_kycBlockPerfilDenegado = StartKycBinding.bind(kycBlockPerfilDenegado);

      id = R.id.kyc_block_perfil_no_verificado;
      View kycBlockPerfilNoVerificado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilNoVerificado == null) {
        break missingId;
      }
      StartKycBinding2 binding_kycBlockPerfilNoVerificado = StartKycBinding2.bind(kycBlockPerfilNoVerificado);

      id = R.id.kyc_block_perfil_semiverificado;
      View kycBlockPerfilSemiverificado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilSemiverificado == null) {
        break missingId;
      }
      StartKycBinding3 binding_kycBlockPerfilSemiverificado = StartKycBinding3.bind(kycBlockPerfilSemiverificado);

      id = R.id.kyc_block_perfil_semiverificado_usa;
      View kycBlockPerfilSemiverificadoUsa = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilSemiverificadoUsa == null) {
        break missingId;
      }
      StartKycBinding4 binding_kycBlockPerfilSemiverificadoUsa = StartKycBinding4.bind(kycBlockPerfilSemiverificadoUsa);

      id = R.id.kyc_block_perfil_verificado;
      View kycBlockPerfilVerificado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilVerificado == null) {
        break missingId;
      }
      KycFormBinding binding_kycBlockPerfilVerificado = KycFormBinding.bind(kycBlockPerfilVerificado);

      id = R.id.kyc_block_perfil_verificando;
      View kycBlockPerfilVerificando = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilVerificando == null) {
        break missingId;
      }
      BannerKycInProgressBinding binding_kycBlockPerfilVerificando = BannerKycInProgressBinding.bind(kycBlockPerfilVerificando);

      id = R.id.kyc_block_perfil_verificando_usa;
      View kycBlockPerfilVerificandoUsa = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilVerificandoUsa == null) {
        break missingId;
      }
      KycBannerBinding binding_kycBlockPerfilVerificandoUsa = KycBannerBinding.bind(kycBlockPerfilVerificandoUsa);

      id = R.id.location;
      EditTextCydaBex location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditTextCydaBex mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobilePrefix;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      id = R.id.name;
      EditTextCydaBex name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newpassword;
      EditTextCydaBex newpassword = ViewBindings.findChildViewById(rootView, id);
      if (newpassword == null) {
        break missingId;
      }

      id = R.id.nif;
      EditTextCydaBex nif = ViewBindings.findChildViewById(rootView, id);
      if (nif == null) {
        break missingId;
      }

      id = R.id.password_validations;
      View passwordValidations = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidations == null) {
        break missingId;
      }
      // The password-requirements include is wrapped here. Later lookups such as postalCode only
      // run if this wrap returns normally.
      PasswordRequirementsBinding binding_passwordValidations = PasswordRequirementsBinding.bind(passwordValidations);

      id = R.id.postalCode;
      EditTextCydaBex postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.region;
      EditTextCydaBex region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.regionSpinner;
      AppCompatSpinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.region_wrapper;
      FrameLayout regionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (regionWrapper == null) {
        break missingId;
      }

      id = R.id.repeatpassword;
      EditTextCydaBex repeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassword == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.stepsCompra;
      StepsView stepsCompra = ViewBindings.findChildViewById(rootView, id);
      if (stepsCompra == null) {
        break missingId;
      }

      id = R.id.surname;
      EditTextCydaBex surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.telefono_en_kyc;
      View telefonoEnKyc = ViewBindings.findChildViewById(rootView, id);
      if (telefonoEnKyc == null) {
        break missingId;
      }
      // The telefono_en_kyc include is the last nested layout in the sequence; everything after it
      // is a direct widget or a plain View.
      KycMobileBinding binding_telefonoEnKyc = KycMobileBinding.bind(telefonoEnKyc);

      id = R.id.text_below_email;
      TextViewCydaBex textBelowEmail = ViewBindings.findChildViewById(rootView, id);
      if (textBelowEmail == null) {
        break missingId;
      }

      id = R.id.textSubTitleObligatorio;
      TextViewCydaBex textSubTitleObligatorio = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitleObligatorio == null) {
        break missingId;
      }

      id = R.id.textTitleObligatorio;
      TextViewCydaBex textTitleObligatorio = ViewBindings.findChildViewById(rootView, id);
      if (textTitleObligatorio == null) {
        break missingId;
      }

      id = R.id.title_password;
      TextViewCydaBex titlePassword = ViewBindings.findChildViewById(rootView, id);
      if (titlePassword == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextViewCydaBex userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.verificacionMailLayout;
      LinearLayout verificacionMailLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificacionMailLayout == null) {
        break missingId;
      }

      id = R.id.verificacionMailText;
      TextViewCydaBex verificacionMailText = ViewBindings.findChildViewById(rootView, id);
      if (verificacionMailText == null) {
        break missingId;
      }

      id = R.id.verificar_button;
      TextViewCydaBex verificarButton = ViewBindings.findChildViewById(rootView, id);
      if (verificarButton == null) {
        break missingId;
      }

      id = R.id.verificar_button_edit_text;
      TextViewCydaBex verificarButtonEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificarButtonEditText == null) {
        break missingId;
      }

      // The four final lookups come after every layout-derived view. On a tree missing several
      // views, the error names the earliest missing one in this order, not one of these four.
      id = R.id.footerSpacer;
      View footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = R.id.returnToCallerHeader;
      LinearLayout returnToCallerHeader = ViewBindings.findChildViewById(rootView, id);
      if (returnToCallerHeader == null) {
        break missingId;
      }

      id = R.id.returnToCallerMessage;
      TextViewCydaBex returnToCallerMessage = ViewBindings.findChildViewById(rootView, id);
      if (returnToCallerMessage == null) {
        break missingId;
      }

      id = R.id.saveButtonDivider;
      View saveButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Each nested include is passed as its binding_
      // local, and the cast of rootView to LinearLayout can still throw ClassCastException here
      // even though every child was found.
      return new UserDataFormBinding((LinearLayout) rootView, address, birthday, btnShowPassword,
          btnShowPasswordRepeat, camposObligatorios, cerrarSesionButton, containerBirthday,
          containerChangePasswords, containerDataOptional, containerEliminarCuenta, containerInfo,
          containerUserImage, continueButton, country, countryWrapper, eliminarCuenta, email,
          binding_emailEnKyc, fondoPerfil, icCandado, icCandadoRepeat, idNumberSpinner,
          idNumberWrapper, binding_kycBlockPerfilDenegado, binding_kycBlockPerfilNoVerificado,
          binding_kycBlockPerfilSemiverificado, binding_kycBlockPerfilSemiverificadoUsa,
          binding_kycBlockPerfilVerificado, binding_kycBlockPerfilVerificando,
          binding_kycBlockPerfilVerificandoUsa, location, mobile, mobilePrefix, name, newpassword,
          nif, binding_passwordValidations, postalCode, progress, region, regionSpinner,
          regionWrapper, repeatPassword, saveButton, scroll, stepsCompra, surname,
          binding_telefonoEnKyc, textBelowEmail, textSubTitleObligatorio, textTitleObligatorio,
          titlePassword, userNameLabel, verificacionMailLayout, verificacionMailText,
          verificarButton, verificarButtonEditText, footerSpacer, returnToCallerHeader, returnToCallerMessage, saveButtonDivider);
    }
    // id holds the ID whose lookup failed. For example, if email and nif are both absent, the
    // checks pass address through eliminarCuenta, stop at R.id.email and break, so the message
    // names email's resource and nif is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, which is appended to the fixed
    // prefix. This throw is the only way bind reports a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
