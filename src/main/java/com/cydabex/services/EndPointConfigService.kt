/*
 * Reads the current endpoint configuration from the shared info store and turns it into the values
 * the screens need: filter lists for tickets, integrators and results, locale-aware number and
 * currency strings, country checks, fallback URLs and social accounts, and yes/no flags for credit
 * and payment options. Every getter reads the endpoint afresh through endPointInfo, so results
 * follow whatever the store holds at the moment of the call. When the endpoint is absent, each
 * value falls back to a fixed default. Some checks default to true and others to false. The
 * currency builders depend on the locale getter, and the public format methods depend on the
 * currency builders.
 */
package com.cydabex.services

import android.content.Context
import android.widget.ImageView

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.BankAccountInfo
import com.cydabex.beans.EndPointFilterConfiguration
import com.cydabex.beans.EndPointInfo
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.Juego
import com.cydabex.beans.StateInfo
import com.cydabex.beans.WarningMessageAntifraude
import com.cydabex.beans.actionButtons.ActionButtonsInfoContainer
import com.cydabex.services.http.AbstractService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

import org.apache.commons.lang3.LocaleUtils

/**
 * Open class, and several members are open, so subclasses can override the country checks, the
 * state lookups and the ordinal suffix.
 */
open class EndPointConfigService : AbstractService {

    /**
     * Set only by the three-argument constructor; the no-arg constructor leaves all three lateinit
     * fields unset, and reading one first throws UninitializedPropertyAccessException.
     */
    lateinit var context:Context
    lateinit var preferencesService:PreferencesService
    /**
     * Source of every endpoint value. Almost every member reads it through endPointInfo, so this
     * must be assigned before nearly any call.
     */
    lateinit var allInfoStore:AllInfoStore

    /**
     * Matches runs of whitespace in a DecimalFormat pattern; the two currency builders either
     * strip these runs or collapse them into one space.
     */
    private val whitespaceRegex = Regex("\\s+")

    constructor(context:Context, preferencesService: PreferencesService, allInfoStore:AllInfoStore) : super() {
        this.context = context
        this.preferencesService = preferencesService
        this.allInfoStore = allInfoStore
    }

    /**
     * Leaves context, preferencesService and allInfoStore uninitialised; they must be assigned
     * before any getter that reaches endPointInfo or the preferences.
     */
    constructor() : super()

    /**
     * Uses the full builder on the tickets config with no provider list, so the config's own
     * filters are included. findFilterById searches this list.
     */
    fun getAllTicketFilters():List<FilterDescriptor>{
        return buildFilters(endPointInfo?.tickets)
    }

    /**
     * Returns only the reduced ticket subset (all, prized, group, individual, stored), without the
     * active, subscribed and archived filters or the configured extra filters.
     */
    fun getTicketFilters():List<FilterDescriptor>{
        return buildTicketFilters(endPointInfo?.tickets)
    }

    fun getFilters(filtersConfig: EndPointFilterConfiguration?, filterListUSA: List<FilterDescriptor>): List<FilterDescriptor> {
        return buildFilters(filtersConfig, filterListUSA)
    }

    fun getIntegratorFilters():List<FilterDescriptor>{
        return buildFilters(endPointInfo?.integrators)
    }

    fun getResultFilters():List<FilterDescriptor>{
        return buildFilters(endPointInfo?.results)
    }

