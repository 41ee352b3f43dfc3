package com.cydabex.utils.i18n;

/**
 * Loading messages and a title, plus nested Header__3, Managed__2, Free__2 and PrivateGroup
 * groups.
 */
public class Landing__1 {

    public String loading;

    public String loadingUserData;

    public String title;

    public Header__3 header;

    public Managed__2 managed;

    public Free__2 free;

    public PrivateGroup privateGroup;

}
