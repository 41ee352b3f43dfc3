/*
 * Checked exception with no message that carries the AllInfo passed in, read through getAllInfo.
 */
package com.cydabex.services.update;

import com.cydabex.beans.AllInfo;

public class UpdateRequiredException extends Exception {

    private AllInfo allInfo;

    public UpdateRequiredException(AllInfo allInfo) {
        this.allInfo = allInfo;
    }

    public AllInfo getAllInfo() {
        return allInfo;
    }
}
