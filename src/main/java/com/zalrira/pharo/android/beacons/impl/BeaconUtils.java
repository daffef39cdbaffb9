/*
 * Static helpers that turn stored Visit records into beacons and UUIDs, using the visit code as
 * the UUID string, priority as major and count as minor. The list helpers return null for null
 * input and skip visits whose code is empty.
 */
package com.zalrira.pharo.android.beacons.impl;

import android.text.TextUtils;

import com.zalrira.pharo.android.base.model.db.Visit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import beacon.Beacon;

public class BeaconUtils {

    /**
     * Keeps the original order and returns a new list, which is empty when no visit has a code.
     */
    public static List<Visit> filterWithUuid(List<Visit> visits) {
        if (visits == null) {
            return null;
        }
        List<Visit> result = new ArrayList<>();
        for (Visit border : visits) {
            String code = border.getCode();

            if (!TextUtils.isEmpty(code)) {
                result.add(border);
            }
        }
        return result;
    }

    public static List<Beacon> toBeacons(List<Visit> borders) {
        if (borders == null) {
            return null;
        }
        List<Beacon> result = new ArrayList<>(borders.size());
        for (Visit border : borders) {
            String code = border.getCode();

            if (!TextUtils.isEmpty(code)) {
                result.add(toBeacon(border));
            }
        }
        return result;
    }

    /**
     * Returns the UUID of the first visit with a non-empty code; for codes "" and "U" it returns
     * U, and when every code is empty it returns null. A code that is not a UUID throws.
     */
    public static UUID firstUuid(List<Visit> borders) {
        if (borders == null || borders.size() == 0) {
            return null;
        }
        String code = null;

        for (Visit beacon : borders) {
            code = beacon.getCode();

            if (!TextUtils.isEmpty(code)) {
                break;
            }
        }
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        return UUID.fromString(code);
    }

    /**
     * Does not check the code; BeaconAdapter simply leaves out the uuid when the code is empty.
     */
    public static Beacon toBeacon(Visit border) {
        if (border == null) {
            return null;
        }
        return new BeaconAdapter(border.getCode(), border.getPriority(), border.getCount());
    }
}
