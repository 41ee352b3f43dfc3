/*
 * Holds one lottery search result entry: a transaction id, a list of typed descriptors, an amount
 * and an expiration date, all set and read through plain accessors. findValueByTypeId looks up a
 * descriptor by type id and formats its value using the width of that type's maximum value from
 * the given GenericBelreRex.
 */
package com.cydabex.beans;

import com.cydabex.beans.juegos.descriptors.DescriptorInfo;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor;

import d.a.i;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.a.a.a.b_2;

public final class SearchLotteryResultEntry {
    private String transactionId = "";
    /**
     * Starts empty and mutable, and getTypes hands back this same list, so callers can add to it
     * directly.
     */
    private List<DescriptorInfo> types = new ArrayList<>();
    /**
     * Defaults to 1 when never set.
     */
    private int amount = 1;
    private Date expiration;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<DescriptorInfo> getTypes() {
        return types;
    }

    public void setTypes(List<DescriptorInfo> types) {
        this.types = types;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    // First value of the given type, left-padded with '0' to the digit count of the type's max value
    public String findValueByTypeId(String typeId, GenericBelreRex genericBelreRex)
    {
        // Only the first entry with a matching type id counts, and later duplicates in the list
        // are ignored.
        DescriptorInfo descriptorInfo = types.stream().filter(t -> typeId.equals(t.getTypeId())).findFirst().orElse(null);

        String value = Optional.ofNullable(descriptorInfo)
                .map(DescriptorInfo::getDescriptorValues)
                .map(descriptorValues -> i.d(descriptorValues))
                .map(DescriptorValue::getValueAsString).orElse(null);

        // A missing entry or a missing value returns null, and genericBelreRex is only used
        // past this point.
        if(value != null)
        {
            TypeGenericDescriptor typeGenericDescriptor = genericBelreRex.getTypeById(typeId);
            // The width comes from the decimal text of the max value, so a max of 999 gives 3.
            int numCharsMax = String.valueOf(Optional.ofNullable(typeGenericDescriptor).map(TypeGenericDescriptor::getMaxValue).orElse(null)).length();

            return b_2.a(value,numCharsMax,'0');
        }

        return value;
    }

}
