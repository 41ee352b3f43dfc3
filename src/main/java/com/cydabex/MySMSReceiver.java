/*
 * Listens for incoming SMS broadcasts and joins the parts of each message into one body. When the
 * sender is LuckyDraw (in any case) and the body has at least four characters, it sends the last
 * four characters as the TOKEN extra of a BROADCAST_SMS_TOKEN_RECEIVED broadcast that only this
 * app's package receives.
 */
package com.cydabex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class MySMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				SmsMessage[] msgs = null;
				// From KitKat on, the platform helper parses the messages; older versions build
				// each SmsMessage from the raw pdus array in the extras.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
				} else {
					Object[] pdus = (Object[]) bundle.get("pdus");
					msgs = new SmsMessage[pdus.length];
					for (int i = 0; i < msgs.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}
				}
				if (msgs.length == 0) return;

				final StringBuilder body = new StringBuilder();
				for (SmsMessage msg : msgs) {
					body.append(msg.getMessageBody());
				}
				// The sender is read from the first part only and is taken to apply to the whole
				// body.
				final String sender = msgs[0].getOriginatingAddress();
				// equalsIgnoreCase returns false for a null sender; for a body "Code 4821" the
				// token becomes "4821".
				if ("LuckyDraw".equalsIgnoreCase(sender) && body.length() >= 4) {
					// The token is made of the last four characters of the message
					String token = body.toString().substring(body.toString().length() - 4);

					Intent i = new Intent();
					i.putExtra("TOKEN", token);
					i.setAction("BROADCAST_SMS_TOKEN_RECEIVED");
					i.setPackage(context.getPackageName());
					context.sendBroadcast(i);
				}
			}
		}
	}

}
