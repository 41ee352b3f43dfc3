package com.cydabex.utils.i18n;

/**
 * Enabled and disabled wording for accessibility labels, as two public strings.
 */
public class LabelForAccessibility {

    public String enabled;

    public String disabled;

}
