package com.cydabex.utils.i18n;

/**
 * Six public string fields with no logic; each null until set.
 */
public class ScanResult {
    public String birthDate;
    public String confirm;
    public String fullName;
    public String idNumber;
    public String repeat;
    public String title;
}
