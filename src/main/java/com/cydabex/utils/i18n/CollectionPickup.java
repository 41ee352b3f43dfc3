/*
 * Holds pickup texts: address, code, map, requested and status.
 */
package com.cydabex.utils.i18n;

public class CollectionPickup {
    public String address;
    public String code;
    public String map;
    public String requested;
    public String status;
}
