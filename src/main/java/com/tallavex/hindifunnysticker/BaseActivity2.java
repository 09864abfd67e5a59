package com.tallavex.hindifunnysticker;

import androidx.appcompat.app.AppCompatActivity;

/** The one base of the app's screens. */
public class BaseActivity2 extends AppCompatActivity {
}
