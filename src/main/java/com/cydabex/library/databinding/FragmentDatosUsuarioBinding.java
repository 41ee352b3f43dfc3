/*
 * Wraps one inflated layout, the fragment_datos_usuario resource, and keeps a final reference to
 * each required child view, so callers use fields instead of repeated id lookups. inflate builds
 * the view tree and hands its root to bind. bind looks up every required id inside that root,
 * wraps included sub-layouts with their own binding classes, and passes all results to the private
 * constructor, the only place fields are set. Many views are exposed twice, once under the field
 * named after the layout id and once under an alias field, and both hold the same object. If any
 * required view is absent, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances do not change after construction, since every field is final and set once by the
 * private constructor, so inflate and bind are the only ways to get one. Implementing ViewBinding
 * lets getRoot be reached through the androidx interface.
 */
public final class FragmentDatosUsuarioBinding implements ViewBinding {
  /**
   * The top view of the layout, narrowed to LinearLayout by the cast in bind; it is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every lookup-backed field here, it is non-null once built, because bind reaches the
   * constructor only after each id resolved to a view. Code holding a binding from inflate or bind
   * needs no null checks on these fields.
   */
  @NonNull
  public final EditTextCydaBex address;

  /**
   * Typed as TextViewCydaBex, not the edit-text class used for neighbouring fields. The typed
   * lookup in bind assigns to this type, so the view with id birthday must be of a compatible
   * class or that assignment fails with ClassCastException.
   */
  @NonNull
  public final TextViewCydaBex birthday;

  /**
   * Also reachable as showPasswordButton. The constructor stores the same reference in both, so
   * anything set through one name, such as a click listener, is seen through the other.
   */
  @NonNull
  public final ImageViewCydaBex btnShowPassword;

  /**
   * Bound from its own id, btn_show_password_repeat, separately from btnShowPassword; the two
   * image views are distinct objects even though their types and naming look alike.
   */
  @NonNull
  public final ImageViewCydaBex btnShowPasswordRepeat;

  @NonNull
  public final LinearLayout camposObligatorios;

  /**
   * Typed as a LinearLayout despite the Button in its name, so callers get only what a
   * LinearLayout offers; the alias logoutButton has the same type.
   */
  @NonNull
  public final LinearLayout cerrarSesionButton;

  @NonNull
  public final LinearLayout containerBirthday;

  @NonNull
  public final LinearLayout containerChangePasswords;

  @NonNull
  public final LinearLayout containerDataOptional;

  @NonNull
  public final LinearLayout containerEliminarCuenta;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final FrameLayout containerUserImage;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final EditTextCydaBex country;

  @NonNull
  public final FrameLayout countryWrapper;

  @NonNull
  public final TextViewCydaBex dateDocument;

  @NonNull
  public final LinearLayout dateDocumentWrapper;

  /**
   * The code here does not relate this view to containerEliminarCuenta; both are found
   * independently from the root, so neither lookup depends on where the other sits in the tree.
   */
  @NonNull
  public final TextViewCydaBex eliminarCuenta;

  /**
   * Distinct from country, which is an EditTextCydaBex at another id; emCountry is a
   * TextViewCydaBex, and its alias is emailCountry.
   */
  @NonNull
  public final TextViewCydaBex emCountry;

  @NonNull
  public final EditTextCydaBex email;

  /**
   * Holds a binding object rather than a view. bind finds the included layout's root by the id
   * email_en_kyc and wraps it with EmailEnKycBinding.bind, so that layout's children are reached
   * through this object's own fields. A failure inside that nested bind comes out of this class's
   * bind as whatever that method throws, not through the missing-id path here.
   */
  @NonNull
  public final EmailEnKycBinding emailEnKyc;

  @NonNull
  public final FrameLayout entidadEmisora;

  @NonNull
  public final ImageViewCydaBex fondoPerfil;

  /**
   * Has no alias field, unlike btnShowPassword beside it; icCandado and icCandadoRepeat are
   * reachable only under these names.
   */
  @NonNull
  public final ImageViewCydaBex icCandado;

  @NonNull
  public final ImageViewCydaBex icCandadoRepeat;

