/*
 * Shows the financial institutions in AllDataWidgetAction.bankList as a vertical list with
 * dividers, and sends a tapped entry to another widget through the navigation graph. An entry
 * whose sdkAction is "bankLogin" first writes its fiid to AllDataWidgetAction.deepLinkingFiId and
 * then opens "CPAllDataWidget". Any other entry pops the current destination and then opens
 * "CPTransparentWidget". Both paths go to singleWidgetFragment and pass the chosen widget id under
 * "WIDGET_ID".
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.obrelia.cpsdk.AllDataWidgetAction
import com.obrelia.cpsdk.FiInfo
import com.cydabex.R
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity

@SuppressLint("ViewConstructor")
class CPBankListWidgetView(private val activity: SDKActivity) : BaseWidgetView(activity) {

    init {
        // The layout is inflated without a parent and then added, so findViewById below finds
        // bank_list inside this view.
        View.inflate(context, R.layout.banklist_layout, null).also { addView(it) }
        val recycleView: RecyclerView = findViewById(R.id.bank_list)
        recycleView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The adapter gets bankList as it is when this view is built, and each tap calls
        // onClickItem with the tapped FiInfo.
        recycleView.adapter = BankListAdapter(AllDataWidgetAction.bankList) { onClickItem(it) }
    }


    private fun onClickItem(selectedBank: FiInfo) {
        val widgetId =
            if(selectedBank.sdkAction == "bankLogin"){
                // Set before navigate, so the shared value is already in place when the next
                // widget is created.
                AllDataWidgetAction.deepLinkingFiId = selectedBank.fiid
                "CPAllDataWidget"
            } else{
                // Popping first removes this list from the back stack, so going back from the
                // transparent widget skips the list.
                findNavController().popBackStack()
                "CPTransparentWidget"
            }

        findNavController().navigate(R.id.singleWidgetFragment, Bundle().apply {
            putString("WIDGET_ID", widgetId)
        })
    }


}
