/*
 * Robolectric test of the phone-number list. Tapping a number first asks for CALL_PHONE and starts
 * no call; once the permission is granted, the same tap starts an ACTION_CALL intent. Ordinary
 * numbers get the zone code prefixed, while the emergency entry is dialed as listed.
 */
package com.renriza.translator.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renriza.translator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberActivityTest {

    @Test
    public void tappingANumberDialsItWithTheZoneCode() {
        PhoneNumberActivity activity = Robolectric.setupActivity(PhoneNumberActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ViewGroup firstRow = (ViewGroup) list.getChildAt(0);
        assertEquals("首尔-韩国", ((TextView) firstRow.findViewById(R.id.city)).getText().toString());
        TextView number = (TextView) ((ViewGroup) firstRow.findViewById(R.id.numbers1)).getChildAt(0);

        number.performClick();
        // Without CALL_PHONE the tap only requests that permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the permission request, not a call
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only after the grant does the same tap start the call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The first row's number is dialed with the + prefix and its zone code joined in front.
        assertEquals("tel:+8227550572", call.getDataString());

        // the emergency code is dialed as it is, without the country code
        ((ViewGroup) firstRow.findViewById(R.id.numbers4)).getChildAt(0).performClick();
        assertEquals("tel:112", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
