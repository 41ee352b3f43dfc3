/*
 * Shows a fragment whose whole content is a layout resource chosen by the caller, passed as an int
 * in its arguments under the key that getArgKey exposes. newInstance and createArgs build that
 * bundle. When no layout id has been received, onCreateView falls back to the base class's view.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cydabex.fragments.BaseFragment
import logging.Logger

class DummyPageFragment : BaseFragment() {
    /**
     * Null until onArgumentsReceived runs with a non-null bundle; a bundle that lacks the key
     * gives 0, because Bundle.getInt defaults to it.
     */
    private var layoutRes: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log(DummyPageFragment::class.java.simpleName, "onCreateView")
        return if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
            layoutRes?.let { inflater.inflate(it, container, false) } ?: super.onCreateView(inflater, container, savedInstanceState)
        } else {
            layoutRes?.let { inflater.inflate(it, container, false) } ?: super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {
        layoutRes = args?.getInt(argLayout)
    }

    companion object {
        private val argLayout = "ARG_LAYOUT"

        fun getArgKey() : String {
            return argLayout
        }

        fun newInstance(@LayoutRes layoutRes: Int) : DummyPageFragment {
            val dummyPageFragment = DummyPageFragment()
            dummyPageFragment.setArguments(createArgs(layoutRes))
            return dummyPageFragment
        }

        fun createArgs(@LayoutRes int: Int) : Bundle {
            val bundle = Bundle()
            bundle.putInt(getArgKey(), int)
            return bundle
        }
    }
}
