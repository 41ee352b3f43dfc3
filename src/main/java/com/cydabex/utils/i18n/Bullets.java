/*
 * Five strings, with the fourth entry split into fourthA and fourthB fields.
 */
package com.cydabex.utils.i18n;

public class Bullets {
    public String first;
    public String second;
    public String third;
    public String fourthA;
    public String fourthB;
}
