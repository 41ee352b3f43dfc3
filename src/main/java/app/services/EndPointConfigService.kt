/*
 * Answers per-endpoint configuration questions for the screens: each getter reads the current
 * EndPointInfo through getEndPointInfo and falls back to a fixed default when the endpoint or the
 * field is missing. Number and currency formatting builds new java.text formatters from the
 * endpoint's server locale on every call, with currency output rounded toward zero to at most two
 * decimals. Filter lists for tickets, results and integrators are assembled in a fixed order from
 * the flags of an EndPointFilterConfiguration. Besides a whitespace regex and a private
 * geolocation flag, the state is the three injected dependencies, which must be set before any
 * method that reads them runs.
 */
package app.services

import android.content.Context
import android.widget.ImageView
import app.network.BaseService2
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
import app.image.ImageLoader
import logging.Logger
import preferences.PreferencesService
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import javax.inject.Inject
import org.apache.commons.lang3.LocaleUtils

/**
 * The no-argument primary constructor leaves the lateinit fields unset, so an instance built that
 * way throws UninitializedPropertyAccessException from the first method that reads one of them,
 * which includes every getter that goes through getEndPointInfo.
 */
open class EndPointConfigService() : BaseService2() {
    /**
     * Read only by isGeolocationCredit and isGeolocationPlay: while it is true, both return false.
     */
    private var geolocationLoaded = false
    /**
     * Matches any run of whitespace; the currency formatters use it to rewrite the gaps in a
     * locale's currency pattern.
     */
    private val whitespaceRegex = Regex("\\s+")

    lateinit var context: Context
    lateinit var preferencesService: PreferencesService
    lateinit var allInfoStore: AllInfoRepository

    /**
     * The injecting constructor fills all three lateinit fields at once, so every method can run
     * afterwards.
     */
    @Inject
    constructor(
        context: Context,
        preferencesService: PreferencesService,
        allInfoStore: AllInfoRepository,
    ) : this() {
        this.context = context
        this.preferencesService = preferencesService
        this.allInfoStore = allInfoStore
    }

    /**
     * Uses the locale's general number format with at most two fraction digits and DecimalFormat's
     * default half-even rounding, so 1234.567 becomes 1234.57 with the locale's grouping and
     * decimal separators.
     */
    fun formatDecimalNumber(value: Number): String {
        Logger.debug(TAG, "formatNumberDecimalWithLocale()")
        val numberFormat: NumberFormat = getIntegerFormatter()
        return numberFormat.format(value)
    }

    fun formatIntegerNumber(value: Number): String {
        Logger.debug(TAG, "formatNumberIntegerWithLocale()")
        val numberFormat: NumberFormat = getIntegerFormatter()
        // Overrides the two-digit limit from getIntegerFormatter; rounding stays half-even, so 2.5
        // prints as 2 and 3.5 as 4.
        numberFormat.maximumFractionDigits = 0
        return numberFormat.format(value)
    }

    fun formatCurrencyWithDecimals(amount: Double, decimals: Int): String {
        return formatCurrencyAmount(amount, decimals)
    }

    /**
     * Takes the defaults of formatCurrencyAmount: the ticket-style spaced formatter and no forced
     * decimals, so 5.0 prints with no fraction digits.
     */
    fun formatCurrency(amount: Double): String {
        return formatCurrencyAmount(amount)
    }

    /**
     * Formats an amount as currency in the endpoint locale, rounding toward zero to at most two
     * decimals, so 3.999 shows as 3.99 and never as 4. A minDecimals of zero or more sets the
     * fewest fraction digits shown (12.5 with 2 gives 12.50, in the locale's separators); the
     * negative default lets whole amounts drop their decimals.
     */
    fun formatCurrencyAmount(
        amount: Double,
        minDecimals: Int = -1,
        forTicket: Boolean = true,
    ): String {
        Logger.debug(TAG, "formatNumberWithCurency()")
        // forTicket chooses the spaced formatter, where each whitespace run in the pattern becomes
        // one space; otherwise the compact formatter is used, which strips that whitespace for
        // es_ES.
        return if (forTicket) {
            val currencyFormat: DecimalFormat = getCurrencyFormatterSpaced()
            currencyFormat.roundingMode = RoundingMode.DOWN
            if (minDecimals >= 0) {
                currencyFormat.minimumFractionDigits = minDecimals
            } else {
                currencyFormat.minimumFractionDigits = 0
            }
            currencyFormat.format(amount)
        } else {
            val currencyFormat: DecimalFormat = getCurrencyFormatter()
            currencyFormat.roundingMode = RoundingMode.DOWN
            if (minDecimals >= 0) {
                currencyFormat.minimumFractionDigits = minDecimals
            } else {
                currencyFormat.minimumFractionDigits = 0
            }
            currencyFormat.format(amount)
        }
    }

