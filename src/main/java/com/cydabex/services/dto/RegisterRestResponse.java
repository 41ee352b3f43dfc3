/*
 * Holds a registration reply, returning mail, password and message as stored and reducing status
 * and registered to booleans.
 */
package com.cydabex.services.dto;

public class RegisterRestResponse {

    private String status;
    private String mail;
    private String password;
    private String message;
    private Boolean registered;

    /**
     * Case-sensitive match; a null status yields false.
     */
    public boolean isOk() {
        return "OK".equals(status);
    }

    /**
     * A missing flag is read as not registered.
     */
    public boolean isRegistered() {
        if (registered == null) return false;
        else return registered;
    }

    public String getPassword() {
        return password;
    }

    public String getMail() {
        return mail;
    }

    public String getMessage() {
        return message;
    }
}
