// Stand-in for Google sign-in (not available): answers "not signed in" and a cancelled sign-in, unless a test has set an account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private static volatile GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    /** For tests only: the account sign-in gives (null: none, sign-in is cancelled). */
    public static void setSignedInAccountForTest(GoogleSignInAccount account) {
        signedInAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /** The outcome of the sign-in screen: the account, or a failure with SIGN_IN_CANCELLED. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = signedInAccount;
        if (account != null) {
            return new Task<>(account, null);
        }
        return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
    }

    static void signOut() {
        signedInAccount = null;
    }
}
