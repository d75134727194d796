package com.appbrain;

import android.app.Activity;

/** Stand-in for the AppBrain SDK's own screen, which the app leaves alone. */
public class AppBrainActivity extends Activity {
}
