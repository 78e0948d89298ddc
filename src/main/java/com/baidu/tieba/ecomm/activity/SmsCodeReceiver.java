/*
 * Listens for incoming SMS broadcasts on the seller auth screen. It rebuilds each message from the
 * broadcast's PDUs and searches its body for a 4 to 8 digit code. The first match found fills the
 * auth view's code field.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fills the code field from an incoming SMS: the first run of 4 to 8 digits in its text. */
class SmsCodeReceiver extends BroadcastReceiver {
    private static final Pattern CODE = Pattern.compile("\\d{4,8}");
    private final EcommSellerAuthStatusActivity activity;

    SmsCodeReceiver(EcommSellerAuthStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The pdus and format extras are the standard payload of an SMS received broadcast; a null
        // array skips the loop.
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        String format = intent.getStringExtra("format");
        for (int i = 0; pdus != null && i < pdus.length; i++) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i], format);
            Matcher matcher = CODE.matcher(sms == null || sms.getMessageBody() == null ? "" : sms.getMessageBody());
            // find takes the first run and the quantifier is greedy, so "pin 12345678901" gives
            // 12345678 and "123" gives nothing; after the first match, the later messages are not
            // read.
            if (matcher.find()) {
                this.activity.authView.setCode(matcher.group());
                return;
            }
        }
    }
}
