/*
 * Holds forty-four flat String fields and nothing else: no nested holders, no constructor and no
 * methods. Every field starts null and stays so until assigned. None is final, so any code holding
 * the reference can overwrite a value. The fields follow no grouping, and matching pairs such as
 * pickupNotAvailableTitle and pickupNotAvailableMsg, or optionNotAvailableForGroupTitle and
 * optionNotAvailableForGroupMsg, sit far apart. Find a field by its name rather than its position,
 * and change paired fields together.
 */
package com.cydabex.utils.i18n;

public class Toast {
    public String pickupNotAvailableTitle;
    public String deliveryNotAvailableTitle;
    public String scanPricePendingScrutiny;
    public String checkPrizeVoucherNotFound;
    public String scanNoPricePendingScrutinyToast;
    public String companyNotAvailableMsg;
    public String noResultReceived;
    public String doNotAskAgain;
    public String optionNotAvailableForGroupTitle;
    public String voucherRequiredData;
    public String scanNoPricePendingScrutiny;
    public String companyNotAvailableTitle;
    public String pickupNotAvailableMsg;
    public String provisionalPrize;
    public String scanNoResult;
    public String scanAlreadyRedeemed;
    public String saveTicket;
    public String scanNotificationSave;
    public String obtainingLocation;
    public String deliveryNotAvailableMsg;
    public String luck;
    public String checkPrizeNotFoundError;
    public String scanNoPrize;
    public String scanNoPrizeVoucher;
    public String checkPrizeError;
    public String noPrizeVoucher;
    public String noPrizeTicket;
    public String optionNotAvailableForGroupMsg;
    public String saveVoucher;
    public String scanProvisionalNoPrizeVoucher;
    public String scanCodebarNoValid;
    public String usedSameUser;
    public String scanInvalid;
    public String expiredTicket;
    public String scanProvisionalPrize;
    public String geoNeededInvalidState;
    public String scanPrizeVoucher;
    public String prizedTicket;
    public String prizedVoucher;
    public String notExists;
    public String error;
    public String usedOthers;
    public String scanProvisionalNoPrize;
    public String scanPrize;
}
