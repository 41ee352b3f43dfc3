/*
 * Holds ten public strings for a WhatsApp sharing prompt, covering bids, friends, confirmation and
 * a no-jackpot message.
 */
package com.cydabex.utils.i18n;

public class WhatsappPromo {
  public String actionButton;
 public String message;
 public String sharedBid;
 public String affiliateFriend;
 public String confirmPlay;
 public String chooseFriend;
 public String chooseSingleBid;
 public String at;
 public String friendCode;
 public String messageNoJackpot;
}
