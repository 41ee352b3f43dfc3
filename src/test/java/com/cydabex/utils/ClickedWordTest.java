package com.cydabex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Deposit help and the identity check's legal text: the touched word (a phone number, a link word) is picked out.
public class ClickedWordTest {

    @Test
    public void theWordUnderTheFingerComesWithoutTrailingPunctuation() {
        String help = "Llámanos al 900123456, gratis\nsoporte";
        assertEquals("900123456", ClickedWord.Companion.getWordAt(help, help.indexOf("123")));
        assertEquals("Llámanos", ClickedWord.Companion.getWordAt(help, 0));
        assertEquals("soporte", ClickedWord.Companion.getWordAt(help, help.length()));
    }
}
