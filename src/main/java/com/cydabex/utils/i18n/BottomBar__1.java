/*
 * Five strings plus a Cart holder; this type is separate from BottomBar.
 */
package com.cydabex.utils.i18n;

public class BottomBar__1 {
    public String counterTickets;
    public String price;
    public String prize;
    public String cleanButton;
    public Cart cart;
    public String helpShowCart;
}
