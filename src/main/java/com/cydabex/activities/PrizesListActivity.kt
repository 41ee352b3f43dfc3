/*
 * Shows the prizes of one ProximoSorteo in a horizontal list, opened by an Intent that
 * createIntent fills with the ID_SORTEO, POSITION and optional GROUP_ID extras. onCreate reads
 * those keys from the saved state if there is one, otherwise from the intent, and then looks the
 * sorteo up in session.allInfoSaved. onSaveInstanceState writes the same keys back, with the first
 * visible item as POSITION, so a recreated activity returns to the same scroll point.
 */
package com.cydabex.activities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityListPrizesBinding
import app.injection2.PlayServicesActivity
import administracion.PrizeViews
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ProximoSorteo
import logging.Logger

class PrizesListActivity : PlayServicesActivity() {

    lateinit var binding: ActivityListPrizesBinding

    /**
     * Stays -1 when onCreate gets neither saved state nor extras, and the session lookup then uses
     * -1.
     */
    private var sorteoId: Long = -1L
    private var position: Int = 0
    /**
     * Null means no GROUP_ID key was present; any value switches onCreate to the group theme.
     */
    private var groupId: Int? = null
    private var proximoSorteo: ProximoSorteo? = null

    companion object IntentFactory {

        fun createIntent(
            context: Context,
            sorteo: ProximoSorteo,
            position: Int,
            groupId: Int?
        ): Intent {
            return putSorteoExtras(
                Intent(context, PrizesListActivity::class.java),
                sorteo.sorteoId,
                position,
                groupId
            )
        }

        /**
         * GROUP_ID is left out when null, so restoreExtras can tell whether it is absent with
         * containsKey.
         */
        fun putSorteoExtras(
            intent: Intent,
            sorteoId: Long,
            position: Int,
            groupId: Int?
        ): Intent {
            intent.putExtra("ID_SORTEO", sorteoId)
            intent.putExtra("POSITION", position)
            groupId?.let {
                intent.putExtra("GROUP_ID", it)
            }

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before setContentView, otherwise Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        Logger.log("PrizesListActivity", "onCreate")
        super.onCreate(savedInstanceState)

        binding = ActivityListPrizesBinding.inflate(layoutInflater)

        (savedInstanceState ?: intent.extras)?.let { intentExtras ->
            restoreExtras(intentExtras)

            // setTheme runs before setContentView so the inflated content picks up the group
            // style.
            groupId?.let {
                setTheme(R.style.AppThemeGroup)
            }
        }

        window.enterTransition = TransitionInflater.from(this)
            .inflateTransition(R.transition.enter_prizes_expanded_list)
        window.exitTransition = TransitionInflater.from(this)
            .inflateTransition(R.transition.enter_prizes_expanded_list)

        // Null when allInfoSaved is null or has no match; the list is then never set up and
        // emptyMessage stays visible.
        proximoSorteo = session.allInfoSaved?.getProximoSorteoBySorteoId(sorteoId)

        setContentView(binding.root)

        val actionbar = binding.actionbarCustomviewSimple
        val results = CydaBexApp.strings.withKey.results
        setupDefaultToolbar(results.detail.header.prizes, actionbar.root)


        proximoSorteo?.let { sorteo ->
            val prizeInfos = sorteo.prizeInfos
            val point = Point()
            this.windowManager.defaultDisplay.getSize(point)
            // Each item is 80% of the display width, for example 1080 px gives 864 px, and uses
            // the full display height.
            val itemWidth = (point.x * 0.8).toInt()

            PrizeViews.setupPrizeList(
                context = this,
                endPointConfigService = moneyFormatter,
                listView = binding.horizontalList,
                listPrizes = prizeInfos,
                initialScroll = position,
                prizeWidth = itemWidth,
                prizeHeight = point.y
            )
            binding.emptyMessage.visibility = View.GONE
        }
    }

    fun restoreExtras(bundle: Bundle) {
        sorteoId = bundle.getLong("ID_SORTEO")
        position = bundle.getInt("POSITION")
        // getInt would return 0 for a missing key, so the check keeps groupId null instead.
        if (bundle.containsKey("GROUP_ID")) {
            groupId = bundle.getInt("GROUP_ID")
        }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreExtras(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("ID_SORTEO", sorteoId)
        binding.horizontalList.let { view ->
            if (view.layoutManager != null) {
                // Returns -1 when the list has no items. Because savedInstanceState takes priority
                // in onCreate, this value replaces the intent's POSITION after recreation.
                val position = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                outState.putInt("POSITION", position)
            }
        }
        groupId?.let {
            outState.putInt("GROUP_ID", it)
        }
        super.onSaveInstanceState(outState)
    }
}
