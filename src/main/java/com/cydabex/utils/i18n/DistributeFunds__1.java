/*
 * Holds a title and six nested sections, all of numbered classes that differ from those used by
 * DistributeFunds.
 */
package com.cydabex.utils.i18n;

public class DistributeFunds__1 {

    public Members__3 members;
    public String title;
    public Confirmation__3 confirmation;
    public Stepper__3 stepper;
    public MembersSelection__1 membersSelection;
    public AllMembers__1 allMembers;
    public Footer__8 footer;
}
