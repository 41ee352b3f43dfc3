/*
 * Reached from Lottoamerica; its lottoamerica field leads to Lottoamerica__1 and Modal__5.
 */
package com.cydabex.utils.i18n;

public class ManualScreen__6 {

    public Lottoamerica__1 lottoamerica;
}
