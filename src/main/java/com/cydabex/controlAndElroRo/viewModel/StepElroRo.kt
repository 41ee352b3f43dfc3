/*
 * Lists the ElroRo steps as an enum, where each constant supplies its fragment and its neighbours
 * in the flow. Callers move by calling nextStep or previousStep and then building the returned
 * step's fragment; null marks an end of the chain. INPUT_LIMIT leads to INFO_EXCLUSION, and
 * INFO_FORM_FRAGMENT leads to TEST_FRAGMENT. INFO_FORM_FRAGMENT goes back to INPUT_LIMIT, but no
 * step's nextStep returns INFO_FORM_FRAGMENT.
 */
package com.cydabex.controlAndElroRo.viewModel

import com.cydabex.controlAndElroRo.fragments.ElroRoInfoTestExclusionFragment
import com.cydabex.controlAndElroRo.fragments.ElroRoStepInfoExclusion
import androidx.fragment.app.Fragment
import com.cydabex.controlAndElroRo.fragments.ElroRoTestExclusionFragment
import com.cydabex.fragments.AbstractFragment
import elroro.InputLimitStepFragment

enum class StepElroRo {
    INPUT_LIMIT {
        override fun nextStep(): StepElroRo? {
            return INFO_EXCLUSION
        }

        override fun previousStep(): StepElroRo? {
            return null
        }

        override fun createFragment(): Fragment {
            return InputLimitStepFragment()
        }
    },
    INFO_EXCLUSION {
        override fun nextStep(): StepElroRo? {
            return null
        }

        override fun previousStep(): StepElroRo? {
            return INPUT_LIMIT
        }

        override fun createFragment(): AbstractFragment {
            return ElroRoStepInfoExclusion()
        }
    },
    INFO_FORM_FRAGMENT {
        override fun nextStep(): StepElroRo? {
            return TEST_FRAGMENT
        }

        override fun previousStep(): StepElroRo? {
            return INPUT_LIMIT
        }

        override fun createFragment(): AbstractFragment {
            return ElroRoInfoTestExclusionFragment()
        }
    },
    TEST_FRAGMENT {
        override fun nextStep(): StepElroRo? {
            return null
        }

        override fun previousStep(): StepElroRo? {
            return INFO_FORM_FRAGMENT
        }

        override fun createFragment(): AbstractFragment {
            return ElroRoTestExclusionFragment()
        }
    };

    /**
     * Each call builds a new fragment instance. The return type is Fragment, and three constants
     * narrow it to AbstractFragment.
     */
    abstract fun createFragment(): Fragment
    abstract fun nextStep(): StepElroRo?
    abstract fun previousStep(): StepElroRo?
}
