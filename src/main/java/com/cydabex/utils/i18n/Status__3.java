/*
 * Five public String fields, including desktop variants of future and unfavorite.
 */
package com.cydabex.utils.i18n;

public class Status__3 {
    public String favorite;
    public String future;
    public String futureDesktop;
    public String unfavorite;
    public String unfavoriteDesktop;
}
