// Stand-in for Google sign-in (not available): the client, whose sign-in screen closes at once and whose sign-out forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInStandInActivity.class);
    }

    /**
     * Completes at once, unlike Play services.
     */
    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return new Task<>(null, null);
    }
}
