/*
 * A FrameLayout that shows a horizontal strip of winner media, built once from the service's
 * cached winners and then paged in from remote ten at a time. setup must run first: its lifecycle
 * observer assigns abstractActivity and builds winnersAdapter, and both the paging and the error
 * dialog rely on them. The adapter's load-more callback drives requestAndLoadMoreWinners, which
 * appends each fetched page and sets whether another page may follow. Pressing a video opens it in
 * a dialog on MainActivity, or shows an error dialog when that fails.
 */
package com.cydabex.utils.customViews.winners

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewWinnersLayoutBinding
import com.cydabex.services.update.ConfianzaService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.MediaBean
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsAdapter
import com.cydabex.utils.rx.RxErrorObserver
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig
import preferences.PreferencesService
import javax.inject.Inject

class  WinnersView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs){

    /**
     * Filled by the app component in init, and only outside edit mode, so in a layout preview
     * these stay uninitialized.
     */
    @Inject lateinit var fontUtils: FontsUtils
    @Inject lateinit var preferencesService: PreferencesService
    @Inject lateinit var confianzaService: ConfianzaService

    /**
     * Assigned only when setup builds the adapter, and never earlier.
     */
    lateinit var abstractActivity: AbstractActivity
    /**
     * Inflated and attached to this view at construction; its root is shown or hidden by setup.
     */
    private val binding: ViewWinnersLayoutBinding = ViewWinnersLayoutBinding.inflate(LayoutInflater.from(context), this, true)




    /**
     * Built at most once; setup checks isInitialized before creating it.
     */
    lateinit var winnersAdapter: WinnersAdapter
    private var pageCount: Int = 0
    // True while a page is asked for, so the loading row bound again meanwhile asks it no second time.
    private var loadingWinners = false

    init {
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectWinnersView(this)
        }
    }


   
    /**
     * A null or empty content, or any throw while building or showing the dialog (including a
     * context that is not a MainActivity), ends in the error dialog.
     */
    private fun openVideo(bean: MediaBean){
        if(!bean.content.isNullOrEmpty()){
            try {
                val webVideoDialog = WebVideoDialog.newInstance(bean.content!!)
                (context as MainActivity).showVideoDialog(webVideoDialog)
            }catch (error: Throwable){
                showVideoError()
            }

        }else{
            showVideoError()
        }
    }

    /**
     * Only reachable through the adapter's load-more callback, so winnersAdapter and
     * abstractActivity are already set.
     */
    private fun requestAndLoadMoreWinners() {
        if (loadingWinners) return
        loadingWinners = true

        // Both outcomes clear loadingWinners so that a later load-more can fetch again.
        val observer = object : RxErrorObserver<List<MediaBean?>>(abstractActivity) {
            override fun onError2(e: Throwable) {
                loadingWinners = false
                super.onError2(e)
            }

            override fun onSuccess2(it: List<MediaBean?>) {
                loadingWinners = false
                super.onSuccess2(it)
                // An empty page adds nothing; the last (loading) row is drawn again as its winner.
                if (it.isNotEmpty()) {
                    winnersAdapter.appendMedias(it.filterNotNull())
                } else {
                    winnersAdapter.notifyLastItemRemoved()
                }

                // a full page of 10 means more winners may follow
                val hasMoreWinners = it.size == 10
                // The same flag is also pushed to the service.
                winnersAdapter.loadMoreEnabled = hasMoreWinners
                confianzaService.setHasMoreWinners(winnersAdapter.loadMoreEnabled)
            }
        }
        // Page index comes from integer division of the adapter's item count, e.g. 20 items give
        // page 2 and 25 also give page 2.
        pageCount  = winnersAdapter.itemCount/10
        // The fetch runs via the activity's launchInBackground and reports to the observer above.
        abstractActivity.launchInBackground({ confianzaService.getWinnersFromRemote2(pageCount) }, observer)
    }

    private fun showVideoError(){
        val errorLabel =
            CydaBexApp.strings.withKey.trustToPlay.winners.loadVideoError
        val config = DialogConfig.factory.create(
            abstractActivity, errorLabel.title,
            errorLabel.body,
            errorLabel.action, "", R.layout.dialog_banner_confianza_video_error
        )
        // Only an OK action is offered, and it just dismisses the dialog.
        config.hideCancelButton = true
        config.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return true
            }
        }
        val dialog = CustomDialog.factory.build(
            config,
            abstractActivity, abstractActivity.typefaceLoader
        )
        dialog.show()
    }



    /**
     * The suppression covers the full refresh used when later emissions arrive.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setup(activity: AbstractActivity) {

        // Tied to the activity's lifecycle; every emission either builds the list once or
        // refreshes/hides it.
        confianzaService.winnersLiveData.observe(activity){
            val cachedMedias = confianzaService.winnersUSA2

            // The adapter gets an ArrayList copy of the cache, so its appends do not change the
            // service's list.
            if(cachedMedias.isNotEmpty() && !this::winnersAdapter.isInitialized) {
                abstractActivity = activity

                val layoutInflater = LayoutInflater.from(context)
                binding.root.visibility = View.VISIBLE
                binding.horizontalList.setHasFixedSize(true)
                val llmanager = LinearLayoutManager(context)
                llmanager.orientation = LinearLayoutManager.HORIZONTAL

                winnersAdapter = WinnersAdapter(layoutInflater,
                    ArrayList(cachedMedias),
                    fontUtils,
                    confianzaService.hasMoreWinners(),
                    object : WinnersAdapter.OnVideoPressListener {
                        override fun onVideoPressed(bean: MediaBean) {
                            openVideo(bean)
                        }
                    },
                    WinnersAdapter.OnLoadMoreWinnersListener {
                        requestAndLoadMoreWinners()
                    })

                binding.horizontalList.adapter = winnersAdapter
                binding.horizontalList.layoutManager = llmanager

                // Dimension values are truncated to whole pixels by toInt.
                val widthDecoration =
                    context.resources.getDimension(R.dimen.pading_list_trust_usa_width).toInt()
                val bottomDecoration =
                    context.resources.getDimension(R.dimen.pading_list_trust_usa_bottom).toInt()
                val topDecoration =
                    context.resources.getDimension(R.dimen.pading_list_trust_usa_top).toInt()
                binding.horizontalList.addItemDecoration(
                    RatingsAndReviewsAdapter.MarginCardsConfianzaItemDecoration(
                        widthDecoration,
                        topDecoration,
                        bottomDecoration
                    )
                )
            }else {
                // Once the adapter exists, any emission just redraws it; before that, an empty
                // cache hides the whole view.
                when (this::winnersAdapter.isInitialized) {
                    true -> winnersAdapter.notifyDataSetChanged()
                    false -> binding.root.visibility = View.GONE
                }
            }}

    }








}
