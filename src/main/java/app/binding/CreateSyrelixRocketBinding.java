/*
 * Holds typed references to the views of the activity_create_syrelix_rocket layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind then resolves 29 ids in a fixed
 * order and calls the private constructor only once every one of them is found. The first id that
 * is not found stops the lookup and is reported as a NullPointerException naming that resource, so
 * no partly filled instance is ever returned. After construction the object holds only final
 * references, and getRoot hands out the FrameLayout for the caller to display.
 */
package app.binding;

import com.cydabex.library.databinding.ActionbarGroupSubtitleBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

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
 * Create syrelix rocket screen.
 */
public final class CreateSyrelixRocketBinding implements ViewBinding {
        /**
         * The view that bind received, cast to FrameLayout rather than found by id; getRoot
         * returns it.
         */
        @NonNull
        private final FrameLayout root;

        /**
         * Binding for the layout included under R.id.actionbar_group_subtitle; its inner views are
         * reached through this object, not through fields of this class.
         */
        @NonNull
        public final ActionbarGroupSubtitleBinding actionBarGroup;

        /**
         * Found under R.id.ayudaJuego; gameHelpSection holds this same reference.
         */
        @NonNull
        public final LinearLayout gameHelp;

        /**
         * Found under R.id.botonJuego.
         */
        @NonNull
        public final CheckedLinearLayout gameButton;

        /**
         * Found under R.id.botonJuegoHelp.
         */
        @NonNull
        public final ImageViewCydaBex gameButtonHelp;

        /**
         * Found under R.id.botonJuegoImageView.
         */
        @NonNull
        public final ImageViewCydaBex gameButtonImage;

        /**
         * Found under R.id.botonJuegoLabel.
         */
        @NonNull
        public final CheckedTextViewCydaBex gameButtonLabel;

        /**
         * Found under R.id.botonPrecioSyrelixHelp.
         */
        @NonNull
        public final ImageViewCydaBex priceHelp;

        /**
         * Found under R.id.buttonPrecioParticipacionMinus.
         */
        @NonNull
        public final ImageViewCydaBex priceMinus;

        /**
         * Found under R.id.buttonPrecioParticipacionPlus.
         */
        @NonNull
        public final ImageViewCydaBex pricePlus;

        /**
         * Found under R.id.dateSelectorScrollView.
         */
        @NonNull
        public final HorizontalScrollView dateSelectorScroll;

        /**
         * Found under R.id.dateSelectorSection, a separate id from the scroll view above it.
         */
        @NonNull
        public final LinearLayout dateSelector;

        @NonNull
        public final TextViewCydaBex deleteButton;

        @NonNull
        public final LinearLayout editActions;

        @NonNull
        public final TextViewCydaBex editButton;

        @NonNull
        public final LinearLayout extraSection;

        /**
         * Found under R.id.layoutPrecioParticipacion.
         */
        @NonNull
        public final LinearLayout priceContainer;

        /**
         * Found under R.id.nombreRocket.
         */
        @NonNull
        public final EditTextCydaBex rocketName;

        @NonNull
        public final TextViewCydaBex saveButton;

        @NonNull
        public final ScrollView scrollView;

        /**
         * Found under R.id.sectionJuego.
         */
        @NonNull
        public final LinearLayout gameSection;

        /**
         * Found under R.id.sectionNotify.
         */
        @NonNull
        public final SlideSelector notifySelector;

        /**
         * Found under R.id.sectionPrecio.
         */
        @NonNull
        public final LinearLayout priceSection;

        /**
         * Found under R.id.sectionRepteat.
         */
        @NonNull
        public final SlideSelector repeatSelector;

        /**
         * Found under R.id.textAyudaJuego.
         */
        @NonNull
        public final TextViewCydaBex gameHelpText;

        /**
         * Found under R.id.textAyudaPrecioSyrelix, and typed as a LinearLayout, so the layout must
         * declare a LinearLayout under that id.
         */
        @NonNull
        public final LinearLayout priceHelpSection;

        /**
         * Found under R.id.textViewPrecioParticipacion.
         */
        @NonNull
        public final TextViewCydaBex priceLabel;

        /**
         * Found under R.id.title_juego.
         */
        @NonNull
        public final TextViewCydaBex gameTitle;

        /**
         * Found under R.id.title_jugar_elige_fechas.
         */
        @NonNull
        public final TextViewCydaBex dateTitle;

        /**
         * Found under R.id.title_precio_participacion.
         */
        @NonNull
        public final TextViewCydaBex priceTitle;

        /** The same view as gameHelp, under the name the screen reads. */
        @NonNull
        public final LinearLayout gameHelpSection;

