/*
 * Writes a UserService straight into ResetPasswordFragment's userService field, which this package
 * must be able to access.
 */
package app.splash;

import com.cydabex.services.UserService;

public final class FragmentFieldInjector {

	public static void injectUserService(
		ResetPasswordFragment fragment,
		UserService userService
	) {
		fragment.userService = userService;
	}
}
