package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormViewModelTest {

    @Test
    public void aPasswordMeetingEveryRulePasses() {
        FormViewModel vm = new FormViewModel();
        vm.updatePassword("Abcdef1!");
        assertEquals(Boolean.TRUE, vm.addressVisible().getValue());
    }

    @Test
    public void aSpaceFailsTheNoSpacesRuleOnlyOnceTheFormIsDirty() {
        FormViewModel vm = new FormViewModel();
        vm.updatePassword("Ab1! x");
        assertNull(vm.noSpacesRuleValid().getValue());
        assertEquals(Boolean.FALSE, vm.addressVisible().getValue());

        vm.setDirty(true);
        vm.updatePassword("Ab1! x");
        assertEquals(Boolean.FALSE, vm.noSpacesRuleValid().getValue());
        assertEquals(Boolean.TRUE, vm.specialRuleValid().getValue());
    }
}
