// Stand-in for firebase-auth's FirebaseUser (not served): a signed-in user, of which there is none here.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();
}