    /**
     * Compute the list of Filters for notices to show
     * @param filtersConf
     * Settings for the current filter
     * @param liFiltroUSA
     * List of filters provided from another source
     * @return
     * A list of configured filters
     */
    private fun buildFilters(filtersConf: EndPointFilterConfiguration?, liFiltroUSA: List<FilterDescriptor>? = null): List<FilterDescriptor> {
        // Order of additions is the display order: active, all, prized, then either the provider
        // list or the config filters, then group, individual, subscribed, stored and archived. A
        // null config yields an empty list.
        val liFiltros = ArrayList<FilterDescriptor>()

        if (filtersConf != null){
            if (filtersConf.active) {
                liFiltros.add(FilterDescriptor(Filtro.PROXIMOS))
            }

            if (filtersConf.all) {
                liFiltros.add(FilterDescriptor(Filtro.TODO))
            }

            if (filtersConf.prized) {
                // Writes the icon onto the shared PREMIADOS constant itself, so every
                // FilterDescriptor holding it shows the USA or the default prize icon.
                Filtro.PREMIADOS.drawableId = if (isUsa()) R.drawable.icon_premio_usa else R.drawable.premio
                liFiltros.add(FilterDescriptor(Filtro.PREMIADOS))
            }

            /*
                    If we have a filter Provider, use it to configure the filters
                 */
            liFiltroUSA?.let { liFiltros.addAll(it) } ?: run {
                /*
                    if not, check if we have defined filters in the config and use thier configurations
                 */

                filtersConf.filters.forEach {
                    // Reached only when no provider list was passed. A non-null provider list,
                    // even an empty one, replaces the configured filters completely.
                    liFiltros.add(FilterDescriptor(it))
                }
            }

            if (filtersConf.group) {
                liFiltros.add(FilterDescriptor(Filtro.GROUP))
            }

            if (filtersConf.individual) {
                liFiltros.add(FilterDescriptor(Filtro.INDIVIDUALES))
            }

            if (filtersConf.subscribed) {
                liFiltros.add(FilterDescriptor(Filtro.ABONADOS))
            }

            if (filtersConf.stored) {
                liFiltros.add(FilterDescriptor(Filtro.ALMACENADOS))
            }

            if (filtersConf.archived) {
                liFiltros.add(FilterDescriptor(Filtro.ARCHIVADOS))
            }

        }
        return liFiltros
    }


    private fun buildTicketFilters(filtersConf: EndPointFilterConfiguration?): List<FilterDescriptor> {
        val liFiltros = ArrayList<FilterDescriptor>()

        if (filtersConf != null){
            if (filtersConf.all) {
                liFiltros.add(FilterDescriptor(Filtro.TODO))
            }

            if (filtersConf.prized) {
                Filtro.PREMIADOS.drawableId = if (isUsa()) R.drawable.icon_premio_usa else R.drawable.premio
                liFiltros.add(FilterDescriptor(Filtro.PREMIADOS))
            }

            if (filtersConf.group) {
                liFiltros.add(FilterDescriptor(Filtro.GROUP))
            }

            if (filtersConf.individual) {
                liFiltros.add(FilterDescriptor(Filtro.INDIVIDUALES))
            }

            if (filtersConf.stored) {
                liFiltros.add(FilterDescriptor(Filtro.ALMACENADOS))
            }

        }
        return liFiltros
    }

    /*
        CONFIGURATION METHODS
    */

    val endPointInfo: EndPointInfo?
        get() {
            // Evaluated on every access, with no caching, so a refreshed store is picked up
            // immediately. It is null until the store has loaded its info.
            return allInfoStore.allInfo?.endPoint
        }


    private val locale: java.util.Locale
        /*
            Use endpoint locale if present, defaults to European Locale
         */
        get() {
            val endPoint =  endPointInfo
            var regionalFormat = endPoint?.serverLocale
            if (regionalFormat == null) {
                // A missing server locale falls back to Spanish-Spain, which is the same locale
                // the PT remap below produces.
                regionalFormat = "es_ES"
            }
            // LocaleUtils expects a form like "es_ES" and throws IllegalArgumentException on a
            // malformed string.
            val lc = LocaleUtils.toLocale(regionalFormat)
            // Any locale whose country is PT is formatted as es_ES. As a result, Portugal uses the
            // Spanish separators and takes the whitespace-handling branch of the currency
            // builders.
            return if (lc.country == "PT") java.util.Locale("es", "ES") else lc
        }

    /*
        FORMATTING
     */

    private val integerFormat: NumberFormat
        get() {
            // Builds a fresh NumberFormat on every access, so callers may change its settings (as
            // formatNumberIntegerWithLocale does) without affecting later calls.
            val nbFormat: NumberFormat = NumberFormat.getInstance(locale)
            nbFormat.maximumFractionDigits = 2
            return nbFormat
        }