  /**
   * Uses the androidx AppCompatSpinner class, so the view declared at id_number_spinner must be
   * that class or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatSpinner idNumberSpinner;

  @NonNull
  public final FrameLayout idNumberWrapper;

  /**
   * The first of eight included blocks, each found by its own id and wrapped by its own binding
   * class. All eight are looked up and bound on every call to bind, so each must be present in the
   * layout or binding fails.
   */
  @NonNull
  public final KycBlockPerfilDenegadoBinding kycBlockPerfilDenegado;

  @NonNull
  public final KycBlockPerfilExpiradoBinding kycBlockPerfilExpirado;

  @NonNull
  public final KycBlockPerfilNoVerificadoBinding kycBlockPerfilNoVerificado;

  @NonNull
  public final KycBlockPerfilSemiverificadoBinding kycBlockPerfilSemiverificado;

  /**
   * Separate from kycBlockPerfilSemiverificado: each has its own id and its own binding class, so
   * the two included layouts are wrapped independently and share no state through this class.
   */
  @NonNull
  public final KycBlockPerfilSemiverificadoUsaBinding kycBlockPerfilSemiverificadoUsa;

  @NonNull
  public final KycBlockPerfilVerificadoBinding kycBlockPerfilVerificado;

  @NonNull
  public final KycBlockPerfilVerificandoBinding kycBlockPerfilVerificando;

  @NonNull
  public final KycBlockPerfilVerificandoUsaBinding kycBlockPerfilVerificandoUsa;

  @NonNull
  public final EditTextCydaBex location;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final EditTextCydaBex name;

  /**
   * The lowercase name follows the id newpassword. The camel-case alias newPassword refers to the
   * same EditTextCydaBex, so the two names differ only in case and are easy to mistake for
   * separate fields.
   */
  @NonNull
  public final EditTextCydaBex newpassword;

  @NonNull
  public final EditTextCydaBex nif;

  /**
   * Another nested binding, built from the include with id password_validations by
   * PassRealTimeValidationBinding.bind. Its children are reached through that object, not through
   * fields of this class.
   */
  @NonNull
  public final PassRealTimeValidationBinding passwordValidations;

  @NonNull
  public final EditTextCydaBex postalCode;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditTextCydaBex region;

  /**
   * Exists alongside the region EditTextCydaBex and regionWrapper. bind requires all three, so the
   * layout must contain the spinner and the text field together.
   */
  @NonNull
  public final AppCompatSpinner regionSpinner;

  @NonNull
  public final FrameLayout regionWrapper;

  @NonNull
  public final EditTextCydaBex repeatpassword;

  @NonNull
  public final TextViewCydaBex saveButton;

  /**
   * The framework ScrollView from android.widget; scrollView is the same object under another
   * name.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * Typed as StepsView, a class from another package of this program, so the view at id
   * stepsCompra must be a StepsView or subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final StepsView stepsCompra;

  @NonNull
  public final EditTextCydaBex surname;

  /**
   * Nested binding for the include with id telefono_en_kyc, wrapped by TelefonoEnKycBinding.bind
   * during bind; phoneKycBlock is the same instance.
   */
  @NonNull
  public final TelefonoEnKycBinding telefonoEnKyc;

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

  /**
   * Despite its name it is a TextViewCydaBex, like verificarButton; the two are separate views
   * found at the ids verificar_button and verificar_button_edit_text.
   */
  @NonNull
  public final TextViewCydaBex verificarButtonEditText;

  /** The same view as containerBirthday, under the name the screen reads. */
  @NonNull
  public final LinearLayout birthdayContainer;

  /** The same view as containerChangePasswords, under the name the screen reads. */
  @NonNull
  public final LinearLayout changePasswordsContainer;

  /** The same view as eliminarCuenta, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex deleteAccountButton;

  /** The same view as containerEliminarCuenta, under the name the screen reads. */
  @NonNull
  public final LinearLayout deleteAccountContainer;

  /** The same view as kycBlockPerfilDenegado, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilDenegadoBinding deniedKycBlock;

  /** The same view as dateDocument, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex documentDate;

  /** The same view as dateDocumentWrapper, under the name the screen reads. */
  @NonNull
  public final LinearLayout documentDateWrapper;

  /** The same view as emCountry, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex emailCountry;

  /** The same view as emailEnKyc, under the name the screen reads. */
  @NonNull
  public final EmailEnKycBinding emailKycBlock;

