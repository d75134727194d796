package com.facebook;

import java.util.Date;

/** Stand-in for the Facebook SDK: the token of the signed-in user, null when signed out. */
public final class AccessToken {
    private static AccessToken current;
    private final Date expires;

    public AccessToken(Date expires) {
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public Date getExpires() {
        return expires;
    }
}
