/*
 * Puts the string extra "text" from the starting Intent into the layout's single text view.
 * Returning relies on the default back behaviour, since no listener is set.
 */
package com.renriza.translator.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renriza.translator.R;

/**
 * Shows the translation (extra "text") in large letters; back returns.
 */
public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        ((TextView) findViewById(R.id.txt)).setText(getIntent().getStringExtra("text"));
    }
}
