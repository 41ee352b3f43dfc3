package com.cydabex.utils.i18n;

/**
 * Two public string fields, ratings and title; null until assigned.
 */
public class RatingsAndReviews
{
    public String ratings;
    public String title;
}
