/*
 * Holds one endpoint's server-sent configuration and moves it between Android components as a
 * Parcelable: locale, time zone, currency, contact data, links, feature switches, filter
 * configurations and lists. readFromParcel must read fields in exactly the order writeToParcel
 * writes them, because the parcel carries no field names. Optional nested objects carry a presence
 * marker before their data. The id-based checks at the end compare the endpoint id with fixed
 * two-letter codes.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.actionButtons.ActionButtonsInfoContainer

/**
 * The no-argument constructor leaves every lateinit property unset, so a caller must assign them
 * (or read from a parcel) before anything reads them or writes this object to a parcel.
 */
open class EndPointInfo() : AbstractParcelable() {

    /**
     * Non-null once set; readFromParcel unwraps each of these with !!, so a null in the parcel
     * throws NullPointerException instead of leaving the property unset.
     */
    lateinit var id: String
    lateinit var name: String
    lateinit var serverLocale: String
    lateinit var serverTimeZone: String
    lateinit var currencySymbol: String
    /**
     * Nullable strings keep a null read from the parcel as null.
     */
    var currencyDesc: String? = null
    lateinit var faqFull: String
    lateinit var faqLite: String
    var landingUrl: String? = null
    var bannerLiteUrl: String? = null
    var videoAndroidConvertLite: String? = null
    lateinit var rulesGamesBaseAndroid: String
    lateinit var terms: String
    lateinit var termsGps: String
    var termsContacts: String? = null
    var updateUrlAndroid: String? = null
    var authorizedAgentImage: String? = null
    lateinit var contactPhone: String
    lateinit var contactMail: String
    var bankAccountType: String? = null
    var fullDownloadUrl: String? = null
    var twitter: String?= null
    var facebook: String?= null
    var instagram: String?= null
    var quadalio: Boolean = false
    var groups: Boolean = false
    var administrations: Boolean = false
    /**
     * nif is the only switch in this group that defaults to true on a fresh instance.
     */
    var nif: Boolean = true
    /**
     * Defaults apply to a fresh instance; a parcel read replaces both, and boletoRatio must come
     * back non-null.
     */
    var sponsorAmount: Double = 0.0
    var boletoRatio: Double = 1.746938776
    var oneLink: String? = null
    var imgScanner: String? = null
    var actionButtons: ActionButtonsInfoContainer? = null
    var quadalioInfo: QuadalioInfo? = null
    /**
     * Read only when their presence marker is set, so a parcel without them leaves these unset and
     * a later read or write of this object throws.
     */
    lateinit var tickets: EndPointFilterConfiguration
    lateinit var results: EndPointFilterConfiguration
    lateinit var credit: CreditEndpointInfo
    var integrators: EndPointFilterConfiguration? = null
    /**
     * Declared as read-only List but holding ArrayList, because readFromParcel fills these lists
     * in place; assigning a list that cannot be modified would make the next parcel read throw.
     */
    var geolocation: List<String> = ArrayList()
    var allStates: List<String> = ArrayList()
    var kycMethods: List<KycMethod> = ArrayList()
    var states: List<StateInfo> = ArrayList()
    var elroRoUrlInfo: String?= null
    var termsLimitLoad: String?= null
    var paymentMethods: List<PaymentMethod> = ArrayList()
    var responsibleGame: String?= null
    var contactCompaniesEmail: String?= null
    var suffixesForName: List<String> = ArrayList()
    var groupUsersInfo: GroupUsersInfo? = null
    // How the play screens of this endpoint show bets and lotteries (off when the server omits them)
    var betIndicatorWithDot: Boolean = false
    var fractions: Boolean = false
    var maxNumberResults: Boolean = false
    var multBetMax: Boolean = false
    // Whether the results table of this endpoint moves column width to a cell whose text wraps (off when the server omits it)
    var weightRedistribution: Boolean = false
    // Switches of this endpoint's app configuration as the server sends them (off when it omits them): group
    // payments (the group screens' payments info block and managed-balance rules), sharing the sponsor code by
    // SMS, the phone step of the identity check, and the subscription wording of the repeat screen
    var groupPayments: Boolean = false
    var smsAvailable: Boolean = false
    var phoneStep: Boolean = false
    var subscriptionLabels: Boolean = false

    /**
     * Lets the platform rebuild instances: createFromParcel goes through the parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<EndPointInfo> {
        override fun createFromParcel(parcel: Parcel): EndPointInfo {
            return EndPointInfo(parcel)
        }

        override fun newArray(size: Int): Array<EndPointInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelable constructor.
     *
     * @param parcel parcel to read the object from
     */
    constructor(parcel: Parcel) : this() {
        // Runs after this(), so every property initializer has already set its default and the
        // lists start empty before the parcel is read.
        readFromParcel(parcel)
    }

