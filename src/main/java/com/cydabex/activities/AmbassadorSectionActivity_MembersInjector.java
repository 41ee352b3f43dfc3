/*
 * Stores a MessagesService in an AmbassadorSectionActivity's messagesService field with one direct
 * assignment, so that field cannot be private.
 */
package com.cydabex.activities;

import com.cydabex.services.MessagesService;

import dagger.MembersInjector;

public abstract class AmbassadorSectionActivity_MembersInjector implements MembersInjector<AmbassadorSectionActivity> {
  public static void injectMessagesService(AmbassadorSectionActivity instance,
      MessagesService messagesService) {
    instance.messagesService = messagesService;
  }
}
