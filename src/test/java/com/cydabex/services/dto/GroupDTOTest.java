package com.cydabex.services.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Creating or editing a group: the form's switches become the prize and balance modes the server gets.
public class GroupDTOTest {

    private static GroupDTO group(boolean keepPrize, boolean keepPrizeManaged, boolean balanceManaged) {
        return new GroupDTO("Peña", null, true, keepPrize, keepPrizeManaged, balanceManaged, "ana", null);
    }

    @Test
    public void switchesMapToTheModesSentToTheServer() {
        GroupDTO managed = group(true, true, true);
        assertEquals("KEEP_MANAGED", managed.getPrizeMode());
        assertEquals("MANAGED", managed.getBalanceMode());
        GroupDTO kept = group(true, false, false);
        assertEquals("KEEP", kept.getPrizeMode());
        assertEquals("FREE", kept.getBalanceMode());
        // Sharing the prize ignores the managed-pot switch.
        assertEquals("SHARE", group(false, true, false).getPrizeMode());
    }
}