    private fun buildCurrencyFormat(): DecimalFormat {


        // The cast to DecimalFormat relies on getCurrencyInstance returning a DecimalFormat for
        // this locale, and throws ClassCastException otherwise.
        val nf = NumberFormat.getCurrencyInstance(locale)
        nf.maximumFractionDigits = 2
        val df = nf as DecimalFormat
        // For the Spanish locale, every whitespace run is removed from the pattern so the symbol
        // sits directly against the number.
        if( locale == LocaleUtils.toLocale("es_ES") ){
            val pattern = df.toPattern()
            df.applyPattern(pattern.replace(whitespaceRegex, ""))
        }

        // Truncates rather than rounds: with two fraction digits, 9.999 is formatted as 9.99.
        df.roundingMode = RoundingMode.DOWN
        return df
    }
    /*
        CURRENCY
     */
    private fun buildCurrencyFormatWithSpace(): DecimalFormat {


        val nf = NumberFormat.getCurrencyInstance(locale)
        nf.maximumFractionDigits = 2
        val df = nf as DecimalFormat
        // Each whitespace run the regex matches is collapsed into one ordinary space, so the gap
        // between amount and symbol stays.
        if( locale == LocaleUtils.toLocale("es_ES") || locale == LocaleUtils.toLocale("pt_PT")){
            val pattern = df.toPattern()
            df.applyPattern(pattern.replace(whitespaceRegex, " "))
        }

        df.roundingMode = RoundingMode.DOWN
        return df
    }

    fun formatNumberDecimalWithLocale(value: Number): String {
        LoggerService.trace("EndPointConfigService", "formatNumberDecimalWithLocale()")
        // Uses at most two fraction digits with NumberFormat's default half-even rounding, unlike
        // the truncating currency formats.
        return integerFormat.format(value)
    }

    fun formatNumberIntegerWithLocale(value: Number): String {
        LoggerService.trace("EndPointConfigService", "formatNumberIntegerWithLocale()")
        val integerFormatter = integerFormat
        // Drops all decimals with half-even rounding: 2.5 gives "2" and 3.5 gives "4".
        integerFormatter.maximumFractionDigits = 0
        return integerFormatter.format(value)
    }

    @JvmOverloads
    fun formatNumberWithCurrency(amount: Double, numDecimals: Int = -1, keepCurrencySpace: Boolean = true): String {
        LoggerService.trace("EndPointConfigService", "formatNumberWithCurency()")
        // keepCurrencySpace selects the builder that keeps a space between amount and symbol;
        // false selects the builder that removes it for Spain.
        val formatter = if (keepCurrencySpace) buildCurrencyFormatWithSpace() else buildCurrencyFormat()
        formatter.roundingMode = RoundingMode.DOWN
        // A negative numDecimals means no minimum, so 12.0 prints without decimals and 12.349
        // prints as 12.34. A value above 2 also raises the maximum, because DecimalFormat lifts
        // the maximum to match the minimum.
        if (numDecimals >= 0) {
            formatter.minimumFractionDigits = numDecimals
        } else {
            formatter.minimumFractionDigits = 0
        }
        return formatter.format(amount)
    }

    /** Names the screens call formatNumberWithCurrency by. */
    @JvmOverloads
    fun formatCurrency(amount: Number, numDecimals: Int = -1, keepCurrencySpace: Boolean = true) = formatNumberWithCurrency(amount.toDouble(), numDecimals, keepCurrencySpace)
    /**
     * Each alias converts any Number to Double and forwards the same defaults, so all of them
     * produce identical output.
     */
    @JvmOverloads
    fun formatCurrencyAmount(amount: Number, numDecimals: Int = -1, keepCurrencySpace: Boolean = true) = formatNumberWithCurrency(amount.toDouble(), numDecimals, keepCurrencySpace)
    @JvmOverloads
    fun formatAmount(amount: Number, numDecimals: Int = -1, keepCurrencySpace: Boolean = true) = formatNumberWithCurrency(amount.toDouble(), numDecimals, keepCurrencySpace)
    /**
     * Uses the defaults: no forced decimals and the spaced currency format.
     */
    fun formatPrice(amount: Number) = formatNumberWithCurrency(amount.toDouble())

