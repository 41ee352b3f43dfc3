/*
 * Holds one endpoint's configuration (identity, locale, currency, help and legal texts, contact
 * data, feature flags, amounts and nested filter, credit and button settings) and moves it across
 * Android Parcels. Required values are public fields whose getters throw when the value is still
 * null and whose setters reject null, while optional values pass null through freely.
 * writeToParcel and readFromParcel walk the same fixed sequence of strings, booleans, doubles and
 * six nested objects, so the two methods must change together. The isSpain, isMexico, isColombia
 * and isBolivia checks all read id, so it must be set before any of them is called.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.actionButtons.ActionButtonsInfoContainer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances come from the empty constructor followed by setters, or from a Parcel via CREATOR or
 * the Parcel constructor, which fills every field through readFromParcel.
 */
public final class EndPointInfo extends AbstractParcelable {
   /**
    * Android finds this static field by the name CREATOR when it rebuilds an EndPointInfo from a
    * Parcel. It is built through the marker constructor with a null argument.
    */
   public static final EndPointInfo.CREATOR CREATOR = new EndPointInfo.CREATOR((DefaultConstructorMarker)null);
   /**
    * The public fields are the required values: their getters throw if the field is still null,
    * and writeToParcel throws on the first one that is unset. Writing to a public field directly
    * skips the null check that the setters apply.
    */
   public String id;
   public String name;
   public String serverLocale;
   public String serverTimeZone;
   public String currencySymbol;
   /**
    * The private String fields are optional: they may stay null, their getters return null as is,
    * and they are written to and read from the parcel unchecked.
    */
   private String currencyDesc;
   private String landingUrl;
   private String bannerLiteUrl;
   private String videoAndroidConvertLite;
   public String faqFull;
   public String faqLite;
   public String rulesGamesBaseAndroid;
   public String terms;
   public String updateUrlAndroid;
   private String authorizedAgentImage;
   public String contactPhone;
   public String contactMail;
   private String bankAccountType;
   private String fullDownloadUrl;
   private String twitter;
   private String facebook;
   /**
    * Starts false on the empty constructor, but readFromParcel sets it to true when
    * readBooleanFromParcel returns null, so the two creation paths give different defaults. The
    * same holds for groups and administrations.
    */
   private boolean quadalio;
   private boolean groups;
   private boolean administrations;
   /**
    * Unlike the other three flags, this one is true both on the empty constructor and when the
    * parcel yields null.
    */
   private boolean nif = true;
   /**
    * Stays 0.0 until set; readFromParcel also falls back to 0.0 when readDoubleFromParcel returns
    * null.
    */
   private double sponsorAmount;
   public EndPointFilterConfiguration tickets;
   public EndPointFilterConfiguration results;
   public CreditEndpointInfo credit;
   /**
    * Keeps this starting value on the empty constructor; readFromParcel always replaces it with
    * the value from the parcel.
    */
   private double boletoRatio = 1.746938776;
   private ActionButtonsInfoContainer actionButtons;
   private QuadalioInfo quadalioInfo;
   private String oneLink;
   private EndPointFilterConfiguration integrators;

   /**
    * Reads the field into a local and throws through
    * Intrinsics.throwUninitializedPropertyAccessException naming "id" if it is null, so the caller
    * always gets a non-null String. Every getter of a required field works the same way.
    */
   public final String getId() {
      String id = this.id;
      if(id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      return id;
   }

   /**
    * Rejects null through Intrinsics.checkParameterIsNotNull, which keeps the getter's non-null
    * result true; every required setter has the same check.
    */
   public final void setId(String id) {
      Intrinsics.checkParameterIsNotNull(id, "<set-?>");
      this.id = id;
   }

   public final String getName() {
      String name = this.name;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("name");
      }

      return name;
   }