    /**
     * Falls back to the euro sign when no endpoint is loaded. withSeparator adds a leading space
     * only on a Spanish or Portuguese endpoint, giving " €" there and the bare symbol elsewhere.
     */
    fun getCurrencySymbol(withSeparator: Boolean = false): String {
        Logger.debug(TAG, "getCurrencySymbol()")
        var currency = getEndPointInfo()?.currencySymbol ?: "€"
        if (withSeparator && isSpainOrPortugal()) {
            currency = " $currency"
        }
        return currency
    }

    /** Names the screens call getCurrencySymbol and formatCurrency by. */
    @JvmOverloads
    fun getCurrencySymbol2(withSeparator: Boolean = false) = getCurrencySymbol(withSeparator)
    /**
     * Same as formatCurrency: ticket-style formatting with no forced decimals.
     */
    fun formatPrice(amount: Double) = formatCurrencyAmount(amount)

    fun getDefaultCurrencySymbol(): String {
        return getCurrencySymbol(false)
    }

    /**
     * Minimum card top-up amount; 5.0 when the endpoint, its credit section, its card section or
     * the amount is missing.
     */
    fun getMinAmountToLoadOnBalance(): Double {
        Logger.debug(TAG, "minAmountToLoadOnBalance()")
        return getEndPointInfo()?.credit?.creditCard?.minAmount ?: 5.0
    }

    /**
     * The endpoint's own description comes first; without one, Mexico gets MXN and every other
     * case gets euros, including when no endpoint is loaded.
     */
    fun getCurrencyDesc(): String {
        Logger.debug(TAG, "getCurrencyDesc()")
        val currencyDesc = getEndPointInfo()?.currencyDesc
        return if (currencyDesc != null) {
            currencyDesc
        } else {
            if (getEndPointInfo()?.isMexico() == true) "MXN" else "euros"
        }
    }

    /**
     * An empty string, not null, when no endpoint or no phone is set.
     */
    fun getContactPhone(): String {
        Logger.debug(TAG, "getcontactPhone()")
        return getEndPointInfo()?.contactPhone ?: ""
    }

    fun getContactEmail(): String {
        Logger.debug(TAG, "getContactMail()")
        return getEndPointInfo()?.contactMail ?: "info@app-vendor.example"
    }

    fun getLandingUrl(): String {
        return getEndPointInfo()?.landingUrl ?: "https://app-vendor.example"
    }

    fun getFallbackUpdateUrl(): String {
        Logger.debug(TAG, "getFallbackUpdateUrl()")
        return getEndPointInfo()?.updateUrlAndroid ?: "https://app-vendor.example"
    }

    /**
     * Decided only by the Mexico check, so it ignores any description set in currencyDesc.
     */
    fun getCurrencyCode(): String {
        Logger.debug(TAG, "getCurrencyCode()")
        return if (getEndPointInfo()?.isMexico() == true) "MXN" else "EUR"
    }

    fun getAuthorizedAgentImageUrl(): String? {
        Logger.debug(TAG, "getImageAuthorizedAgentUrl()")
        return getEndPointInfo()?.authorizedAgentImage
    }

    fun getOneLinkPromos(): String? {
        Logger.debug(TAG, "getOneLinkPromos()")
        return getEndPointInfo()?.oneLink
    }

