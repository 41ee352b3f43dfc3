/*
 * Checked exception that carries an AllInfo value, which getInfo returns unchanged.
 */
package com.cydabex.services.links;

import com.cydabex.beans.AllInfo;

public class AllInfoException extends Exception
{
    private AllInfo info;

    public AllInfoException(AllInfo info)
    {
        this.info = info;
    }

    public AllInfo getInfo()
    {
        return info;
    }
}
