/*
 * Reacts to phone state changes and, while a call rings with the call_blocker_enable preference
 * on, decides whether to reject it and runs the chosen follow-up actions. The ringer stays muted
 * for the whole decision, even when an exception cuts it short. A call is blocked when it ends
 * with a stored number, when block-all is on, or when unknown-caller blocking is on and the
 * service gives the number back as its name. A blocked call is ended after the set delay, then
 * optionally logged, shown as a toast, notified and answered by SMS.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class CallBlocker extends PhoneStateListener {
    /**
     * Used for system services and notification strings; preferences, the database, contact names,
     * notifications and SMS go through service.
     */
    private Context context;
    final service_MyAssistant service;

    public CallBlocker(service_MyAssistant service, Context context) {
        super();
        this.service = service;
        this.context = context;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // Starts false; the list match, block-all and unknown-caller checks can each only set it
        // true, so any one is enough.
        boolean blocked = false;
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.service);
                if (prefs.getBoolean("call_blocker_enable", false)) {
                    // The blocklist is read in full and the database closed before any matching or
                    // waiting starts.
                    AppDatabase db = new AppDatabase(this.service);
                    db.open();
                    List blockedNumbers = db.getBlockedNumberList();

                    db.close();
                    AudioManager audioman = (AudioManager) this.context.getSystemService("audio");
                    // Muted before the checks so the phone stays silent through the hangup delay;
                    // the unmute below sits after the try block.
                    audioman.setStreamMute(AudioManager.STREAM_RING, true);
                    TelephonyManager phone = (TelephonyManager) this.context.getSystemService("phone");
                    try {
                        // A failure in this lookup jumps to the catch, skipping every check and
                        // action but still reaching the unmute.
                        Class phoneClass = Class.forName(phone.getClass().getName());
                        Method getITelephony = phoneClass.getDeclaredMethod("getITelephony");
                        getITelephony.setAccessible(true);
                        getITelephony.invoke(phone);
                        Iterator iterator = blockedNumbers.iterator();
                        String number;
                        while (iterator.hasNext()) {
                            number = (String) iterator.next();
                            // Drop the leading trunk or international prefix before matching
                            if (number.startsWith("00")) {
                                number = number.substring(2);
                            } else if (number.startsWith("0")) {
                                number = number.substring(1);
                            }

                            // Suffix match after stripping: stored "00441234567" becomes
                            // "441234567" and stored "01234567" becomes "1234567", and both match
                            // incoming "+441234567". A stored "0" or "00" strips to empty, which
                            // every number ends with.
                            if (!incomingNumber.endsWith(number)) {
                                continue;
                            } else {
                                blocked = true;
                                break;
                            }
                        }

                        if (prefs.getBoolean("call_blocker_blockall", false)) {
                            blocked = true;
                        }

                        // A caller counts as unknown when getContactName returns a string equal to
                        // the incoming number itself.
                        if (prefs.getBoolean("call_blocker_unknow", false)
                                && (incomingNumber.equals(this.service.getContactName(incomingNumber)))) {
                            blocked = true;
                        }

                        if (blocked) {
                            // Delay in milliseconds, stored as text; the default "0" ends the call
                            // at once. A non-numeric value throws, so the call is neither ended
                            // nor followed up. The sleep holds this thread for the whole delay.
                            Thread.sleep(Long.valueOf(prefs.getString("call_blocker_hangupdelay", "0")).longValue
                                    ());
                            ((TelecomManager) this.context.getSystemService("telecom")).endCall();
                            // Logging, notification and auto-reply default to on, the popup to
                            // off; each runs only if no earlier step here threw.
                            if (prefs.getBoolean("call_blocker_logblocked", true)) {
                                AppDatabase logDb = new AppDatabase(this.service);
                                logDb.open();
                                logDb.insertBlockedCall(new BlockedCall(incomingNumber,
                                        String.valueOf(System.currentTimeMillis()), "0"));
                                logDb.close();
                            }

                            if (prefs.getBoolean("call_blocker_popup", false)) {
                                String msg = this.service.getString(R.string.a_new_call_from_) + incomingNumber
                                        + " Blocked";
                                Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
                            }

                            if (prefs.getBoolean("call_blocker_notifynew", true)) {
                                this.service.showNotification(this.context.getString(R.string.new_blocked_calls),
                                        this.context.getString(R.string.you_have_new_blocked_call_touch_to_see));
                            }

                            if (prefs.getBoolean("call_blocker_respond", true)) {
                                String msg = this.service.getAutoReplyMessage(incomingNumber);
                                if (!msg.equals("")) {
                                    this.service.sendSms(incomingNumber, msg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("Call Blocker Porblem", e.toString());
                    }

                    audioman.setStreamMute(AudioManager.STREAM_RING, false);
                    break;
                } else {
                    // With the blocker off, a ringing call returns without reaching the
                    // superclass; other states and handled rings fall through to it.
                    return;
                }
            }
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
