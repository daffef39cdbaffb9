/*
 * Holds session state: a token, a username and password pair, a User auth state and a logged-in
 * flag, on top of the BaseHolder status. UserDataProvider reads these to decide whether to save or
 * remove the stored credentials.
 */
package com.zalrira.pharo.android.base.dataprovider.holder;

import android.util.Pair;

import com.zalrira.pharo.android.base.model.network.User;

public class SessionHolder extends BaseHolder {
    /**
     * SESSION_VALID is 1 and SESSION_INVALID is -1; both differ from the inherited default of 0.
     */
    public static final int SESSION_VALID = 1;
    public static final int SESSION_INVALID = -1;

    private String token;
    /**
     * first holds the username and second the password, which is how UserDataProvider fills and
     * reads the pair.
     */
    private Pair<String, String> credentials;

    private User authState;
    private boolean loggedIn;

    public String getToken() {
        return token;
    }

    public Pair<String, String> getCredentials() {
        return credentials;
    }

    public User getAuthState() {
        return authState;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public void setCredentials(Pair<String, String> value) {
        this.credentials = value;
    }

    public void setLoggedIn(boolean value) {
        this.loggedIn = value;
    }

    public void setAuthState(User value) {
        this.authState = value;
    }
}
