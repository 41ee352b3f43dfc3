package com.cydabex.jugar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ActivitySharedPromoBinding
import app.binding.ContainerButtonsBinding
import app.binding.InfoSearchLotteryContentBinding
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity

/**
 * How the décimo search works (searchLottery.dialog: title, subtitle and five points), shown once
 * before the first search; accepting it marks the help as seen.
 */
class SearchLotteryInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val content = InfoSearchLotteryContentBinding.inflate(layoutInflater, binding.containerInfo, true)
        val buttons = ContainerButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)
        binding.primaryLayout.visibility = View.VISIBLE
        binding.secondaryLayout.visibility = View.VISIBLE

        val texts = CydaBexApp.S.withKey.searchLottery.dialog
        content.textViewTitle.text = texts.title
        content.textViewSubtitle.text = texts.subtitle
        content.text1.text = texts.point1
        content.text2.text = texts.point2
        content.text3.text = texts.point3
        content.text4.text = texts.point4
        content.text5.text = texts.point5

        binding.backButton.setOnClickListener { finish() }
        buttons.actionButton.text = texts.accept
        buttons.actionButton.setOnClickListener {
            preferences.setMustShowLotterySearchHelp(false)
            finish()
        }
    }

    companion object launcher {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, SearchLotteryInfoActivity::class.java)
    }
}
