package app.splash;

import app.services.UserService;

public final class FragmentFieldInjector {

	public static void injectViewModel(
		ResetPasswordFragment fragment,
		UserService viewModel
	) {
		// Assigns fragment.userService directly, without going through the injection component.
		fragment.userService = viewModel;
	}
}
