/*
 * Preference screen built from the image_preferences XML. A signature text preference is added in
 * code to the sharing category, with a default derived from the app label. Clicks on the contact
 * preference open an email chooser, and every other click goes to the platform handling.
 */
package com.zalnonex.image;

import app.ads.SdkInit;

import android.content.Intent;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import cmn.AppEnvironment;

import com.appspot.swisscodemonkeys.resources.StringIds;
import com.appspot.swisscodemonkeys.resources.XmlIds;

public class ImagePreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started before any preference is built.
        SdkInit.start(this);
        addPreferencesFromResource(XmlIds.image_preferences);
        EditTextPreference edittext = new EditTextPreference(this);
        edittext.setKey(getString(StringIds.pref_key_signature));
        edittext.setTitle(StringIds.signatureTitle);
        edittext.setSummary(StringIds.signatureSummary);
        // The default signature text is formatted with the application label as its argument.
        edittext.setDefaultValue(getString(StringIds.signatureDefault,
                getPackageManager().getApplicationLabel(getApplicationInfo())));
        // The sharing category must exist in image_preferences as a PreferenceCategory, or the
        // cast or addPreference fails.
        PreferenceCategory prefcategory = (PreferenceCategory) findPreference(getString(StringIds.pref_key_sharing_category));
        prefcategory.addPreference(edittext);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        boolean b = true;
        // hasKey is checked first because keyless preferences have no key to compare.
        if (preference.hasKey() && preference.getKey().equals(getString(StringIds.pref_key_contact_devs))) {
            CharSequence appname = getPackageManager().getApplicationLabel(getApplicationInfo());
            // The recipient is built by inserting the app id from AppEnvironment into a fixed
            // feedback address.
            String string = "feedback+" + AppEnvironment.get().appId + "@mail.example";
            Intent email = new Intent("android.intent.action.SEND");
            email.putExtra("android.intent.extra.SUBJECT", "Feedback " + appname);
            email.putExtra("android.intent.extra.TEXT", "\n\n");
            email.putExtra("android.intent.extra.EMAIL", new String[] {string});
            // The message/rfc822 type directs the chooser to mail-capable apps, and the chooser
            // title is the clicked preference's title.
            email.setType("message/rfc822");
            startActivity(Intent.createChooser(email, preference.getTitle()));
        } else {
            // Only the contact preference is handled here. For it the method returns true without
            // calling the superclass.
            b = super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return b;
    }

}
