/*
 * Assigns service dependencies into a UserDataFragment's fields from outside it, one static setter
 * per field; each overwrites the field directly, with no null check.
 */
package com.cydabex.userContainerForm.datosUsuario;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

public final class PhoneVerificationFieldWriter {

    public static void setUserService(UserDataFragment instance, UserService object) {
        instance.userService = object;
    }

    /**
     * Stores a BoletosService in the allInfoService field.
     */
    public static void setAllInfoService(UserDataFragment instance, BoletosService object) {
        instance.allInfoService = object;
    }

    public static void setUserInfoService(UserDataFragment instance, AllInfoStore object) {
        instance.userInfoService = object;
    }
}
