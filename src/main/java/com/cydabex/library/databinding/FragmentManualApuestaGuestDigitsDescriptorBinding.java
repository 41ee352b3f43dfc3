/*
 * Holds typed references to the views of one inflated layout, so callers reach each view through a
 * final field instead of repeated ID lookups. inflate builds the view tree from the layout
 * resource, optionally adds it to the given parent, and hands the root to bind. bind looks up
 * every required child by ID in a fixed order and either builds the holder through the private
 * constructor or throws, naming the first ID it failed to find. The root itself is not looked up:
 * bind casts it to RelativeLayout, and that one object fills both rootView and rootLayout.
 */
package com.cydabex.library.databinding;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedLinearLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances only come from bind, directly or through inflate. Because bind rejects any layout that
 * lacks a listed ID, every public field of a built binding is non-null, and none can be reassigned
 * afterwards.
 */
public final class FragmentManualApuestaGuestDigitsDescriptorBinding
        implements ViewBinding {

    /**
     * Returned by getRoot. bind passes the same object here as it passes for rootLayout, so the
     * two fields always refer to one view.
     */
    private final android.widget.RelativeLayout rootView;

    /**
     * The two arrow views share a type with other plain TextView fields. They differ only by ID,
     * so a field that reads the wrong one still compiles.
     */
    public final android.widget.TextView arrowForColoradoPick3;

    public final android.widget.TextView arrowForPick3AndDaily4;

    public final com.cydabex.utils.TextViewCydaBex boardIndexOutside;

    public final androidx.constraintlayout.widget.ConstraintLayout bottomBlock;

    /**
     * Both suffixed bottom blocks are looked up unconditionally in bind. The layout must contain
     * both, or binding fails, whichever one the screen later shows.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBlockForColoradoPick3;

    public final androidx.constraintlayout.widget.ConstraintLayout bottomBlockForPick3AndDaily4;

    public final androidx.constraintlayout.widget.ConstraintLayout bottomBlockLeft;

    public final androidx.constraintlayout.widget.ConstraintLayout bottomBlockRight;

    /**
     * The three price views are bound as independent CheckedTextViews. Nothing in this class links
     * their checked states, so any one-at-a-time behaviour has to be kept by the code that uses
     * the binding.
     */
    public final android.widget.CheckedTextView button1BasePlayPrice;

    public final android.widget.CheckedTextView button2BasePlayPrice;

    public final android.widget.CheckedTextView button3BasePlayPrice;

    /**
     * Minus and plus controls come in two parallel sets, one plain and one with the ColoradoPick3
     * suffix, each paired with its own count text view further down. The binding keeps the sets
     * apart, and callers must wire each set to its own counter.
     */
    public final android.widget.FrameLayout buttonNumApuestasMinus;

    public final android.widget.FrameLayout buttonNumApuestasMinusColoradoPick3;

    public final android.widget.FrameLayout buttonNumApuestasPlus;

    public final android.widget.FrameLayout buttonNumApuestasPlusColoradoPick3;

    public final com.cydabex.utils.TextViewCydaBex coloradoPick3PriceLabel;

    public final com.cydabex.utils.TextViewCydaBex coloradoPick3PriceText;

    public final com.cydabex.utils.TextViewCydaBex coloradoPick3PrizeLabel;

    public final com.cydabex.utils.TextViewCydaBex coloradoPick3PrizeText;

    public final android.widget.LinearLayout contentNumeros;

    public final com.cydabex.utils.TextViewCydaBex ganaHastaTrisLabel;

    /**
     * Both containers use the project's CheckedLinearLayout type rather than a plain LinearLayout.
     * The layout tag for these IDs must match, or the assignment in bind throws
     * ClassCastException.
     */
    public final com.cydabex.utils.CheckedLinearLayout guestExtraContainer;

    public final com.cydabex.utils.CheckedLinearLayout guestNumberPlayTypeContainer;

    public final com.cydabex.utils.ImageViewCydaBex iconoMultiplicadorTris;

    public final android.widget.LinearLayout layoutWithTextAyuda;

    public final android.widget.LinearLayout notificationContainer;

    public final com.cydabex.utils.TextViewCydaBex possibleWinTextView;

    public final com.cydabex.utils.TextViewCydaBex possibleWinTextViewForPick3AndDaily4;

    public final com.cydabex.utils.TextViewCydaBex potentialPrizeLabel;

    public final android.widget.TextView premioMultiplicador;

    public final com.cydabex.utils.TextViewCydaBex premioTris;

    public final android.widget.LinearLayout rightColumn;

    // Same instance as the root view
    public final android.widget.RelativeLayout rootLayout;

    public final android.widget.ScrollView scroll;

    public final android.widget.LinearLayout scrollContent;

    public final com.cydabex.utils.TextViewCydaBex sectionSelectNumeroAmountPerBet;

    public final com.cydabex.utils.TextViewCydaBex sectionSelectNumeroAmountPerBetForPick3AndDaily4;

    /**
     * textAyuda and layoutWithTextAyuda are separate fields. Hiding one does not affect the other
     * unless the layout nests them, and this class does not show that.
     */
    public final com.cydabex.utils.TextViewCydaBex textAyuda;

    public final android.widget.TextView textViewNumApuestas;

    public final android.widget.TextView textViewNumApuestasColoradoPick3;

    public final androidx.constraintlayout.widget.ConstraintLayout trisMultiplierContainer;

    public final android.widget.FrameLayout trisMultiplierInfoBlock;

    public final androidx.appcompat.widget.AppCompatImageView trisMultiplierInfoButton;

    public final android.widget.ImageView trisMultiplierMinus;

    /**
     * A CheckedTextView placed between two ImageView fields. Changing its layout tag to a type
     * that is not a CheckedTextView breaks the cast in bind, not compilation.
     */
    public final android.widget.CheckedTextView trisMultiplierNumber;

    public final android.widget.ImageView trisMultiplierPlus;

    public final com.cydabex.utils.TextViewCydaBex youCouldWinForPick3AndDaily4;

    /**
     * Private, so bind is the only way in. Many parameters share a type (TextViewCydaBex,
     * ConstraintLayout, FrameLayout, TextView). Swapping two same-typed arguments in the call at
     * the end of bind still compiles but silently binds the wrong views, so that call and this
     * parameter list must stay in the same order.
     */
    private FragmentManualApuestaGuestDigitsDescriptorBinding(
            RelativeLayout rootView,
            TextView arrowForColoradoPick3,
            TextView arrowForPick3AndDaily4,
            TextViewCydaBex boardIndexOutside,
            ConstraintLayout bottomBlock,
            ConstraintLayout bottomBlockForColoradoPick3,
            ConstraintLayout bottomBlockForPick3AndDaily4,
            ConstraintLayout bottomBlockLeft,
            ConstraintLayout bottomBlockRight,
            CheckedTextView button1BasePlayPrice,
            CheckedTextView button2BasePlayPrice,
            CheckedTextView button3BasePlayPrice,
            FrameLayout buttonNumApuestasMinus,
            FrameLayout buttonNumApuestasMinusColoradoPick3,
            FrameLayout buttonNumApuestasPlus,
            FrameLayout buttonNumApuestasPlusColoradoPick3,
            TextViewCydaBex coloradoPick3PriceLabel,
            TextViewCydaBex coloradoPick3PriceText,
            TextViewCydaBex coloradoPick3PrizeLabel,
            TextViewCydaBex coloradoPick3PrizeText,
            LinearLayout contentNumeros,
            TextViewCydaBex ganaHastaTrisLabel,
            CheckedLinearLayout guestExtraContainer,
            CheckedLinearLayout guestNumberPlayTypeContainer,
            ImageViewCydaBex iconoMultiplicadorTris,
            LinearLayout layoutWithTextAyuda,
            LinearLayout notificationContainer,
            TextViewCydaBex possibleWinTextView,
            TextViewCydaBex possibleWinTextViewForPick3AndDaily4,
            TextViewCydaBex potentialPrizeLabel,
            TextView premioMultiplicador,
            TextViewCydaBex premioTris,
            LinearLayout rightColumn,
            RelativeLayout rootLayout,
            ScrollView scroll,
            LinearLayout scrollContent,
            TextViewCydaBex sectionSelectNumeroAmountPerBet,
            TextViewCydaBex sectionSelectNumeroAmountPerBetForPick3AndDaily4,
            TextViewCydaBex textAyuda,
            TextView textViewNumApuestas,
            TextView textViewNumApuestasColoradoPick3,
            ConstraintLayout trisMultiplierContainer,
            FrameLayout trisMultiplierInfoBlock,
            AppCompatImageView trisMultiplierInfoButton,
            ImageView trisMultiplierMinus,
            CheckedTextView trisMultiplierNumber,
            ImageView trisMultiplierPlus,
            TextViewCydaBex youCouldWinForPick3AndDaily4
    ) {
        // Plain field copies with no checks, because bind has already rejected nulls before
        // calling here.
        this.rootView = rootView;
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
        // Receives the same RelativeLayout as rootView.
        this.rootLayout = rootLayout;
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

    /**
     * Meets the ViewBinding contract with the narrower RelativeLayout return type, which Java's
     * covariant returns allow. Callers get the concrete layout type without a cast.
     */
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the view tree and binds it in one call. parent must be non-null when attachToParent
     * is true, because it is then used directly for addView. It may be null when attachToParent is
     * false, as far as this method's own code goes.
     */
    public static FragmentManualApuestaGuestDigitsDescriptorBinding inflate(
    android.view.LayoutInflater inflater,
    android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the inflated layout's own root
        // rather than the parent. The parent is still passed so the inflater can build layout
        // params for that root. bind needs the inflated root itself, which is why attaching is
        // done separately.
        View root = inflater.inflate(R.layout.fragment_manual_apuesta_guest_digits_descriptor, parent, false);
        // Attaching happens before binding. If bind then throws, the root stays added to the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // May throw NullPointerException from bind when the layout resource lacks any required ID.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the listed IDs, not only one made by inflate. The
     * root must be a RelativeLayout, or the cast below throws ClassCastException instead of the
     * missing-ID error.
     */
    public static FragmentManualApuestaGuestDigitsDescriptorBinding bind(
    View rootView) {
        // Each lookup assigns the ID it is about to try before looking. After a break, this
        // variable still holds the ID that failed, and the error message is built from it.
        int id;
        // Each failed check breaks out of this labelled block, which skips the return and falls
        // through to the error path below. The label has the same name as the String declared
        // after the block. Java keeps label and variable names apart, so the two do not clash.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. For example, if both
            // bottom_block and scroll are absent, the error names bottom_block, because it is
            // checked first and the scroll lookup never runs.
            id = R.id.arrow_for_colorado_pick_3;
            // findChildViewById searches rootView's descendants, not rootView itself. Its generic
            // return type is inferred from this local, so a view of an incompatible class throws
            // ClassCastException on this assignment, while an absent view yields null and takes
            // the break.
            TextView arrowForColoradoPick3 = ViewBindings.findChildViewById(rootView, id);
            if (arrowForColoradoPick3 == null) {
                break missingId;
            }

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

            // These four controls are FrameLayouts, not buttons. Click handling has to be set on
            // the container by the caller.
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

            // Declared as the project's ImageViewCydaBex. Keep the layout tag for this ID in step
            // with this type, just as for the info button further down.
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

            // No ID lookup and no null check here. rootLayout is just the root cast to its
            // concrete type, and it sits in this spot only to keep the constructor's argument
            // order. A root of another class fails here with ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // A lookup that fails after the cast above still reports the missing ID. The cast only
            // rules out a root of the wrong class.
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

            // The tris multiplier views are looked up one by one, so each needs its own ID in the
            // layout. Being nested under trisMultiplierContainer does not excuse a missing ID.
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

            // This view's type is the AppCompat image view, not ImageViewCydaBex like the icon
            // above. Changing the tag in the layout without changing the type here makes the
            // assignment fail with ClassCastException.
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

            // The number view sits between the minus and plus lookups. If any of the three is
            // missing, binding fails with that view's ID.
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

            // Last lookup. Only if every ID up to here resolved does control reach the return
            // below.
            id = R.id.you_could_win_for_pick_3_and_daily_4;
            TextViewCydaBex youCouldWinForPick3AndDaily4 = ViewBindings.findChildViewById(rootView, id);
            if (youCouldWinForPick3AndDaily4 == null) {
                break missingId;
            }

            // The root appears twice, first as rootView and again as rootLayout, so getRoot() and
            // rootLayout always return the same object. The argument order must match the
            // constructor's parameter order exactly, as noted there.
            return new FragmentManualApuestaGuestDigitsDescriptorBinding(rootLayout, arrowForColoradoPick3, arrowForPick3AndDaily4, boardIndexOutside, bottomBlock, bottomBlockForColoradoPick3, bottomBlockForPick3AndDaily4, bottomBlockLeft, bottomBlockRight, button1BasePlayPrice, button2BasePlayPrice, button3BasePlayPrice, buttonNumApuestasMinus, buttonNumApuestasMinusColoradoPick3, buttonNumApuestasPlus, buttonNumApuestasPlusColoradoPick3, coloradoPick3PriceLabel, coloradoPick3PriceText, coloradoPick3PrizeLabel, coloradoPick3PrizeText, contentNumeros, ganaHastaTrisLabel, guestExtraContainer, guestNumberPlayTypeContainer, iconoMultiplicadorTris, layoutWithTextAyuda, notificationContainer, possibleWinTextView, possibleWinTextViewForPick3AndDaily4, potentialPrizeLabel, premioMultiplicador, premioTris, rightColumn, rootLayout, scroll, scrollContent, sectionSelectNumeroAmountPerBet, sectionSelectNumeroAmountPerBetForPick3AndDaily4, textAyuda, textViewNumApuestas, textViewNumApuestasColoradoPick3, trisMultiplierContainer, trisMultiplierInfoBlock, trisMultiplierInfoButton, trisMultiplierMinus, trisMultiplierNumber, trisMultiplierPlus, youCouldWinForPick3AndDaily4);
        }
        // Reached only by a break. getResourceName turns the failed ID into a readable name of the
        // form package:id/entry, so the message points at a layout entry rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so neither bind nor inflate declares a throws clause.
        // Callers see the failure when they first bind, not later when they use a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
