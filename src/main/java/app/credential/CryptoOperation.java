/*
 * Names the "crypto" operation; withDeveloperFlavor sets the "flavor" parameter to "developers"
 * and returns the same instance for chaining.
 */
package app.credential;

import app.params.NamedOperation;

public class CryptoOperation extends NamedOperation
{
    @Override
    public String getName()
    {
        return "crypto";
    }

    public CryptoOperation withDeveloperFlavor()
    {
        params.put("flavor", "developers");
        return this;
    }
}
