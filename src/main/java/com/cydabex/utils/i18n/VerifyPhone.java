/*
 * Holds the texts of the phone verification screens as public fields: sending and entering an SMS
 * code, timeouts, errors, dialogs, success states, resend options and country or prefix pickers.
 * Only fields is a nested object; every other field is a string, and none has a default, so each
 * stays null until something assigns it.
 */
package com.cydabex.utils.i18n;

public class VerifyPhone {
 public String title;
 public String description;
 public Fields fields;
 public String sendCode;
 public String promptVerificationCode;
 public String actionSMS;
 public String verificationCode;
 public String hasCode;
 public String hasCodeTitle;
 public String actionCode;
 public String actionBackCode;
 public String expiredCodeSendNew;
 public String verifyTimeout;
 public String verifyTimeoutContent;

 /**
  * Several texts come as a pair, a base field and a Desktop or Browser variant; nothing in this
  * class picks between them, so the code reading them must choose which one to show.
  */
 public String verifyTimeoutContentDesktop;
 public String waitingText;
 public String warningPutPhone;
 public String errorTitle;
 public String errorTitleBrowser;
 public String errorSubtitle;
 public String errorSmsCodeEmpty;
 public String verificationCodeError;
 public String verificationLenghtCodeError;
 public String errorContact;
 public String dialogDescription;
 public String dialogDescriptionBrowser;
 public String dialogIdentity;
 public String dialogIdentityBrowser;
 public String success;
 public String successTitle;
 public String successTitleBrowser;
 public String successSubtitle;
 public String successButom;
 public String retrySendSuccess;
 public String hintCode;
 public String retrySend;
 public String retrySendDisabled;
 public String retryExpiredCodeDisabled;
 public String codeNotReceived;
 public String requestCode;
 public String verificationFail;
 public String verificationOk;
 public String verifyCode;
 public String verify;
 public String titleCode;
 public String codeRequestError;
 public String smsNotReceived;
 /**
  * Search and selection texts for choosing a country, region or dialing prefix before a code is
  * sent.
  */
 public String searchByPrefixOrCountry;
 public String selectPrefixOrCountry;
 public String selectCountryOrRegion;
 public String selectCountry;
 public String validNumberNeededBeforeSendingCode;
 public String verificationBrowserNeeded;
 public String smsImageAlt;
 public String titleAlt;
 public String dialogDescriptionInfoBrowser;
 public String dialogDescriptionInfo;
}