    /**
     * Builds the ticket list with obtainFiltersFromConfig, which includes every flag it supports
     * plus the endpoint's own filters; getTicketFilters builds a shorter list from the same config
     * instead.
     */
    fun getTicketFilterList(): List<FilterDescriptor> = obtainFiltersFromConfig(getEndPointInfo()?.tickets, null)

    /**
     * Rebuilds the ticket list on each call and returns the first descriptor whose id equals the
     * given one, or null.
     */
    private fun findFilterById(id: String): FilterDescriptor? = getTicketFilterList().firstOrNull { it.id == id }

    /**
     * Restores the filter last opened for this group from preferences; an id the endpoint no
     * longer offers falls back to PROXIMOS.
     */
    fun getLastBoletoFilterForGroup(groupId: Long): FilterDescriptor {
        Logger.debug(TAG, "getLastBoletoFilerForGroup()")
        return findFilterById(preferencesService.getLastBoletoFilterIdOpenedForGroup(groupId))
            ?: FilterDescriptor(Filtro.PROXIMOS)
    }

    fun getLastGlobalBoletoFilter(): FilterDescriptor {
        Logger.debug(TAG, "getLastGlobalBoletoFiler()")
        return findFilterById(preferencesService.lastBoletoFilterId)
            ?: FilterDescriptor(Filtro.TODO)
    }

    /** The results table widens a column whose text wraps (RowTextScaler); off unless the endpoint says so. */
    fun isWeightRedistributionEnabled(): Boolean = getEndPointInfo()?.weightRedistribution == true

    /**
     * On only when a native credit URL is present and not empty; a missing endpoint or card
     * section counts as off.
     */
    fun isPciEnabled(): Boolean {
        Logger.debug(TAG, "isPCIEnable()")
        return !getEndPointInfo()?.credit?.creditCard?.creditNativeUrl.isNullOrEmpty()
    }

    /**
     * The social account getters fall back to fixed account names when the endpoint gives none.
     */
    fun getInstagramAccount(): String {
        Logger.debug(TAG, "getInstagramAccount()")
        return getEndPointInfo()?.instagram ?: "appvendorapp"
    }

    fun getFacebookAccount(): String {
        Logger.debug(TAG, "getFacebookAccount()")
        return getEndPointInfo()?.facebook ?: "AppVendor"
    }

    fun getTwitterAccount(): String {
        Logger.debug(TAG, "getTwitterAccount()")
        return getEndPointInfo()?.twitter ?: "appvendor"
    }

    /**
     * Formats the sponsor amount as ticket-style currency, using 1.0 when the endpoint gives none.
     */
    fun obtainSponsorAmount(): String {
        Logger.debug(TAG, "obtainSponsorAmount()")
        val sponsorAmount = getEndPointInfo()?.sponsorAmount ?: 1.0
        return formatCurrencyAmount(sponsorAmount)
    }

    /**
     * Exact, case-sensitive match on the state code; null when there is no endpoint, no state list
     * or no match.
     */
    open fun findStateByCode(code: String): StateInfo? {
        return getEndPointInfo()?.states?.find { it.code == code }
    }

    /**
     * Returns the first state, in the endpoint's list order, that has a postal prefix at the start
     * of the code, ignoring case. A state with no postal code or prefix uses an empty prefix,
     * which matches every code, so it wins over every state listed after it. When nothing matches,
     * or there is no state list, a new default StateInfo is returned rather than null.
     */
    open fun findStateByPostalCode(postalCode: String): StateInfo {
        Logger.print("UIDEBUG", "size = ${getEndPointInfo()?.states?.size}")
        getEndPointInfo()?.states?.let { states ->
            states.forEach {
                val prefix = it.postalCode?.prefix ?: ""
                if (postalCode.startsWith(prefix, ignoreCase = true)) {
                    return it
                }
            }
        }
        return StateInfo()
    }

    /**
     * Uses the endpoint's terms URL, else the terms_app_url override; if neither exists, the !!
     * throws NullPointerException. The map binds the timestamp placeholder to the current epoch
     * milliseconds, so consecutive calls give different query strings.
     */
    fun obtainTermsUrl(): String {
        Logger.debug(TAG, "obtainTermsUrl()")
        val termsUrl = getEndPointInfo()?.terms ?: CydaBexApp.stringOverrides["terms_app_url"]!!
        return CydaBexApp.strings.withPlaceholders(
            "$termsUrl?timestamp={timestamp}",
            mapOf("timestamp" to System.currentTimeMillis().toString())
        )
    }

