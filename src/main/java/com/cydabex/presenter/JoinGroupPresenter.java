/*
 * Checks a group code the user typed and branches on the server's answer. An empty code produces a
 * required-field dialog and false, and no request is sent. Otherwise an indeterminate progress
 * dialog is shown and handed to a CydaBexObserver, and the office lookup's groupCodeValidSingle2
 * request is subscribed for the activity through RxUtils. When the result is false,
 * JoinGroupActivity opens with a VIEW intent on the landing URL plus "/g/" and the code. When it
 * is true, an OK dialog shows the clubDoesNotExist text with the URL-decoded code filled in.
 */
package com.cydabex.presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.JoinGroupActivity;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;

public class JoinGroupPresenter {

    AbstractActivity activity;

    public JoinGroupPresenter(AbstractActivity activity) {
        this.activity = activity;
    }

    public boolean joinGroup(String code) {
        // code must be non-null, since length() is called on it. A true return only means the
        // request was started, not that joining succeeded.
        if (code.length()<=0){
            activity.createCustomDialog(CydaBexApp.i18n.withKey.groups.join.requiredFieldGroupCode,null,true).show();
            return false;
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(CydaBexApp.i18n.withKey.groups.join.checkingGroupCode);
        progressDialog.show();
        final CydaBexObserver<Boolean> observer = new CydaBexObserver<Boolean>(activity,progressDialog){
            @Override
            public void onSuccess(Boolean isMember) {
                super.onSuccess(isMember);
                if (!isMember) {
                    Intent intent = new Intent(activity, JoinGroupActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The base URL falls back to a fixed landing address when getEndPointInfo() is
                    // null. The raw code is appended without decoding, so code "AB12" gives a URI
                    // ending in "/g/AB12".
                    intent.setData(Uri.parse((activity.getAppEndPointConfigService().getEndPointInfo()!=null?activity.getAppEndPointConfigService().getEndPointInfo().getLandingUrl():"https://landing.example")+"/g/"+code));
                    activity.startActivity(intent);
                } else {
                    String codeDecoded = code;
                    try {
                        // "AB%2012" decodes to "AB 12" for the dialog. A malformed escape such as
                        // "%G1" raises IllegalArgumentException, in which case the error is logged
                        // and the undecoded code is shown instead.
                        codeDecoded = URLDecoder.decode(codeDecoded, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        LoggerService.logError("Unirse a grupo","Error al decodear el código");
                    }
                    activity.createOkDialog(CydaBexApp.i18n.withPlaceholders(CydaBexApp.i18n.withKey.games.clubs.clubDoesNotExist,
                            Collections.singletonMap("code",codeDecoded)),
                            (dialogs2.ConfirmCallback) null).show();
                }
            }
        };

        // The observer and the progress dialog are created before this subscription, so both
        // already exist when a result arrives.
        RxUtils.subscribeOnExecutorForActivity(activity.getOfficeLookup().groupCodeValidSingle2(code),observer,
                activity);
        return true;
    }






}
