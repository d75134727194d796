package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK: takes the activity results of a sign-in. The stand-in's sign-in
 * needs no other activity, so no result is its own.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
