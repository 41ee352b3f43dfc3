/*
 * Hands a ToolsMessagingService to a CydaBexFirebaseMessagingService by assigning its field
 * directly, under Dagger's MembersInjector contract.
 */
package com.cydabex.push.fcm;

import com.cydabex.push.ToolsMessagingService;

import dagger.MembersInjector;

public abstract class CydaBexFirebaseMessagingService_MembersInjector implements MembersInjector<CydaBexFirebaseMessagingService> {
  /**
   * Performs a plain field assignment with no checks, so whatever value is passed, null included,
   * replaces the current one.
   */
  public static void injectToolsMessagingService(CydaBexFirebaseMessagingService instance,
      ToolsMessagingService toolsMessagingService) {
    instance.toolsMessagingService = toolsMessagingService;
  }
}
