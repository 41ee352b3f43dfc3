/*
 * A bottom sheet that offers to send a sponsor code to one contact by SMS or WhatsApp. Callers
 * must pass the contact and the code through setRelation before the content is bound, because
 * bindContent reads both. Services are injected in onCreateDialog, and the layout binding is
 * created in onCreateView and cleared in onDestroyView. createContentView hands the binding's root
 * to the base class, so it needs onCreateView to have run. Each share button records an analytics
 * event before acting.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.Relation;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.ToastUtils;

import com.cydabex.services.UserService;
import analytics.AnalyticsService;

import app.binding.FragmentSendEmbajadorSheetBinding;

import logging.Logger;

import java.util.Collections;

import javax.inject.Inject;

public class ShareSponsorSheetFragment extends  BaseBottomSheetFragment {
	@Inject
	UserService sponsorRepository;
	@Inject
	AnalyticsService analytics;

    private final String logTag = "SendEmbajadorSheetFragment";
	private FragmentSendEmbajadorSheetBinding binding;

	/**
	 * Both fields stay null until setRelation is called, and they are not saved to any bundle.
	 */
	private Relation relation;
	private String sponsorCode;

	/**
	 * Injection happens before the dialog is built, so both services are ready by the time the
	 * share buttons can be tapped.
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		((CydaBexApp) this.getActivity().getApplication()).getComponent().inject(this);

		return super.onCreateDialog(savedInstanceState);
	}

	@Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger.info(logTag, "onCreateView");

        // Inflate the layout for this fragment
        binding = FragmentSendEmbajadorSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

	@Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

	@Override
	protected void bindContent(View contentView) {
		// The "friend" placeholder is filled with the contact's name, so relation must not be null
		// here.
		binding.shareWithTitle.setText(
			CydaBexApp.strings.withPlaceholders(
				CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.withFriend,
				Collections.singletonMap("friend", relation.getNombre()))
		);
		binding.sponsorCode.setText(sponsorCode);

		binding.embajadorSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				analytics.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.SMS_BUTTON, true);

				// The SMS dialog is added through the activity's fragment manager rather than this
				// sheet's own manager.
				SmsDialogFragment smsDialog = SmsDialogFragment.newInstanceForRelation(relation,null);
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(smsDialog,"sms_dialog");
				ft.commit();
			}
		});

		binding.embajadorWhatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				analytics.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.WHATSAPP_BUTTON, true);

				// The "smsto:" URI carries the contact's phone number, and setPackage limits the
				// intent to WhatsApp. When that app is missing, a long toast is shown instead.
				if (ShareHelper.INSTANCE.isAppInstalled(getActivity(), ShareHelper.SocialNetwork.WHATSAPP)){
					Uri uri = Uri.parse("smsto:" + relation.getTelefono());
					Intent waIntent = new Intent(Intent.ACTION_SENDTO, uri);
					waIntent.setPackage("com.whatsapp");
					startActivity(waIntent);
				} else {
					ToastUtils.makeToast(getActivity(),
						CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
						Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * This must be called before bindContent runs. Calling it again later does not update text
	 * that is already shown.
	 */
	public void setRelation(Relation relation, String code) {
		this.relation = relation;
		this.sponsorCode = code;
	}

	@Override
	protected View createContentView() {
		return this.binding.getRoot();
	}
}
