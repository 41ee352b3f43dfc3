/*
 * Handles joining a syrelix by code, with wording that depends on the SyrelixType given at
 * construction. joinSyrelix sends a non-empty code through the quadalio service's
 * postJoinSyrelixSingle, subscribed for the activity through RxUtils. A progress dialog is passed
 * to a RestOperationObserver, which finishes the activity when an OK result carries a URL to show.
 * getHelpText picks the business or private help text using the same type check as the empty-code
 * title.
 */
package com.cydabex.presenter;

import android.app.ProgressDialog;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.RestOperation;
import app.fragments.SyrelixListFragment;
import com.cydabex.utils.rx.RxUtils;

public class JoinSyrelixPresenter {

    AbstractActivity activity;
    SyrelixListFragment.SyrelixType syrelixType;

    public JoinSyrelixPresenter(AbstractActivity activity, SyrelixListFragment.SyrelixType syrelixType) {
        this.activity = activity;
        this.syrelixType = syrelixType;
    }

    /**
     * code must be non-null. An empty code only shows a required-field dialog, with a business or
     * private title chosen by syrelixType, and nothing is sent.
     */
    public void joinSyrelix(String code) {
        if (code.length()<=0){
            // The private-code title is the default, and only SyrelixEmpresas replaces it. Any
            // other type value, including null, keeps the private title.
            String title = CydaBexApp.i18n.withKey.games.clubs.requiredFieldSyndicatePrivateCode;

            if(syrelixType == SyrelixListFragment.SyrelixType.SyrelixEmpresas){
                title = CydaBexApp.i18n.withKey.games.clubs.requiredFieldSyndicateEmpresasCode;
            }

            activity.createCustomDialog(title,null,true).show();
        }else {


            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(CydaBexApp.i18n.withKey.groups.join.checkingGroupCode);
            progressDialog.show();

            RestOperation.RestOperationObserver restOperationObserver = new RestOperation.RestOperationObserver(activity, progressDialog) {


                @Override
                protected void actionsToExecWhenIsNotOK(RestOperation operationResult) {

                }


                @Override
                protected void actionsToExecWhenOk(RestOperation operationResult) {

                    // An OK result without a URL to show leaves the activity open. With one, the
                    // activity is finished.
                    if (operationResult.hasUrlToShow()) {
                        getActivity().finish();
                    }
                }
            };

            // The same checkingGroupCode progress message used for groups is shown while this
            // request runs.
            RxUtils.subscribeOnExecutorForActivity(activity.getQuadalioService().postJoinSyrelixSingle(code),restOperationObserver,
                    activity);
        }
    }

    public String getHelpText() {
        // Only SyrelixEmpresas selects the business help text, and every other value gets the
        // private text.
        if(syrelixType == SyrelixListFragment.SyrelixType.SyrelixEmpresas){
            return CydaBexApp.i18n.withKey.games.clubs.joinEmpresasHelp;
        }else{
            return CydaBexApp.i18n.withKey.games.clubs.joinPrivateHelp;
        }
    }



}
