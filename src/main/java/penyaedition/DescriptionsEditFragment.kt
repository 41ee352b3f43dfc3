package penyaedition

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentFormBinding
import app.binding.SyrelixDescriptionEditBinding
import app.ticket.SyrelixCompanyForm
import app.ticket.SyrelixFormViewModel
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.fragments.BaseFragment
import de.greenrobot.event.EventBus
import quadalio.empresa.SyrelixEditionFragment

/**
 * Edits the short and long descriptions of a company syrelix. The edits stay in the view model's
 * company form until saved; saving updates the syrelix and goes back to the edit form.
 */
class DescriptionsEditFragment : BaseFragment() {

    /** Asks the form screen to show this fragment. */
    class ConfDescriptionsEditEvent

    private var binding: FragmentFormBinding? = null
    private lateinit var form: SyrelixCompanyForm

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentFormBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity: the form is the one the edit screen reads back.
        val viewModel = ViewModelProvider(abstractActivity, viewModelFactory)[SyrelixFormViewModel::class.java]
        form = viewModel.getCompanyForm()
        val b = binding!!
        val texts = CydaBexApp.strings.withKey.global
        addDescriptionRow(b, texts.shortDescription, form.getCompanyNameData())
        addDescriptionRow(b, texts.longDescription, form.getCompanyCodeData())
        b.buttonContinue.text = texts.updateReservation
        b.buttonContinue.setOnClickListener { onSaveClick() }
        refreshSaveButton()
    }

    override fun onArgumentsReceived(arguments: Bundle?) {}

    private fun addDescriptionRow(b: FragmentFormBinding, title: String, data: MutableLiveData<String?>) {
        val row = SyrelixDescriptionEditBinding.inflate(layoutInflater, b.container, false)
        row.titleText.text = title
        row.descriptionEdit.setText(data.value)
        row.descriptionEdit.addTextChangedListener(DescriptionWatcher(row.descriptionEdit, data))
        b.container.addView(row.root)
    }

    /** The save button only acts while a description differs from the stored one. */
    private fun refreshSaveButton() {
        binding?.buttonContinue?.isEnabled = form.hasChanges()
    }

    private fun onSaveClick() {
        if (!form.hasChanges()) return
        EventBus.getDefault().post(EventPutWatingMode(true))
        form.save(
            abstractActivity,
            {
                EventBus.getDefault().post(EventPutWatingMode(false))
                EventBus.getDefault().post(SyrelixEditionFragment.Step1EditEvent())
            },
            { message ->
                EventBus.getDefault().post(EventPutWatingMode(false))
                abstractActivity.createMessageDialog(message).show()
            }
        )
    }

    private inner class DescriptionWatcher(
        private val edit: EditText,
        private val data: MutableLiveData<String?>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            data.value = edit.text.toString()
            refreshSaveButton()
        }
    }
}