    /** The suffixes below are English ones, so only an English locale writes them. */
    fun hasOrdinalSuffixes(): Boolean = getLocale().language == Locale.ENGLISH.language

    /**
     * Picks the suffix from the last digit, except that 11, 12 and 13 in the last two digits take
     * th: 1 gives st, 11 gives th, 22 gives nd, 113 gives th. Kotlin's % keeps the sign, so
     * negative numbers always get th.
     */
    open fun getOrdinalSuffix(i: Int): String {
        val j = i % 10
        val k = i % 100
        return when {
            j == 1 && k != 11 -> "st"
            j == 2 && k != 12 -> "nd"
            j == 3 && k != 13 -> "rd"
            else -> "th"
        }
    }

    fun getBoletoRatio(): Double {
        Logger.debug(TAG, "getBoletoRatio()")
        return getEndPointInfo()?.boletoRatio ?: 1.746938776
    }

    /**
     * Parses the endpoint's serverLocale with LocaleUtils.toLocale, defaulting to es_ES; a
     * malformed string makes toLocale throw IllegalArgumentException. Every formatter calls this
     * again, so a changed endpoint takes effect on the next format.
     */
    private fun getLocale(): Locale {
        val serverLocale = getEndPointInfo()?.serverLocale ?: "es_ES"
        var locale = LocaleUtils.toLocale(serverLocale)
        // Portuguese endpoints are formatted with the Spanish locale
        if (locale.country == "PT") {
            locale = Locale("es", "ES")
        }
        return locale
    }

    /**
     * In-app credit transfer; false when there is no endpoint, no card section or no creditNative
     * value.
     */
    fun isSaldoTransferInApp(): Boolean {
        Logger.debug(TAG, "shouldTransferSaldoInApp()")
        return getEndPointInfo()?.credit?.creditCard?.creditNative ?: false
    }

    /**
     * Builds the address as the base, then the game id lowercased in the device's default locale,
     * then .html, so an id of ABC ends in abc.html. No slash is inserted, so the base must end
     * with one, as the default does.
     */
    fun getRulesUrl(juego: Juego): String {
        Logger.debug(TAG, "rulesForGame()")
        val rulesBase =
            getEndPointInfo()?.rulesGamesBaseAndroid ?: "https://app-vendor-es.example/rules/android/"
        return rulesBase + juego.id.lowercase(Locale.getDefault()) + ".html"
    }

    /**
     * Always returns a list: a new empty ArrayList when there is no endpoint or it has no bank
     * accounts.
     */
    fun getBankAccounts(): List<BankAccountInfo> {
        Logger.debug(TAG, "getBankAccounts()")
        getEndPointInfo()?.let {
            return it.credit?.bankAccounts ?: ArrayList()
        }
        return ArrayList()
    }

    fun getTicketFilters(): List<FilterDescriptor> {
        return buildTicketFilters(getEndPointInfo()?.tickets)
    }

    /**
     * Also true when no endpoint is loaded, because each country check is then false; Mexico and
     * USA count as other.
     */
    fun isOtherCountry(): Boolean {
        return !isSpain() && !isItaly() && !isPortugal()
    }

    fun getResultFilters(): List<FilterDescriptor> {
        return obtainFiltersFromConfig(getEndPointInfo()?.results, null)
    }

    fun getIntegratorFilters(): List<FilterDescriptor> {
        return obtainFiltersFromConfig(getEndPointInfo()?.integrators, null)
    }

    /**
     * Like the other filter lists, except that the given USA filters replace the config's own
     * filter entries at the same position.
     */
    fun obtainFiltersUsa(config: EndPointFilterConfiguration?, filterListUSA: List<FilterDescriptor>): List<FilterDescriptor> {
        return obtainFiltersFromConfig(config, filterListUSA)
    }

