/*
 * Static helpers that set EmbajadorFragment's userService and boletosService fields by plain
 * assignment, one field per method. They validate nothing, so a null argument is stored as is.
 */
package com.cydabex.userContainerForm.embajador;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class EmbajadorFragment_MembersInjector implements MembersInjector<EmbajadorFragment> {
    public static void injectUserService(EmbajadorFragment instance, UserService userService) {
        instance.userService = userService;
    }

    public static void injectBoletosService(EmbajadorFragment instance,
                                            BoletosService boletosService) {
        instance.boletosService = boletosService;
    }
}
