/*
 * Handles capability events by lazily creating one credential, shared by every instance through a
 * static field, and applying it to each event's context and parameters. The constructor hands the
 * provider's capability and the config to the base class.
 */
package app.credential;

import android.content.Context;

import capability.CapabilityConfig;
import capability.CredentialCapabilityBase;

import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import app.params.KeyValueBuilder;

import ucs.UcsCredential;

public class UcsCredentialCapability extends CredentialCapabilityBase implements HACapability
{
    public static UcsCredential credential;

    public UcsCredentialCapability(CapabilityProvider provider, CapabilityConfig config)
    {
        super(provider.getCapability(), config);
    }

    @Override
    public void onEvent(Context context, String state, KeyValueBuilder parameters)
    {
        synchronized (UcsCredentialCapability.class)
        {
            // The shared credential is created once and reused for later events
            if (credential == null)
                credential = createCredential(context, "UCS_CREDENTIAL", "UCS-Credential");

            // If creation yields null the event is skipped and the next event tries again; the
            // class-wide lock keeps creation and use from overlapping across instances.
            if (credential != null)
            {
                useCredential(credential);
                credential.apply(context, parameters);
            }
        }
    }
}
