/*
 * Plain holder with no Parcel support and no defaults. Both the UserInfo and the Apuesta list stay
 * null until their setters run, and the getters return the stored references.
 */
package com.cydabex.beans;

import java.util.List;

/**
 * Encapsula la informacion de un usuario y sus apuestas.
 *
 */
public class ApuestasInfo {
    private UserInfo userInfo;

    private List<Apuesta> apuestas;

    public ApuestasInfo(){
        super();
    }

    public List<Apuesta> getApuestas() {
        return apuestas;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setApuestas(List<Apuesta> apuestas) {
        this.apuestas = apuestas;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