   public final void setName(String name) {
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public final String getServerLocale() {
      String serverLocale = this.serverLocale;
      if(serverLocale == null) {
         Intrinsics.throwUninitializedPropertyAccessException("serverLocale");
      }

      return serverLocale;
   }

   public final void setServerLocale(String serverLocale) {
      Intrinsics.checkParameterIsNotNull(serverLocale, "<set-?>");
      this.serverLocale = serverLocale;
   }

   public final String getServerTimeZone() {
      String serverTimeZone = this.serverTimeZone;
      if(serverTimeZone == null) {
         Intrinsics.throwUninitializedPropertyAccessException("serverTimeZone");
      }

      return serverTimeZone;
   }

   public final void setServerTimeZone(String serverTimeZone) {
      Intrinsics.checkParameterIsNotNull(serverTimeZone, "<set-?>");
      this.serverTimeZone = serverTimeZone;
   }

   public final String getCurrencySymbol() {
      String currencySymbol = this.currencySymbol;
      if(currencySymbol == null) {
         Intrinsics.throwUninitializedPropertyAccessException("currencySymbol");
      }

      return currencySymbol;
   }

   public final void setCurrencySymbol(String currencySymbol) {
      Intrinsics.checkParameterIsNotNull(currencySymbol, "<set-?>");
      this.currencySymbol = currencySymbol;
   }

   /**
    * Optional value: returned and stored without any null check, like the other private String
    * properties.
    */
   public final String getCurrencyDesc() {
      return this.currencyDesc;
   }

   public final void setCurrencyDesc(String currencyDesc) {
      this.currencyDesc = currencyDesc;
   }

   public final String getLandingUrl() {
      return this.landingUrl;
   }

   public final void setLandingUrl(String landingUrl) {
      this.landingUrl = landingUrl;
   }

   public final String getBannerLiteUrl() {
      return this.bannerLiteUrl;
   }

   public final void setBannerLiteUrl(String bannerLiteUrl) {
      this.bannerLiteUrl = bannerLiteUrl;
   }

   public final String getVideoAndroidConvertLite() {
      return this.videoAndroidConvertLite;
   }

   public final void setVideoAndroidConvertLite(String videoAndroidConvertLite) {
      this.videoAndroidConvertLite = videoAndroidConvertLite;
   }

   public final String getFaqFull() {
      String faqFull = this.faqFull;
      if(faqFull == null) {
         Intrinsics.throwUninitializedPropertyAccessException("faqFull");
      }

      return faqFull;
   }

   public final void setFaqFull(String faqFull) {
      Intrinsics.checkParameterIsNotNull(faqFull, "<set-?>");
      this.faqFull = faqFull;
   }

   public final String getFaqLite() {
      String faqLite = this.faqLite;
      if(faqLite == null) {
         Intrinsics.throwUninitializedPropertyAccessException("faqLite");
      }

      return faqLite;
   }

   public final void setFaqLite(String faqLite) {
      Intrinsics.checkParameterIsNotNull(faqLite, "<set-?>");
      this.faqLite = faqLite;
   }

   public final String getRulesGamesBaseAndroid() {
      String rulesGamesBaseAndroid = this.rulesGamesBaseAndroid;
      if(rulesGamesBaseAndroid == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rulesGamesBaseAndroid");
      }

      return rulesGamesBaseAndroid;
   }

   public final void setRulesGamesBaseAndroid(String rulesGamesBaseAndroid) {
      Intrinsics.checkParameterIsNotNull(rulesGamesBaseAndroid, "<set-?>");
      this.rulesGamesBaseAndroid = rulesGamesBaseAndroid;
   }

   public final String getTerms() {
      String terms = this.terms;
      if(terms == null) {
         Intrinsics.throwUninitializedPropertyAccessException("terms");
      }

      return terms;
   }

   public final void setTerms(String terms) {
      Intrinsics.checkParameterIsNotNull(terms, "<set-?>");
      this.terms = terms;
   }

   public final String getUpdateUrlAndroid() {
      String updateUrlAndroid = this.updateUrlAndroid;
      if(updateUrlAndroid == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateUrlAndroid");
      }

      return updateUrlAndroid;
   }

   public final void setUpdateUrlAndroid(String updateUrlAndroid) {
      Intrinsics.checkParameterIsNotNull(updateUrlAndroid, "<set-?>");
      this.updateUrlAndroid = updateUrlAndroid;
   }

   public final String getAuthorizedAgentImage() {
      return this.authorizedAgentImage;
   }

   public final void setAuthorizedAgentImage(String authorizedAgentImage) {
      this.authorizedAgentImage = authorizedAgentImage;
   }

   /**
    * Plain flag accessor; its value depends on how the object was created, as noted at the field.
    */
   public final boolean getQuadalio() {
      return this.quadalio;
   }

   public final void setQuadalio(boolean quadalio) {
      this.quadalio = quadalio;
   }

   public final boolean getGroups() {
      return this.groups;
   }

   public final void setGroups(boolean groups) {
      this.groups = groups;
   }

   public final boolean getAdministrations() {
      return this.administrations;
   }

   public final void setAdministrations(boolean administrations) {
      this.administrations = administrations;
   }

   public final boolean getNif() {
      return this.nif;
   }

   public final void setNif(boolean nif) {
      this.nif = nif;
   }

   public final double getSponsorAmount() {
      return this.sponsorAmount;
   }

   public final void setSponsorAmount(double sponsorAmount) {
      this.sponsorAmount = sponsorAmount;
   }

   /**
    * Throws when readFromParcel found no object in this slot, since the field is then left null.
    */
   public final EndPointFilterConfiguration getTickets() {
      EndPointFilterConfiguration tickets = this.tickets;
      if(tickets == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tickets");
      }

      return tickets;
   }

   public final void setTickets(EndPointFilterConfiguration tickets) {
      Intrinsics.checkParameterIsNotNull(tickets, "<set-?>");
      this.tickets = tickets;
   }

   public final EndPointFilterConfiguration getResults() {
      EndPointFilterConfiguration results = this.results;
      if(results == null) {
         Intrinsics.throwUninitializedPropertyAccessException("results");
      }

      return results;
   }

   public final void setResults(EndPointFilterConfiguration results) {
      Intrinsics.checkParameterIsNotNull(results, "<set-?>");
      this.results = results;
   }

   /**
    * Optional, unlike tickets and results: null is accepted on set, returned on get, and allowed
    * when writing.
    */
   public final EndPointFilterConfiguration getIntegrators() {
      return this.integrators;
   }

   public final void setIntegrators(EndPointFilterConfiguration integrators) {
      this.integrators = integrators;
   }

   public final String getContactMail() {
      String contactMail = this.contactMail;
      if(contactMail == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contactMail");
      }

      return contactMail;
   }

   public final void setContactMail(String contactMail) {
      Intrinsics.checkParameterIsNotNull(contactMail, "<set-?>");
      this.contactMail = contactMail;
   }

   public final String getContactPhone() {
      String contactPhone = this.contactPhone;
      if(contactPhone == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contactPhone");
      }

      return contactPhone;
   }

   public final void setContactPhone(String contactPhone) {
      Intrinsics.checkParameterIsNotNull(contactPhone, "<set-?>");
      this.contactPhone = contactPhone;
   }

   /**
    * Required like tickets; throws if the parcel had no credit object or it was never set.
    */
   public final CreditEndpointInfo getCredit() {
      CreditEndpointInfo credit = this.credit;
      if(credit == null) {
         Intrinsics.throwUninitializedPropertyAccessException("credit");
      }

      return credit;
   }

   public final void setCredit(CreditEndpointInfo credit) {
      Intrinsics.checkParameterIsNotNull(credit, "<set-?>");
      this.credit = credit;
   }

   public final String getBankAccountType() {
      return this.bankAccountType;
   }

   public final void setBankAccountType(String bankAccountType) {
      this.bankAccountType = bankAccountType;
   }

   public final String getFullDownloadUrl() {
      return this.fullDownloadUrl;
   }

   public final void setFullDownloadUrl(String fullDownloadUrl) {
      this.fullDownloadUrl = fullDownloadUrl;
   }

   /**
    * Returns the value from the parcel or from the setter, or the field's starting value on a
    * freshly built instance.
    */
   public final double getBoletoRatio() {
      return this.boletoRatio;
   }

   public final void setBoletoRatio(double boletoRatio) {
      this.boletoRatio = boletoRatio;
   }

   public final String getTwitter() {
      return this.twitter;
   }

   public final void setTwitter(String twitter) {
      this.twitter = twitter;
   }

   public final String getFacebook() {
      return this.facebook;
   }

   public final void setFacebook(String facebook) {
      this.facebook = facebook;
   }

   public final ActionButtonsInfoContainer getActionButtons() {
      return this.actionButtons;
   }

   public final void setActionButtons(ActionButtonsInfoContainer actionButtons) {
      this.actionButtons = actionButtons;
   }

   public final QuadalioInfo getQuadalioInfo() {
      return this.quadalioInfo;
   }

   public final void setQuadalioInfo(QuadalioInfo quadalioInfo) {
      this.quadalioInfo = quadalioInfo;
   }

   public final String getOneLink() {
      return this.oneLink;
   }

   public final void setOneLink(String oneLink) {
      this.oneLink = oneLink;
   }

   /**
    * Throws if id is unset; otherwise it is true only when id equals "ES" exactly, so "es" or "ES
    * " give false.
    */
   public final boolean isSpain() {
      String id = this.id;
      if(id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      return Intrinsics.areEqual((Object)id, (Object)"ES");
   }

   /**
    * Same rule as isSpain, matching "MX".
    */
   public final boolean isMexico() {
      String id = this.id;
      if(id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      return Intrinsics.areEqual((Object)id, (Object)"MX");
   }

   /**
    * Same rule as isSpain, matching "CO".
    */
   public final boolean isColombia() {
      String id = this.id;
      if(id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      return Intrinsics.areEqual((Object)id, (Object)"CO");
   }

   /**
    * Same rule as isSpain, matching "BO".
    */
   public final boolean isBolivia() {
      String id = this.id;
      if(id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      return Intrinsics.areEqual((Object)id, (Object)"BO");
   }

   /**
    * Leaves every required field null, so their getters and writeToParcel throw until each one is
    * set; only nif and boletoRatio start with non-default values.
    */
   public EndPointInfo() {
   }

   /**
    * Rejects a null parcel, then fills all fields from it in the order that writeToParcel uses.
    */
   public EndPointInfo(Parcel parcel) {
      super();
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      this.readFromParcel(parcel);
   }

   /**
    * Reads exactly the sequence that writeToParcel writes: 21 strings, 4 booleans, 2 doubles,
    * oneLink, then 6 optional objects. Each value consumes the next slot in the parcel, so
    * reordering or skipping one shifts every later read.
    */
   @Override
   public void readFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // For each required string, a null result from readStringFromParcel makes
      // checkExpressionValueIsNotNull throw, so the object is never left with a null required
      // string after reading.
      String value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.id = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.name = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.serverLocale = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.serverTimeZone = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.currencySymbol = value;
      // Optional strings such as this one accept null directly with no check.
      this.currencyDesc = this.readStringFromParcel(parcel);
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.faqFull = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.faqLite = value;
      this.landingUrl = this.readStringFromParcel(parcel);
      this.bannerLiteUrl = this.readStringFromParcel(parcel);
      this.videoAndroidConvertLite = this.readStringFromParcel(parcel);
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.rulesGamesBaseAndroid = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.terms = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.updateUrlAndroid = value;
      this.authorizedAgentImage = this.readStringFromParcel(parcel);
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.contactPhone = value;
      value = this.readStringFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(value, "readStringFromParcel(parcel)");
      this.contactMail = value;
      this.bankAccountType = this.readStringFromParcel(parcel);
      this.fullDownloadUrl = this.readStringFromParcel(parcel);
      this.twitter = this.readStringFromParcel(parcel);
      this.facebook = this.readStringFromParcel(parcel);
      // Each boolean flag that reads back as null falls back to true, including quadalio, groups
      // and administrations, whose field defaults are false.
      Boolean flag = this.readBooleanFromParcel(parcel);
      if(flag != null) {
         this.quadalio = flag.booleanValue();
      } else {
         this.quadalio = true;
      }

      flag = this.readBooleanFromParcel(parcel);
      if(flag != null) {
         this.groups = flag.booleanValue();
      } else {
         this.groups = true;
      }

      flag = this.readBooleanFromParcel(parcel);
      if(flag != null) {
         this.administrations = flag.booleanValue();
      } else {
         this.administrations = true;
      }

      flag = this.readBooleanFromParcel(parcel);
      if(flag != null) {
         this.nif = flag.booleanValue();
      } else {
         this.nif = true;
      }

      // A null amount becomes 0.0, matching the field's starting value.
      Double amount = this.readDoubleFromParcel(parcel);
      if(amount != null) {
         this.sponsorAmount = amount.doubleValue();
      } else {
         this.sponsorAmount = 0.0D;
      }

      // Unlike sponsorAmount there is no fallback here: a null ratio makes
      // checkExpressionValueIsNotNull throw.
      Double ratio = this.readDoubleFromParcel(parcel);
      Intrinsics.checkExpressionValueIsNotNull(ratio, "readDoubleFromParcel(parcel)");
      this.boletoRatio = ratio.doubleValue();
      this.oneLink = this.readStringFromParcel(parcel);
      // Each nested object is read only when isObjectPresent reports one, and its Parcel
      // constructor then consumes its own fields from the same parcel before the next marker is
      // checked. If a slot is absent the field stays null, and for tickets, results and credit the
      // getters will then throw.
      if(this.isObjectPresent(parcel)) {
         this.tickets = new EndPointFilterConfiguration(parcel);
      }

      if(this.isObjectPresent(parcel)) {
         this.results = new EndPointFilterConfiguration(parcel);
      }

      if(this.isObjectPresent(parcel)) {
         this.credit = new CreditEndpointInfo(parcel);
      }

      if(this.isObjectPresent(parcel)) {
         this.actionButtons = new ActionButtonsInfoContainer(parcel);
      }

      if(this.isObjectPresent(parcel)) {
         this.quadalioInfo = new QuadalioInfo(parcel);
      }

      if(this.isObjectPresent(parcel)) {
         this.integrators = new EndPointFilterConfiguration(parcel);
      }

   }

   /**
    * Writes fields in the order readFromParcel expects. Each required field is checked just before
    * it is written, so an unset one throws part way through, after the earlier values are already
    * in the parcel.
    */
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // The local variable is reused for every required String field below, not only for name.
      String name = this.id;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
      }

      this.writeStringToParcel(parcel, name);
      name = this.name;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("name");
      }

      this.writeStringToParcel(parcel, name);
      name = this.serverLocale;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("serverLocale");
      }

      this.writeStringToParcel(parcel, name);
      name = this.serverTimeZone;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("serverTimeZone");
      }