    /**
     * Method called to read the different fields.
     *
     * @param parcel parcel to read the object from
     */
    override fun readFromParcel(parcel: Parcel) {
        // Every read here mirrors the write at the same position in writeToParcel; inserting or
        // moving a field on only one side shifts every later value.
        id = this.readStringFromParcel(parcel)!!
        name = this.readStringFromParcel(parcel)!!
        serverLocale = this.readStringFromParcel(parcel)!!
        serverTimeZone = this.readStringFromParcel(parcel)!!
        currencySymbol = this.readStringFromParcel(parcel)!!
        currencyDesc = this.readStringFromParcel(parcel)
        faqFull = this.readStringFromParcel(parcel)!!
        faqLite = this.readStringFromParcel(parcel)!!
        landingUrl = this.readStringFromParcel(parcel)
        bannerLiteUrl = this.readStringFromParcel(parcel)
        videoAndroidConvertLite = this.readStringFromParcel(parcel)
        rulesGamesBaseAndroid = this.readStringFromParcel(parcel)!!
        terms = this.readStringFromParcel(parcel)!!
        termsGps = this.readStringFromParcel(parcel)!!
        termsContacts = this.readStringFromParcel(parcel)
        updateUrlAndroid = this.readStringFromParcel(parcel)
        authorizedAgentImage = this.readStringFromParcel(parcel)
        contactPhone = this.readStringFromParcel(parcel)!!
        contactMail = this.readStringFromParcel(parcel)!!
        bankAccountType = this.readStringFromParcel(parcel)
        fullDownloadUrl = this.readStringFromParcel(parcel)
        twitter = this.readStringFromParcel(parcel)
        facebook = this.readStringFromParcel(parcel)
        instagram = this.readStringFromParcel(parcel)
        // A null boolean in the parcel becomes true here, while a fresh instance starts quadalio,
        // groups and administrations at false.
        quadalio = this.readBooleanFromParcel(parcel) ?: true
        groups = this.readBooleanFromParcel(parcel) ?: true
        administrations = this.readBooleanFromParcel(parcel) ?: true
        // nif keeps true whether the parcel holds true or null.
        nif = this.readBooleanFromParcel(parcel) ?: true
        // A null amount becomes 0.0, the same as a fresh instance.
        sponsorAmount = this.readDoubleFromParcel(parcel) ?: 0.0
        // Unlike sponsorAmount, a null ratio here throws NullPointerException.
        boletoRatio = this.readDoubleFromParcel(parcel)!!.toDouble()
        oneLink = this.readStringFromParcel(parcel)
        imgScanner = this.readStringFromParcel(parcel)

        // isObjectPresent consumes the marker that writeObjectToParcel writes; the nested
        // constructor then reads that object's own fields from the same parcel position.
        if (isObjectPresent(parcel)) {
            tickets = EndPointFilterConfiguration(parcel)
        }
        if (isObjectPresent(parcel)) {
            results = EndPointFilterConfiguration(parcel)
        }
        if (isObjectPresent(parcel)) {
            credit = CreditEndpointInfo(parcel)
        }
        if (isObjectPresent(parcel)) {
            actionButtons = ActionButtonsInfoContainer(parcel)
        }
        if (isObjectPresent(parcel)) {
            quadalioInfo = QuadalioInfo(parcel)
        }
        if (isObjectPresent(parcel)) {
            integrators = EndPointFilterConfiguration(parcel)
        }

        // readList appends into the existing list; the null class loader is passed to Parcel as
        // is.
        parcel.readList(geolocation, null)
        parcel.readList(allStates, null)

        // Each element is rebuilt through its type's CREATOR, matching writeTypedList on the write
        // side.
        parcel.readTypedList(kycMethods, KycMethod.CREATOR)
        parcel.readTypedList(states, StateInfo.CREATOR)

        elroRoUrlInfo = this.readStringFromParcel(parcel)
        termsLimitLoad= this.readStringFromParcel(parcel)
        parcel.readTypedList(paymentMethods, PaymentMethod.CREATOR)
        parcel.readList(suffixesForName, null)
        responsibleGame = this.readStringFromParcel(parcel)
        contactCompaniesEmail = this.readStringFromParcel(parcel)
        if (isObjectPresent(parcel)) {
            groupUsersInfo = GroupUsersInfo(parcel)
        }
        // The newest switches fall back to false on null, matching the defaults of a fresh
        // instance.
        betIndicatorWithDot = this.readBooleanFromParcel(parcel) ?: false
        fractions = this.readBooleanFromParcel(parcel) ?: false
        maxNumberResults = this.readBooleanFromParcel(parcel) ?: false
        multBetMax = this.readBooleanFromParcel(parcel) ?: false
        groupPayments = this.readBooleanFromParcel(parcel) ?: false
        smsAvailable = this.readBooleanFromParcel(parcel) ?: false
        phoneStep = this.readBooleanFromParcel(parcel) ?: false
        subscriptionLabels = this.readBooleanFromParcel(parcel) ?: false
        weightRedistribution = this.readBooleanFromParcel(parcel) ?: false
    }

