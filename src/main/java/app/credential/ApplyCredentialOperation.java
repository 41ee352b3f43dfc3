/*
 * Names the operation "applyCredential" through NamedOperation's getName.
 */
package app.credential;

import app.params.NamedOperation;

public class ApplyCredentialOperation extends NamedOperation
{
    @Override
    public String getName()
    {
        return "applyCredential";
    }
}
