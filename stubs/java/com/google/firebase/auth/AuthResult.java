// Stand-in for firebase-auth's AuthResult (not served): the outcome of a sign-in, which never succeeds here.
package com.google.firebase.auth;

public interface AuthResult {
}
