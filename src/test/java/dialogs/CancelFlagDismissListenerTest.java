package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.cydabex.beans.events.EventCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CancelFlagDismissListenerTest {

    /** Subscribes the way the app's screens do: an onEvent method on the default bus. */
    public static class CancelReceiver {
        int cancels;

        public void onEvent(EventCancel event) {
            cancels++;
        }
    }

    @Test
    public void cancelClearsTheInFlightFlagReachesOnEventSubscribersAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        AtomicBoolean purchaseInFlight = new AtomicBoolean(true);
        CancelReceiver receiver = new CancelReceiver();
        EventBus.getDefault().register(receiver);
        try {
            new CancelFlagDismissListener1(purchaseInFlight).onAction(dialog);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertFalse(purchaseInFlight.get());
        assertEquals(1, receiver.cancels);
        assertFalse(dialog.isShowing());
    }
}
