/*
 * Holds seven ordinal bank-account block strings, first through seventh, plus a clearAccount
 * label; none has a default.
 */
package com.cydabex.utils.i18n;

public class Withdrawals {
 public String firstBankAccountBlock;
 public String secondBankAccountBlock;
 public String thirdBankAccountBlock;
 public String fourthBankAccountBlock;
 public String fifthBankAccountBlock;
 public String sixthBankAccountBlock;
 public String seventhBankAccountBlock;
 public String clearAccount;
}
