/*
 * Supplies GroupChatNotSilencer by calling ServicesModule.createGroupChatNotSilencer, which takes
 * no arguments, so the factory holds only the module.
 */
package com.cydabex.injection;

import com.cydabex.push.GroupChatNotSilencer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesGroupChatNotSilencerFactory
        implements Provider<GroupChatNotSilencer> {
    private final ServicesModule module;

    public ServicesModule_ProvidesGroupChatNotSilencerFactory(ServicesModule module) {
        this.module = module;
    }

    public static ServicesModule_ProvidesGroupChatNotSilencerFactory create(ServicesModule module) {
        return new ServicesModule_ProvidesGroupChatNotSilencerFactory(module);
    }

    /**
     * With no dependencies, this is the whole construction path; get() simply forwards here, and
     * the result passes through Preconditions.d.
     */
    public static GroupChatNotSilencer provideGroupChatNotSilencer(ServicesModule module) {
        return Preconditions.d(module.createGroupChatNotSilencer());
    }

    @Override
    public GroupChatNotSilencer get() {
        return provideGroupChatNotSilencer(module);
    }
}
