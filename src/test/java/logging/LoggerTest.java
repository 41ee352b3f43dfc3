package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LoggerTest {

    @Before
    public void clear() {
        ShadowLog.clear();
    }

    @Test
    public void eachNameWritesAtItsLevel() {
        Logger.trace("T", "a");
        Logger.debug("T", "b");
        Logger.INSTANCE.info("T", "c");
        Logger.LoggerInstance.warning("T", "d");
        Logger.error("T", "e");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        assertEquals(levels.length, logs.size());
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], logs.get(i).type);
        }
    }

    @Test
    public void throwableIsWrittenAfterTheMessageAndNullTagGetsTheAppTag() {
        Logger.error(null, "failed", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CydaBex");
        assertEquals(1, logs.size());
        String msg = logs.get(0).msg;
        assertTrue(msg.startsWith("failed\n"));
        assertTrue(msg.contains("IllegalStateException: boom"));
    }
}