    fun formatStringWithCurrency(amountStr: String): String {
        LoggerService.trace("EndPointConfigService", "formatStringWithCurrency()")
        return try {
            // Parses with the locale's grouping and decimal separators, so "1.234,5" under es_ES
            // becomes 1234.5. NumberFormat.parse reads the longest valid prefix and throws only
            // when nothing at the start parses.
            val amount = integerFormat.parse(amountStr)
            // Re-formats with the builder that removes whitespace, truncating to two decimals.
            buildCurrencyFormat().format(amount)
        } catch (e: ParseException) {
            LoggerService.error("EndpointConfigService", "No se ha podido parsear el string $amountStr a number")
            LoggerService.logException("EndpointConfigService", e)
            // On a parse failure, the input string is returned unchanged instead of an error.
            amountStr
        }
    }

    open val isItaly:Boolean
        get(){
            // A missing endpoint counts as false for this check and for each of the country checks
            // below.
            return endPointInfo?.isItaly() == true
        }

    val isMexico:Boolean
        get() {
            return endPointInfo?.isMexico() == true
        }

    open val isPortugal:Boolean
        get() {
            return endPointInfo?.isPortugal() == true
        }

    val isSpain:Boolean
        get() {
            return endPointInfo?.isSpain() == true
        }

    /**
     * Controls only whether getCurrencySymbol prepends a space.
     */
    private val isSpainOrPortugal:Boolean
        get() {
            return isSpain || isPortugal
        }


    val currencyCode:String
        get() {
            LoggerService.trace("EndPointConfigService", "getCurrencyCode()")
            // Mexico maps to MXN; any other endpoint, or no endpoint, maps to EUR.
            return endPointInfo?.let {
                if (it.isMexico()) "MXN" else "EUR"
            } ?: "EUR"
        }

    val currencyDesc:String
        get() {
            LoggerService.trace("EndPointConfigService", "getCurrencyDesc()")
            // An explicit currencyDesc wins. Otherwise Mexico gives "MXN", and everything else,
            // including a missing endpoint, gives "euros".
            return endPointInfo?.currencyDesc?:if ( endPointInfo!=null && endPointInfo?.isMexico() == true) "MXN" else "euros"
        }

    @JvmOverloads
    fun getCurrencySymbol2(addSpaceIfNeeded: Boolean = false) = getCurrencySymbol(addSpaceIfNeeded)

    fun getCurrencySymbol(addSpaceIfNeeded: Boolean = false):String {
        LoggerService.trace("EndPointConfigService", "getCurrencySymbol()")
        // Uses the endpoint's symbol when present and a fixed fallback otherwise.
        val currencySymbol = endPointInfo?.currencySymbol ?: "\u20AC"
        // A leading space is added only when the caller asks for it and the endpoint is Spain or
        // Portugal.
        if( addSpaceIfNeeded && isSpainOrPortugal){
            return " $currencySymbol"
        }
        else{
            return  currencySymbol
        }
    }


    private fun findFilterById(filterId: String): FilterDescriptor? {
        // Searches the full ticket filter list, so an id saved from any ticket filter is found as
        // long as the current config still enables it.
        return getAllTicketFilters().find { it.id == filterId }
    }

    fun getContactMail(): String {
        LoggerService.trace("EndPointConfigService", "getContactMail()")
        return endPointInfo?.contactMail ?: "info@examplebrand.example"
    }

    val boletoRatio:Double
        get() {
            LoggerService.trace("EndPointConfigService", "getBoletoRatio()")
            // Without an endpoint, this fixed ratio is returned.
            return endPointInfo?.boletoRatio ?: 1.746938776
        }


    /*
        GENERAL CALL BACKS
     */
    val updateUrl:String
        get() {
            LoggerService.trace("EndPointConfigService", "getFallbackUpdateUrl()")
            return endPointInfo?.updateUrlAndroid ?: "https://examplebrand.example"
        }

    val authorizedAgentImageUrl:String?
        get() {
            LoggerService.trace("EndPointConfigService", "getImageAuthorizedAgentUrl()")
            return endPointInfo?.authorizedAgentImage
        }


    /*
        OTHER CALL BACKS
     */
    val bankAccounts:List<BankAccountInfo>
        get() {
            LoggerService.trace("EndPointConfigService", "getBankAccounts()")
            // Returns a new empty list when the endpoint or its credit section is missing, so
            // callers never receive null.
            return endPointInfo?.credit?.bankAccounts ?: ArrayList()
        }

