package com.cydabex.passwordRealTimeValidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassRealTimeValidationViewModelTest {

    @Test
    public void aPasswordMeetingEveryRuleIsValid() {
        PassRealTimeValidationViewModel vm = new PassRealTimeValidationViewModel();
        vm.validatePassword("Abcdef1!");
        assertEquals(Boolean.TRUE, vm.getAllValid().getValue());
    }

    @Test
    public void aFailedRuleStaysNeutralUntilErrorsAreShown() {
        PassRealTimeValidationViewModel vm = new PassRealTimeValidationViewModel();
        vm.validatePassword("abcdefgh");
        assertNull(vm.getUpperValid().getValue());
        assertEquals(Boolean.TRUE, vm.getLengthValid().getValue());
        assertEquals(Boolean.FALSE, vm.getAllValid().getValue());

        vm.setShowErrors(true);
        vm.validatePassword("Abc 1");
        assertEquals(Boolean.FALSE, vm.getSpecialCharValid().getValue());
        assertEquals(Boolean.FALSE, vm.getLengthValid().getValue());
        assertEquals(Boolean.TRUE, vm.getUpperValid().getValue());
    }
}
