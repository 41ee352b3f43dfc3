package dialogs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.cydabex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogConfigTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void withoutBoletosThePlainLayoutCarriesTheMessage() {
        for (String boletos : new String[]{null, ""}) {
            DialogConfig config = DialogConfig.factory.build(activity, "Title", "Message", "Ok", "Cancel", 0, "", boletos);
            assertNotNull(config.getBoletosView());
            assertNull(config.getSubtextView());
            assertEquals("Message", config.getMessageView().getText().toString());
            assertEquals(View.VISIBLE, config.getMessageView().getVisibility());
            assertEquals("Title", config.title);
            assertEquals("", config.getDismissText());
        }
    }

    @Test
    public void aNullMessageHidesTheMessageView() {
        DialogConfig config = DialogConfig.create(activity, "Title", null, "Ok", "Cancel", 0);
        assertEquals(View.GONE, config.getMessageView().getVisibility());
    }

    @Test
    public void onlyANonZeroLayoutAddsABannerAndResetsTheTitleMargins() {
        DialogConfig plain = DialogConfig.create(activity, "Title", "Message", "Ok", "Cancel", 0);
        assertNull(plain.getCustomBanner());
        assertFalse(plain.getResetTitleMargins());

        DialogConfig banner = DialogConfig.create(activity, "Title", "Message", "Ok", "Cancel", R.layout.dialog_banner_success);
        assertNotNull(banner.getCustomBanner());
        assertTrue(banner.getResetTitleMargins());
    }
}
