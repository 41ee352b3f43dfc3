package com.cydabex.services.dto;

/**
 * A contact invited to a group who has no user account yet: sent with the invitation by name and
 * phone, as the contact's Relation holds them.
 */
public class GroupMemberNotExisting {

    private String nombre;
    private String telefono;

    public GroupMemberNotExisting(String nombre, String telefono) {
        this.nombre = nombre;
        this.telefono = telefono;
    }
}
