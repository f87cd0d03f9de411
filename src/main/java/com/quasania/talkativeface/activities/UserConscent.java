/*
 * Consent gate that runs before Splash. On first launch it shows the terms screen: the accept
 * button opens Splash and clears the first-time flag, and the policy text opens the privacy page.
 * On every later launch it goes straight to Splash and finishes.
 */
package com.quasania.talkativeface.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.ads.PrefsHelper;

import com.rallato.pictalking.faceaianimator.R;

import androidx.appcompat.app.AppCompatActivity;

public final class UserConscent extends AppCompatActivity {

    public PrefsHelper vpSharePreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setVpSharePreferences(new PrefsHelper(this));


        // Defaults to true, so a missing key counts as a first launch.
        if (getVpSharePreferences().getPref().getBoolean("is_first_time", true)) {
            setContentView(R.layout.activity_user_conscent);





            ((TextView) findViewById(R.id.acceptTerms)).setOnClickListener(view -> {

                startActivity(
                        new Intent(this, Splash.class)
                );

                finish();

                // Written after finish(); finish only schedules the close, so the flag is still
                // saved and later launches skip this screen.
                PrefsHelper prefs = getVpSharePreferences();
                prefs.editor.putBoolean("is_first_time", false);
                prefs.editor.apply();
            });


            ((TextView) findViewById(R.id.privacyPolicyText)).setOnClickListener(view -> {

                // ACTION_VIEW lets the system choose an app that can open the page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policy-host.example/privacypolicy.html"));
                startActivity(intent);
            });

        } else {
            // Returning users never see the consent layout; the activity forwards and closes at
            // once.
            startActivity(
                    new Intent(this, Splash.class)

            );
            finish();
        }

    }

    public final PrefsHelper getVpSharePreferences() {
        return vpSharePreferences;
    }

    public final void setVpSharePreferences(PrefsHelper prefsHelper) {
        vpSharePreferences = prefsHelper;
    }
}
