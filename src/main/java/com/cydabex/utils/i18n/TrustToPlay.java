package com.cydabex.utils.i18n;

/**
 * Only four nested holder references and no Strings; each starts null until assigned.
 */
public class TrustToPlay {
    public OfficialLotteryRetailers officialLotteryRetailers;
    public Winners winners;
    public RatingsAndReviews ratingsAndReviews;
    public WelcomeGift welcomeGift;
}