  /** The same view as verificacionMailLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout emailVerificationLayout;

  /** The same view as verificacionMailText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex emailVerificationText;

  /** The same view as kycBlockPerfilExpirado, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilExpiradoBinding expiredKycBlock;

  /** The same view as containerInfo, under the name the screen reads. */
  @NonNull
  public final LinearLayout infoContainer;

  /** The same view as entidadEmisora, under the name the screen reads. */
  @NonNull
  public final FrameLayout issuingEntityWrapper;

  /** The same view as cerrarSesionButton, under the name the screen reads. */
  @NonNull
  public final LinearLayout logoutButton;

  /** The same view as newpassword, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex newPassword;

  /** The same view as containerDataOptional, under the name the screen reads. */
  @NonNull
  public final LinearLayout optionalDataContainer;

  /** The same view as telefonoEnKyc, under the name the screen reads. */
  @NonNull
  public final TelefonoEnKycBinding phoneKycBlock;

  /** The same view as fondoPerfil, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex profileBackground;

  /** The same view as repeatpassword, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex repeatPassword;

  /** The same view as camposObligatorios, under the name the screen reads. */
  @NonNull
  public final LinearLayout requiredFieldsContainer;

  /** The same view as scroll, under the name the screen reads. */
  @NonNull
  public final ScrollView scrollView;

  /** The same view as kycBlockPerfilSemiverificado, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilSemiverificadoBinding semiVerifiedKycBlock;

  /** The same view as kycBlockPerfilSemiverificadoUsa, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilSemiverificadoUsaBinding semiVerifiedUsaKycBlock;

  /** The same view as btnShowPassword, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex showPasswordButton;

  /** The same view as btnShowPasswordRepeat, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex showRepeatPasswordButton;

  /** The same view as stepsCompra, under the name the screen reads. */
  @NonNull
  public final StepsView stepsView;

  /** The same view as textSubTitleObligatorio, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex subtitleRequired;

  /** The same view as textTitleObligatorio, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex titleRequired;

  /** The same view as kycBlockPerfilNoVerificado, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilNoVerificadoBinding unverifiedKycBlock;

  /** The same view as containerUserImage, under the name the screen reads. */
  @NonNull
  public final FrameLayout userImageContainer;

  /** The same view as kycBlockPerfilVerificado, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilVerificadoBinding verifiedKycBlock;

  /** The same view as verificarButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyButton;

  /** The same view as verificarButtonEditText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyButtonEditText;

  /** The same view as kycBlockPerfilVerificando, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilVerificandoBinding verifyingKycBlock;

  /** The same view as kycBlockPerfilVerificandoUsa, under the name the screen reads. */
  @NonNull
  public final KycBlockPerfilVerificandoUsaBinding verifyingUsaKycBlock;

