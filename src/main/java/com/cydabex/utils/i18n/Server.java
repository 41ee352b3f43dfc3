package com.cydabex.utils.i18n;

/**
 * Five public strings and one nested object; no behaviour, and each field is null until assigned.
 */
public class Server {
    public String navigator;
    public String notResponse;
    public String player;
    public String response;
    public String sslCertificate;
    public MaintenanceMode maintenanceMode;
}
