/*
 * Holds typed references to the views of one inflated layout, so callers read each view from a
 * public final field instead of calling findViewById themselves. Control enters through inflate,
 * which builds the view tree and hands its root to bind, or through bind alone when the tree
 * already exists. bind looks up every child id in a fixed order, stops at the first one that is
 * missing, and reports that id by name. The private constructor only stores what bind found, so an
 * instance always holds all of its views and never changes after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedLinearLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances come only from bind, directly or through inflate. Every field is final and set once,
 * so reading a field later costs no further view lookup.
 */
public final class ManualApuestaGuestDigitsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout; it is the same object as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each field's declared type must be the class of the view with that id, or a superclass of it.
   * findChildViewById is generic, so the cast happens at the assignment in bind, and a mismatch
   * there throws ClassCastException rather than being reported as a missing view.
   */
  @NonNull
  public final TextView arrowForColoradoPick3;

  @NonNull
  public final TextView arrowForPick3AndDaily4;

  @NonNull
  public final TextViewCydaBex boardIndexOutside;

  @NonNull
  public final ConstraintLayout bottomBlock;

  @NonNull
  public final ConstraintLayout bottomBlockForColoradoPick3;

  @NonNull
  public final ConstraintLayout bottomBlockForPick3AndDaily4;

  @NonNull
  public final ConstraintLayout bottomBlockLeft;

  @NonNull
  public final ConstraintLayout bottomBlockRight;

  @NonNull
  public final CheckedTextView button1BasePlayPrice;

  @NonNull
  public final CheckedTextView button2BasePlayPrice;

  @NonNull
  public final CheckedTextView button3BasePlayPrice;

  @NonNull
  public final FrameLayout buttonNumApuestasMinus;

  @NonNull
  public final FrameLayout buttonNumApuestasMinusColoradoPick3;

  @NonNull
  public final FrameLayout buttonNumApuestasPlus;

  @NonNull
  public final FrameLayout buttonNumApuestasPlusColoradoPick3;

  @NonNull
  public final TextViewCydaBex coloradoPick3PriceLabel;

  @NonNull
  public final TextViewCydaBex coloradoPick3PriceText;

  @NonNull
  public final TextViewCydaBex coloradoPick3PrizeLabel;

  @NonNull
  public final TextViewCydaBex coloradoPick3PrizeText;

  @NonNull
  public final LinearLayout contentNumeros;

  @NonNull
  public final TextViewCydaBex ganaHastaTrisLabel;

  @NonNull
  public final CheckedLinearLayout guestExtraContainer;

  @NonNull
  public final CheckedLinearLayout guestNumberPlayTypeContainer;

  @NonNull
  public final ImageViewCydaBex iconoMultiplicadorTris;

  @NonNull
  public final LinearLayout layoutWithTextAyuda;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextViewCydaBex possibleWinTextView;

  @NonNull
  public final TextViewCydaBex possibleWinTextViewForPick3AndDaily4;

  @NonNull
  public final TextViewCydaBex potentialPrizeLabel;

  @NonNull
  public final TextView premioMultiplicador;

  @NonNull
  public final TextViewCydaBex premioTris;

  @NonNull
  public final LinearLayout rightColumn;

  /**
   * Not looked up by id: bind takes it by casting the root view itself, so it refers to the same
   * object as rootLayout and getRoot.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextViewCydaBex sectionSelectNumeroAmountPerBet;

  @NonNull
  public final TextViewCydaBex sectionSelectNumeroAmountPerBetForPick3AndDaily4;

  @NonNull
  public final TextViewCydaBex textAyuda;

  @NonNull
  public final TextView textViewNumApuestas;

  @NonNull
  public final TextView textViewNumApuestasColoradoPick3;

  @NonNull
  public final ConstraintLayout trisMultiplierContainer;

  @NonNull
  public final FrameLayout trisMultiplierInfoBlock;

  @NonNull
  public final AppCompatImageView trisMultiplierInfoButton;

  @NonNull
  public final ImageView trisMultiplierMinus;

  @NonNull
  public final CheckedTextView trisMultiplierNumber;

  @NonNull
  public final ImageView trisMultiplierPlus;

  @NonNull
  public final TextViewCydaBex youCouldWinForPick3AndDaily4;

  /**
   * Private, so the null checks in bind are the only way in. The argument order must match the
   * call in bind exactly. Many arguments share a type, for example the runs of TextViewCydaBex,
   * so a swap still compiles and silently binds the wrong view to a field.
   */
  private ManualApuestaGuestDigitsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView arrowForColoradoPick3, @NonNull TextView arrowForPick3AndDaily4,
      @NonNull TextViewCydaBex boardIndexOutside, @NonNull ConstraintLayout bottomBlock,
      @NonNull ConstraintLayout bottomBlockForColoradoPick3,
      @NonNull ConstraintLayout bottomBlockForPick3AndDaily4,
      @NonNull ConstraintLayout bottomBlockLeft, @NonNull ConstraintLayout bottomBlockRight,
      @NonNull CheckedTextView button1BasePlayPrice,
      @NonNull CheckedTextView button2BasePlayPrice,
      @NonNull CheckedTextView button3BasePlayPrice, @NonNull FrameLayout buttonNumApuestasMinus,
      @NonNull FrameLayout buttonNumApuestasMinusColoradoPick3,
      @NonNull FrameLayout buttonNumApuestasPlus,
      @NonNull FrameLayout buttonNumApuestasPlusColoradoPick3,
      @NonNull TextViewCydaBex coloradoPick3PriceLabel,
      @NonNull TextViewCydaBex coloradoPick3PriceText,
      @NonNull TextViewCydaBex coloradoPick3PrizeLabel,
      @NonNull TextViewCydaBex coloradoPick3PrizeText, @NonNull LinearLayout contentNumeros,
      @NonNull TextViewCydaBex ganaHastaTrisLabel,
      @NonNull CheckedLinearLayout guestExtraContainer,
      @NonNull CheckedLinearLayout guestNumberPlayTypeContainer,
      @NonNull ImageViewCydaBex iconoMultiplicadorTris,
      @NonNull LinearLayout layoutWithTextAyuda, @NonNull LinearLayout notificationContainer,
      @NonNull TextViewCydaBex possibleWinTextView,
      @NonNull TextViewCydaBex possibleWinTextViewForPick3AndDaily4,
      @NonNull TextViewCydaBex potentialPrizeLabel, @NonNull TextView premioMultiplicador,
      @NonNull TextViewCydaBex premioTris, @NonNull LinearLayout rightColumn,
      @NonNull RelativeLayout rootContainer, @NonNull ScrollView scroll,
      @NonNull LinearLayout scrollContent,
      @NonNull TextViewCydaBex sectionSelectNumeroAmountPerBet,
      @NonNull TextViewCydaBex sectionSelectNumeroAmountPerBetForPick3AndDaily4,
      @NonNull TextViewCydaBex textAyuda, @NonNull TextView textViewNumApuestas,
      @NonNull TextView textViewNumApuestasColoradoPick3,
      @NonNull ConstraintLayout trisMultiplierContainer,
      @NonNull FrameLayout trisMultiplierInfoBlock,
      @NonNull AppCompatImageView trisMultiplierInfoButton, @NonNull ImageView trisMultiplierMinus,
      @NonNull CheckedTextView trisMultiplierNumber, @NonNull ImageView trisMultiplierPlus,
      @NonNull TextViewCydaBex youCouldWinForPick3AndDaily4) {
    // No checks are made here; bind has already rejected every null, so each field is non-null as
    // its annotation states.
    this.rootLayout = rootLayout;
    this.arrowForColoradoPick3 = arrowForColoradoPick3;
    this.arrowForPick3AndDaily4 = arrowForPick3AndDaily4;
    this.boardIndexOutside = boardIndexOutside;
    this.bottomBlock = bottomBlock;
    this.bottomBlockForColoradoPick3 = bottomBlockForColoradoPick3;
    this.bottomBlockForPick3AndDaily4 = bottomBlockForPick3AndDaily4;
    this.bottomBlockLeft = bottomBlockLeft;
    this.bottomBlockRight = bottomBlockRight;
    this.button1BasePlayPrice = button1BasePlayPrice;
    this.button2BasePlayPrice = button2BasePlayPrice;
    this.button3BasePlayPrice = button3BasePlayPrice;
    this.buttonNumApuestasMinus = buttonNumApuestasMinus;
    this.buttonNumApuestasMinusColoradoPick3 = buttonNumApuestasMinusColoradoPick3;
    this.buttonNumApuestasPlus = buttonNumApuestasPlus;
    this.buttonNumApuestasPlusColoradoPick3 = buttonNumApuestasPlusColoradoPick3;
    this.coloradoPick3PriceLabel = coloradoPick3PriceLabel;
    this.coloradoPick3PriceText = coloradoPick3PriceText;
    this.coloradoPick3PrizeLabel = coloradoPick3PrizeLabel;
    this.coloradoPick3PrizeText = coloradoPick3PrizeText;
    this.contentNumeros = contentNumeros;
    this.ganaHastaTrisLabel = ganaHastaTrisLabel;
    this.guestExtraContainer = guestExtraContainer;
    this.guestNumberPlayTypeContainer = guestNumberPlayTypeContainer;
    this.iconoMultiplicadorTris = iconoMultiplicadorTris;
    this.layoutWithTextAyuda = layoutWithTextAyuda;
    this.notificationContainer = notificationContainer;
    this.possibleWinTextView = possibleWinTextView;
    this.possibleWinTextViewForPick3AndDaily4 = possibleWinTextViewForPick3AndDaily4;
    this.potentialPrizeLabel = potentialPrizeLabel;
    this.premioMultiplicador = premioMultiplicador;
    this.premioTris = premioTris;
    this.rightColumn = rightColumn;
    this.rootContainer = rootContainer;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.sectionSelectNumeroAmountPerBet = sectionSelectNumeroAmountPerBet;
    this.sectionSelectNumeroAmountPerBetForPick3AndDaily4 = sectionSelectNumeroAmountPerBetForPick3AndDaily4;
    this.textAyuda = textAyuda;
    this.textViewNumApuestas = textViewNumApuestas;
    this.textViewNumApuestasColoradoPick3 = textViewNumApuestasColoradoPick3;
    this.trisMultiplierContainer = trisMultiplierContainer;
    this.trisMultiplierInfoBlock = trisMultiplierInfoBlock;
    this.trisMultiplierInfoButton = trisMultiplierInfoButton;
    this.trisMultiplierMinus = trisMultiplierMinus;
    this.trisMultiplierNumber = trisMultiplierNumber;
    this.trisMultiplierPlus = trisMultiplierPlus;
    this.youCouldWinForPick3AndDaily4 = youCouldWinForPick3AndDaily4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, whether it came from inflate or from the caller.
    return rootLayout;
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it.
   */
  @NonNull
  public static ManualApuestaGuestDigitsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root with parent's layout parameters
    // without attaching it, so the returned View is the layout's own root rather than parent, and
    // bind is handed that root.
    View root = inflater.inflate(R.layout.fragment_manual_apuesta_guest_digits_descriptor, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, but rootView must be a RelativeLayout and every
   * looked-up id must exist below it, or this throws.
   */
  @NonNull
  public static ManualApuestaGuestDigitsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block, skipping the return, and id still holds the
    // id that failed. For example, if arrow_for_colorado_pick_3 is found but
    // arrow_for_pick_3_and_daily_4 is not, id is set to the second one, the null check breaks, and
    // the message names arrow_for_pick_3_and_daily_4.
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, which is why the root is
      // taken by a cast further down and not through an id.
      id = R.id.arrow_for_colorado_pick_3;
      TextView arrowForColoradoPick3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForColoradoPick3 == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing: if both
      // bottom_block and scroll are absent, only bottom_block is named, because its check runs
      // first and breaks out.
      id = R.id.arrow_for_pick_3_and_daily_4;
      TextView arrowForPick3AndDaily4 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForPick3AndDaily4 == null) {
        break missingId;
      }

      id = R.id.boardIndexOutside;
      TextViewCydaBex boardIndexOutside = ViewBindings.findChildViewById(rootView, id);
      if (boardIndexOutside == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      ConstraintLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.bottom_block_for_colorado_pick_3;
      ConstraintLayout bottomBlockForColoradoPick3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlockForColoradoPick3 == null) {
        break missingId;
      }

      id = R.id.bottom_block_for_pick_3_and_daily4;
      ConstraintLayout bottomBlockForPick3AndDaily4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlockForPick3AndDaily4 == null) {
        break missingId;
      }

      id = R.id.bottom_block_left;
      ConstraintLayout bottomBlockLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlockLeft == null) {
        break missingId;
      }

      id = R.id.bottom_block_right;
      ConstraintLayout bottomBlockRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlockRight == null) {
        break missingId;
      }

      id = R.id.button_1_base_play_price;
      CheckedTextView button1BasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (button1BasePlayPrice == null) {
        break missingId;
      }

      id = R.id.button_2_base_play_price;
      CheckedTextView button2BasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (button2BasePlayPrice == null) {
        break missingId;
      }

      id = R.id.button_3_base_play_price;
      CheckedTextView button3BasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (button3BasePlayPrice == null) {
        break missingId;
      }

      id = R.id.buttonNumApuestasMinus;
      FrameLayout buttonNumApuestasMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasMinus == null) {
        break missingId;
      }

      id = R.id.buttonNumApuestasMinus_colorado_pick3;
      FrameLayout buttonNumApuestasMinusColoradoPick3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasMinusColoradoPick3 == null) {
        break missingId;
      }

      id = R.id.buttonNumApuestasPlus;
      FrameLayout buttonNumApuestasPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasPlus == null) {
        break missingId;
      }

      id = R.id.buttonNumApuestasPlus_colorado_pick3;
      FrameLayout buttonNumApuestasPlusColoradoPick3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasPlusColoradoPick3 == null) {
        break missingId;
      }

      id = R.id.colorado_pick3_price_label;
      TextViewCydaBex coloradoPick3PriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (coloradoPick3PriceLabel == null) {
        break missingId;
      }

      id = R.id.colorado_pick3_price_text;
      TextViewCydaBex coloradoPick3PriceText = ViewBindings.findChildViewById(rootView, id);
      if (coloradoPick3PriceText == null) {
        break missingId;
      }

      id = R.id.colorado_pick3_prize_label;
      TextViewCydaBex coloradoPick3PrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (coloradoPick3PrizeLabel == null) {
        break missingId;
      }

      id = R.id.colorado_pick3_prize_text;
      TextViewCydaBex coloradoPick3PrizeText = ViewBindings.findChildViewById(rootView, id);
      if (coloradoPick3PrizeText == null) {
        break missingId;
      }

      id = R.id.contentNumeros;
      LinearLayout contentNumeros = ViewBindings.findChildViewById(rootView, id);
      if (contentNumeros == null) {
        break missingId;
      }

      id = R.id.gana_hasta_tris_label;
      TextViewCydaBex ganaHastaTrisLabel = ViewBindings.findChildViewById(rootView, id);
      if (ganaHastaTrisLabel == null) {
        break missingId;
      }

      id = R.id.guest_extra_container;
      CheckedLinearLayout guestExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestExtraContainer == null) {
        break missingId;
      }

      id = R.id.guest_number_play_type_container;
      CheckedLinearLayout guestNumberPlayTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestNumberPlayTypeContainer == null) {
        break missingId;
      }

      id = R.id.icono_multiplicador_tris;
      ImageViewCydaBex iconoMultiplicadorTris = ViewBindings.findChildViewById(rootView, id);
      if (iconoMultiplicadorTris == null) {
        break missingId;
      }

      id = R.id.layout_with_text_ayuda;
      LinearLayout layoutWithTextAyuda = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithTextAyuda == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.possibleWinTextView;
      TextViewCydaBex possibleWinTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleWinTextView == null) {
        break missingId;
      }

      id = R.id.possibleWinTextView_for_pick_3_and_daily_4;
      TextViewCydaBex possibleWinTextViewForPick3AndDaily4 = ViewBindings.findChildViewById(rootView, id);
      if (possibleWinTextViewForPick3AndDaily4 == null) {
        break missingId;
      }

      id = R.id.potentialPrizeLabel;
      TextViewCydaBex potentialPrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (potentialPrizeLabel == null) {
        break missingId;
      }

      id = R.id.premio_multiplicador;
      TextView premioMultiplicador = ViewBindings.findChildViewById(rootView, id);
      if (premioMultiplicador == null) {
        break missingId;
      }

      id = R.id.premio_tris;
      TextViewCydaBex premioTris = ViewBindings.findChildViewById(rootView, id);
      if (premioTris == null) {
        break missingId;
      }

      id = R.id.right_column;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, but only after all
      // the earlier lookups have succeeded; a missing view before this point is reported first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // The lookups continue after the cast; the cast neither consumes nor changes id.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sectionSelectNumeroAmountPerBet;
      TextViewCydaBex sectionSelectNumeroAmountPerBet = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectNumeroAmountPerBet == null) {
        break missingId;
      }

      id = R.id.sectionSelectNumeroAmountPerBet_for_pick_3_and_daily_4;
      TextViewCydaBex sectionSelectNumeroAmountPerBetForPick3AndDaily4 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectNumeroAmountPerBetForPick3AndDaily4 == null) {
        break missingId;
      }

      id = R.id.textAyuda;
      TextViewCydaBex textAyuda = ViewBindings.findChildViewById(rootView, id);
      if (textAyuda == null) {
        break missingId;
      }

      id = R.id.textViewNumApuestas;
      TextView textViewNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumApuestas == null) {
        break missingId;
      }

      id = R.id.textViewNumApuestas_colorado_pick_3;
      TextView textViewNumApuestasColoradoPick3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumApuestasColoradoPick3 == null) {
        break missingId;
      }

      id = R.id.tris_multiplier_container;
      ConstraintLayout trisMultiplierContainer = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierContainer == null) {
        break missingId;
      }

      id = R.id.tris_multiplier_info_block;
      FrameLayout trisMultiplierInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierInfoBlock == null) {
        break missingId;
      }

      id = R.id.trisMultiplierInfoButton;
      AppCompatImageView trisMultiplierInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierInfoButton == null) {
        break missingId;
      }

      id = R.id.tris_multiplier_minus;
      ImageView trisMultiplierMinus = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierMinus == null) {
        break missingId;
      }

      id = R.id.tris_multiplier_number;
      CheckedTextView trisMultiplierNumber = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierNumber == null) {
        break missingId;
      }

      id = R.id.tris_multiplier_plus;
      ImageView trisMultiplierPlus = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierPlus == null) {
        break missingId;
      }

      // This is the last lookup, and the object is built only after it succeeds, so a partly
      // filled binding can never be returned.
      id = R.id.you_could_win_for_pick_3_and_daily_4;
      TextViewCydaBex youCouldWinForPick3AndDaily4 = ViewBindings.findChildViewById(rootView, id);
      if (youCouldWinForPick3AndDaily4 == null) {
        break missingId;
      }

      // rootView is cast again and passed as the first argument, so rootLayout and rootContainer
      // refer to one view. The arguments follow the constructor's order one for one.
      return new ManualApuestaGuestDigitsBinding((RelativeLayout) rootView, arrowForColoradoPick3,
          arrowForPick3AndDaily4, boardIndexOutside, bottomBlock, bottomBlockForColoradoPick3,
          bottomBlockForPick3AndDaily4, bottomBlockLeft, bottomBlockRight, button1BasePlayPrice,
          button2BasePlayPrice, button3BasePlayPrice, buttonNumApuestasMinus,
          buttonNumApuestasMinusColoradoPick3, buttonNumApuestasPlus,
          buttonNumApuestasPlusColoradoPick3, coloradoPick3PriceLabel, coloradoPick3PriceText,
          coloradoPick3PrizeLabel, coloradoPick3PrizeText, contentNumeros, ganaHastaTrisLabel,
          guestExtraContainer, guestNumberPlayTypeContainer, iconoMultiplicadorTris,
          layoutWithTextAyuda, notificationContainer, possibleWinTextView,
          possibleWinTextViewForPick3AndDaily4, potentialPrizeLabel, premioMultiplicador,
          premioTris, rightColumn, rootContainer, scroll, scrollContent,
          sectionSelectNumeroAmountPerBet, sectionSelectNumeroAmountPerBetForPick3AndDaily4,
          textAyuda, textViewNumApuestas, textViewNumApuestasColoradoPick3,
          trisMultiplierContainer, trisMultiplierInfoBlock, trisMultiplierInfoButton,
          trisMultiplierMinus, trisMultiplierNumber, trisMultiplierPlus,
          youCouldWinForPick3AndDaily4);
    }
    // Reached only through a break, with id holding the failing id. getResourceName gives the full
    // name in package:type/entry form. The local missingId and the block label share a name, but
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind, or of inflate, where an attached root has already been added
    // to parent by this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
