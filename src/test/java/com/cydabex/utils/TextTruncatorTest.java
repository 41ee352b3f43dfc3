package com.cydabex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The suggestions screen opens the FAQ when the touched word is one of its link words.
public class TextTruncatorTest {

    @Test
    public void theTouchedWordIsCutOutWithoutItsTrailingPunctuation() {
        String text = "Lee las FAQ, por favor\ny ayuda";
        assertEquals("FAQ", TextTruncator.truncateAtWord(text, text.indexOf("AQ")));
        assertEquals("Lee", TextTruncator.truncateAtWord(text, 1));
        assertEquals("favor", TextTruncator.truncateAtWord(text, text.indexOf("vor")));
        assertEquals("ayuda", TextTruncator.truncateAtWord(text, text.length()));
    }
}
