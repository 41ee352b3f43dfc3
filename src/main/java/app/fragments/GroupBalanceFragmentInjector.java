/*
 * Static setters that assign GroupBalanceFragment's two injected package-private fields on a given
 * instance, one field per setter and with no checks.
 */
package app.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;
public final class GroupBalanceFragmentInjector {

    public static void setUserSession(GroupBalanceFragment instance, BoletosService userSession) {
        instance.userSession = userSession;
    }

    public static void setBalanceRepository(GroupBalanceFragment instance,
            UserService balanceRepository) {
        instance.balanceRepository = balanceRepository;
    }
}
