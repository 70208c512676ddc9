// Stand-in for firebase-auth's GoogleAuthProvider (not served): a credential for Google tokens, which FirebaseAuth here refuses.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
        };
    }
}
