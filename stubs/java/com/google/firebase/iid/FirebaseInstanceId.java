/*
 * Stand-in for firebase-iid's FirebaseInstanceId, in place of the AAR's class of this name: the
 * instance-id token comes from Google Play services, which this host doesn't have, so asking for
 * it fails as it does on a device without them.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId DEFAULT_INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return DEFAULT_INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