    /*
        NOTICES SCREEN CONFIGURATION
     */

    /**
     * Obtiene el filtro seleccionado por el usuario al entrar en la pantalla de boletos. Este puede ser uno global o por grupo
     *
     * @return
     */
    fun getLastBoletoFilterForGroup(groupId: Long): FilterDescriptor {
        LoggerService.trace("EndPointConfigService", "getLastBoletoFilerForGroup()")
        // The id saved for this group is looked up again in the current filter list. If it is no
        // longer offered, the active filter is returned.
        return findFilterById(preferencesService.getLastBoletoFilterIdOpenedForGroup(groupId))?:FilterDescriptor(Filtro.PROXIMOS)
    }

    val lastGlobalBoletoFilter: FilterDescriptor
        get() {
            LoggerService.trace("EndPointConfigService", "getLastGlobalBoletoFiler()")
            // Works like the per-group lookup, but falls back to the "all" filter instead of the
            // active one.
            return findFilterById(preferencesService.lastBoletoFilerId)?:FilterDescriptor(Filtro.TODO)
        }

    val contactPhone: String
        get() {
            LoggerService.trace("EndPointConfigService", "getcontactPhone()")
            // Returns an empty string, not null, when no phone is configured.
            return endPointInfo?.contactPhone ?: ""
        }

    val termsUrl:String
        get() {

            LoggerService.trace("EndPointConfigService", "obtainTermsUrl()")


            // If the endpoint has no terms URL, the string override is required. The !! throws if
            // the "terms_app_url" key is missing. The current time in milliseconds is supplied for
            // the timestamp placeholder.
            return  CydaBexApp.strings.withPlaceholders(
                    "${endPointInfo?.terms ?: CydaBexApp.stringOverrides["terms_app_url"]!! as String}?timestamp={timestamp}",
                    mapOf("timestamp" to System.currentTimeMillis().toString())
            )
        }

    fun getSponsorAmount(): String {
        LoggerService.trace("EndPointConfigService", "obtainSponsorAmount()")
        // Formatted with the default currency settings; when no endpoint value exists, 1.0 is
        // used.
        return formatNumberWithCurrency(endPointInfo?.sponsorAmount ?: 1.0)
    }

