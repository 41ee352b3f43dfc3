package com.cydabex.services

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
import app.fragments.SyrelixListFragment
import com.cydabex.jugar.JugarSyrelixActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.userContainerForm.UserContainerActivity
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.CRCydaBexObserver

class WebService constructor(
    private val context: Context,
    private val juegosService: JuegosService,
    private val endPointConfigService: EndPointConfigService,
    private val newsService: NewsService
) {
    /**
     * Fetched once at construction, so every later lookup goes through this same store object.
     */
    private val allInfoStore : AllInfoStore = endPointConfigService.allInfoStore

    /**
     * Builds an intent for the game with the given id at its earliest upcoming draw, passing the
     * user's balance from AllInfo; returns null when that game has no upcoming draw.
     */
    private fun createJugarIntent(context: Context, allInfo : AllInfo, juegoId: String): Intent? {
        val juego = juegosService.findJuegoById(juegoId)
        // For example, with draws for this game dated 5 and 3 and one for another game dated 1,
        // the draw dated 3 is picked.
        val proximoSorteo = findProximoSorteoForJuego(allInfo, juego)
        if (proximoSorteo != null){
            // Both branches build the same intent
            return if ("LOTERIA_NACIONAL" == juegoId) {
                BaseGameActivity.createIntent(context, juego, allInfo.userInfo.saldo, proximoSorteo, false, false, null)
            } else {
                BaseGameActivity.createIntent(context, juego, allInfo.userInfo.saldo, proximoSorteo, false, false, null)
            }
        }
        return null
    }

    /**
     * Resolves the draw id to its upcoming draw, takes the game from that draw's juego field, and
     * passes a null SyrelixType; returns null when AllInfo has no upcoming draw with that id.
     */
    private fun createJugarSyrelixIntent(context: Context, allInfo: AllInfo, sorteo: Long): Intent? {
        val proximoSorteo = allInfo.getProximoSorteoBySorteoId(sorteo)
        if (proximoSorteo != null) {
            val juegoId = proximoSorteo.juego
            val juego = juegosService.findJuegoById(juegoId)
            return JugarSyrelixActivity.createIntent(context, juego, allInfo.userInfo.saldo,
                    proximoSorteo, false, null, null, false)
        }
        return null
    }

    /**
     * Same lookup as createJugarSyrelixIntent, but the intent carries SyrelixType.SyrelixEmpresas.
     */
    private fun createJugarEmpresasIntent(context: Context, allInfo: AllInfo, sorteo: Long): Intent? {
        val proximoSorteo = allInfo.getProximoSorteoBySorteoId(sorteo)
        if (proximoSorteo != null) {
            val juegoId = proximoSorteo.juego
            val juego = juegosService.findJuegoById(juegoId)
            return JugarSyrelixActivity.createIntent(context, juego, allInfo.userInfo.saldo, proximoSorteo,
                    false, SyrelixListFragment.SyrelixType.SyrelixEmpresas, null, false)
        }
        return null
    }

    /**
     * This always uses the SyrelixEmpresas type. Plain syrelix links go through
     * createJugarSyrelixIntent.
     */
    private fun createJugarSyrelixByIdIntent(context: Context, allInfo: AllInfo, sorteo: Long, syrelixId: Long): Intent? {
        // Same draw and game lookup as createJugarEmpresasIntent; the only difference is that
        // syrelixId is handed on to the intent builder.
        val proximoSorteo = allInfo.getProximoSorteoBySorteoId(sorteo)
        if (proximoSorteo != null) {
            val juegoId = proximoSorteo.juego
            val juego = juegosService.findJuegoById(juegoId)
            return JugarSyrelixActivity.createIntentWithSyrelixIdLink(context, juego, allInfo.userInfo.saldo, proximoSorteo,
                    false, SyrelixListFragment.SyrelixType.SyrelixEmpresas, null, false, syrelixId)
        }
        return null
    }

    /**
     * Returns null both when AllInfo has no result for the draw and when the result is shown in
     * place on a MainActivity.
     */
    private fun createResultIntent(context: Context, allInfo : AllInfo, sorteo: Long): Intent? {
        var intent : Intent? = null
        val resultadoBySorteoId = allInfo.getResultadoBySorteoId(sorteo)
        if (resultadoBySorteoId != null) {

            // Already on the main screen, the result opens there directly and no intent is
            // returned; from any other screen, MainActivity receives the draw id under
            // "ID_SORTEO_TO_SHOW_RESULT".
            if (context is MainActivity) {
                context.showResultDetail(resultadoBySorteoId)
            } else {
                intent = Intent(context, MainActivity::class.java)
                intent.putExtra("ID_SORTEO_TO_SHOW_RESULT", sorteo)
            }
        }
        return intent
    }

    private fun findProximoSorteoForJuego(allInfo: AllInfo, juego: Juego): ProximoSorteo? {
        // Sorts a copy, leaving allInfo.proximosSorteos in its stored order, ascending by
        // fechaSorteo, and returns the first draw whose juego equals the game's id, or null when
        // none matches.
        return ArrayList(allInfo.proximosSorteos).sortedBy { it.fechaSorteo }.firstOrNull { it.juego == juego.id }
    }

    /**
     * Returns null for a null, blank or unmatched app link, and also when the link was handled in
     * place on the current activity; a numeric id that does not parse throws NumberFormatException
     * to the caller.
     */
    fun createIntentForUrl(tempUrl: String?, context: Context): Intent? {

        LoggerService.log("WebService", "createIntentForUrl")

        if (tempUrl == null) {
            return null
        }
        var intent: Intent? = null
        // Strips leading and trailing characters with codes up to and including the space, control
        // characters among them.
        var url = tempUrl.trim { it <= ' ' }
        if (url.isEmpty()) {
            return null
        }

        // The tests below use contains and run in order, so a more specific link must be tested
        // before a shorter one it contains, as with the sponsor subpaths.
        if (url.startsWith("cydabex://")) {
            if (url.contains("cydabex://home")) {
                intent = Intent(context, MainActivity::class.java)
            } else if (url == "cydabex://groupDeleted") {
                intent = Intent(context, MainActivity::class.java)
                intent.putExtra("NOTIFICATION_GROUP_DELETED_MX", true)
                // Assigning replaces every other flag, leaving only FLAG_ACTIVITY_CLEAR_TOP set.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else if (url.contains("cydabex://terms")) {
                intent = Intent(context, TermsConditionsActivity::class.java)
            } else if (url.contains("cydabex://adminasociada")) {
                intent = Intent(context, AdministracionAsociadaActivity::class.java)
            } else if (url.contains("cydabex://sugerencias")) {
                intent = SugerenciaActivity.createIntent(context)
            } else if (url.contains("cydabex://update")) {
                // On MainActivity the refresh runs immediately and no intent is returned;
                // elsewhere MainActivity is opened with "CHECK_REFRESH".
                if (context is MainActivity) {
                    context.refresh(null)
                } else {
                    intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("CHECK_REFRESH", true)
                }
            } else if (url.contains("cydabex://boletos/?boleto_id=")) {
                url = url.substring("cydabex://boletos/?boleto_id=".length)
                val idNumberBet = url.toLong()
                if (context is MainActivity) {
                    context.showBoletoFromIntent(idNumberBet)
                } else {
                    intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("IDBOLETO", idNumberBet)
                }
            } else if (url.contains("cydabex://jugar/?juego=")) {
                // No intent is created while the store has not loaded AllInfo yet. The same holds
                // for every sorteo branch below.
                val allInfo = allInfoStore.allInfo
                // The rest of the link is used unchanged as the game id.
                url = url.substring("cydabex://jugar/?juego=".length)
                if (allInfo != null) intent = createJugarIntent(context, allInfo, url)
            } else if (url.contains("cydabex://jugar/?sorteo_id=")) {
                val allInfo = allInfoStore.allInfo
                url = url.substring("cydabex://jugar/?sorteo_id=".length)
                val sorteoId = url.toLong()

                // Only the draw's game is taken from here; createJugarIntent then picks that
                // game's earliest upcoming draw, which need not be sorteoId.
                val proximoSorteo = allInfo?.getProximoSorteoBySorteoId(sorteoId)
                if (allInfo != null && null != proximoSorteo) {
                    val juegoId = proximoSorteo.juego
                    intent = createJugarIntent(context, allInfo, juegoId)
                }
            } else if (url.startsWith("cydabex://groups/")) {

                val groupId: Long = run {
                    val groupsString = url.substring("cydabex://groups/".length)
                    if (groupsString.indexOf('/') > 0) {
                        groupsString.substring(0, groupsString.indexOf('/')).toLong()
                    } else {
                        groupsString.toLong()
                    }
                }

                // Only the suffix selects the screen; for example "…/42/members" opens the members
                // tab, and an unknown suffix opens the group with a null tab.
                intent = when {
                    url.endsWith("/balance/withdraw") -> GroupContainerActivity.createIntentForMode(context,groupId,GroupContainerActivity.OpenMode.WITHDRAW)
                    url.endsWith("/balance/credit") -> GroupContainerActivity.createIntentForMode(context,groupId, GroupContainerActivity.OpenMode.CREDIT)
                    url.endsWith("/balance") -> GroupContainerActivity.createIntentForTab(context, groupId,GroupContainerActivity.GroupTab.TAB_SALDO)
                    url.endsWith("/members") -> GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_MEMBERS)
                    url.endsWith("/games") -> GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_GAMES)
                    url.endsWith("/boletos") -> GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_TICKETS)
                    url.endsWith("/config") -> GroupContainerActivity.createIntentForMode(context, groupId,GroupContainerActivity.OpenMode.CONFIG)
                    url.endsWith("/chat") -> GroupContainerActivity.createIntentForTab(context, groupId, GroupContainerActivity.GroupTab.TAB_CHAT)
                    else -> GroupContainerActivity.createIntentForTab(context, groupId, null)
                }

            } else if (url.contains("cydabex://sorteos/")) {
                url = url.substring("cydabex://sorteos/".length)
                var temp : String

                // Without a slash after the draw id, nothing matches and no intent is built.
                if (url.indexOf('/') > 0) {
                    val slashIndex = url.indexOf('/')
                    val sorteoId = url.substring(0, slashIndex).toLong()
                    temp = url.substring(slashIndex + 1)
                    // This is checked before plain "quadalio" because that contains test also
                    // matches "quadalio/empresas".
                    if (temp.contains("quadalio/empresas")) {
                        if(url.contains("?syrelix=")){
                            // The id follows the "?syrelix=" marker. A non-numeric id throws
                            // NumberFormatException.
                            val syrelixId = url.substring(url.indexOf("?syrelix=") + "?syrelix=".length).toLong()
                            val allInfo = allInfoStore.allInfo
                            if (allInfo != null) intent = createJugarSyrelixByIdIntent(context, allInfo, sorteoId, syrelixId)
                        }else{
                            val allInfo = allInfoStore.allInfo
                            if (allInfo != null) intent = createJugarEmpresasIntent(context, allInfo, sorteoId)
                        }
                    } else if (temp.contains("quadalio")) {
                        val allInfo = allInfoStore.allInfo
                        if (allInfo != null) intent = createJugarSyrelixIntent(context, allInfo, sorteoId)
                    } else if (temp.contains("result")) {
                        val allInfo = allInfoStore.allInfo
                        if (allInfo != null) intent = createResultIntent(context, allInfo, sorteoId)
                    }
                }
            } else if (url.contains("cydabex://cargar")) {
                // Passes a null second argument to CargarActivity.createIntent.
                intent = CargarActivity.createIntent(context, null)
            } else if (url.contains("cydabex://transferir")) {
                intent = RetirarActivity.createIntent(context)
            } else if (url.contains("cydabex://config")) {
                // On MainActivity the notification settings are shown directly; elsewhere
                // MainActivity is opened with "GOTO_AJUSTES".
                if (context is MainActivity) {
                    context.showNotifications()
                } else {
                    intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("GOTO_AJUSTES", true)
                }
            } else if (url.contains("cydabex://datos")) {
                intent = UserContainerActivity.createTabIntent(context, UserContainerActivity.Tab.TAB_USUARIO)
            } else if (url.contains("cydabex://completarDatos")) {
                intent = Intent(context, DatosUsuarioActivity::class.java)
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

                url = url.substring("cydabex://news/?id=".length)
                val idNews = url.toLong()

                // This branch needs an AbstractActivity as context, since both this observer and
                // the background launch below cast to it. No intent is returned, because the
                // observer starts the screen itself once the item has loaded.
                val observer : CRCydaBexObserver<NewsBean> = object  : CRCydaBexObserver<NewsBean>(context as AbstractActivity){

                    override fun onNext(t: NewsBean) {
                        super.onNext(t)
                        // The screen opens only when the delivered item's id equals the requested
                        // id.
                        if (idNews == t?.id) {
                            if (t?.urlVideo != null) {
                                // A usable video id opens the news detail with that video;
                                // otherwise the video URL is shown in WebViewActivity, with an
                                // empty title when the item has none.
                                val idVideo = this@WebService.getNewsService().obtainVideoId(t)
                                if (idVideo != null) {
                                    context.startActivity(NoticiaDetalleActivity.newIntent(context, t, idVideo, true))
                                } else {
                                    context.startActivity(WebViewActivity.createIntent(context, t.title ?: "", t.urlVideo!!))
                                }
                            } else {
                                context.startActivity(NoticiaDetalleActivity.newIntent(context, t, null, true))
                            }
                        }
                    }
                }
                (context as AbstractActivity).launchInBackground({ getNewsService().obtainNewsById(idNews) }, observer)
            }

            // Unique data for every intent built from an app link
            intent?.data = Uri.parse("custom://" + System.currentTimeMillis())

        } else if (url.startsWith("resultadosFutbol://")) {
            // Links with this scheme open a fixed store page through ACTION_VIEW.
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.resultadosfutbol.mobile")
        } else if (url.startsWith(endPointConfigService.faqUrl)) {
            val titulo = CydaBexApp.S.withKey.faq.title
            intent = WebViewActivity.createIntent(context, titulo, endPointConfigService.faqUrl)
        } else {
            // Every other link goes to ACTION_VIEW, so the system chooses which app handles it.
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
        }

        // Holds only the last intent assigned above, or null when the link was handled in place or
        // did not match.
        return intent
    }

    /**
     * Does nothing for a null URL or when createIntentForUrl returns null; exceptions other than
     * ActivityNotFoundException, such as number parsing errors, reach the caller.
     */
    fun gotoUrl(url: String?, context: Context) {

        LoggerService.log("WebService", "gotoUrl")

        if (url != null) {
            LoggerService.logValue("URL", url)
            val intent = createIntentForUrl(url, context)
            // A null intent here is expected for links that were already handled on the current
            // screen, or that load their target in the background.
            if (intent != null) {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Shown when no installed activity can handle the intent, for example a web
                    // link on a device with no browser.
                    val toast = ToastCustomUtils.makeToast(context, CydaBexApp.S.withKey.error.global.openingUrl, Toast.LENGTH_SHORT)
                    toast?.show()
                }

            }
        }
    }

    /**
     * Same behaviour as gotoUrl, under another name.
     */
    fun openUrl(url: String?, context: Context) = gotoUrl(url, context)

    /**
     * Same routing as gotoUrl, but the target is started for a result from the given activity, and
     * the error toast includes the URL.
     */
    fun gotoUrlForResult(url: String?, activity: Activity) {

        LoggerService.log("WebService", "gotoUrlForResult")

        if (url != null) {
            LoggerService.logValue("URL with result", url)
            val intent = createIntentForUrl(url, activity)
            if (intent != null) {
                try {
                    // Always uses request code 0, so the activity's result callback receives 0 for
                    // every link started here.
                    activity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    val toast = ToastCustomUtils.makeToast(context, CydaBexApp.S.withKey.error.global.openingUrl + ": " + url, Toast.LENGTH_SHORT)
                    toast?.show()
                }

            }
        }
    }

    /**
     * Used by the news observer in createIntentForUrl to fetch the item and extract its video id.
     */
    fun getNewsService(): NewsService {
        return newsService
    }

    companion object
}
