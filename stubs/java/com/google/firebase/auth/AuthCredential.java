// Stand-in for firebase-auth's AuthCredential (not served): a provider's sign-in credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
