package app.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AdministracionAsociadaActivity
import com.cydabex.activities.BaseGameActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.GroupContainerActivity
import com.cydabex.activities.MainActivity
import com.cydabex.activities.RetirarActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.activities.TermsConditionsActivity
import com.cydabex.activities.WebViewActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.NewsBean
import com.cydabex.beans.ProximoSorteo
import com.cydabex.jugar.JugarSyrelixActivity
import com.cydabex.userContainerForm.UserContainerActivity
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxErrorObserver
import app.fragments.SyrelixListFragment
import javax.inject.Inject
import logging.Logger

/**
 * Built by injection. The Context given here is used for the error toast in gotoUrlForResult,
 * while every other step uses the context passed into each call.
 */
class UrlIntentFactory @Inject constructor(
        private val context: Context,
        private val juegosService: JuegosService,
        private val endPointConfigService: EndPointConfigService,
        val newsService: NewsService) {
    /**
     * Set once from endPointConfigService, but read on every link that needs draws. getAllInfo()
     * can return null when nothing is cached, and those links then produce no intent.
     */
    private val allInfoCache: AllInfoRepository

    init {
        this.allInfoCache = endPointConfigService.allInfoStore
    }

    /**
     * Returns null when the code is null or the game has no upcoming draw in allInfo. Otherwise it
     * opens the game screen on that game's earliest draw with the user's balance. LOTERIA_NACIONAL
     * takes its own branch, but that branch passes the same arguments as the general case.
     */
    private fun createJuegoIntent(context: Context, allInfo: AllInfo, juego: String?): Intent? {
        val myJuego = juegosService.obtainJuegoById(juego ?: return null)
        val sorteo = findProximoSorteo(allInfo, myJuego)
        if (sorteo == null)
            return null
        if ("LOTERIA_NACIONAL" == juego) {
            return BaseGameActivity.createIntent(context, myJuego, allInfo.userInfo.saldo, sorteo, false, false, null)
        }
        return BaseGameActivity.createIntent(context, myJuego, allInfo.userInfo.saldo, sorteo, false, false, null)
    }

    /**
     * Finds the draw by id among the upcoming draws and returns null if it is absent. It then
     * resolves the game from the draw and opens the Syrelix play screen without a list type.
     */
    private fun createSyrelixIntent(context: Context, allInfo: AllInfo, idSorteo: Long): Intent? {
        val sorteo = allInfo.getProximoSorteoBySorteoId(idSorteo)

        if (sorteo == null) {
            return null
        }
        val game = juegosService.obtainJuegoById(sorteo.juego)
        return JugarSyrelixActivity.createIntent(context, game, allInfo.userInfo.saldo, sorteo, false, null, null, false)
    }

    /**
     * Same lookup as createSyrelixIntent, but the play screen opens with the SyrelixEmpresas list
     * type.
     */
    private fun createSyrelixEmpresasIntent(context: Context, allInfo: AllInfo, idSorteo: Long): Intent? {
        val sorteo = allInfo.getProximoSorteoBySorteoId(idSorteo)
        if (sorteo == null) {
            return null
        }
        val game = juegosService.obtainJuegoById(sorteo.juego)
        return JugarSyrelixActivity.createIntent(context, game, allInfo.userInfo.saldo, sorteo, false, SyrelixListFragment.SyrelixType.SyrelixEmpresas, null, false)
    }

    /**
     * Like createSyrelixEmpresasIntent, and also passes idSyrelix so the screen can go to that
     * single entry.
     */
    private fun createSyrelixEmpresasIntentWithSyrelix(context: Context, allInfo: AllInfo, idSorteo: Long, idSyrelix: Long): Intent? {
        val sorteo = allInfo.getProximoSorteoBySorteoId(idSorteo)
        if (sorteo == null) {
            return null
        }
        val game = juegosService.obtainJuegoById(sorteo.juego)
        return JugarSyrelixActivity.createIntentWithSyrelixIdLink(context, game, allInfo.userInfo.saldo, sorteo, false, SyrelixListFragment.SyrelixType.SyrelixEmpresas, null, false, idSyrelix)
    }

    /**
     * Returns null when allInfo has no result for the draw. Inside MainActivity the detail is
     * shown in place and null is returned, so the caller starts nothing. From any other context it
     * returns a MainActivity intent that carries the draw id under ID_SORTEO_TO_SHOW_RESULT.
     */
    private fun createResultIntent(context: Context, allInfo: AllInfo, idSorteo: Long): Intent? {
        val resultado = allInfo.getResultadoBySorteoId(idSorteo)
        if (resultado == null)
            return null
        var intent: Intent? = null
        if (context is MainActivity) {
            context.showResultDetail(resultado)
        } else {
            intent = Intent(context, MainActivity::class.java)
            intent.putExtra("ID_SORTEO_TO_SHOW_RESULT", idSorteo)
        }
        return intent
    }

    // Earliest upcoming draw of the given game
    private fun findProximoSorteo(allInfo: AllInfo, juego: Juego): ProximoSorteo? {
        // Sorts a copy by draw date, so the cached list keeps its order, then takes the first draw
        // whose game id matches. For example, dates 5 and 3 for the same game give the draw dated
        // 3. The result is null when the game has no draw.
        return ArrayList(allInfo.proximosSorteos).sortedWith(SorteoDateComparator()).firstOrNull { it.juego == juego.id }
    }

    /**
     * The context must be an AbstractActivity, because it is cast when the observer is built and
     * again when opening the detail screen. The observer starts activities itself, since the news
     * link returns no intent.
     */
    inner class NewsNavigationSubscriber(private val context: Context, private val newsId:Long): RxErrorObserver<NewsBean>(context as AbstractActivity) {
        override fun onSuccess2(bean: NewsBean) {
            super.onSuccess2(bean)

            // A loaded item with a different id opens nothing.
            if (bean?.id == newsId) {
                if (bean?.urlVideo != null) {
                    // A video id that can be extracted opens the native detail with that video.
                    // Without one, the raw video URL opens in a web view. Items with no video open
                    // the detail without a video.
                    var videoId = newsService.obtainVideoId2(bean)
                    if (videoId != null) {
                        context.startActivity(NoticiaDetalleActivity.newIntent(context as AbstractActivity, bean, videoId, true))
                    } else {
                        context.startActivity(WebViewActivity.createIntent(context, bean.title ?: "", bean.urlVideo!!))
                    }
                } else {
                    context.startActivity(NoticiaDetalleActivity.newIntent(context, bean, null, true))
                }
            }
        }
    }

    /**
     * Returns null for a null or blank URL, for links handled in place on MainActivity, for links
     * whose draw or cache lookup fails, and for cydabex links matching no branch. Numeric parts
     * are parsed without a catch, so malformed ids throw to the caller.
     */
    fun createIntentForUrl(url: String?, context: Context): Intent? {
        Logger.debug("WebService", "createIntentForUrl")
        if (url == null)
            return null

        var start = 0
        var end = url.length - 1

        var startFound = false
        while (start <= end) {
            val index = if (startFound) end else start
            val c = url[index]
            val isSpace = c.compareTo(" ".get(0)) <= 0
            if (!startFound) {
                if (isSpace) {
                    start++
                } else {
                    startFound = true
                }
            } else if (isSpace) {
                end--
            } else {
                break
            }
        }
        // Shadows the parameter, so every check below sees the trimmed URL.
        val url = url.subSequence(start, end + 1).toString()
        if (url.length == 0) return null

        var intent: Intent? = null

        if (url.startsWith("cydabex://")) {
            if (url.contains("cydabex://home")) {
                intent = Intent(context, MainActivity::class.java)
            } else if (url == "cydabex://groupDeleted") {
                intent = Intent(context, MainActivity::class.java)
                intent.putExtra("NOTIFICATION_GROUP_DELETED_MX", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else if (url.contains("cydabex://terms")) {
                intent = Intent(context, TermsConditionsActivity::class.java)
            } else if (url.contains("cydabex://adminasociada")) {
                intent = Intent(context, AdministracionAsociadaActivity::class.java)
            } else if (url.contains("cydabex://sugerencias")) {
                intent = SugerenciaActivity.createIntent(context)
            } else if (url.contains("cydabex://update")) {

                // Refreshes in place when already on MainActivity. Otherwise MainActivity is asked
                // to refresh through the CHECK_REFRESH extra.
                if (context is MainActivity) {
                    context.refresh(null)
                } else {
                    intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("CHECK_REFRESH", true)
                }
            } else if (url.contains("cydabex://boletos/?boleto_id=")) {
                val idBoleto = java.lang.Long.parseLong(url.substring("cydabex://boletos/?boleto_id=".length))

                if (context is MainActivity) {
                    context.showBoletoFromIntent(idBoleto)
                } else {
                    intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("IDBOLETO", idBoleto)
                }
            } else if (url.contains("cydabex://jugar/?juego=")) {
                // Requires cached AllInfo; no intent is created when the cache is
                // empty.
                val alInfo = allInfoCache.getAllInfo()
                // The rest of the URL is taken as the game code and passed to juegosService.
                val juego = url.substring("cydabex://jugar/?juego=".length)
                if (alInfo != null) intent = createJuegoIntent(context, alInfo, juego)
            } else if (url.contains("cydabex://jugar/?sorteo_id=")) {
                val alInfo = allInfoCache.getAllInfo()
                // The id only serves to find the draw's game. createJuegoIntent then opens that
                // game's earliest upcoming draw, which may not be the draw named in the link.
                val sorteoId = java.lang.Long.parseLong(url.substring("cydabex://jugar/?sorteo_id=".length))
                val sorteo = alInfo?.getProximoSorteoBySorteoId(sorteoId)
                if (alInfo != null && sorteo != null) {
                    val juego = sorteo.juego
                    intent = createJuegoIntent(context, alInfo, juego)
                }
            } else if (url.startsWith("cydabex://groups/")) {
                val afterGroupId = url.substring("cydabex://groups/".length)
                var groupId: Long = -1
                if (afterGroupId.indexOf('/') > 0) {
                    val idgroup = afterGroupId.substring(0, afterGroupId.indexOf('/'))
                    groupId = java.lang.Long.parseLong(idgroup)

                } else {
                    groupId = java.lang.Long.parseLong(afterGroupId)
                }

                // These are endsWith checks, so "/balance" cannot match the withdraw or credit
                // links, and any other suffix falls through to the default group screen.
                if (url.endsWith("/balance/withdraw")) {
                    intent = GroupContainerActivity.createIntentForMode(context, groupId, GroupContainerActivity.OpenMode.WITHDRAW)

                } else if (url.endsWith("/balance/credit")) {
                    intent = GroupContainerActivity.createIntentForMode(context, groupId, GroupContainerActivity.OpenMode.CREDIT)

                } else if (url.endsWith("/balance")) {
                    intent = GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_SALDO)
                } else if (url.endsWith("/members")) {
                    intent = GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_MEMBERS)

                } else if (url.endsWith("/games")) {
                    intent = GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_GAMES)

                } else if (url.endsWith("/boletos")) {
                    intent = GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_TICKETS)

                } else if (url.endsWith("/config")) {
                    intent = GroupContainerActivity.createIntentForMode(context, groupId, GroupContainerActivity.OpenMode.CONFIG)
                } else if (url.endsWith("/chat")) {
                    intent = GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_CHAT)
                } else {
                    intent = GroupContainerActivity.createIntentForTab(context, groupId, null)
                }
            } else if (url.contains("cydabex://sorteos/")) {
                val afterSorteosId = url.substring("cydabex://sorteos/".length)
                if (afterSorteosId.indexOf('/') > 0) {
                    val separatorIndex = afterSorteosId.indexOf('/')
                    val sorteoId = afterSorteosId.substring(0, separatorIndex)
                    val idSorteo = java.lang.Long.parseLong(sorteoId)
                    val afterSorteosIdAndSorteo = afterSorteosId.substring(separatorIndex + 1)
                    // "quadalio/empresas" must be tested before "quadalio", because the plain "quadalio"
                    // check would also match company links.
                    if (afterSorteosIdAndSorteo.contains("quadalio/empresas")) {
                        if(afterSorteosId.contains("?syrelix=")){
                            val idSyrelix = afterSorteosId.substring(afterSorteosId.indexOf("?syrelix=") + "?syrelix=".length)
                            val idLong = idSyrelix.toLong()
                            val alInfo = allInfoCache.getAllInfo()
                            if (alInfo != null) intent = createSyrelixEmpresasIntentWithSyrelix(context, alInfo, idSorteo, idLong)
                        }
                        else {
                            //Link Quadalio de empresas
                            val alInfo = allInfoCache.getAllInfo()
                            if (alInfo != null) intent = createSyrelixEmpresasIntent(context, alInfo, idSorteo)
                        }
                    } else if (afterSorteosIdAndSorteo.contains("quadalio")) {
                        //Link Quadalio de otros juegos
                        val alInfo = allInfoCache.getAllInfo()
                        if (alInfo != null) intent = createSyrelixIntent(context, alInfo, idSorteo)
                    } else if (afterSorteosIdAndSorteo.contains("result")) {
                        //Link resultados otros juegos
                        val alInfo = allInfoCache.getAllInfo()
                        // Inside MainActivity this shows the result in place and leaves the intent
                        // null.
                        if (alInfo != null) intent = createResultIntent(context, alInfo, idSorteo)
                    }
                }

            } else if (url.contains("cydabex://cargar")) {
                intent = CargarActivity.createIntent(context, null)
            } else if (url.contains("cydabex://transferir")) {
                intent = RetirarActivity.createIntent(context)
            } else if (url.contains("cydabex://config")) {

                // Opens notifications directly inside MainActivity. Otherwise MainActivity is
                // asked to open settings through GOTO_AJUSTES.
                if (context is MainActivity) {
                    context.showNotifications()
                } else {
                    intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("GOTO_AJUSTES", true)
                }
            } else if (url.contains("cydabex://datos")) {
                intent = UserContainerActivity.createTabIntent(context, UserContainerActivity.Tab.TAB_USUARIO)
            } else if (url.contains("cydabex://sponsor/contacts")) {
                intent = UserContainerActivity.createSectionIntent(context, UserContainerActivity.EmbajadorSection.AgendaSection)
            } else if (url.contains("cydabex://sponsor/achieved")) {
                intent = UserContainerActivity.createSectionIntent(context, UserContainerActivity.EmbajadorSection.ConseguidosSection)
            } else if (url.contains("cydabex://sponsor/ranking")) {
                intent = UserContainerActivity.createSectionIntent(context, UserContainerActivity.EmbajadorSection.RankingSection)
            } else if (url.contains("cydabex://sponsor/friends")) {
                intent = UserContainerActivity.createSectionIntent(context, UserContainerActivity.EmbajadorSection.AmigosTLSection)
            } else if (url.contains("cydabex://sponsor")) {
                intent = UserContainerActivity.createTabIntent(context, UserContainerActivity.Tab.TAB_EMBAJADOR)
            } else if (url.contains("cydabex://news/?id=")) {
                // No intent is returned for news. The item loads in the background on the calling
                // AbstractActivity, and NewsNavigationSubscriber opens the screen once the item
                // arrives.
                val idNews = url.substring("cydabex://news/?id=".length).toLong()
                val newsSubscriber = NewsNavigationSubscriber(context, idNews)
                (context as AbstractActivity).launchInBackground({
                    newsService.loadNewsById(idNews)
                }, newsSubscriber)
            }

            if (intent != null) {
                // A fresh time-based data URI makes each cydabex intent differ from earlier ones
                // under Intent.filterEquals, even for the same screen. Only app links get it;
                // external intents keep their own data.
                intent.data = Uri.parse("custom://" + System.currentTimeMillis())
            }
        } else if (url.startsWith("resultadosFutbol://")) {
            // The rest of the URL is ignored, and the link always opens the same store page.
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.resultadosfutbol.mobile")
        } else if (url.startsWith(endPointConfigService.obtainFaqUrl())) {
            var titleWebView = CydaBexApp.strings.withKey.faq.title
            intent = WebViewActivity.createIntent(context, titleWebView, endPointConfigService.obtainFaqUrl())
        } else {
            // Creamos el intent
            intent = Intent(Intent.ACTION_VIEW)
            // Any other URL goes to the system as a view action. If no app can handle it, the
            // callers' ActivityNotFoundException handlers show a toast.
            intent.data = Uri.parse(url)
        }

        return intent
    }

    /**
     * Null URLs and links handled in place start nothing. Only ActivityNotFoundException is
     * caught, so parse errors from createIntentForUrl still reach the caller.
     */
    fun gotoUrl(url: String?, context: Context) {
        Logger.debug("WebService", "gotoUrl")

        if (url == null) return

        Logger.LoggerInstance.info("URL", url)

        val intent = createIntentForUrl(url, context)
        if (intent != null) {

            try {
                context.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // Mostramos mensaje de error
                var msg = CydaBexApp.strings.withKey.error.global.openingUrl
                val toast = ToastUtils.instance.makeToast(context, msg, Toast.LENGTH_SHORT)
                if (toast != null) {
                    toast.show()
                }
            }

        }
    }

    /**
     * Same behaviour as gotoUrl.
     */
    fun openUrl(url: String?, context: Context) = gotoUrl(url, context)

    /**
     * Starts the intent with request code 0, so the calling activity gets a result back. The error
     * toast adds the URL to the message and is built with the injected context rather than the
     * activity.
     */
    fun gotoUrlForResult(url: String?, activity: Activity) {
        Logger.debug("WebService", "gotoUrlForResult")

        if (url == null) return

        Logger.LoggerInstance.info("URL with result", url)

        val intent = createIntentForUrl(url, activity)
        if (intent != null) {

            try {
                activity.startActivityForResult(intent, 0)
            } catch (anfe: ActivityNotFoundException) {
                // Mostramos mensaje de error
                var msg = CydaBexApp.strings.withKey.error.global.openingUrl + ": " + url
                val toast = ToastUtils.instance.makeToast(context, msg, Toast.LENGTH_SHORT)
                if (toast != null) {
                    toast.show()
                }
            }

        }


    }

    /**
     * Orders draws by fechaSorteo through compareValues, which places a null date before any real
     * date. A draw with no date therefore wins in findProximoSorteo.
     */
    class SorteoDateComparator : Comparator<ProximoSorteo> {
        override fun compare(lhs: ProximoSorteo, rhs: ProximoSorteo): Int {
            return compareValues(lhs.fechaSorteo, rhs.fechaSorteo)
        }
    }

    companion object {

    }


}