        /**
         * This constructor takes thirty parameters in runs of the same type: several
         * TextViewCydaBex, ImageViewCydaBex and LinearLayout in a row. Swapping two of them in
         * the call at the end of bind compiles silently and binds the wrong views to fields. A new
         * field needs a parameter here and an argument there, both in the same position.
         */
        private CreateSyrelixRocketBinding(@NonNull FrameLayout root,
            @NonNull ActionbarGroupSubtitleBinding actionBarGroup, @NonNull LinearLayout gameHelp,
            @NonNull CheckedLinearLayout gameButton, @NonNull ImageViewCydaBex gameButtonHelp,
            @NonNull ImageViewCydaBex gameButtonImage,
            @NonNull CheckedTextViewCydaBex gameButtonLabel, @NonNull ImageViewCydaBex priceHelp,
            @NonNull ImageViewCydaBex priceMinus, @NonNull ImageViewCydaBex pricePlus,
            @NonNull HorizontalScrollView dateSelectorScroll,
            @NonNull LinearLayout dateSelector, @NonNull TextViewCydaBex deleteButton,
            @NonNull LinearLayout editActions, @NonNull TextViewCydaBex editButton,
            @NonNull LinearLayout extraSection, @NonNull LinearLayout priceContainer,
            @NonNull EditTextCydaBex rocketName, @NonNull TextViewCydaBex saveButton,
            @NonNull ScrollView scrollView, @NonNull LinearLayout gameSection,
            @NonNull SlideSelector notifySelector, @NonNull LinearLayout priceSection,
            @NonNull SlideSelector repeatSelector, @NonNull TextViewCydaBex gameHelpText,
            @NonNull LinearLayout priceHelpSection, @NonNull TextViewCydaBex priceLabel,
            @NonNull TextViewCydaBex gameTitle, @NonNull TextViewCydaBex dateTitle,
            @NonNull TextViewCydaBex priceTitle) {
          // Each field takes the parameter of the same name and nothing is checked here, because
          // bind has already rejected every null lookup before calling.
          this.root = root;
          this.actionBarGroup = actionBarGroup;
          this.gameHelp = gameHelp;
          // This line reads the final field set on the line above, so it must stay after it;
          // reading this.gameHelp before its assignment fails Java's definite-assignment check.
          this.gameHelpSection = this.gameHelp;
          this.gameButton = gameButton;
          this.gameButtonHelp = gameButtonHelp;
          this.gameButtonImage = gameButtonImage;
          this.gameButtonLabel = gameButtonLabel;
          this.priceHelp = priceHelp;
          this.priceMinus = priceMinus;
          this.pricePlus = pricePlus;
          this.dateSelectorScroll = dateSelectorScroll;
          this.dateSelector = dateSelector;
          this.deleteButton = deleteButton;
          this.editActions = editActions;
          this.editButton = editButton;
          this.extraSection = extraSection;
          this.priceContainer = priceContainer;
          this.rocketName = rocketName;
          this.saveButton = saveButton;
          this.scrollView = scrollView;
          this.gameSection = gameSection;
          this.notifySelector = notifySelector;
          this.priceSection = priceSection;
          this.repeatSelector = repeatSelector;
          this.gameHelpText = gameHelpText;
          this.priceHelpSection = priceHelpSection;
          this.priceLabel = priceLabel;
          this.gameTitle = gameTitle;
          this.dateTitle = dateTitle;
          this.priceTitle = priceTitle;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
          // Returns the same object that bind cast, which is the layout's top view rather than any
          // parent it was added to.
          return root;
        }

        @NonNull
        public static CreateSyrelixRocketBinding inflate(@NonNull LayoutInflater inflater) {
          // With no parent, the inflated root gets no layout params from a container and is not
          // attached; the caller places it, for example by passing getRoot() to setContentView.
          return inflate(inflater, null, false);
        }

