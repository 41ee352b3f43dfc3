package com.cydabex.utils.i18n;

/**
 * Three Strings and five nested objects with no logic; block1 to block3 are three separate types,
 * not an array, so each is read by its own name.
 */
public class Footer__9 {

    public String addToGroup;
    public String yourBalance;
    public String tooltipLater;
    public Confirmation__4 confirmation;
    public Block1 block1;
    public Block2 block2;
    public Block3 block3;
    public Button__4 button;
}
