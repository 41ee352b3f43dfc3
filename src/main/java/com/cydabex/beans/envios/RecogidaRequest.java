/*
 * Plain holder of a list of Long ids and a Boolean flag, with no parceling or checks on its
 * values.
 */
package com.cydabex.beans.envios;

import java.util.List;

public final class RecogidaRequest {

    private List<Long> boletoIds;
    /**
     * Starts as false, but the setter accepts null, so isAnulacion() can return null.
     */
    private Boolean isAnulacion=false;

    public final List<Long> getBoletoIds() {
        return boletoIds;
    }
    public final void setBoletoIds(List<Long> boletoIds) {
        this.boletoIds = boletoIds;
    }
    public final Boolean isAnulacion() {
        return isAnulacion;
    }
    public final void setAnulacion(Boolean isAnulacion) {
        this.isAnulacion = isAnulacion;
    }

}
