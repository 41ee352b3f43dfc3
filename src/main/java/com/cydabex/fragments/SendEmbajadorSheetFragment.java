/*
 * Bottom sheet that offers two ways to share a sponsor code with one relation. setSponsor must be
 * called before the views are set up, because setupViews reads the relation's name and phone and
 * the code. The SMS button opens SmsDialogFragment for that relation and the other button starts a
 * chat in the com.whatsapp package when it is installed. Both clicks are reported to
 * AnalyticsTracker first.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Relation;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsTracker;
import com.cydabex.utils.ShareUtils;

import javax.inject.Inject;

public class SendEmbajadorSheetFragment extends BaseBottomSheetFragment {

    @Inject UserService userService;
    @Inject AnalyticsTracker trackingService;

    private Relation relation;
    private String code;

    @BindView(R.id.share_with_title)
    TextView share_with_title;
    @BindView(R.id.sponsor_code)
    TextView embajadorCode;
    @BindView(R.id.embajador_sms)
    View smsButton;
    @BindView(R.id.embajador_whatsapp)
    View whatsappButton;

    /**
     * Values are only held in fields; this class writes nothing to a Bundle for them.
     */
    public void setSponsor(Relation relation, String code) {
        this.relation = relation;
        this.code = code;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(
                this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_embajador_sheet;
    }

    @Override
    protected void setupViews(View v) {
        // share_sponsor_code_with is used as a format string with the relation's name as its
        // argument.
        share_with_title.setText(String.format(getActivity().getString(R.string.share_sponsor_code_with), relation.getNombre()));
        embajadorCode.setText(code);

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackingService.trackButtonClick(getContext(), AnalyticsTracker.TrackingButton.SMS_BUTTON, true);

                // The dialog is added by tag "sms_dialog" only, with no container view, so it is
                // not placed inside any layout.
                SmsDialogFragment fragment = SmsDialogFragment.newInstance(relation,null);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(fragment,"sms_dialog");
                transaction.commit();
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackingService.trackButtonClick(getContext(), AnalyticsTracker.TrackingButton.WHATSAPP_BUTTON, true);

                // The smsto: URI carries the relation's phone number and setPackage restricts
                // ACTION_SENDTO to that one app; when the app is missing a Toast is shown instead
                // of starting the intent.
                if (ShareUtils.isAppInstalled(getActivity(), ShareUtils.ExternalApp.WHATSAPP)) {
                    String url = "smsto:" + relation.getTelefono();
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {
                    Toast.makeText(getActivity(), R.string.app_not_found, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