    /**
     * Method called to write the different fields to a [Parcel].
     *
     * @param parcel parcel to write the object to
     * @param flags  flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes in the order readFromParcel reads; the lateinit strings must be set here or the
        // property read throws.
        this.writeStringToParcel(parcel, this.id)
        this.writeStringToParcel(parcel, this.name)
        this.writeStringToParcel(parcel, this.serverLocale)
        this.writeStringToParcel(parcel, this.serverTimeZone)
        this.writeStringToParcel(parcel, this.currencySymbol)
        this.writeStringToParcel(parcel, this.currencyDesc)
        this.writeStringToParcel(parcel, this.faqFull)
        this.writeStringToParcel(parcel, this.faqLite)
        this.writeStringToParcel(parcel, this.landingUrl)
        this.writeStringToParcel(parcel, this.bannerLiteUrl)
        this.writeStringToParcel(parcel, this.videoAndroidConvertLite)
        this.writeStringToParcel(parcel, this.rulesGamesBaseAndroid)
        this.writeStringToParcel(parcel, this.terms)
        this.writeStringToParcel(parcel, this.termsGps)
        this.writeStringToParcel(parcel, this.termsContacts)
        this.writeStringToParcel(parcel, this.updateUrlAndroid)
        this.writeStringToParcel(parcel, this.authorizedAgentImage)
        this.writeStringToParcel(parcel, this.contactPhone)
        this.writeStringToParcel(parcel, this.contactMail)
        this.writeStringToParcel(parcel, this.bankAccountType)
        this.writeStringToParcel(parcel, this.fullDownloadUrl)
        this.writeStringToParcel(parcel, this.twitter)
        this.writeStringToParcel(parcel, this.facebook)
        this.writeStringToParcel(parcel, this.instagram)
        // Booleans and doubles go through the base class helpers so readFromParcel can read them
        // back as nullable values.
        this.writeBooleanToParcel(parcel, this.quadalio)
        this.writeBooleanToParcel(parcel, this.groups)
        this.writeBooleanToParcel(parcel, this.administrations)
        this.writeBooleanToParcel(parcel, this.nif)
        this.writeDoubleToParcel(parcel, this.sponsorAmount)
        this.writeDoubleToParcel(parcel, this.boletoRatio)
        this.writeStringToParcel(parcel, this.oneLink)
        this.writeStringToParcel(parcel, this.imgScanner)

        // tickets, results and credit are lateinit, so writing an instance where any of them was
        // never assigned throws before the parcel is complete.
        this.writeObjectToParcel(parcel, this.tickets, flags)
        this.writeObjectToParcel(parcel, this.results, flags)
        this.writeObjectToParcel(parcel, this.credit, flags)
        this.writeObjectToParcel(parcel, this.actionButtons, flags)
        this.writeObjectToParcel(parcel, this.quadalioInfo, flags)
        this.writeObjectToParcel(parcel, this.integrators, flags)

        // Plain lists are written with writeList; the typed lists use writeTypedList so each
        // element writes itself.
        parcel.writeList(this.geolocation)
        parcel.writeList(this.allStates)

        parcel.writeTypedList(kycMethods)
        parcel.writeTypedList(states)

        this.writeStringToParcel(parcel, this.elroRoUrlInfo)
        this.writeStringToParcel(parcel, this.termsLimitLoad)
        parcel.writeTypedList(paymentMethods)
        parcel.writeList(suffixesForName)
        this.writeStringToParcel(parcel, this.responsibleGame)
        this.writeStringToParcel(parcel, this.contactCompaniesEmail)
        // Written with a presence marker, so a null groupUsersInfo is read back as null.
        this.writeObjectToParcel(parcel, groupUsersInfo, flags)
        // The nine switches below keep the same order as the final block of readFromParcel.
        this.writeBooleanToParcel(parcel, betIndicatorWithDot)
        this.writeBooleanToParcel(parcel, fractions)
        this.writeBooleanToParcel(parcel, maxNumberResults)
        this.writeBooleanToParcel(parcel, multBetMax)
        this.writeBooleanToParcel(parcel, groupPayments)
        this.writeBooleanToParcel(parcel, smsAvailable)
        this.writeBooleanToParcel(parcel, phoneStep)
        this.writeBooleanToParcel(parcel, subscriptionLabels)
        this.writeBooleanToParcel(parcel, weightRedistribution)
    }

    /**
     * Compares id with an exact, case-sensitive string: id "MX" gives true, "mx" gives false;
     * reading id before it is set throws.
     */
    fun isMexico(): Boolean {
        return id == "MX"
    }

    /**
     * Same exact-match check as isMexico, against "IT".
     */
    fun isItaly(): Boolean {
        return id == "IT"
    }

    /**
     * Same exact-match check, against "PT".
     */
    fun isPortugal(): Boolean {
        return id == "PT"
    }

    /**
     * Same exact-match check, against "ES".
     */
    fun isSpain(): Boolean {
        return id == "ES"
    }

    /**
     * Same exact-match check, against "US".
     */
    fun isUsa(): Boolean {
        return id == "US"
    }

    /**
     * Same exact-match check, against "CO".
     */
    fun isColombia(): Boolean {
        return id == "CO"
    }

    /**
     * Same exact-match check, against "BO"; at most one of these checks can be true for a given
     * id.
     */
    fun isBolivia(): Boolean {
        return id == "BO"
    }
}
