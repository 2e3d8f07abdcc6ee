/*
 * Routes NFC tag discoveries to the current activity while it is in the foreground.
 * enableForeground builds a pending intent that relaunches the activity's own class. It passes
 * that intent, a TECH_DISCOVERED filter and the tech lists to NfcAdapter.enableForegroundDispatch,
 * and disableForeground undoes this. Android requires enabling while the activity is resumed and
 * disabling before it pauses, so the two calls belong in those callbacks.
 */
package app.nfc3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NfcForegroundDispatcher {

    @NotNull
    private final NfcAdapter adapter;

    @NotNull
    private final String[][] techLists;

    public NfcForegroundDispatcher(@NotNull NfcAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        // Each inner array is one alternative, and a tag matches when it has every tech in some
        // row; with one tech per row, a tag with any of these nine techs is dispatched.
        this.techLists = new String[][] {
                { NfcA.class.getName() },
                { NfcB.class.getName() },
                { NfcF.class.getName() },
                { NfcV.class.getName() },
                { Ndef.class.getName() },
                { NdefFormatable.class.getName() },
                { IsoDep.class.getName() },
                { MifareClassic.class.getName() },
                { MifareUltralight.class.getName() }
        };
    }

    private final IntentFilter[] buildIntentFilters() {
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            // never taken; keeps the checked catch clause below legal
            if (false) {
                throw (IntentFilter.MalformedMimeTypeException) null;
            }
            // The data authority and the https scheme narrow the filter, and the null port
            // argument means any port.
            tech.addDataAuthority("nfc.bikes.example", null);
            tech.addDataScheme("https");
            return new IntentFilter[] { tech };
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // Wraps the checked exception so that callers need not declare it.
            throw new RuntimeException("fail", (Throwable) e);
        }
    }

    private final PendingIntent createPendingIntent(Activity activity) {
        // SINGLE_TOP lets an activity already on top receive the tag through onNewIntent instead
        // of a new instance. FLAG_MUTABLE lets the system fill in the tag extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                activity, 0,
                new Intent(activity, activity.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(...)");
        return pendingIntent;
    }

    public final void disableForeground(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        adapter.disableForegroundDispatch(activity);
    }

    public final void enableForeground(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        PendingIntent pendingIntent = createPendingIntent(activity);
        IntentFilter[] intentFilters = buildIntentFilters();

        adapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
    }
}
