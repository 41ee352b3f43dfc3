package com.cydabex.syteza

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.SytezaActivityBinding
import app.syteza.zalvatix.SytezaHtmlFragment
import app.syteza.zalvatix.ZalvaTixSytezaFragment
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.beans.TypeSytezaLoad

class SytezaActivity : BaseActivity() {

    private var amount: Double? = null

    companion object {
        /**
         * The extra keys must match the ones read in onCreate and used in saved state.
         */
        fun createIntent(activity: Activity, typeSytezaLoad: TypeSytezaLoad?, amount: Double): Intent {
            val intent = Intent(activity, SytezaActivity::class.java)
            intent.putExtra("TYPE_SYTEZA_LOAD", typeSytezaLoad)
            intent.putExtra("AMOUNT", amount)
            return intent
        }
    }

    private var typeSytezaLoad: TypeSytezaLoad? = null
    private lateinit var binding: SytezaActivityBinding

    /**
     * Injection runs before super.onCreate, which can re-create saved fragments, so the injected
     * fields are already set when those fragments attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CydaBexApp).getAppComponent().inject(this);
        super.onCreate(savedInstanceState)
        binding = SytezaActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar("syteza", binding.toolbar.root)

        binding.toolbar.backButton.visibility = View.VISIBLE

        // The hasExtra check keeps amount null when no amount was passed, rather than using the
        // 0.0 default.
        if (intent != null && intent.hasExtra("AMOUNT")) {
            amount = intent.getDoubleExtra("AMOUNT", 0.0)
        }

        if (intent != null && intent.hasExtra("TYPE_SYTEZA_LOAD")) {
            // API 33 and later use the typed getter; older versions need the deprecated call and a
            // cast.
            typeSytezaLoad = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("TYPE_SYTEZA_LOAD", TypeSytezaLoad::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("TYPE_SYTEZA_LOAD") as TypeSytezaLoad
            }
        }

        // A non-null html selects the HTML fragment. Otherwise, including when no load type is
        // given, the request-to-pay fragment is used.
        val fragment =
            if (typeSytezaLoad?.html != null) SytezaHtmlFragment() else ZalvaTixSytezaFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment)
            .commit()

    }

    /**
     * This runs after onCreate, so the fragment was already chosen from the intent values;
     * restored values only replace the fields afterwards.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("AMOUNT")) {
            amount = savedInstanceState.getDouble("AMOUNT")
        }
        if (savedInstanceState.containsKey("TYPE_SYTEZA_LOAD")) {
            typeSytezaLoad = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("TYPE_SYTEZA_LOAD", TypeSytezaLoad::class.java)
            } else {
                @Suppress("DEPRECATION") savedInstanceState.getSerializable("TYPE_SYTEZA_LOAD") as TypeSytezaLoad
            }
        }
    }

    /**
     * Only non-null values are stored, so the containsKey checks on restore leave absent values
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        amount?.let { outState.putDouble("AMOUNT", it) }
        typeSytezaLoad?.let { outState.putSerializable("TYPE_SYTEZA_LOAD", it) }
    }

    fun getAmount(): Double? {
        return amount
    }

    fun getTypeSytezaLoad(): TypeSytezaLoad? {
        return typeSytezaLoad
    }
}
