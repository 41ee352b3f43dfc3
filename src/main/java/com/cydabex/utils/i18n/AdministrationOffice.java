/*
 * Holds thirty-one public strings and nine nested holders, with no constructor or methods, so
 * every field is null until assigned. Plain strings sit directly on the class, while grouped
 * sections such as distance, filter and status live in their own types. Reaching a text inside one
 * of those types takes two dereferences, and either one may meet null.
 */
package com.cydabex.utils.i18n;

public class AdministrationOffice {
    public String pageTitle;
    public String title;
    public String titleWithNumber;
    public String titleWithNumberDesktop;
    public String subtitle;
    public String phone;
    public String listing;
    public String map;
    public String adminCount;
    public String adminSearchEmptyResults;
    public String adminSearchEmptyImageAlt;
    public String adminSearchPlaceholder;
    public String adminSelectTitle;
    /**
     * Any code that reads these fields must use the exact spellings adminSelectSucess and
     * adminSelectUnsucess, so a rename has to update every reference.
     */
    public String adminSelectSucess;
    public String adminSelectRandomSucess;
    public String adminSelectUnsucess;
    public String adminSelectHelp;
    public String adminSelectPageTitle;
    public String adminSelectMapTitle;
    public String adminSelectMapOrderLocation;
    public String adminFilterByOffice;
    public String adminFilterByProvince;
    public String adminPicker;
    public String adminPickerAlt;
    public String adminRandomPicker;
    public AdminHasNoMoreTickets adminHasNoMoreTickets;
    public String options;
    public String phoneCall;
    public String goMap;
    public String favorite;
    public String backToSelectionFromMap;
    public String buttonChange;
    public Distance distance;
    public DistantOffice distantOffice;
    public Filter__1 filter;
    public Location location;
    public RandomHelp randomHelp;
    public SelectOtherAdmin selectOtherAdmin;
    public SelectionDialogs selectionDialogs;
    public Status__3 status;
}