    fun getWarningMessageCredit(): WarningMessageAntifraude? {
        return getEndPointInfo()?.credit?.warningMessageCredit
    }

    /**
     * Uses the endpoint's FAQ page, else the faq_url override; the !! throws when neither is set.
     */
    fun obtainFaqUrl(): String {
        Logger.debug(TAG, "obtainFaqUrl()")
        return getEndPointInfo()?.faqFull ?: CydaBexApp.stringOverrides["faq_url"]!!
    }

    private fun getCurrencyFormatter(): DecimalFormat {
        val currencyFormat: DecimalFormat =
            NumberFormat.getCurrencyInstance(getLocale()) as DecimalFormat
        currencyFormat.maximumFractionDigits = 2
        if (getLocale() == LocaleUtils.toLocale("es_ES")) {
            val pattern = currencyFormat.toPattern()
            currencyFormat.applyPattern(pattern.replace(whitespaceRegex, ""))
        }
        currencyFormat.roundingMode = RoundingMode.DOWN
        return currencyFormat
    }

    /**
     * True when the locale writes the currency symbol before the amount, because the positive
     * prefix then holds it; a locale that puts the symbol after the amount leaves the prefix
     * blank.
     */
    fun isCurrencyPrefix(): Boolean = getCurrencyFormatter().positivePrefix.isNotBlank()

    /**
     * Ticket variant with the same limits and rounding, except that for es_ES and pt_PT each
     * whitespace run in the pattern becomes one plain space, keeping the symbol apart from the
     * number.
     */
    private fun getCurrencyFormatterSpaced(): DecimalFormat {
        val currencyFormat: DecimalFormat =
            NumberFormat.getCurrencyInstance(getLocale()) as DecimalFormat
        currencyFormat.maximumFractionDigits = 2
        if (getLocale() == LocaleUtils.toLocale("es_ES") ||
            getLocale() == LocaleUtils.toLocale("pt_PT")
        ) {
            val pattern = currencyFormat.toPattern()
            currencyFormat.applyPattern(pattern.replace(whitespaceRegex, " "))
        }
        currencyFormat.roundingMode = RoundingMode.DOWN
        return currencyFormat
    }

    /**
     * General number formatter for the endpoint locale, capped at two fraction digits; it formats
     * plain numbers and parses input in formatCurrencyString.
     */
    private fun getIntegerFormatter(): NumberFormat {
        val numberFormat = NumberFormat.getInstance(getLocale())
        numberFormat.maximumFractionDigits = 2
        return numberFormat
    }

    /**
     * Parses a locale-formatted number and reformats it with the compact currency formatter, so
     * both steps use the same locale. NumberFormat.parse reads the longest valid leading part and
     * ignores trailing text; a string with no number at its start throws ParseException, which is
     * logged, and the input is returned unchanged.
     */
    fun formatCurrencyString(amountStr: String): String {
        Logger.debug(TAG, "formatStringWithCurrency()")
        return try {
            val dossierParseada: Number = getIntegerFormatter().parse(amountStr)
            getCurrencyFormatter().format(dossierParseada)
        } catch (e: ParseException) {
            Logger.error(
                "EndpointConfigService",
                "No se ha podido parsear el string $amountStr a number",
            )
            Logger.printError("EndpointConfigService", e)
            amountStr
        }
    }

    private fun isSpainOrPortugal(): Boolean = isSpain() || isPortugal()

    /**
     * Each country check is false when no endpoint is loaded.
     */
    fun isSpain(): Boolean {
        return getEndPointInfo()?.isSpain() ?: false
    }

    open fun isItaly(): Boolean {
        return getEndPointInfo()?.isItaly() ?: false
    }

    open fun isPortugal(): Boolean {
        return getEndPointInfo()?.isPortugal() ?: false
    }

    fun isMexico(): Boolean {
        return getEndPointInfo()?.isMexico() ?: false
    }

    open fun isUsa(): Boolean {
        return getEndPointInfo()?.isUsa() ?: false
    }