        @NonNull
        public static CreateSyrelixRocketBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
          // attachToRoot is always false here: parent only supplies layout params, and inflate
          // then returns the layout's own root, which bind expects. With true it would return
          // parent instead, and bind would search the wrong view.
          View root = inflater.inflate(R.layout.activity_create_syrelix_rocket, parent, false);
          if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
          }
          // Binding happens after any attach, so a missing id throws while the view is already in
          // parent.
          return bind(root);
        }

        @NonNull
        public static CreateSyrelixRocketBinding bind(@NonNull View rootView) {
          // On a missing view, id holds its id for the error below.
          int id;
          // Each failed lookup breaks out of this labeled block to the throw that follows it; the
          // success path leaves only through the return at its end.
          missingId: {
            // Lookups run in this order and stop at the first missing view, so the error names
            // only that id and the later ids are never checked.
            id = R.id.actionbar_group_subtitle;
            // findChildViewById is generic, and its result type comes from the declared local
            // type; a view of the wrong class under an id fails with ClassCastException at the
            // assignment, not at the null check.
            View actionbarGroupSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (actionbarGroupSubtitle == null) {
              break missingId;
            }
            // Only the include's root is found here; the included binding resolves its own
            // children from that view.
            ActionbarGroupSubtitleBinding actionBarGroup = ActionbarGroupSubtitleBinding.bind(actionbarGroupSubtitle);

            id = R.id.ayudaJuego;
            LinearLayout gameHelp = ViewBindings.findChildViewById(rootView, id);
            if (gameHelp == null) {
              break missingId;
            }

            id = R.id.botonJuego;
            CheckedLinearLayout gameButton = ViewBindings.findChildViewById(rootView, id);
            if (gameButton == null) {
              break missingId;
            }

            id = R.id.botonJuegoHelp;
            ImageViewCydaBex gameButtonHelp = ViewBindings.findChildViewById(rootView, id);
            if (gameButtonHelp == null) {
              break missingId;
            }

            id = R.id.botonJuegoImageView;
            ImageViewCydaBex gameButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (gameButtonImage == null) {
              break missingId;
            }

            id = R.id.botonJuegoLabel;
            CheckedTextViewCydaBex gameButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (gameButtonLabel == null) {
              break missingId;
            }

            id = R.id.botonPrecioSyrelixHelp;
            ImageViewCydaBex priceHelp = ViewBindings.findChildViewById(rootView, id);
            if (priceHelp == null) {
              break missingId;
            }

            id = R.id.buttonPrecioParticipacionMinus;
            ImageViewCydaBex priceMinus = ViewBindings.findChildViewById(rootView, id);
            if (priceMinus == null) {
              break missingId;
            }

            id = R.id.buttonPrecioParticipacionPlus;
            ImageViewCydaBex pricePlus = ViewBindings.findChildViewById(rootView, id);
            if (pricePlus == null) {
              break missingId;
            }

            id = R.id.dateSelectorScrollView;
            HorizontalScrollView dateSelectorScroll = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectorScroll == null) {
              break missingId;
            }

            id = R.id.dateSelectorSection;
            LinearLayout dateSelector = ViewBindings.findChildViewById(rootView, id);
            if (dateSelector == null) {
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
            LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
              break missingId;
            }

            id = R.id.nombreRocket;
            EditTextCydaBex rocketName = ViewBindings.findChildViewById(rootView, id);
            if (rocketName == null) {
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
            LinearLayout gameSection = ViewBindings.findChildViewById(rootView, id);
            if (gameSection == null) {
              break missingId;
            }

            id = R.id.sectionNotify;
            SlideSelector notifySelector = ViewBindings.findChildViewById(rootView, id);
            if (notifySelector == null) {
              break missingId;
            }

            id = R.id.sectionPrecio;
            LinearLayout priceSection = ViewBindings.findChildViewById(rootView, id);
            if (priceSection == null) {
              break missingId;
            }

            id = R.id.sectionRepteat;
            // Like sectionNotify, this id is a SlideSelector. The id is used exactly as declared
            // in R.id.
            SlideSelector repeatSelector = ViewBindings.findChildViewById(rootView, id);
            if (repeatSelector == null) {
              break missingId;
            }

            id = R.id.textAyudaJuego;
            TextViewCydaBex gameHelpText = ViewBindings.findChildViewById(rootView, id);
            if (gameHelpText == null) {
              break missingId;
            }

            id = R.id.textAyudaPrecioSyrelix;
            LinearLayout priceHelpSection = ViewBindings.findChildViewById(rootView, id);
            if (priceHelpSection == null) {
              break missingId;
            }

            id = R.id.textViewPrecioParticipacion;
            TextViewCydaBex priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
              break missingId;
            }

            id = R.id.title_juego;
            TextViewCydaBex gameTitle = ViewBindings.findChildViewById(rootView, id);
            if (gameTitle == null) {
              break missingId;
            }

            id = R.id.title_jugar_elige_fechas;
            TextViewCydaBex dateTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateTitle == null) {
              break missingId;
            }

            id = R.id.title_precio_participacion;
            TextViewCydaBex priceTitle = ViewBindings.findChildViewById(rootView, id);
            if (priceTitle == null) {
              break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. The FrameLayout
            // cast runs only after all 29 lookups succeed, so a root of another class throws
            // ClassCastException here.
            return new CreateSyrelixRocketBinding((FrameLayout) rootView, actionBarGroup, gameHelp,
                gameButton, gameButtonHelp, gameButtonImage, gameButtonLabel, priceHelp, priceMinus,
                pricePlus, dateSelectorScroll, dateSelector, deleteButton, editActions, editButton,
                extraSection, priceContainer, rocketName, saveButton, scrollView, gameSection,
                notifySelector, priceSection, repeatSelector, gameHelpText, priceHelpSection,
                priceLabel, gameTitle, dateTitle, priceTitle);
          }
          // getResourceName gives the full package:type/entry name; for example, if
          // R.id.delete_button is missing, the message ends in ":id/delete_button".
          String missingId = rootView.getResources().getResourceName(id);
          // Callers get an exception instead of a binding with a null field.
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      }
