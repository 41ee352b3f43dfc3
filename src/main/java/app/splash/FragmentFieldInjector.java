package app.splash;

import com.cydabex.services.UserService;

public final class FragmentFieldInjector {

	public static void injectViewModel(
		ResetPasswordFragment fragment,
		UserService viewModel
	) {
		// Assigns fragment.userService directly, without going through the injection component.
		fragment.userService = viewModel;
	}
}
