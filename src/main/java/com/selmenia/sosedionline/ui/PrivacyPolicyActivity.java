/*
 * Shows the privacy policy layout and wires its back view to the activity's normal back handling.
 */
package com.selmenia.sosedionline.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selmenia.sosedionline.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private void onBackClick(View view) { onBackPressed(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Tapping the back view behaves like the system back button.
        View.OnClickListener listener = view -> onBackClick(view);
        findViewById(R.id.back).setOnClickListener(listener);
    }
}
