/*
 * Lets the user pick between adding a card and adding a bank account. It shows each option's
 * branding image from the saved session data and opens the chosen screen through one shared result
 * launcher. When a screen opened this way returns 59, 60 or 61, the same code is passed to this
 * activity's caller and this screen closes; any other code leaves it open. The card option needs
 * the user's state code, and the bank option checks the repository to pick either the web form or
 * a form for the missing data.
 */
package com.cydabex.paymentMethod.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.utils.DebouncedClickListener
import app.binding.AddPaymentMethodSelectTypeBinding
import app.binding.FragmentGpsBinding
import render.ImageRenderer
import app.image.ImageLoader
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.net.URL

class AddPaymentMethodSelectTypeActivity : AbstractActivity() {

    private val logTag: String = "AddPaymentMethodSelectTypeActivity"

    private lateinit var binding: AddPaymentMethodSelectTypeBinding

    // Result codes of the opened payment method screens that also close this one
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if(listOf(59,
                60,
                61).contains(result.resultCode)){
            // Passes the child's code on unchanged, so the caller of this screen sees the same
            // result.
            this@AddPaymentMethodSelectTypeActivity.setResult(result.resultCode)
            finish()
        }
    }

    fun openNewCardForm(stateCode: String){
        val intent = Intent(this, AddPaymentMethodNewCardActivity::class.java)
        intent.putExtra("stateCode", stateCode)
        // resultLauncher is set up as a property initializer, before the activity starts, which
        // the Activity Result API needs for launch to work.
        resultLauncher.launch(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(logTag, "onCreate")
        super.onCreate(savedInstanceState)

        binding = AddPaymentMethodSelectTypeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupDefaultToolbar(CydaBexApp.strings.withKey.payments.load.addMethod.title,
            binding.toolbar.root)

        binding.toolbar.actionbarExtra.visibility = View.GONE

        // Load credit card icon
        val endpointInfo: AllInfo? = session.allInfoSaved
        // Takes the first payment method whose id matches; a null anywhere along the chain leaves
        // the icon unchanged.
        val worldPayImage = endpointInfo?.getEndPoint()
            ?.paymentMethods?.firstOrNull { it.id == "WorldPay" }?.config?.brandingImageUrl
        worldPayImage?.let { url ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val inputStream: InputStream = URL(url).openStream()
                    inputStream.use { stream ->
                        ImageRenderer.decode(stream).into(binding.imgCardPayment)
                    }
                } catch (e: IOException) {
                    // A malformed URL or a failed read is an IOException, so it is only logged and
                    // the icon keeps its layout default.
                    Logger.debug(logTag, "Card icon not loaded: ${e.message}")
                }
            }
        }


        binding.cardPayment.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The state code is read at click time, not in onCreate; if it is null, the click
                // does nothing.
                val userStateCode = session.allInfoSaved?.getUserInfo()?.getExtra()?.userStateCode

                userStateCode?.let {
                    this@AddPaymentMethodSelectTypeActivity.openNewCardForm(it)
                }
            }

        })

        // Load trustly icon
        val trustly = session.allInfoSaved.let {
            it?.getEndPoint()
                ?.paymentMethods?.firstOrNull { it.id == "Trustly" }?.config?.brandingImageUrl
        }
        trustly?.let { url ->
            ImageLoader.loadImageSized(binding.imgOnlineBanking, url, R.drawable.trustlyimg, 0, 0)
        }

        // Setup on trustly selected callback
        binding.onlineBanking.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Checked again on each click, so once the data is complete, later clicks go
                // straight to the web form. Both routes use resultLauncher, so their result codes
                // are forwarded the same way.
                val userHasAllDataNeededForTrustly = agendaRepository.userHasAllDataNeededForTrustly2()

                if (userHasAllDataNeededForTrustly) {
                    val intent = Intent(
                        this@AddPaymentMethodSelectTypeActivity,
                        AddPaymentMethodNewBankAccountActivity::class.java
                    )
                    resultLauncher.launch(intent)
                } else {
                    val intent = Intent(
                        this@AddPaymentMethodSelectTypeActivity,
                        FillNeededDataForBankAccountActivity::class.java
                    )
                    resultLauncher.launch(intent)
                }
            }

        })

        FragmentGpsBinding.inflate(layoutInflater)
    }
}
