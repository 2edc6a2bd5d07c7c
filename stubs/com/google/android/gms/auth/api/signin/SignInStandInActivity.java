// Stand-in for Google sign-in (not available): the sign-in screen, which closes at once (OK only when a test has set an account).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(GoogleSignIn.getLastSignedInAccount(this) != null ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
