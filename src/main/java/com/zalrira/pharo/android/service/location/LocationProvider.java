/*
 * Supplies user id, session token, device id, provider name and current position; only the
 * position is declared nullable.
 */
package com.zalrira.pharo.android.service.location;

import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationProvider {
    @NotNull
    public String getUserId();

    @NotNull
    public String getSessionToken();

    @NotNull
    public String getDeviceId();

    @Nullable
    public Location getPosition();

    @NotNull
    public String getProviderName();
}
