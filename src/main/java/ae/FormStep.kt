/*
 * Defines the steps of a form flow. Each step creates its own fragment and names the step before
 * and after it for back and forward navigation, and null means there is no step in that direction.
 */
package ae

import com.cydabex.fragments.BaseFragment
import elroro.ControlAndElroRoStepInfoFragment
import elroro.InputLimitStepFragment
import elroro.ElroRoFormFragment
import elroro.ElroRoInfoFormFragment

enum class FormStep {
    INPUT_LIMIT {
        override fun createFragment() = InputLimitStepFragment()
        override fun nextStep() = INFO_EXCLUSION
        override fun previousStep() = null
    },
    INFO_EXCLUSION {
        override fun createFragment() = ControlAndElroRoStepInfoFragment()
        override fun nextStep() = null
        override fun previousStep() = INPUT_LIMIT
    },
    /**
     * Following nextStep from INPUT_LIMIT reaches only INFO_EXCLUSION. Back navigation from this
     * step and from TEST_FRAGMENT returns to INPUT_LIMIT.
     */
    INFO_FORM_FRAGMENT {
        override fun createFragment() = ElroRoInfoFormFragment()
        override fun nextStep() = TEST_FRAGMENT
        override fun previousStep() = INPUT_LIMIT
    },
    TEST_FRAGMENT {
        override fun createFragment() = ElroRoFormFragment()
        override fun nextStep() = null
        override fun previousStep() = INPUT_LIMIT
    };

    abstract fun createFragment(): BaseFragment
    abstract fun nextStep(): FormStep?
    abstract fun previousStep(): FormStep?
}
