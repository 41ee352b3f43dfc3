/*
 * Five String fields with no logic; each is independent and null until assigned.
 */
package com.cydabex.utils.i18n;

public class FooterDesktop {

    public String phone;
    public String legal;
    public String faq;
    public String offices;
    public String lastAccess;
}
