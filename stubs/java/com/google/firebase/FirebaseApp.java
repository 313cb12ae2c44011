/*
 * Stand-in for firebase-common's FirebaseApp, in place of the AAR's class of this name: the real
 * default app starts from the Firebase project's settings (google-services), which the first
 * commit doesn't hold and this host can't have, so it never starts here. This one hands out a
 * default app without settings, for FirebaseInstanceId (its stand-in beside it).
 */
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT_APP;
    }
}