    /** The country checks read as properties, as several screens read them. */
    val isSpain: Boolean
        @JvmName("isSpainProperty") get() = isSpain()
    val isPortugal: Boolean
        @JvmName("isPortugalProperty") get() = isPortugal()
    val isUsa: Boolean
        @JvmName("isUsaProperty") get() = isUsa()

    /**
     * Reads the store again on every call, and this class keeps no copy, so each getter sees the
     * latest stored info; null when the store has no info or the info has no endpoint.
     */
    fun getEndPointInfo(): EndPointInfo? {
        val allInfo = allInfoStore.getAllInfo()
        return allInfo?.endPoint
    }

    /**
     * Returns an empty list for a null config; each true flag adds one filter in this fixed order,
     * and the prized filter gets the USA or the standard prize icon first.
     */
    private fun buildTicketFilters(
        config: EndPointFilterConfiguration?,
    ): List<FilterDescriptor> {
        val list = ArrayList<FilterDescriptor>()
        if (config != null) {
            if (config.all) {
                list.add(FilterDescriptor(Filtro.TODO))
            }
            if (config.prized) {
                val filtroPremiados = Filtro.PREMIADOS
                filtroPremiados.drawableId = if (isUsa()) R.drawable.icon_premio_usa else R.drawable.premio
                list.add(FilterDescriptor(filtroPremiados))
            }
            if (config.group) {
                list.add(FilterDescriptor(Filtro.GROUP))
            }
            if (config.individual) {
                list.add(FilterDescriptor(Filtro.INDIVIDUALES))
            }
            if (config.stored) {
                list.add(FilterDescriptor(Filtro.ALMACENADOS))
            }
        }
        return list
    }

    private fun obtainFiltersFromConfig(
        config: EndPointFilterConfiguration?,
        defaultFilters: List<FilterDescriptor>?,
    ): List<FilterDescriptor> {
        val list = ArrayList<FilterDescriptor>()
        if (config != null) {
            if (config.active) {
                list.add(FilterDescriptor(Filtro.PROXIMOS))
            }
            if (config.all) {
                list.add(FilterDescriptor(Filtro.TODO))
            }
            if (config.prized) {
                val filtroPremiados = Filtro.PREMIADOS
                filtroPremiados.drawableId = if (isUsa()) R.drawable.icon_premio_usa else R.drawable.premio
                list.add(FilterDescriptor(filtroPremiados))
            }
            if (defaultFilters != null) {
                list.addAll(defaultFilters)
            } else {
                config.filters.forEach { filter ->
                    list.add(FilterDescriptor(filter))
                }
            }
            if (config.group) {
                list.add(FilterDescriptor(Filtro.GROUP))
            }
            if (config.individual) {
                list.add(FilterDescriptor(Filtro.INDIVIDUALES))
            }
            if (config.subscribed) {
                list.add(FilterDescriptor(Filtro.ABONADOS))
            }
            if (config.stored) {
                list.add(FilterDescriptor(Filtro.ALMACENADOS))
            }
            if (config.archived) {
                list.add(FilterDescriptor(Filtro.ARCHIVADOS))
            }
        }
        return list
    }

    /**
     * Administrations are offered when the endpoint or its flag is missing.
     */
    fun haveAdministrations(): Boolean {
        Logger.debug(TAG, "haveAdminitraciones()")
        return getEndPointInfo()?.administrations ?: true
    }

    /**
     * Without an endpoint the current id counts as ES; the comparison ignores case, so es matches.
     */
    fun isCurrentEndpointId(id: String): Boolean {
        Logger.debug(TAG, "isCurrentEndpointIdEqualsTo()")
        return (getEndPointInfo()?.id ?: "ES").equals(id, ignoreCase = true)
    }

    /** Whether the endpoint caps the members of a group (its group users info names a maximum). */
    fun isGroupLimitEnabled(): Boolean = getEndPointInfo()?.groupUsersInfo?.maxUsers != null

    /** Whether the endpoint has group payments (the group screens' payments info and managed-balance rules). */
    fun isGroupPaymentsEnabled(): Boolean = getEndPointInfo()?.groupPayments == true

    /** Whether the endpoint lets the sponsor code be shared by SMS. */
    fun isSmsAvailable(): Boolean = getEndPointInfo()?.smsAvailable == true

