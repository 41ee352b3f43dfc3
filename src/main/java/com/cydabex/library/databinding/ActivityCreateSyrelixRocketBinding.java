/*
 * Wraps the inflated activity_create_syrelix_rocket layout in an object whose public fields point
 * straight at its views and at the binding of an included action bar. A caller either calls
 * inflate, which builds the tree and passes its root to bind, or calls bind on a tree it already
 * has. bind looks up each id in a fixed order and wraps the included layout in its own binding.
 * Only after every lookup succeeds does it cast the root and call the private constructor. The
 * first absent id ends the lookup and is reported by name in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedLinearLayout;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds direct references to the views of activity_create_syrelix_rocket so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because the only constructor is
 * private and bind refuses to construct while any listed view is absent.
 */
public final class ActivityCreateSyrelixRocketBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. It is typed FrameLayout because bind casts the
   * given root to that class once all lookups pass, so a layout whose top element is some other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a view but the binding of an included layout: bind finds the include's root by its id and
   * wraps it, so views inside the include are reached through this object rather than through
   * fields of this class.
   */
  @NonNull
  public final ActionbarGroupSubtitleBinding actionbarGroupSubtitle;

  @NonNull
  public final LinearLayout ayudaJuego;

  @NonNull
  public final CheckedLinearLayout botonJuego;

  @NonNull
  public final ImageViewCydaBex botonJuegoHelp;

  @NonNull
  public final ImageViewCydaBex botonJuegoImageView;

  @NonNull
  public final CheckedTextViewCydaBex botonJuegoLabel;

  @NonNull
  public final ImageViewCydaBex botonPrecioSyrelixHelp;

  @NonNull
  public final ImageViewCydaBex buttonPrecioParticipacionMinus;

  @NonNull
  public final ImageViewCydaBex buttonPrecioParticipacionPlus;

  @NonNull
  public final HorizontalScrollView dateSelectorScrollView;

  @NonNull
  public final LinearLayout dateSelectorSection;

  @NonNull
  public final TextViewCydaBex deleteButton;

  @NonNull
  public final LinearLayout editActions;

  @NonNull
  public final TextViewCydaBex editButton;

  @NonNull
  public final LinearLayout extraSection;

  @NonNull
  public final LinearLayout layoutPrecioParticipacion;

  @NonNull
  public final EditTextCydaBex nombreRocket;

  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionJuego;

  @NonNull
  public final SlideSelector sectionNotify;

  @NonNull
  public final LinearLayout sectionPrecio;

  @NonNull
  public final SlideSelector sectionRepteat;

  @NonNull
  public final TextViewCydaBex textAyudaJuego;

  @NonNull
  public final LinearLayout textAyudaPrecioSyrelix;

  @NonNull
  public final TextViewCydaBex textViewPrecioParticipacion;

  @NonNull
  public final TextViewCydaBex titleJuego;

  @NonNull
  public final TextViewCydaBex titleJugarEligeFechas;

  @NonNull
  public final TextViewCydaBex titlePrecioParticipacion;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind. Adding a view
   * means adding it to the field list, this signature, the assignments below and bind, keeping
   * that order.
   */
  private ActivityCreateSyrelixRocketBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSubtitleBinding actionbarGroupSubtitle,
      @NonNull LinearLayout ayudaJuego, @NonNull CheckedLinearLayout botonJuego,
      @NonNull ImageViewCydaBex botonJuegoHelp, @NonNull ImageViewCydaBex botonJuegoImageView,
      @NonNull CheckedTextViewCydaBex botonJuegoLabel,
      @NonNull ImageViewCydaBex botonPrecioSyrelixHelp,
      @NonNull ImageViewCydaBex buttonPrecioParticipacionMinus,
      @NonNull ImageViewCydaBex buttonPrecioParticipacionPlus,
      @NonNull HorizontalScrollView dateSelectorScrollView,
      @NonNull LinearLayout dateSelectorSection, @NonNull TextViewCydaBex deleteButton,
      @NonNull LinearLayout editActions, @NonNull TextViewCydaBex editButton,
      @NonNull LinearLayout extraSection, @NonNull LinearLayout layoutPrecioParticipacion,
      @NonNull EditTextCydaBex nombreRocket, @NonNull TextViewCydaBex saveButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionJuego,
      @NonNull SlideSelector sectionNotify, @NonNull LinearLayout sectionPrecio,
      @NonNull SlideSelector sectionRepteat, @NonNull TextViewCydaBex textAyudaJuego,
      @NonNull LinearLayout textAyudaPrecioSyrelix,
      @NonNull TextViewCydaBex textViewPrecioParticipacion, @NonNull TextViewCydaBex titleJuego,
      @NonNull TextViewCydaBex titleJugarEligeFechas,
      @NonNull TextViewCydaBex titlePrecioParticipacion) {
    this.rootView = rootView;
    this.actionbarGroupSubtitle = actionbarGroupSubtitle;
    this.ayudaJuego = ayudaJuego;
    this.botonJuego = botonJuego;
    this.botonJuegoHelp = botonJuegoHelp;
    this.botonJuegoImageView = botonJuegoImageView;
    this.botonJuegoLabel = botonJuegoLabel;
    this.botonPrecioSyrelixHelp = botonPrecioSyrelixHelp;
    this.buttonPrecioParticipacionMinus = buttonPrecioParticipacionMinus;
    this.buttonPrecioParticipacionPlus = buttonPrecioParticipacionPlus;
    this.dateSelectorScrollView = dateSelectorScrollView;
    this.dateSelectorSection = dateSelectorSection;
    this.deleteButton = deleteButton;
    this.editActions = editActions;
    this.editButton = editButton;
    this.extraSection = extraSection;
    this.layoutPrecioParticipacion = layoutPrecioParticipacion;
    this.nombreRocket = nombreRocket;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sectionJuego = sectionJuego;
    this.sectionNotify = sectionNotify;
    this.sectionPrecio = sectionPrecio;
    this.sectionRepteat = sectionRepteat;
    this.textAyudaJuego = textAyudaJuego;
    this.textAyudaPrecioSyrelix = textAyudaPrecioSyrelix;
    this.textViewPrecioParticipacion = textViewPrecioParticipacion;
    this.titleJuego = titleJuego;
    this.titleJugarEligeFechas = titleJugarEligeFechas;
    this.titlePrecioParticipacion = titlePrecioParticipacion;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the root already typed as FrameLayout
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is built without a parent, so LayoutInflater
   * ignores its layout_ attributes, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityCreateSyrelixRocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSyrelixRocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is passed only so the root's layout_ attributes produce
    // LayoutParams of the parent's kind. attachToRoot stays false so inflate returns the new root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_create_syrelix_rocket, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding over a tree inflated elsewhere. Example: a tree holding every id except
   * sectionNotify passes the lookups up to sectionJuego, then breaks at sectionNotify with id
   * equal to R.id.sectionNotify. It throws a NullPointerException whose message ends in that id's
   * full resource name.
   */
  @NonNull
  public static ActivityCreateSyrelixRocketBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after any break it still holds the id of the view that
    // was not found.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out, skipping the constructor
    // call and falling through to the exception code after the block.
    missingId: {
      id = R.id.actionbar_group_subtitle;
      // Looked up as a plain View because it is the root of an included layout, which its own
      // binding class then wraps.
      View actionbarGroupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSubtitle == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, but the result is kept only if every later
      // lookup also succeeds.
      ActionbarGroupSubtitleBinding binding_actionbarGroupSubtitle = ActionbarGroupSubtitleBinding.bind(actionbarGroupSubtitle);

      id = R.id.ayudaJuego;
      // findChildViewById searches rootView's descendants and infers its return type from this
      // variable. A view with this id but of a class not assignable to LinearLayout throws
      // ClassCastException here instead of breaking.
      LinearLayout ayudaJuego = ViewBindings.findChildViewById(rootView, id);
      if (ayudaJuego == null) {
        break missingId;
      }

      id = R.id.botonJuego;
      CheckedLinearLayout botonJuego = ViewBindings.findChildViewById(rootView, id);
      if (botonJuego == null) {
        break missingId;
      }

      id = R.id.botonJuegoHelp;
      ImageViewCydaBex botonJuegoHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonJuegoHelp == null) {
        break missingId;
      }

      id = R.id.botonJuegoImageView;
      ImageViewCydaBex botonJuegoImageView = ViewBindings.findChildViewById(rootView, id);
      if (botonJuegoImageView == null) {
        break missingId;
      }

      id = R.id.botonJuegoLabel;
      CheckedTextViewCydaBex botonJuegoLabel = ViewBindings.findChildViewById(rootView, id);
      if (botonJuegoLabel == null) {
        break missingId;
      }

      id = R.id.botonPrecioSyrelixHelp;
      ImageViewCydaBex botonPrecioSyrelixHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonPrecioSyrelixHelp == null) {
        break missingId;
      }

      // The minus and plus views are bound as ImageViewCydaBex; bind attaches no listeners, so any
      // behaviour on them is set up by the caller.
      id = R.id.buttonPrecioParticipacionMinus;
      ImageViewCydaBex buttonPrecioParticipacionMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrecioParticipacionMinus == null) {
        break missingId;
      }

      id = R.id.buttonPrecioParticipacionPlus;
      ImageViewCydaBex buttonPrecioParticipacionPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrecioParticipacionPlus == null) {
        break missingId;
      }

      id = R.id.dateSelectorScrollView;
      HorizontalScrollView dateSelectorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorScrollView == null) {
        break missingId;
      }

      id = R.id.dateSelectorSection;
      LinearLayout dateSelectorSection = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorSection == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextViewCydaBex deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.extraSection;
      LinearLayout extraSection = ViewBindings.findChildViewById(rootView, id);
      if (extraSection == null) {
        break missingId;
      }

      id = R.id.layoutPrecioParticipacion;
      LinearLayout layoutPrecioParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrecioParticipacion == null) {
        break missingId;
      }

      id = R.id.nombreRocket;
      EditTextCydaBex nombreRocket = ViewBindings.findChildViewById(rootView, id);
      if (nombreRocket == null) {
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

      id = R.id.sectionJuego;
      LinearLayout sectionJuego = ViewBindings.findChildViewById(rootView, id);
      if (sectionJuego == null) {
        break missingId;
      }

      id = R.id.sectionNotify;
      // sectionNotify and sectionRepteat must both be SlideSelector instances; the same
      // inferred-type rule applies to every lookup in this block.
      SlideSelector sectionNotify = ViewBindings.findChildViewById(rootView, id);
      if (sectionNotify == null) {
        break missingId;
      }

      id = R.id.sectionPrecio;
      LinearLayout sectionPrecio = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrecio == null) {
        break missingId;
      }

      id = R.id.sectionRepteat;
      SlideSelector sectionRepteat = ViewBindings.findChildViewById(rootView, id);
      if (sectionRepteat == null) {
        break missingId;
      }

      id = R.id.textAyudaJuego;
      TextViewCydaBex textAyudaJuego = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaJuego == null) {
        break missingId;
      }

      id = R.id.textAyudaPrecioSyrelix;
      LinearLayout textAyudaPrecioSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaPrecioSyrelix == null) {
        break missingId;
      }

      id = R.id.textViewPrecioParticipacion;
      TextViewCydaBex textViewPrecioParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecioParticipacion == null) {
        break missingId;
      }

      // The three title lookups come last, so a layout missing a title and also an earlier view
      // reports the earlier one first.
      id = R.id.title_juego;
      TextViewCydaBex titleJuego = ViewBindings.findChildViewById(rootView, id);
      if (titleJuego == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_fechas;
      TextViewCydaBex titleJugarEligeFechas = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeFechas == null) {
        break missingId;
      }

      id = R.id.title_precio_participacion;
      TextViewCydaBex titlePrecioParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (titlePrecioParticipacion == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast here is the one check that the
      // layout root is a FrameLayout.
      return new ActivityCreateSyrelixRocketBinding((FrameLayout) rootView,
          binding_actionbarGroupSubtitle, ayudaJuego, botonJuego, botonJuegoHelp,
          botonJuegoImageView, botonJuegoLabel, botonPrecioSyrelixHelp,
          buttonPrecioParticipacionMinus, buttonPrecioParticipacionPlus, dateSelectorScrollView,
          dateSelectorSection, deleteButton, editActions, editButton, extraSection,
          layoutPrecioParticipacion, nombreRocket, saveButton, scrollView, sectionJuego,
          sectionNotify, sectionPrecio, sectionRepteat, textAyudaJuego, textAyudaPrecioSyrelix,
          textViewPrecioParticipacion, titleJuego, titleJugarEligeFechas,
          titlePrecioParticipacion);
    }
    // Reached only through a break; getResourceName expands the numeric id into its
    // package:type/entry form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, even when several views are missing,
    // so fixing one may reveal the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
