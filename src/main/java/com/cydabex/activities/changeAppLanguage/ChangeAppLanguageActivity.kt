/*
 * Shows the language picker screen. It inflates the layout and sets the toolbar title from the
 * app's keyed text. It then asks the view model to build the language rows and observes them into
 * a list. A row click goes back to the view model, which saves the choice and restarts the app.
 * ItemLanguage is the row model shared by the adapter, view model and diff callback, and
 * CydaBexFlag maps each supported code to its flag drawable.
 */
package com.cydabex.activities.changeAppLanguage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.library.databinding.ActivityChangeAppLanguageBinding
import com.cydabex.services.log.LoggerService

class ChangeAppLanguageActivity : AbstractActivity() {

    private lateinit var binding: ActivityChangeAppLanguageBinding

    lateinit var vm: ChangeAppLanguageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerService.g("ChangeAppLanguageActivity", "onCreate")

        binding = ActivityChangeAppLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vm = ViewModelProvider(this, viewModelFactory)[ChangeAppLanguageViewModel::class.java]

        setupToolbar(
                CydaBexApp.k.withKey.languageSelector.title,
                null,
                true,
                binding.actionbarCustomview.root)
        binding.actionbarCustomview.backButton.visibility = View.GONE

        // The list is posted before the observer exists, but LiveData hands its latest value to an
        // observer once it is registered and the activity is active, so this order still fills the
        // list.
        vm.getAvailableLanguages()
        initObserver()
    }

    private fun initObserver() {
        vm.getItemsLiveData()
                .observe(this) { itemLanguages ->

                    val adapter = ChangeAppLanguageAdapter(itemLanguages, object :
                            ChangeAppLanguageAdapter.OnItemClickListener {
                        override fun onItemClick(item: ItemLanguage) {
                            vm.changeLanguage(this@ChangeAppLanguageActivity, item)
                        }
                    })
                    binding.languageList.adapter = adapter

                }
    }

    /**
     * code has the form "es_ES" and must match a CydaBexFlag name; selected marks the language
     * currently saved in preferences.
     */
    class ItemLanguage {
        var name: String = ""
        var code: String = ""
        var flag: Int = 0
        var selected: Boolean = false
    }

    /**
     * The view model looks constants up with valueOf using each language code, so every supported
     * language needs a constant spelled exactly like its code.
     */
    enum class CydaBexFlag(val countryFlag: Int) {
        en_US(R.drawable.flag_usa),
        es_ES(R.drawable.esp),
        es_MX(R.drawable.flag_mx),
        pt_PT(R.drawable.por)
    }
}
