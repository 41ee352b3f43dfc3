/*
 * Request body that pairs a list of user ids with a credit amount, including a factory for the
 * single-user case.
 */
package com.cydabex.services.dto;

import java.util.ArrayList;
import java.util.List;

public class GroupCreditRequestRest {
    private List<Long> userIds;
    private Double amount;

    public GroupCreditRequestRest(List<Long> userIds, Double amount) {
        this.userIds = userIds;
        this.amount = amount;
    }

    /**
     * Wraps the id in a new one-element list without checking it, so a null id becomes a list that
     * holds null.
     */
    public static GroupCreditRequestRest buildFromUserIdWithAmount(Long userId, Double amount) {
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        return new GroupCreditRequestRest(userIds, amount);
    }
}
