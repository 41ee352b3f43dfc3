/*
 * Maps each DescriptorType ordinal to a case number for switch statements: MATCHES gives 1,
 * LOTTERY gives 2, and every other constant stays 0.
 */
package com.cydabex.activities;

import com.cydabex.beans.juegos.descriptors.DescriptorType;

public final class DescriptorTypeSwitchMap {
    public static final int[] $SwitchMap$com$cydabex$beans$juegos$descriptors$DescriptorType = new int[DescriptorType.values().length];

    static {
        $SwitchMap$com$cydabex$beans$juegos$descriptors$DescriptorType[DescriptorType.MATCHES.ordinal()] = 1;
        $SwitchMap$com$cydabex$beans$juegos$descriptors$DescriptorType[DescriptorType.LOTTERY.ordinal()] = 2;
    }
}
