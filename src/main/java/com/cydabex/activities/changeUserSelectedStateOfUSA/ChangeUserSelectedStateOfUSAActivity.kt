package com.cydabex.activities.changeUserSelectedStateOfUSA

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.binding.ChangeUserSelectedStateBinding
import app.selneno.SelneNoFragment
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.UserInfoExtraArray
import com.cydabex.beans.UserInfoExtraPair
import com.cydabex.beans.events.UserSelectedANewStateOfUsa
import com.cydabex.utils.rx.RxErrorObserver
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Job
import logging.Logger

/**
 * Lets a USA user change the state they play from: pick one of the endpoint's states, or find it
 * from the device's location. The choice is saved in the user's extras and announced to the
 * screens that depend on it.
 */
class ChangeUserSelectedStateOfUSAActivity : AbstractActivity() {

    private lateinit var binding: ChangeUserSelectedStateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CydaBexApp).component.injectAbstractActivity(this)
        super.onCreate(savedInstanceState)
        Logger.debug(TAG, "onCreate")
        binding = ChangeUserSelectedStateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(CydaBexApp.strings.withKey.setLocation.title, null, true, binding.actionBar.root)

        val current = boletosService.getAllInfoSaved2()?.userInfo?.extra?.userStateCode
        binding.tvStateHead.text = current?.let { moneyFormatter.findStateByCode(it)?.name ?: it } ?: ""
        for (state in moneyFormatter.getEndPointInfo()?.states.orEmpty()) {
            val code = state.code ?: continue
            val row = LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, binding.content, false) as TextView
            row.text = state.name ?: code
            row.setOnClickListener { selectState(code) }
            binding.content.addView(row)
        }

        binding.btnCurrentLocation.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentForGps.id, SelneNoFragment())
                .commit()
        }
    }

    /** Saves code as the user's state, refreshes the user's data and closes with RESULT_OK, the code as SELECTED_STATE. */
    fun selectState(code: String) {
        showCurrentDialog()
        launchInBackground({
            val extras = UserInfoExtraArray()
            extras.extras.add(UserInfoExtraPair("userStateCode", code))
            userService.addExtrasList(extras)
            boletosService.refreshAllInfo()
        }, object : RxErrorObserver<AllInfo>(this) {
            override fun onSuccess2(o: AllInfo) {
                super.onSuccess2(o)
                dismissCurrentDialog()
                EventBus.getDefault().post(UserSelectedANewStateOfUsa())
                setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_STATE", code))
                finish()
            }

            override fun onError2(e: Throwable) {
                dismissCurrentDialog()
                super.onError2(e)
            }
        })
    }

    companion object {
        private const val TAG = "ChangeUserSelectedStateOfUSAActivity"
    }
}
