/*
 * Holds public action labels and status texts for viewing a ticket, such as sharing, downloading
 * and archiving, plus one nested confirmationAlert object.
 */
package com.cydabex.utils.i18n;

public class VisualizeTicket {
 public String sent;
 public String deliver;
 public String remove;
 public String edit;
 public String returnPrize;
 public String repeat;
 public String whatsapp;
 public String share;
 public String downloadAlbum;
 public String constancy;
 public String chat;
 public String besoccer;
 public String scrutiny;
 public String web;
 public ConfirmationAlertSimple confirmationAlert;
 public String payback;
 public String charge;
 /**
  * Download texts come in four forms: action label, action error, done message and done error.
  */
 public String downloadTicket;
 public String downloadTicketError;
 public String downloadedTicket;
 public String downloadedTicketError;
 public String archive;
 public String showBigTooltip;
}
