/*
 * Defines the two-step settings flow as a linked sequence: each constant names its next and
 * previous step, returns null at either end, and builds a new fragment for itself.
 */
package com.cydabex.settings

import com.cydabex.settings.fragments.SettingsDetailFragment
import com.cydabex.settings.fragments.SettingsFragment

enum class StepSettings{
    SETTINGS_FRAGMENT {
        override fun getNextStep(): StepSettings? {
            return SETTINGS_DETAIL_FRAMGNET
        }

        override fun getPreviousStep(): StepSettings? {
            return null
        }

        override fun createFragment(): SettingsFragment {
            return SettingsFragment()
        }

    },
    SETTINGS_DETAIL_FRAMGNET {
        override fun getNextStep(): StepSettings? {
            return null
        }

        override fun getPreviousStep(): StepSettings? {
            return SETTINGS_FRAGMENT
        }

        override fun createFragment(): SettingsDetailFragment {
            return SettingsDetailFragment()
        }

    }


    /**
     * Ends the list of constants so the abstract members can follow; each constant must override
     * all three.
     */
    ;
    abstract fun getNextStep(): StepSettings?
    abstract fun getPreviousStep(): StepSettings?
    abstract fun createFragment(): SettingsStepFragment?
}
