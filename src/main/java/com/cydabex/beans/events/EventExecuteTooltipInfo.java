/*
 * Pairs tooltip text with a TypesTooltips value, both immutable after construction.
 */
package com.cydabex.beans.events;

import kotlin.jvm.internal.Intrinsics;

public final class EventExecuteTooltipInfo {
    private final String info;
    private final EventExecuteTooltipInfo.TypesTooltips type;

    public final String getInfo() {
        return this.info;
    }

    public final EventExecuteTooltipInfo.TypesTooltips getType() {
        return this.type;
    }

    public EventExecuteTooltipInfo(String info, EventExecuteTooltipInfo.TypesTooltips type) {
        // checkNotNullParameter throws on null, so a null info or type fails before either field
        // is assigned.
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(type, "type");
        this.info = info;
        this.type = type;
    }

    /**
     * Has the single constant REDUCIDA_INFO, so any non-null type is that value.
     */
    public static enum TypesTooltips {
        REDUCIDA_INFO;
    }
}