    open fun getOrdinalSuffix(rankingPos: Int): String {

        // Positions 11 to 13 take "th" even though they end in 1, 2 or 3. Other positions go by
        // their last digit, so 22 gives "nd" and 3 gives "rd".
        return if (rankingPos in 11..13) "th"
            else when (rankingPos % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
    }

    val faqUrl:String
        get() {
            LoggerService.trace("EndPointConfigService", "obtainFaqUrl()")
            // Without an endpoint FAQ URL, the "faq_url" override must exist, or the !! throws
            // NullPointerException.
            return endPointInfo?.faqFull ?: CydaBexApp.stringOverrides["faq_url"]!! as String
        }

    fun rulesForGame(juego: Juego): String {
        LoggerService.trace("EndPointConfigService", "rulesForGame()")
        val rulesBaseUrl = endPointInfo?.rulesGamesBaseAndroid ?: "https://examplebrand-es.example/rules/android/"
        // The page name is the game id in lower case with ".html" added. The base URL is expected
        // to end with a slash, as the fallback does.
        return rulesBaseUrl + juego.id.lowercase() + ".html"
    }

    val defaultCurrencySymbol:String
        get() = getCurrencySymbol()

    fun hasAdministrations(): Boolean {
        LoggerService.trace("EndPointConfigService", "haveAdminitraciones()")
        // A missing endpoint or a missing flag both count as true.
        return endPointInfo?.administrations ?: true
    }

    fun getLandingUrl(): String= endPointInfo?.landingUrl?: "https://examplebrand.example"

    fun isGroupPlayAllowed(): Boolean {
        LoggerService.trace("EndPointConfigService", "allowJugarEnGrupo()")
        // Group play is assumed allowed when the endpoint or its flag is missing.
        return  endPointInfo?.groups?:true
    }

    val facebookAccount:String
        get() {

            LoggerService.trace("EndPointConfigService", "getFacebookAccount()")
            return endPointInfo?.facebook?: "ExampleBrand"
        }

    val twitterAccount:String
        get() {
            LoggerService.trace("EndPointConfigService", "getTwitterAccount()")
            return endPointInfo?.twitter?:"examplebrand"
        }

    val instagramAccount:String
        get() {
            LoggerService.trace("EndPointConfigService", "getInstagramAccount()")
            return endPointInfo?.instagram?:"examplebrandapp"
        }

    fun isCreditCardSaveAllowed(): Boolean {
        LoggerService.trace("EndPointConfigService", "saveCreditCardIsAllowed()")
        // With no endpoint, saving cards is allowed. With an endpoint, it needs numMaxCardsToSave
        // above zero, and a missing value counts as false.
        if (endPointInfo == null)
            return true

        return  endPointInfo?.credit?.creditCard?.numMaxCardsToSave?.let {
            it > 0
        }?:false



    }
    /*
        CREDIT AND DEPOSIT CACULATION
     */

    val minAmountToLoad:Double
        get() {
            LoggerService.trace("EndPointConfigService", "minAmountToLoadOnBalance()")
            // The card minimum applies; without it the default is 5.0.
            return endPointInfo?.credit?.creditCard?.minAmount ?: 5.0
        }

    /**
     * Calculates the minimum amount that can be automatically added
     *
     * @return Minimum amount allowed to add to the wallet
     */
    val minAmountAllowedToLoad:Double
        get() {
            LoggerService.trace("EndPointConfigService", "minAmountAllowedToLoadOnBalance()")
            // Only Mexico derives a minimum from the card config; every other endpoint accepts
            // 0.01.
            return if (isMexico) {
                var minAmount: Double? = null

                // When manual entry is allowed, the configured minAmountAllowed is used directly.
                if (endPointInfo?.credit?.creditCard?.allowEditManuallyAmount == true) {
                    minAmount = endPointInfo?.credit?.creditCard?.minAmountAllowed
                } else {
                    /*
                        Otherwise take the lowest starting value among the increment ranges
                     */
                    endPointInfo?.credit?.creditCard?.incrementRanges?.let {
                        // Ranges with no start sort last. For starts 20, none and 50 the result is
                        // 20. If every start is missing, the result stays null and 10.0 is used.
                        minAmount = it.minByOrNull { it.from?:Double.MAX_VALUE }?.from
                    }
                }

                minAmount ?: 10.0
            } else {
                0.01
            }
        }

    val multiAmountToLoad:Double
        get(){
            LoggerService.trace("EndPointConfigService", "multiAmountToLoadOnBalance()")
            // Falls back to minAmountToLoad, so without a multiple, amounts step by the minimum.
            return endPointInfo?.credit?.creditCard?.multAmount ?: minAmountToLoad
        }

    fun hasNativeCreditCard(): Boolean {
        LoggerService.trace("EndPointConfigService", "shouldTransferSaldoInApp()")
        // A missing endpoint, card section or flag all give false.
        return endPointInfo?.credit?.creditCard?.creditNative?:false
    }

    /** Amounts to load are entered with decimals only where the endpoint's card config allows them. */
    fun usesDecimalAmounts(): Boolean = endPointInfo?.credit?.creditCard?.allowDecimals == true


    fun getActionButtons(): ActionButtonsInfoContainer? {
        LoggerService.trace("EndPointConfigService", "getActionButtonsInfoContainer()")
        return  endPointInfo?.actionButtons
    }

    fun isBankAccountIban():Boolean{
        LoggerService.trace("EndPointConfigService", "bankAccountIsIBAN()")
        if (endPointInfo == null)
            return true
        // Absent endpoint means IBAN; with an endpoint, the type string must equal "IBAN" exactly.
        return endPointInfo?.bankAccountType == "IBAN"
    }

    fun isBankAccountClabe():Boolean{
        LoggerService.trace("EndPointConfigService", "bankAccountIsCLABE()")
        // Unlike the IBAN check, a missing endpoint gives false here.
        return endPointInfo?.bankAccountType == "CLABE"
    }




    fun isBankTransferAllowed(): Boolean {
        LoggerService.trace("EndPointConfigService", "bankTransferIsAllowed()")
        if (endPointInfo == null)
            return true
        // With an endpoint, at least one bank account must be listed; a missing credit section
        // gives false.
        return endPointInfo?.credit?.bankAccounts?.isNotEmpty() ?: false
    }

    val creditWarningMessage:WarningMessageAntifraude?
        get() = endPointInfo?.credit?.warningMessageCredit

    fun isCreditCardTransferAllowed(): Boolean {
        LoggerService.trace("EndPointConfigService", "creditCardTransferIsAllowed()")
        if (endPointInfo == null)
            return true
        // Any card section at all enables card transfer, whatever its contents.
        return endPointInfo?.credit?.creditCard != null
    }

    fun hasPaymentMethods(): Boolean {
        LoggerService.trace("EndPointConfigService", "creditCardTransferIsAllowed()")
        // A missing or empty payment method list gives false.
        return endPointInfo?.paymentMethods?.isNotEmpty() ?: false
    }

    fun isNifRequired(): Boolean {
        LoggerService.trace("EndPointConfigService", "isNIFDataRequired()")
        // NIF data is required unless the endpoint explicitly sets the flag to false.
        return endPointInfo?.nif ?: true
    }

    fun isBankDepositAllowed(): Boolean {
        LoggerService.trace("EndPointConfigService", "bankDepositIsAllowed()")
        // True only when at least one deposit account is listed.
        return endPointInfo?.credit?.depositAccounts?.isNotEmpty() ?: false
    }

    fun isPhonePaymentAllowed():Boolean{
        LoggerService.trace("EndPointConfigService", "isPhonePaymentAllowed()")
        // Needs a phone payment entry with a non-empty name.
        return endPointInfo?.credit?.phone?.name?.isNotEmpty()?: false
    }

    fun loadBankSecurePayImageOnView(imagenPagoSeguro: ImageView) {
        LoggerService.trace("EndPointConfigService", "loadBankSecurePayImageOnView()")
        // A remote image from the endpoint takes priority; the empty drawable is passed as the
        // helper's placeholder. Without a URL, a bundled image is shown.
        if (endPointInfo?.credit?.securePayImageUrl != null) {
            UrlImageViewHelper.loadUrl(imagenPagoSeguro, endPointInfo?.credit?.securePayImageUrl, R.drawable.empty, 300, 200)
        } else {
            imagenPagoSeguro.setImageResource(R.drawable.pago_seguro_bbva)
        }
    }

    fun loadEmptyMovementsBankImageOnView(imagenPagoSeguro: ImageView) {
        LoggerService.trace("EndPointConfigService", "loadEmptyMovementsBankImageOnView()")
        if (endPointInfo?.credit?.emptyMovementsImageUrl != null) {
            // Same pattern as the secure-pay image, with its own size arguments and bundled
            // fallback.
            UrlImageViewHelper.loadUrl(imagenPagoSeguro, endPointInfo?.credit?.emptyMovementsImageUrl, R.drawable.empty, 350, 350)
        } else {
            imagenPagoSeguro.setImageResource(R.drawable.empty_recarga)
        }
    }

    fun loadWarningCreditImageOnView(imageView: ImageView) {
        LoggerService.trace("EndPointConfigService", "loadWarningCreditImageOnView()")
        if (creditWarningMessage != null) {
            // The getter is re-read at each access. If no warning message exists, the view is left
            // untouched.
            if (creditWarningMessage!!.image != null) {
                UrlImageViewHelper.loadUrl(imageView, creditWarningMessage!!.image, R.drawable.warning, 100, 120)
            } else {
                imageView.setImageResource(R.drawable.warning)
            }
        }
    }

    open fun isUsa():Boolean{
        // Open, so a subclass may change how USA is detected. The isUsa property and the filter
        // icon choice both go through this method.
        return endPointInfo?.isUsa() ?: false
    }
    /** isUsa() read as a property, as most Kotlin screens read it (like isSpain, isMexico...). */
    val isUsa: Boolean
        /**
         * The JVM getter for a property named isUsa would be isUsa() and clash with the method
         * above, so the getter is renamed.
         */
        @JvmName("isUsaProperty") get() = isUsa()


    fun isAutoCreditAllowed(): Boolean {
        LoggerService.trace("EndPointConfigService", "autoCreditIsAllowed()")
        // With no endpoint, auto-credit is allowed. Otherwise automaticCredit is checked, then
        // autoCredit, and false is returned when both are missing.
        if (endPointInfo == null)
            return true
        else
            return  endPointInfo?.credit?.creditCard?.automaticCredit
                    ?: endPointInfo?.credit?.creditCard?.autoCredit?:return false

    }

    fun isPciEnabled(): Boolean {
        LoggerService.trace("EndPointConfigService", "isPCIEnable()")
        // Only a non-empty native card URL enables it.
        return  (endPointInfo?.credit?.creditCard?.creditNativeUrl?.isNotEmpty() ?: false)
    }

    fun isCreditGeolocationAllowed(): Boolean {
        // The Elvis applies before &&, so this needs no base URL in AbstractService and a
        // geolocation list containing "credit".
        return !AbstractService.hasBaseUrl() && endPointInfo?.geolocation?.contains("credit") ?: false

    }

    fun isPlayGeolocationAllowed(): Boolean {
        return !AbstractService.hasBaseUrl() && endPointInfo?.geolocation?.contains("play") ?: false

    }

    fun isOtherEndpoint(): Boolean {
        // Mexico, USA and a missing endpoint all count as "other", because all three checks are
        // then false.
        return !isSpain && !isItaly && !isPortugal
    }

    fun isOtherCountry() = isOtherEndpoint()

    fun isCurrentEndpointId(id:String):Boolean{
        LoggerService.trace("EndPointConfigService", "isCurrentEndpointIdEqualsTo()")
        // Compared case-insensitively. A missing endpoint behaves as "ES", so "es" matches.
        return (endPointInfo?.id?:"ES").equals(id, true)
    }

    open fun getStateByPostalCode(postalCode:String): StateInfo {
        LoggerService.debug("UIDEBUG","size = ${endPointInfo?.states?.size}")
       return endPointInfo?.let {
            // The first state whose prefix begins the postal code is returned, ignoring case. A
            // state with no prefix uses "", which matches any code, so its position in the list
            // matters. With no match, an empty StateInfo is returned.
            return it.states?.firstOrNull {  postalCode.startsWith(it.postalCode?.prefix?:"", true) == true } ?:StateInfo()
        } ?: StateInfo()
    }


    open fun getStateByCode(code:String): StateInfo? {
        // Exact, case-sensitive match on the state code; null when none matches.
        return endPointInfo?.states?.firstOrNull {  it.code == code} ?:null
    }

    /** The endpoint's states carry postal-code prefixes, so the state follows from the postal code typed. */
    fun isStateSelectionByPostalCode(): Boolean = endPointInfo?.states?.any { !it.postalCode?.prefix.isNullOrEmpty() } == true

    open fun isPostalCodeInState(postalCode: String?, stateName:String?): Boolean {
        // A null postal code or a null state name gives false. Otherwise the state found from the
        // postal code must have exactly this name.
        val postalCodeNotNull = postalCode?:return false
        val stateNameNotNull = stateName?:return false
        return getStateByPostalCode(postalCodeNotNull).name == stateNameNotNull
    }

    /** Whether bet indicators shown outside the board end with a dot. */
    fun isBetIndicatorWithDot(): Boolean = endPointInfo?.betIndicatorWithDot == true

    /** Whether the lottery play bar counts fractions rather than the game's own tickets. */
    fun usesFractions(): Boolean = endPointInfo?.fractions == true

    /** Whether a lottery search shows the maximum number of results instead of the total. */
    fun usesMaxNumberResults(): Boolean = endPointInfo?.maxNumberResults == true

    /** Whether a lottery play is limited by multBetMax instead of the bet type's maximum. */
    fun usesMultBetMax(): Boolean = endPointInfo?.multBetMax == true

    /**
     * Returns the endpoint value as is, which may be null.
     */
    fun getOneLink():String?{
        LoggerService.trace("EndPointConfigService", "getOneLinkPromos()")
        return endPointInfo?.oneLink
    }


}
