package com.obrelia.sdk.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obrelia.util.utils.FDLogger

class BridgeActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action: String? = intent?.action
        val deepLinkUri: Uri? = intent?.data

        FDLogger.d("TEMP_DEBUG", "BridgeActivity action = $action")
        FDLogger.d("TEMP_DEBUG", "BridgeActivity data = ${deepLinkUri?.scheme}://${deepLinkUri?.host}${deepLinkUri?.path}")


        var finalUri: Uri? = null

        deepLinkUri?.let {
           it.toString().takeIf { it.startsWith("cpsdk://bank.oauth", true) }?.let { _ ->
               finalUri = it
           }
        }

        finalUri?.let {
            // forward the matching deep link to SDKActivity
            val intent = Intent(action, it, this, SDKActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a running SDKActivity, delivering the link through
            // onNewIntent instead of creating a second instance.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        finish()
    }
}
