// Stand-in for Google sign-in (not available): a signed-in account (only ever made by tests, see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String idToken, String displayName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
