/*
 * Bottom sheet with static CCV help content whose cancel action dismisses it. The binding is
 * inflated in onCreateView, and createContentView returns its root, so that method works only
 * after onCreateView and before onDestroyView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CcvHelpSheetBinding
import com.cydabex.R
import logging.Logger

class CcvHelpSheet: BaseBottomSheetFragment() {
    private var binding: CcvHelpSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("CCVHelpSheetFragment","onCreateView")
        binding = CcvHelpSheetBinding.inflate(inflater,container,false)

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun binding(): CcvHelpSheetBinding = binding!!

    override fun createContentView(): View {
        return binding().root
    }

    override fun bindContent(view: View?) {
        // If the view is null or lacks cancel_action, no listener is set.
        view?.findViewById<View>(R.id.cancel_action)?.setOnClickListener {
            dismiss()
        }
    }
}