    /** Whether the endpoint's identity check has the phone step. */
    fun isPhoneStepEnabled(): Boolean = getEndPointInfo()?.phoneStep == true

    /** Whether the repeat screen words its modes as a subscription. */
    fun useSubscriptionLabels(): Boolean = getEndPointInfo()?.subscriptionLabels == true

    /** Whether this device is a tablet: its smallest screen width is 600dp or more. */
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Group play is allowed when the endpoint or its flag is missing.
     */
    fun allowGroupPlay(): Boolean {
        Logger.debug(TAG, "allowJugarEnGrupo()")
        return getEndPointInfo()?.groups ?: true
    }

    /**
     * With a card section, automaticCredit decides, then autoCredit if that is null; if both are
     * null, the result is false because an endpoint exists. Without a card section the result is
     * true only when no endpoint is loaded at all. For example, automaticCredit null and
     * autoCredit true gives true.
     */
    fun isAutoCreditAllowed(): Boolean {
        Logger.debug(TAG, "autoCreditIsAllowed()")
        return getEndPointInfo()?.credit?.creditCard?.let {
            getEndPointInfo()?.credit?.creditCard?.automaticCredit
                ?: getEndPointInfo()?.credit?.creditCard?.autoCredit
        } ?: (getEndPointInfo() == null)
    }

    /**
     * NIF data is required unless the endpoint sets the flag to false.
     */
    fun isNifDataRequired(): Boolean {
        Logger.debug(TAG, "isNIFDataRequired()")
        return getEndPointInfo()?.nif ?: true
    }

    /**
     * True when no endpoint is loaded; otherwise only the exact, case-sensitive type IBAN counts,
     * so a missing type gives false.
     */
    fun isBankAccountIban(): Boolean {
        Logger.debug(TAG, "bankAccountIsIBAN()")
        return getEndPointInfo()?.let {
            "IBAN" == getEndPointInfo()?.bankAccountType
        } ?: true
    }

    fun getBannerLitePage(): String? {
        Logger.debug(TAG, "getBannerLitePage()")
        return getEndPointInfo()?.bannerLiteUrl
    }

    /**
     * True when no endpoint is loaded; otherwise the card save limit must be above zero, and a
     * missing limit counts as zero.
     */
    fun isCreditCardSaveAllowed(): Boolean {
        Logger.debug(TAG, "saveCreditCardIsAllowed()")
        return getEndPointInfo()?.let {
            (getEndPointInfo()?.credit?.creditCard?.numMaxCardsToSave ?: 0) > 0
        } ?: true
    }

    /**
     * Unlike the IBAN check, this gives false when no endpoint is loaded.
     */
    fun isBankAccountClabe(): Boolean {
        Logger.debug(TAG, "bankAccountIsCLABE()")
        return "CLABE" == getEndPointInfo()?.bankAccountType
    }

    /**
     * Step amount for top-ups; falls back to the minimum amount, and so to 5.0 when that is
     * missing too.
     */
    fun getMultiAmountToLoadOnBalance(): Double {
        Logger.debug(TAG, "multiAmountToLoadOnBalance()")
        return getEndPointInfo()?.credit?.creditCard?.multAmount ?: getMinAmountToLoadOnBalance()
    }

    fun getActionButtonsContainer(): ActionButtonsInfoContainer? {
        Logger.debug(TAG, "getActionButtonsInfoContainer()")
        return getEndPointInfo()?.actionButtons
    }

    /**
     * Each geolocation check needs the flag to be false and the endpoint's geolocation value to
     * contain its keyword; no endpoint or no value gives false.
     */
    fun isGeolocationCredit(): Boolean =
        !geolocationLoaded && getEndPointInfo()?.geolocation?.contains("credit") == true

    fun isGeolocationPlay(): Boolean =
        !geolocationLoaded && getEndPointInfo()?.geolocation?.contains("play") == true

    /**
     * True when no endpoint is loaded; otherwise at least one bank account must be configured.
     */
    fun isBankTransferAllowed(): Boolean {
        Logger.debug(TAG, "bankTransferIsAllowed()")
        return getEndPointInfo()?.let {
            !getEndPointInfo()?.credit?.bankAccounts.isNullOrEmpty()
        } ?: true
    }

