/*
 * Base receiver that silently drops any broadcast whose intent fails the IntentUtils check. Every
 * other broadcast is wrapped in a SafeIntent and passed to onSafeReceive. onReceive is final, so
 * subclasses can only implement onSafeReceive.
 */
package app.intent.safe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (IntentUtils.hasIntentBomb(intent))
        {
            return;
        }
        onSafeReceive(context, new SafeIntent(intent));
    }
    public abstract void onSafeReceive(Context context, Intent intent);
}
