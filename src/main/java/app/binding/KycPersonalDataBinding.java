/*
 * Binds the fragment_kyc_step_personal_data layout, whose root is a ScrollView, to twenty-six
 * final child-view fields. inflate builds the layout without attaching it, optionally adds it to
 * the parent, and passes the root to bind. bind searches for each child in a fixed sequence, each
 * search nested inside the success of the one before it. It constructs the binding only when every
 * child is present; otherwise it throws NullPointerException naming the first missing ID. Once
 * built, every field refers to a view inside the same root, and none is reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycPersonalDataBinding implements ViewBinding {
    /**
     * The view bind received, cast to ScrollView; every other field is a view found beneath it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * First view searched by bind; if R.id.birthday is absent, no other lookup runs and the error
     * names birthday.
     */
    @NonNull
    public final TextViewCydaBex birthday;

    /**
     * LinearLayout found under R.id.birthday_wrapper, searched only after birthday was found.
     */
    @NonNull
    public final LinearLayout birthdayWrapper;

    /**
     * Third lookup, a ConstraintLayout found under R.id.citizen_type.
     */
    @NonNull
    public final ConstraintLayout citizenType;

    /**
     * Found under R.id.comunitario; it shares its declared type with extracomunitario, document,
     * nonResident, passport and resident, so only the ID tells these six apart.
     */
    @NonNull
    public final CheckedTextViewCydaBex comunitario;

    /**
     * Found under R.id.continueButton; unlike most IDs here it is camelCase, so renaming it to
     * snake_case in the layout alone would make bind throw.
     */
    @NonNull
    public final TextViewCydaBex continueButton;

    /**
     * Sixth lookup, under R.id.document, searched before passport even though both feed the same
     * kind of field.
     */
    @NonNull
    public final CheckedTextViewCydaBex document;

    /**
     * Seventh lookup, under R.id.extracomunitario, searched right after document.
     */
    @NonNull
    public final CheckedTextViewCydaBex extracomunitario;

    /**
     * AppCompatSpinner found under R.id.id_number_spinner; nameSuffix has the same type, so the
     * two are told apart only by ID.
     */
    @NonNull
    public final AppCompatSpinner idNumberSpinner;

    /**
     * FrameLayout found under R.id.id_number_wrapper; nameSuffixWrapper is the only other
     * FrameLayout field.
     */
    @NonNull
    public final FrameLayout idNumberWrapper;

    /**
     * Text-entry field found under R.id.identification_document; middleName, name and surname
     * share its declared type.
     */
    @NonNull
    public final EditTextCydaBex identificationDocument;

    /**
     * Found under R.id.middle_name; bind requires it like every other field, so a layout without
     * it fails with this ID in the message.
     */
    @NonNull
    public final EditTextCydaBex middleName;

    /**
     * Twelfth lookup, found under R.id.name.
     */
    @NonNull
    public final EditTextCydaBex name;

    /**
     * Spinner found under R.id.name_suffix, searched directly after name.
     */
    @NonNull
    public final AppCompatSpinner nameSuffix;

    /**
     * FrameLayout found under R.id.name_suffix_wrapper, searched right after nameSuffix.
     */
    @NonNull
    public final FrameLayout nameSuffixWrapper;

    /**
     * Found under R.id.non_resident; resident is bound from R.id.resident four lookups later.
     */
    @NonNull
    public final CheckedTextViewCydaBex nonResident;

    /**
     * Found under R.id.passport, searched after nonResident and before passportOrDocument.
     */
    @NonNull
    public final CheckedTextViewCydaBex passport;

    /**
     * ConstraintLayout found under R.id.passport_or_document; together with citizenType and
     * residentType it is one of three ConstraintLayout fields.
     */
    @NonNull
    public final ConstraintLayout passportOrDocument;

    /**
     * The only ProgressBar field, found under R.id.progressBar, another camelCase ID.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under R.id.resident, nineteenth in the lookup order.
     */
    @NonNull
    public final CheckedTextViewCydaBex resident;

    /**
     * ConstraintLayout found under R.id.resident_type, searched directly after resident.
     */
    @NonNull
    public final ConstraintLayout residentType;

    /**
     * Text view found under R.id.select_passport_or_id_text.
     */
    @NonNull
    public final TextViewCydaBex selectPassportOrIdText;

    /**
     * Text view found under R.id.select_place_of_birth, the last lookup before the two StepsView
     * fields.
     */
    @NonNull
    public final TextViewCydaBex selectPlaceOfBirth;

    /**
     * StepsView found under R.id.stepsCompra; stepsCompraUsa has the same type and is searched
     * immediately after it.
     */
    @NonNull
    public final StepsView stepsCompra;

    /**
     * Second StepsView, found under R.id.stepsCompraUsa; it is required just like stepsCompra.
     */
    @NonNull
    public final StepsView stepsCompraUsa;

    /**
     * Found under R.id.surname, the second-to-last lookup.
     */
    @NonNull
    public final EditTextCydaBex surname;

    /**
     * Last lookup, under R.id.text; bind builds the binding only once this view is found.
     */
    @NonNull
    public final TextViewCydaBex text;

    /**
     * Only bind calls this private constructor, and only after every argument has passed its null
     * check, so the fields' non-null guarantee depends on bind.
     */
    private KycPersonalDataBinding(@NonNull ScrollView rootView,
                                   @NonNull TextViewCydaBex birthday,
                                   @NonNull LinearLayout birthdayWrapper,
                                   @NonNull ConstraintLayout citizenType,
                                   @NonNull CheckedTextViewCydaBex comunitario,
                                   @NonNull TextViewCydaBex continueButton,
                                   @NonNull CheckedTextViewCydaBex document,
                                   @NonNull CheckedTextViewCydaBex extracomunitario,
                                   @NonNull AppCompatSpinner idNumberSpinner,
                                   @NonNull FrameLayout idNumberWrapper,
                                   @NonNull EditTextCydaBex identificationDocument,
                                   @NonNull EditTextCydaBex middleName,
                                   @NonNull EditTextCydaBex name,
                                   @NonNull AppCompatSpinner nameSuffix,
                                   @NonNull FrameLayout nameSuffixWrapper,
                                   @NonNull CheckedTextViewCydaBex nonResident,
                                   @NonNull CheckedTextViewCydaBex passport,
                                   @NonNull ConstraintLayout passportOrDocument,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull CheckedTextViewCydaBex resident,
                                   @NonNull ConstraintLayout residentType,
                                   @NonNull TextViewCydaBex selectPassportOrIdText,
                                   @NonNull TextViewCydaBex selectPlaceOfBirth,
                                   @NonNull StepsView stepsCompra,
                                   @NonNull StepsView stepsCompraUsa,
                                   @NonNull EditTextCydaBex surname,
                                   @NonNull TextViewCydaBex text) {
        this.rootView = rootView;
        this.birthday = birthday;
        this.birthdayWrapper = birthdayWrapper;
        this.citizenType = citizenType;
        this.comunitario = comunitario;
        this.continueButton = continueButton;
        this.document = document;
        this.extracomunitario = extracomunitario;
        this.idNumberSpinner = idNumberSpinner;
        this.idNumberWrapper = idNumberWrapper;
        this.identificationDocument = identificationDocument;
        this.middleName = middleName;
        this.name = name;
        this.nameSuffix = nameSuffix;
        this.nameSuffixWrapper = nameSuffixWrapper;
        this.nonResident = nonResident;
        this.passport = passport;
        this.passportOrDocument = passportOrDocument;
        this.progressBar = progressBar;
        this.resident = resident;
        this.residentType = residentType;
        this.selectPassportOrIdText = selectPassportOrIdText;
        this.selectPlaceOfBirth = selectPlaceOfBirth;
        this.stepsCompra = stepsCompra;
        this.stepsCompraUsa = stepsCompraUsa;
        this.surname = surname;
        this.text = text;
    }

    /**
     * Declared to return ScrollView rather than View, so callers can use scrolling methods without
     * a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each step writes the ID it is about to search into id, then nests the next step inside a
     * null check. If a search fails, the nesting unwinds with id unchanged, so the exception names
     * exactly that view. For example, with birthday, birthday_wrapper and citizen_type present but
     * comunitario missing, four searches run, id ends as R.id.comunitario, and no later view is
     * searched.
     */
    @NonNull
    public static KycPersonalDataBinding bind(@NonNull View view) {
        int id = R.id.birthday;
        TextViewCydaBex birthday = ViewBindings.findChildViewById(view, R.id.birthday);
        if (birthday != null) {
            id = R.id.birthday_wrapper;
            LinearLayout birthdayWrapper = ViewBindings.findChildViewById(view, R.id.birthday_wrapper);
            if (birthdayWrapper != null) {
                id = R.id.citizen_type;
                ConstraintLayout citizenType = ViewBindings.findChildViewById(view, R.id.citizen_type);
                if (citizenType != null) {
                    id = R.id.comunitario;
                    CheckedTextViewCydaBex comunitario = ViewBindings.findChildViewById(view, R.id.comunitario);
                    if (comunitario != null) {
                        id = R.id.continueButton;
                        TextViewCydaBex continueButton = ViewBindings.findChildViewById(view, R.id.continueButton);
                        if (continueButton != null) {
                            id = R.id.document;
                            CheckedTextViewCydaBex document = ViewBindings.findChildViewById(view, R.id.document);
                            if (document != null) {
                                id = R.id.extracomunitario;
                                CheckedTextViewCydaBex extracomunitario = ViewBindings.findChildViewById(view, R.id.extracomunitario);
                                if (extracomunitario != null) {
                                    id = R.id.id_number_spinner;
                                    AppCompatSpinner idNumberSpinner = ViewBindings.findChildViewById(view, R.id.id_number_spinner);
                                    if (idNumberSpinner != null) {
                                        id = R.id.id_number_wrapper;
                                        FrameLayout idNumberWrapper = ViewBindings.findChildViewById(view, R.id.id_number_wrapper);
                                        if (idNumberWrapper != null) {
                                            id = R.id.identification_document;
                                            EditTextCydaBex identificationDocument = ViewBindings.findChildViewById(view, R.id.identification_document);
                                            if (identificationDocument != null) {
                                                id = R.id.middle_name;
                                                EditTextCydaBex middleName = ViewBindings.findChildViewById(view, R.id.middle_name);
                                                if (middleName != null) {
                                                    id = R.id.name;
                                                    EditTextCydaBex name = ViewBindings.findChildViewById(view, R.id.name);
                                                    if (name != null) {
                                                        id = R.id.name_suffix;
                                                        AppCompatSpinner nameSuffix = ViewBindings.findChildViewById(view, R.id.name_suffix);
                                                        if (nameSuffix != null) {
                                                            id = R.id.name_suffix_wrapper;
                                                            FrameLayout nameSuffixWrapper = ViewBindings.findChildViewById(view, R.id.name_suffix_wrapper);
                                                            if (nameSuffixWrapper != null) {
                                                                id = R.id.non_resident;
                                                                CheckedTextViewCydaBex nonResident = ViewBindings.findChildViewById(view, R.id.non_resident);
                                                                if (nonResident != null) {
                                                                    id = R.id.passport;
                                                                    CheckedTextViewCydaBex passport = ViewBindings.findChildViewById(view, R.id.passport);
                                                                    if (passport != null) {
                                                                        id = R.id.passport_or_document;
                                                                        ConstraintLayout passportOrDocument = ViewBindings.findChildViewById(view, R.id.passport_or_document);
                                                                        if (passportOrDocument != null) {
                                                                            id = R.id.progressBar;
                                                                            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                                                                            if (progressBar != null) {
                                                                                id = R.id.resident;
                                                                                CheckedTextViewCydaBex resident = ViewBindings.findChildViewById(view, R.id.resident);
                                                                                if (resident != null) {
                                                                                    id = R.id.resident_type;
                                                                                    ConstraintLayout residentType = ViewBindings.findChildViewById(view, R.id.resident_type);
                                                                                    if (residentType != null) {
                                                                                        id = R.id.select_passport_or_id_text;
                                                                                        TextViewCydaBex selectPassportOrIdText = ViewBindings.findChildViewById(view, R.id.select_passport_or_id_text);
                                                                                        if (selectPassportOrIdText != null) {
                                                                                            id = R.id.select_place_of_birth;
                                                                                            TextViewCydaBex selectPlaceOfBirth = ViewBindings.findChildViewById(view, R.id.select_place_of_birth);
                                                                                            if (selectPlaceOfBirth != null) {
                                                                                                id = R.id.stepsCompra;
                                                                                                StepsView stepsCompra = ViewBindings.findChildViewById(view, R.id.stepsCompra);
                                                                                                if (stepsCompra != null) {
                                                                                                // From stepsCompra onward the blocks are not
                                                                                                // indented further, but they nest the same way as
                                                                                                // the blocks above them.
                                                                                                id = R.id.stepsCompraUsa;
                                                                                                StepsView stepsCompraUsa = ViewBindings.findChildViewById(view, R.id.stepsCompraUsa);
                                                                                                if (stepsCompraUsa != null) {
                                                                                                id = R.id.surname;
                                                                                                EditTextCydaBex surname = ViewBindings.findChildViewById(view, R.id.surname);
                                                                                                if (surname != null) {
                                                                                                id = R.id.text;
                                                                                                TextViewCydaBex text = ViewBindings.findChildViewById(view, R.id.text);
                                                                                                if (text != null) {
                                                                                                    // Argument order must match the constructor's
                                                                                                    // parameter order. Neighbouring parameters often
                                                                                                    // share a type (CheckedTextViewCydaBex,
                                                                                                    // EditTextCydaBex), so a swap still compiles but
                                                                                                    // binds fields to the wrong views. The root must be
                                                                                                    // a ScrollView or the cast throws.
                                                                                                    return new KycPersonalDataBinding((ScrollView) view, birthday, birthdayWrapper, citizenType, comunitario, continueButton, document, extracomunitario, idNumberSpinner, idNumberWrapper, identificationDocument, middleName, name, nameSuffix, nameSuffixWrapper, nonResident, passport, passportOrDocument, progressBar, resident, residentType, selectPassportOrIdText, selectPlaceOfBirth, stepsCompra, stepsCompraUsa, surname, text);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some search returned null; getResourceName turns id into the
        // package:type/entry form for the message, and it throws its own exception if id has no
        // resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false, so the root takes the parent's layout parameters but is
     * not yet added. Because the root is added by hand before bind runs, a bind failure leaves the
     * view already attached. Passing attachToParent true with a null parent throws at addView.
     */
    @NonNull
    public static KycPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_kyc_step_personal_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