    /**
     * Unlike the transfer check, this gives false when no endpoint is loaded.
     */
    fun isBankDepositAllowed(): Boolean {
        Logger.debug(TAG, "bankDepositIsAllowed()")
        return getEndPointInfo()?.credit?.depositAccounts?.isNotEmpty() ?: false
    }

    /**
     * True when no endpoint is loaded; otherwise the card section must exist.
     */
    fun isCreditCardTransferAllowed(): Boolean {
        Logger.debug(TAG, "creditCardTransferIsAllowed()")
        return getEndPointInfo()?.let {
            getEndPointInfo()?.credit?.creditCard != null
        } ?: true
    }

    /**
     * Needs a non-empty phone payment name; false when any level is missing.
     */
    fun isPhonePaymentAllowed(): Boolean {
        Logger.debug(TAG, "isPhonePaymentAllowed()")
        return getEndPointInfo()?.credit?.phone?.name?.isNotEmpty() ?: false
    }

    /**
     * True when the endpoint lists at least one payment method.
     */
    fun hasPaymentMethods(): Boolean {
        Logger.debug(TAG, "creditCardTransferIsAllowed()")
        return !getEndPointInfo()?.paymentMethods.isNullOrEmpty()
    }

    /**
     * Does nothing when there is no credit warning, leaving the view as it was. With an image URL,
     * it passes that URL, R.drawable.warning and 100 by 120 to ImageLoader.loadImageSized; without
     * one, it shows the bundled warning drawable.
     */
    fun loadWarningCreditImage(imageView: ImageView) {
        Logger.debug(TAG, "loadWarningCreditImageOnView()")
        if (getWarningMessageCredit() != null) {
            if (getWarningMessageCredit()!!.image != null) {
                ImageLoader.loadImageSized(
                    imageView,
                    getWarningMessageCredit()!!.image,
                    R.drawable.warning,
                    100,
                    120,
                )
            } else {
                imageView.setImageResource(R.drawable.warning)
            }
        }
    }

    /**
     * With a secure-pay URL set, it passes that URL, R.drawable.empty and 300 by 200 to the
     * loader; otherwise the bundled secure-pay drawable is shown.
     */
    fun loadBankSecurePayImage(imagenPagoSeguro: ImageView) {
        Logger.debug(TAG, "loadBankSecurePayImageOnView()")
        if (getEndPointInfo()?.credit?.securePayImageUrl != null) {
            ImageLoader.loadImageSized(
                imagenPagoSeguro,
                getEndPointInfo()?.credit?.securePayImageUrl,
                R.drawable.empty,
                300,
                200,
            )
        } else {
            imagenPagoSeguro.setImageResource(R.drawable.pago_seguro_bbva)
        }
    }

    /**
     * Follows the same pattern for the empty-movements image at 350 by 350, with empty_recarga as
     * the bundled fallback.
     */
    fun loadEmptyMovementsBankImage(imagenPagoSeguro: ImageView) {
        Logger.debug(TAG, "loadEmptyMovementsBankImageOnView()")

        if (getEndPointInfo()?.credit?.emptyMovementsImageUrl != null) {
            ImageLoader.loadImageSized(
                imagenPagoSeguro,
                getEndPointInfo()?.credit?.emptyMovementsImageUrl,
                R.drawable.empty,
                350,
                350,
            )
        } else {
            imagenPagoSeguro.setImageResource(R.drawable.empty_recarga)
        }
    }

    /**
     * False when either value is null. Otherwise the state comes from findStateByPostalCode, so an
     * unmatched code is compared against a default StateInfo's name; the name comparison is exact
     * and case-sensitive.
     */
    open fun isSameStateName(
        postalCode: String?,
        stateName: String?,
    ): Boolean {
        if (postalCode != null && stateName != null) {
            return findStateByPostalCode(postalCode).name == stateName
        }
        return false
    }

    companion object {
        private const val TAG = "EndPointConfigService"
    }
}
