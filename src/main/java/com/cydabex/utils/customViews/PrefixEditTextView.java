/*
 * An editable text field that keeps a fixed prefix at its start. Setting a prefix replaces the
 * text with it and moves the cursor to the end. After that, each selection change is clamped so it
 * starts no earlier than the prefix length. If the text no longer begins with the prefix, the
 * prefix is written back in front of the remaining characters. A null or blank prefix turns these
 * checks off.
 */
package com.cydabex.utils.customViews;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.l;

import kotlin.text.StringsKt;

public final class PrefixEditTextView extends l {
   private String prefix;

   public PrefixEditTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // It starts blank, so selections are not adjusted until setPrefix is called.
      this.prefix = "";
   }

   // Keeps the selection from reaching into the prefix and puts the prefix back if the text lost it.
   @Override
   protected void onSelectionChanged(int selStart, int selEnd) {
      if (prefix != null) {
         if (!StringsKt.isBlank(prefix)) {
            int length = prefix.length();
            int startNewSelection = selStart;
            // With a prefix of length 4, a selection of 1..6 becomes 4..6.
            if (length > selStart) {
               startNewSelection = length;
            }

            int endNewSelection = selEnd;
            if (length > selEnd) {
               endNewSelection = length;
            }

            if (startNewSelection != selStart || endNewSelection != selEnd) {
               boolean emptyText = true;
               Editable textPrefixValue = this.getText();
               if (textPrefixValue != null) {
                  CharSequence textSequence = (CharSequence)textPrefixValue;
                  String currentPrefix = this.prefix;
                  CharSequence prefixCharSequence = (CharSequence)(currentPrefix == null ? "" : currentPrefix);
                  // emptyText ends up true when the current text starts with the prefix and false
                  // when it does not. With no text at all, it stays true only for a blank prefix.
                  emptyText = StringsKt.startsWith(textSequence, prefixCharSequence, false);
               } else {
                  CharSequence prefixSequence = (CharSequence)this.prefix;
                  if (prefixSequence != null && !StringsKt.isBlank(prefixSequence)) {
                     emptyText = false;
                  }
               }

               if (!emptyText) {
                  CharSequence typed = textPrefixValue == null ? "" : (CharSequence)textPrefixValue;
                  int kept = 0;
                  // Keeps the characters after the longest run that matches the prefix. With
                  // prefix "AB" and text "AX9", kept is 1 and the text becomes "ABX9".
                  while (kept < typed.length() && kept < this.prefix.length() && typed.charAt(kept) == this.prefix.charAt(kept)) {
                     kept++;
                  }
                  this.setText((CharSequence)(this.prefix + typed.subSequence(kept, typed.length())));
                  this.setSelection(startNewSelection, endNewSelection);
                  return;
               }

               this.setSelection(startNewSelection, endNewSelection);
               return;
            }

            // super is reached only when the selection needed no clamping. An adjusted
            // setSelection comes back through this method with the clamped range.
            super.onSelectionChanged(startNewSelection, endNewSelection);
         }
      }
   }

   /**
    * Puts the cursor at the end of the text. The prefix field is set first, so the setText and
    * setSelection calls are checked against the new prefix.
    */
   public final void setPrefix(final String newPrefix) {
      this.prefix = newPrefix;
      this.setText((CharSequence)newPrefix);
      Editable text = this.getText();
      // newPrefix.length() is evaluated on every call, so a null prefix throws
      // NullPointerException.
      int selection = newPrefix.length();
      if (text != null) {
         selection = text.length();
      }

      this.setSelection(selection);
   }
}
