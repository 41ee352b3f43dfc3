/*
 * Reports whether an Intent should be treated as unsafe to read, and logs an error whenever it is.
 * A null intent counts as unsafe. A SafeIntent decides for itself. Any other intent is probed by
 * reading a string extra, and it is cleared only if that read completes without throwing.
 */
package app.intent.safe;

import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;

import logging.Logger;

public class IntentUtils
{
    public static boolean hasIntentBomb(Intent intent)
    {
        // Starts as true so that both a null intent and a probe that throws fall through to an
        // unsafe result.
        boolean hasBomb = true;
        if (intent == null)
        {
            Logger.error("IntentUtils", "intent is null");
        }
        else
        {
            if (intent instanceof SafeIntent)
            {
                Logger.info("IntentUtils", "safe intent");
                final SafeIntent safeIntent = (SafeIntent) intent;
                hasBomb = safeIntent.hasIntentBomb();
            }
            else
            {
                // 检测语句执行时出现的异常被捕获
                try
                {
                    intent.getStringExtra("ANYTHING");
                    hasBomb = false;
                }
                catch (Throwable thr)
                {
                    // intent对象存在安全隐患
                }
            }
        }
        if (hasBomb)
        {
            Logger.error("IntentUtils", "hasIntentBomb");
        }
        return hasBomb;
    }
}
