/*
 * Carries a user's registration fields for the server: name, mail and password are always given,
 * while promo code, device data and installation id are optional and default to null through
 * telescoping constructors that delegate to the generated all-args constructor.
 */
package com.cydabex.services.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * Clase que representa un usuario de cara al registro en el servidor.
 */
@Getter @Setter
@AllArgsConstructor
public final class UserRegisterDTO {
    @NonNull
    private String name, mail, password;
    @Nullable
    private String promoCode, registerDeviceId, deviceType;
    @Nullable
    private Long instalationId;

    /**
     * Each shorter constructor fills the trailing optional fields with null, so instalationId is
     * set only through the seven-argument constructor or its setter.
     */
    public UserRegisterDTO(String name, String mail, String password) {
        this(name, mail, password, null, null, null, null);
    }

    public UserRegisterDTO(String name, String mail, String password, String promoCode) {
        this(name, mail, password, promoCode, null, null, null);
    }

    public UserRegisterDTO(String name, String mail, String password, String promoCode, String registerDeviceId) {
        this(name, mail, password, promoCode, registerDeviceId, null, null);
    }

    public UserRegisterDTO(String name, String mail, String password, String promoCode, String registerDeviceId,
            String deviceType) {
        this(name, mail, password, promoCode, registerDeviceId, deviceType, null);
    }
}
