package com.facebook.login;

/** Stand-in for the Facebook SDK: a successful sign-in. */
public final class LoginResult {
    LoginResult() {
    }
}