  /**
   * The argument order must match the call at the end of bind exactly. Many parameters share a
   * type (EditTextCydaBex, TextViewCydaBex, LinearLayout), so a swapped pair still compiles and
   * silently wires the wrong view to a field.
   */
  private FragmentDatosUsuarioBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex address, @NonNull TextViewCydaBex birthday,
      @NonNull ImageViewCydaBex btnShowPassword, @NonNull ImageViewCydaBex btnShowPasswordRepeat,
      @NonNull LinearLayout camposObligatorios, @NonNull LinearLayout cerrarSesionButton,
      @NonNull LinearLayout containerBirthday, @NonNull LinearLayout containerChangePasswords,
      @NonNull LinearLayout containerDataOptional, @NonNull LinearLayout containerEliminarCuenta,
      @NonNull LinearLayout containerInfo, @NonNull FrameLayout containerUserImage,
      @NonNull TextViewCydaBex continueButton, @NonNull EditTextCydaBex country,
      @NonNull FrameLayout countryWrapper, @NonNull TextViewCydaBex dateDocument,
      @NonNull LinearLayout dateDocumentWrapper, @NonNull TextViewCydaBex eliminarCuenta,
      @NonNull TextViewCydaBex emCountry, @NonNull EditTextCydaBex email,
      @NonNull EmailEnKycBinding emailEnKyc, @NonNull FrameLayout entidadEmisora,
      @NonNull ImageViewCydaBex fondoPerfil, @NonNull ImageViewCydaBex icCandado,
      @NonNull ImageViewCydaBex icCandadoRepeat, @NonNull AppCompatSpinner idNumberSpinner,
      @NonNull FrameLayout idNumberWrapper,
      @NonNull KycBlockPerfilDenegadoBinding kycBlockPerfilDenegado,
      @NonNull KycBlockPerfilExpiradoBinding kycBlockPerfilExpirado,
      @NonNull KycBlockPerfilNoVerificadoBinding kycBlockPerfilNoVerificado,
      @NonNull KycBlockPerfilSemiverificadoBinding kycBlockPerfilSemiverificado,
      @NonNull KycBlockPerfilSemiverificadoUsaBinding kycBlockPerfilSemiverificadoUsa,
      @NonNull KycBlockPerfilVerificadoBinding kycBlockPerfilVerificado,
      @NonNull KycBlockPerfilVerificandoBinding kycBlockPerfilVerificando,
      @NonNull KycBlockPerfilVerificandoUsaBinding kycBlockPerfilVerificandoUsa,
      @NonNull EditTextCydaBex location, @NonNull EditTextCydaBex mobile,
      @NonNull EditTextCydaBex mobilePrefix, @NonNull EditTextCydaBex name,
      @NonNull EditTextCydaBex newpassword, @NonNull EditTextCydaBex nif,
      @NonNull PassRealTimeValidationBinding passwordValidations,
      @NonNull EditTextCydaBex postalCode, @NonNull ProgressBar progress,
      @NonNull EditTextCydaBex region, @NonNull AppCompatSpinner regionSpinner,
      @NonNull FrameLayout regionWrapper, @NonNull EditTextCydaBex repeatpassword,
      @NonNull TextViewCydaBex saveButton, @NonNull ScrollView scroll,
      @NonNull StepsView stepsCompra, @NonNull EditTextCydaBex surname,
      @NonNull TelefonoEnKycBinding telefonoEnKyc, @NonNull TextViewCydaBex textBelowEmail,
      @NonNull TextViewCydaBex textSubTitleObligatorio,
      @NonNull TextViewCydaBex textTitleObligatorio, @NonNull TextViewCydaBex titlePassword,
      @NonNull TextViewCydaBex userNameLabel, @NonNull LinearLayout verificacionMailLayout,
      @NonNull TextViewCydaBex verificacionMailText, @NonNull TextViewCydaBex verificarButton,
      @NonNull TextViewCydaBex verificarButtonEditText) {
    // rootView arrives already cast by bind. Nothing here checks the parameters, so the non-null
    // annotations record the contract that bind guarantees rather than enforce it.
    this.rootView = rootView;
    this.address = address;
    this.birthday = birthday;
    this.btnShowPassword = btnShowPassword;
    // Each alias copies the reference from the field assigned on the line above, so the alias and
    // the original are one object. Neither can be reassigned later because both are final.
    this.showPasswordButton = this.btnShowPassword;
    this.btnShowPasswordRepeat = btnShowPasswordRepeat;
    this.showRepeatPasswordButton = this.btnShowPasswordRepeat;
    this.camposObligatorios = camposObligatorios;
    this.requiredFieldsContainer = this.camposObligatorios;
    this.cerrarSesionButton = cerrarSesionButton;
    this.logoutButton = this.cerrarSesionButton;
    this.containerBirthday = containerBirthday;
    this.birthdayContainer = this.containerBirthday;
    this.containerChangePasswords = containerChangePasswords;
    this.changePasswordsContainer = this.containerChangePasswords;
    this.containerDataOptional = containerDataOptional;
    this.optionalDataContainer = this.containerDataOptional;
    this.containerEliminarCuenta = containerEliminarCuenta;
    this.deleteAccountContainer = this.containerEliminarCuenta;
    this.containerInfo = containerInfo;
    this.infoContainer = this.containerInfo;
    this.containerUserImage = containerUserImage;
    this.userImageContainer = this.containerUserImage;
    this.continueButton = continueButton;
    this.country = country;
    this.countryWrapper = countryWrapper;
    this.dateDocument = dateDocument;
    this.documentDate = this.dateDocument;
    this.dateDocumentWrapper = dateDocumentWrapper;
    this.documentDateWrapper = this.dateDocumentWrapper;
    this.eliminarCuenta = eliminarCuenta;
    this.deleteAccountButton = this.eliminarCuenta;
    this.emCountry = emCountry;
    this.emailCountry = this.emCountry;
    this.email = email;
    this.emailEnKyc = emailEnKyc;
    // Aliases cover nested bindings too: emailKycBlock is the same EmailEnKycBinding instance, not
    // a second binding of the included layout.
    this.emailKycBlock = this.emailEnKyc;
    this.entidadEmisora = entidadEmisora;
    this.issuingEntityWrapper = this.entidadEmisora;
    this.fondoPerfil = fondoPerfil;
    this.profileBackground = this.fondoPerfil;
    this.icCandado = icCandado;
    this.icCandadoRepeat = icCandadoRepeat;
    this.idNumberSpinner = idNumberSpinner;
    this.idNumberWrapper = idNumberWrapper;
    this.kycBlockPerfilDenegado = kycBlockPerfilDenegado;
    // The eight block bindings get their aliases the same way, one right after each original, so
    // every pair shares a single binding object.
    this.deniedKycBlock = this.kycBlockPerfilDenegado;
    this.kycBlockPerfilExpirado = kycBlockPerfilExpirado;
    this.expiredKycBlock = this.kycBlockPerfilExpirado;
    this.kycBlockPerfilNoVerificado = kycBlockPerfilNoVerificado;
    this.unverifiedKycBlock = this.kycBlockPerfilNoVerificado;
    this.kycBlockPerfilSemiverificado = kycBlockPerfilSemiverificado;
    this.semiVerifiedKycBlock = this.kycBlockPerfilSemiverificado;
    this.kycBlockPerfilSemiverificadoUsa = kycBlockPerfilSemiverificadoUsa;
    this.semiVerifiedUsaKycBlock = this.kycBlockPerfilSemiverificadoUsa;
    this.kycBlockPerfilVerificado = kycBlockPerfilVerificado;
    this.verifiedKycBlock = this.kycBlockPerfilVerificado;
    this.kycBlockPerfilVerificando = kycBlockPerfilVerificando;
    this.verifyingKycBlock = this.kycBlockPerfilVerificando;
    this.kycBlockPerfilVerificandoUsa = kycBlockPerfilVerificandoUsa;
    this.verifyingUsaKycBlock = this.kycBlockPerfilVerificandoUsa;
    this.location = location;
    this.mobile = mobile;
    this.mobilePrefix = mobilePrefix;
    this.name = name;
    this.newpassword = newpassword;
    // Only the letter case separates newpassword from newPassword; the same pattern applies to
    // repeatpassword and repeatPassword below.
    this.newPassword = this.newpassword;
    this.nif = nif;
    this.passwordValidations = passwordValidations;
    this.postalCode = postalCode;
    this.progress = progress;
    this.region = region;
    this.regionSpinner = regionSpinner;
    this.regionWrapper = regionWrapper;
    this.repeatpassword = repeatpassword;
    this.repeatPassword = this.repeatpassword;
    this.saveButton = saveButton;
    this.scroll = scroll;
    this.scrollView = this.scroll;
    this.stepsCompra = stepsCompra;
    this.stepsView = this.stepsCompra;
    this.surname = surname;
    this.telefonoEnKyc = telefonoEnKyc;
    this.phoneKycBlock = this.telefonoEnKyc;
    this.textBelowEmail = textBelowEmail;
    this.textSubTitleObligatorio = textSubTitleObligatorio;
    this.subtitleRequired = this.textSubTitleObligatorio;
    this.textTitleObligatorio = textTitleObligatorio;
    this.titleRequired = this.textTitleObligatorio;
    this.titlePassword = titlePassword;
    this.userNameLabel = userNameLabel;
    this.verificacionMailLayout = verificacionMailLayout;
    this.emailVerificationLayout = this.verificacionMailLayout;
    this.verificacionMailText = verificacionMailText;
    this.emailVerificationText = this.verificacionMailText;
    this.verificarButton = verificarButton;
    this.verifyButton = this.verificarButton;
    this.verificarButtonEditText = verificarButtonEditText;
    // After the last assignment every final field, original and alias alike, refers to the
    // non-null view or nested binding that bind supplied.
    this.verifyButtonEditText = this.verificarButtonEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call: the root that inflate created, or the
    // view a caller passed straight to bind.
    return rootView;
  }

  /**
   * Creates the tree and then binds it. Any exception from bind propagates, and when
   * attachToParent is true the new view has already been added to parent by then.
   */
  @NonNull
  public static FragmentDatosUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. With false, LayoutInflater
    // returns the layout's own root, which bind needs, and the parent still supplies layout
    // parameters; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_datos_usuario, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, parent may be null and the view comes back detached for the caller to
    // add.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookups as a direct bind call, so both entry points
    // enforce the same required views.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order. Each step writes its id into the shared id variable
   * before the search, so after a failed check id names exactly the view that was missing.
   */
  @NonNull
  public static FragmentDatosUsuarioBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first one missing aborts with its resource name.
    int id;
    // The labeled block lets any failed check jump with break to the error code after the block.
    // The return at its end is the only normal exit, so reaching the code after the block means
    // some lookup returned null.
    missingId: {
      id = R.id.address;
      // findChildViewById searches inside rootView and returns a typed result. A view with this id
      // but an incompatible class makes the implicit cast fail with ClassCastException instead of
      // taking the missing-view path.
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

      id = R.id.date_document;
      TextViewCydaBex dateDocument = ViewBindings.findChildViewById(rootView, id);
      if (dateDocument == null) {
        break missingId;
      }

      id = R.id.date_document_wrapper;
      LinearLayout dateDocumentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dateDocumentWrapper == null) {
        break missingId;
      }

      id = R.id.eliminarCuenta;
      TextViewCydaBex eliminarCuenta = ViewBindings.findChildViewById(rootView, id);
      if (eliminarCuenta == null) {
        break missingId;
      }

      id = R.id.em_country;
      TextViewCydaBex emCountry = ViewBindings.findChildViewById(rootView, id);
      if (emCountry == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextCydaBex email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_en_kyc;
      // Included layouts are fetched as plain View, because only their root is needed here; the
      // nested binding class resolves their children.
      View emailEnKyc = ViewBindings.findChildViewById(rootView, id);
      if (emailEnKyc == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so if it throws, any later
      // missing view in this layout is never reported.
      EmailEnKycBinding binding_emailEnKyc = EmailEnKycBinding.bind(emailEnKyc);

      id = R.id.entidad_emisora;
      FrameLayout entidadEmisora = ViewBindings.findChildViewById(rootView, id);
      if (entidadEmisora == null) {
        break missingId;
      }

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

      // Eight included blocks are handled back to back, each with the same find, null check and
      // nested bind steps as email_en_kyc above.
      id = R.id.kyc_block_perfil_denegado;
      View kycBlockPerfilDenegado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilDenegado == null) {
        break missingId;
      }
      KycBlockPerfilDenegadoBinding binding_kycBlockPerfilDenegado = KycBlockPerfilDenegadoBinding.bind(kycBlockPerfilDenegado);

      id = R.id.kyc_block_perfil_expirado;
      View kycBlockPerfilExpirado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilExpirado == null) {
        break missingId;
      }
      KycBlockPerfilExpiradoBinding binding_kycBlockPerfilExpirado = KycBlockPerfilExpiradoBinding.bind(kycBlockPerfilExpirado);

      id = R.id.kyc_block_perfil_no_verificado;
      View kycBlockPerfilNoVerificado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilNoVerificado == null) {
        break missingId;
      }
      KycBlockPerfilNoVerificadoBinding binding_kycBlockPerfilNoVerificado = KycBlockPerfilNoVerificadoBinding.bind(kycBlockPerfilNoVerificado);

      id = R.id.kyc_block_perfil_semiverificado;
      View kycBlockPerfilSemiverificado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilSemiverificado == null) {
        break missingId;
      }
      KycBlockPerfilSemiverificadoBinding binding_kycBlockPerfilSemiverificado = KycBlockPerfilSemiverificadoBinding.bind(kycBlockPerfilSemiverificado);

      id = R.id.kyc_block_perfil_semiverificado_usa;
      View kycBlockPerfilSemiverificadoUsa = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilSemiverificadoUsa == null) {
        break missingId;
      }
      KycBlockPerfilSemiverificadoUsaBinding binding_kycBlockPerfilSemiverificadoUsa = KycBlockPerfilSemiverificadoUsaBinding.bind(kycBlockPerfilSemiverificadoUsa);

      id = R.id.kyc_block_perfil_verificado;
      View kycBlockPerfilVerificado = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilVerificado == null) {
        break missingId;
      }
      KycBlockPerfilVerificadoBinding binding_kycBlockPerfilVerificado = KycBlockPerfilVerificadoBinding.bind(kycBlockPerfilVerificado);

      id = R.id.kyc_block_perfil_verificando;
      View kycBlockPerfilVerificando = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilVerificando == null) {
        break missingId;
      }
      KycBlockPerfilVerificandoBinding binding_kycBlockPerfilVerificando = KycBlockPerfilVerificandoBinding.bind(kycBlockPerfilVerificando);

      id = R.id.kyc_block_perfil_verificando_usa;
      View kycBlockPerfilVerificandoUsa = ViewBindings.findChildViewById(rootView, id);
      if (kycBlockPerfilVerificandoUsa == null) {
        break missingId;
      }
      KycBlockPerfilVerificandoUsaBinding binding_kycBlockPerfilVerificandoUsa = KycBlockPerfilVerificandoUsaBinding.bind(kycBlockPerfilVerificandoUsa);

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
      // Same pattern as the other includes: the found root is handed to
      // PassRealTimeValidationBinding.bind before postalCode is checked.
      View passwordValidations = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidations == null) {
        break missingId;
      }
      PassRealTimeValidationBinding binding_passwordValidations = PassRealTimeValidationBinding.bind(passwordValidations);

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

      // Both region and regionSpinner must be present; a layout holding only one of them stops
      // here or at the region check above.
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
      EditTextCydaBex repeatpassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatpassword == null) {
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
      // The last included layout in the sequence; its nested bind runs before the remaining plain
      // views are checked.
      View telefonoEnKyc = ViewBindings.findChildViewById(rootView, id);
      if (telefonoEnKyc == null) {
        break missingId;
      }
      TelefonoEnKycBinding binding_telefonoEnKyc = TelefonoEnKycBinding.bind(telefonoEnKyc);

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

      // The final lookup; once it passes, every required id has resolved and the constructor call
      // below is reached.
      id = R.id.verificar_button_edit_text;
      TextViewCydaBex verificarButtonEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificarButtonEditText == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a LinearLayout. Another root type throws
      // ClassCastException here, after every id lookup has already passed.
      return new FragmentDatosUsuarioBinding((LinearLayout) rootView, address, birthday,
          btnShowPassword, btnShowPasswordRepeat, camposObligatorios, cerrarSesionButton,
          containerBirthday, containerChangePasswords, containerDataOptional,
          containerEliminarCuenta, containerInfo, containerUserImage, continueButton, country,
          countryWrapper, dateDocument, dateDocumentWrapper, eliminarCuenta, emCountry, email,
          binding_emailEnKyc, entidadEmisora, fondoPerfil, icCandado, icCandadoRepeat,
          idNumberSpinner, idNumberWrapper, binding_kycBlockPerfilDenegado,
          binding_kycBlockPerfilExpirado, binding_kycBlockPerfilNoVerificado,
          binding_kycBlockPerfilSemiverificado, binding_kycBlockPerfilSemiverificadoUsa,
          binding_kycBlockPerfilVerificado, binding_kycBlockPerfilVerificando,
          binding_kycBlockPerfilVerificandoUsa, location, mobile, mobilePrefix, name, newpassword,
          nif, binding_passwordValidations, postalCode, progress, region, regionSpinner,
          regionWrapper, repeatpassword, saveButton, scroll, stepsCompra, surname,
          binding_telefonoEnKyc, textBelowEmail, textSubTitleObligatorio, textTitleObligatorio,
          titlePassword, userNameLabel, verificacionMailLayout, verificacionMailText,
          verificarButton, verificarButtonEditText);
    }
    // getResourceName gives the full package:type/entry form. For example, if only the email view
    // were absent, every check up to em_country passes, id is left holding the email id, and the
    // message ends with id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so the failure shows which id was missing; nothing
    // is returned, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
