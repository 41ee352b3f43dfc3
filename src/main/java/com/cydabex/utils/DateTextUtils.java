package com.cydabex.utils;

/**
 * The date formatters and relative-date texts under the name most screens use; everything lives in
 * DateFormats.
 */
public class DateTextUtils extends DateFormats {
}
