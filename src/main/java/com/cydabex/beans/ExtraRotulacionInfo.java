/*
 * Holds a name and surname pair fixed at construction. Both values go through k.c with their
 * parameter names before being stored, and neither field can change afterwards.
 */
package com.cydabex.beans;

import d.f.b.k;

public final class ExtraRotulacionInfo {
    private final String rotulacionName;
    private final String rotulacionSurname;

    public final String getRotulacionName() {
        return this.rotulacionName;
    }

    public final String getRotulacionSurname() {
        return this.rotulacionSurname;
    }

    public ExtraRotulacionInfo(String rotulacionName, String rotulacionSurname) {
       k.c(rotulacionName, "rotulacionName");
       k.c(rotulacionSurname, "rotulacionSurname");
        this.rotulacionName = rotulacionName;
        this.rotulacionSurname = rotulacionSurname;
    }
}
