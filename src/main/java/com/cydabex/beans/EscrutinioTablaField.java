/*
 * Describes one cell of a result table by a label, an icon kind and a style name, all nullable
 * Strings, and passes them through a Parcel in the order label, icon, style. The icon is matched
 * against the static type constants to classify the cell, and the style picks which FontLoader
 * typeface draws it, with roman used for null or unknown styles.
 */
package com.cydabex.beans;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.utils.FontLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EscrutinioTablaField extends AbstractParcelable {
   private String label;
   private String icon;
   private String style;
   /**
    * These values are what isCategoryField, isPrizeField and isWinnersField compare icon against.
    * The fields are not final, so assigning one changes what its check matches.
    */
   public static String CATEGORY_ICON_TYPE = "CATEGORY";
   public static String PRIZE_ICON_TYPE = "PRIZE";
   public static String WINNERS_ICON_TYPE = "WINNERS";
   public static final EscrutinioTablaField.CREATOR CREATOR = new EscrutinioTablaField.CREATOR((DefaultConstructorMarker)null);

   /**
    * Intrinsics.areEqual treats null safely, so a null icon returns false here and in the other
    * two checks, and matching is case-sensitive.
    */
   public final boolean isCategoryField() {
      return Intrinsics.areEqual((Object)CATEGORY_ICON_TYPE, (Object)this.icon);
   }

   public final boolean isPrizeField() {
      return Intrinsics.areEqual((Object)PRIZE_ICON_TYPE, (Object)this.icon);
   }

   public final boolean isWinnersField() {
      return Intrinsics.areEqual((Object)WINNERS_ICON_TYPE, (Object)this.icon);
   }

   /**
    * These accessors return and store the raw fields, null included, unlike getLabel and getIcon
    * below.
    */
   public final String getLabel$cydabex_fullRelease() {
      return this.label;
   }

   public final void setLabel$cydabex_fullRelease(String label) {
      this.label = label;
   }

   public final String getIcon$cydabex_fullRelease() {
      return this.icon;
   }

   public final void setIcon$cydabex_fullRelease(String icon) {
      this.icon = icon;
   }

   public final String getStyle$cydabex_fullRelease() {
      return this.style;
   }

   public final void setStyle$cydabex_fullRelease(String style) {
      this.style = style;
   }

   /**
    * Replaces a null label with "" and stores it, so later calls and writeToParcel see "" instead
    * of null; getIcon changes icon in the same way.
    */
   public final String getLabel() {
      if(this.label == null) {
         this.label = "";
      }

      String label = this.label;
      if(label == null) {
         Intrinsics.throwNpe();
      }

      return label;
   }

   public final String getIcon() {
      if(this.icon == null) {
         this.icon = "";
      }

      String icon = this.icon;
      if(icon == null) {
         Intrinsics.throwNpe();
      }

      return icon;
   }

   public EscrutinioTablaField() {
   }

   public EscrutinioTablaField(Parcel parcel) {
      super();
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      this.readFromParcel(parcel);
   }

   /**
    * Writes the three strings in the same order readFromParcel reads them; any of them may be
    * null.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkParameterIsNotNull(dest, "dest");
      this.writeStringToParcel(dest, this.label);
      this.writeStringToParcel(dest, this.icon);
      this.writeStringToParcel(dest, this.style);
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      this.label = this.readStringFromParcel(parcel);
      this.icon = this.readStringFromParcel(parcel);
      this.style = this.readStringFromParcel(parcel);
   }

   /**
    * "BOLD" and "BOLD_ITALIC" both pick the bold face, "ITALIC" picks italic, and null or any
    * other value, such as "bold" in lower case, falls through to roman. Each branch throws if
    * FontLoader returns null.
    */
   public final Typeface getTypeFace(FontLoader fontsUtils) {
      Intrinsics.checkParameterIsNotNull(fontsUtils, "fontsUtils");
      if(this.style != null) {
         if(!Intrinsics.areEqual((Object)"BOLD", (Object)this.style) && !Intrinsics.areEqual((Object)"BOLD_ITALIC", (Object)this.style)) {
            if(Intrinsics.areEqual((Object)"ITALIC", (Object)this.style)) {
               Typeface italic = fontsUtils.getTypeFace(FontLoader.FontFile.HELVETICANEUELTSTD_IT);
               Intrinsics.checkExpressionValueIsNotNull(italic, "fontsUtils.getTypeFace(F\u2026nt.HELVETICANEUELTSTD_IT)");
               return italic;
            }
         } else {
            Typeface bold = fontsUtils.getTypeFace(FontLoader.FontFile.HELVETICANEUELTSTD_BD);
            Intrinsics.checkExpressionValueIsNotNull(bold, "fontsUtils.getTypeFace(F\u2026nt.HELVETICANEUELTSTD_BD)");
            return bold;
         }
      }

      Typeface roman = fontsUtils.getTypeFace(FontLoader.FontFile.HELVETICALTSTD_ROMAN);
      Intrinsics.checkExpressionValueIsNotNull(roman, "fontsUtils.getTypeFace(F\u2026ont.HELVETICALTSTD_ROMAN)");
      return roman;
   }

   public static final class CREATOR implements Parcelable.Creator<EscrutinioTablaField> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public EscrutinioTablaField createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new EscrutinioTablaField(parcel);
      }

      @Override
      public EscrutinioTablaField[] newArray(int size) {
         return new EscrutinioTablaField[size];
      }
   }
}