      this.writeStringToParcel(parcel, name);
      name = this.currencySymbol;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("currencySymbol");
      }

      this.writeStringToParcel(parcel, name);
      this.writeStringToParcel(parcel, this.currencyDesc);
      name = this.faqFull;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("faqFull");
      }

      this.writeStringToParcel(parcel, name);
      name = this.faqLite;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("faqLite");
      }

      this.writeStringToParcel(parcel, name);
      this.writeStringToParcel(parcel, this.landingUrl);
      this.writeStringToParcel(parcel, this.bannerLiteUrl);
      this.writeStringToParcel(parcel, this.videoAndroidConvertLite);
      name = this.rulesGamesBaseAndroid;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rulesGamesBaseAndroid");
      }

      this.writeStringToParcel(parcel, name);
      name = this.terms;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("terms");
      }

      this.writeStringToParcel(parcel, name);
      name = this.updateUrlAndroid;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateUrlAndroid");
      }

      this.writeStringToParcel(parcel, name);
      this.writeStringToParcel(parcel, this.authorizedAgentImage);
      name = this.contactPhone;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contactPhone");
      }

      this.writeStringToParcel(parcel, name);
      name = this.contactMail;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contactMail");
      }

      this.writeStringToParcel(parcel, name);
      this.writeStringToParcel(parcel, this.bankAccountType);
      this.writeStringToParcel(parcel, this.fullDownloadUrl);
      this.writeStringToParcel(parcel, this.twitter);
      this.writeStringToParcel(parcel, this.facebook);
      // Booleans and doubles are written from primitive fields, so they are never null on this
      // side; the null fallbacks in readFromParcel only matter for what readBooleanFromParcel and
      // readDoubleFromParcel return.
      this.writeBooleanToParcel(parcel, this.quadalio);
      this.writeBooleanToParcel(parcel, this.groups);
      this.writeBooleanToParcel(parcel, this.administrations);
      this.writeBooleanToParcel(parcel, this.nif);
      this.writeDoubleToParcel(parcel, this.sponsorAmount);
      this.writeDoubleToParcel(parcel, this.boletoRatio);
      this.writeStringToParcel(parcel, this.oneLink);
      // tickets, results and credit are required: each throws here if null, before
      // writeObjectToParcel is called.
      EndPointFilterConfiguration filterConfig = this.tickets;
      if(filterConfig == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tickets");
      }

      this.writeObjectToParcel(parcel, (AbstractParcelable)filterConfig, flags);
      filterConfig = this.results;
      if(filterConfig == null) {
         Intrinsics.throwUninitializedPropertyAccessException("results");
      }

      this.writeObjectToParcel(parcel, (AbstractParcelable)filterConfig, flags);
      CreditEndpointInfo credit = this.credit;
      if(credit == null) {
         Intrinsics.throwUninitializedPropertyAccessException("credit");
      }

      this.writeObjectToParcel(parcel, (AbstractParcelable)credit, flags);
      // The last three objects may be null and are passed straight through; readFromParcel pairs
      // each slot with an isObjectPresent check in the same order.
      this.writeObjectToParcel(parcel, (AbstractParcelable)this.actionButtons, flags);
      this.writeObjectToParcel(parcel, (AbstractParcelable)this.quadalioInfo, flags);
      this.writeObjectToParcel(parcel, (AbstractParcelable)this.integrators, flags);
   }

   /**
    * Parcelable.Creator implementation reached through the static CREATOR field.
    */
   public static final class CREATOR implements Parcelable.Creator<EndPointInfo> {
      private CREATOR() {
      }

      /**
       * The marker argument is ignored; it only delegates to the private constructor, which lets
       * the static field build the single instance.
       */
      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public EndPointInfo createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new EndPointInfo(parcel);
      }

      @Override
      public EndPointInfo[] newArray(int size) {
         return new EndPointInfo[size];
      }
   }
}
