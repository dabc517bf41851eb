/*
 * Reads an incoming SMS and, when it comes from one fixed sender, takes the digits after the first
 * colon as a confirmation code. It passes the code on in a local broadcast that
 * RegistrationActivity listens for. Only the first PDU of the message is read.
 */
package com.selmenia.sosedionline.ui.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Object[] pdus = (Object[]) bundle.get("pdus");
        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[0]);
        // Any exception is printed and no broadcast is sent; for example, a body without a colon
        // makes parts[1] throw.
        try {
            String from = sms.getOriginatingAddress();
            if (from.equals("onlinehome")) {
                // The code is the digits after the first colon of the message
                String msg = sms.getDisplayMessageBody();
                String[] parts = msg.split(":");
                // For a body such as "Code: 12-34", the part after the colon is " 12-34", and
                // removing the non-digits leaves "1234".
                String onlyNumber = parts[1].replaceAll("\\D+", "");

                Intent broadcastIntent = new Intent("com.selmenia.sosedionline.RECEIVED_SMS_CODE_INTENT")
                        .putExtra("com.selmenia.sosedionline.RECEIVED_SMS_CODE", onlyNumber);
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(broadcastIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
