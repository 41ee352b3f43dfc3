/*
 * Hosts the SDK's fragment navigation in one layout with a toolbar and a progress overlay, and
 * styles them from the client branding in the main screen configuration. Fragments register back
 * and OAuth listeners on the activity. A back press notifies the back listener and then navigates
 * up, finishing the activity when nothing remains. A new intent carrying data is forwarded once to
 * the OAuth listener. The overlay is toggled through showProgress and dismissProgress, and
 * finishWithBundle returns results to the caller.
 */
package com.obrelia.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.obrelia.sdk.DISABLE_ACTION_BAR
import com.cydabex.R
import com.obrelia.sdk.di.getKoin
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.util.utils.FDLogger
import kotlin.random.Random

/**
 * A simple Activity that handles the configuration of the app bar with the appropriate title
 * and handles the back navigation behavior. This activity also handles the callback from
 * various browsers that return from an Auth code flow. It informs listeners of the url that
 * is called.
 */
open class SDKActivity : AppCompatActivity() {

    interface OnBackPressedListener {
        fun onBackPressed()
    }

    interface OnOAuthListener {
        fun onOAuthCompleted(url: String)
    }

    private var listener: OnBackPressedListener? = null
    private var oAuthListener: OnOAuthListener? = null
    private var progressDialog: MaterialDialog? = null
    private var progressView: View? = null

    /**
     * Resolved lazily through Koin on first access, which happens in onCreate, so the Koin
     * application must already hold a ConfigurationManager when the activity is created.
     */
    val configurationManager: ConfigurationManager by getKoin().inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.activity_sdk, null)
        setContentView(view)
        val configuration = configurationManager.mainScreenConfiguration
        // Colors are stored without a leading hash, so a value such as FF336699 becomes #FF336699;
        // Color.parseColor throws IllegalArgumentException for malformed values.
        configuration?.branding?.clientBranding?.let { branding ->
            branding.navigationBarBgColor?.let {
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                    Color.parseColor("#$it")
                )
            }
            branding.navigationBarTextColor?.let {
                findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(
                    Color.parseColor("#$it")
                )
            }
            branding.backgroundColor?.let {
                view.setBackgroundColor(Color.parseColor("#$it"))
            }
        }

        // Branding is applied before the toolbar becomes the support action bar; when
        // DISABLE_ACTION_BAR is set, the toolbar is still styled but not installed.
        if (!DISABLE_ACTION_BAR) {
            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        progressView = findViewById<View>(R.id.progressViewFl)
    }

    override fun onSupportNavigateUp(): Boolean {
        return handleNavigation()
    }

    /**
     * The listener is only notified: navigation still proceeds and the superclass handler is not
     * called.
     */
    override fun onBackPressed() {
        listener?.onBackPressed()
        handleNavigation()
    }

    /**
     * navigateUp returns false when no earlier destination exists, so the activity finishes
     * instead; the result is always true, which tells onSupportNavigateUp the event was handled.
     */
    fun handleNavigation(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        if (!navController.navigateUp()) {
            finish()
        }
        if (navController.currentDestination == null) {
            finish()
        }
        return true
    }

    /**
     * Null or empty titles fall back to the app name string resource.
     */
    override fun setTitle(aTitle: CharSequence?) {
        val randomNumber = Random.nextInt(0, 100)
        val title = when {
            (aTitle == null || aTitle.isEmpty()) -> this@SDKActivity.getString(R.string.app_name)
            else ->  aTitle.toString()
        }
       super.setTitle(title)
    }

    fun setListener(listener: OnBackPressedListener?) {
        this.listener = listener
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val action = intent?.action
        val data = intent?.data
        FDLogger.d("TEMP_DEBUG", "action = $action")
        // The callback url may carry an authorization code, so only its presence is logged
        FDLogger.d("TEMP_DEBUG", "data present = ${data != null}")

        if (data != null) {
            oAuthListener?.onOAuthCompleted(data.toString())
        }

        // The listener is cleared after every new intent, with or without data, so it fires at
        // most once and must be registered again before the next authorization flow.
        oAuthListener = null
    }

    fun setOAuthListener(oAuthListener: OnOAuthListener?) {
        this.oAuthListener = oAuthListener
    }

    fun setOnOAuthListener(oAuthListener: OnOAuthListener?) {
        this.oAuthListener = oAuthListener
    }

    fun setOnBackPressedListener(listener: OnBackPressedListener?) {
        this.listener = listener
    }

    fun setProgressDialog(progressDialog: MaterialDialog?) {
        this.progressDialog = progressDialog
    }

    fun getProgressDialog(): MaterialDialog? {
        return progressDialog
    }

    fun getListener(): OnBackPressedListener? {
        return listener
    }

    fun getOAuthListener(): OnOAuthListener? {
        return oAuthListener
    }

    fun getProgressView(): View? {
        return progressView
    }

    /**
     * The fading text is reset before the overlay becomes visible, and it is always looked up from
     * the activity layout even if setProgressView replaced the overlay.
     */
    fun showProgress() {
        findViewById<FadingTextView>(R.id.progressFtv).resetPosition()
        findViewById<FadingTextView>(R.id.progressFtv).forceRefresh()
        progressView?.visibility = View.VISIBLE
    }

    fun dismissProgress() {
        progressView?.visibility = View.GONE
    }

    fun setProgressView(progressView: View?) {
        this.progressView = progressView
    }

    /**
     * Returns the bundle's extras to the caller with RESULT_OK and closes the activity.
     */
    fun finishWithBundle(bundle: Bundle) {
        val data = Intent()
        data.putExtras(bundle)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
