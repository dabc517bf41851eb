// Stand-in for Firebase's instance id result (firebase-iid): the install's push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    /**
     * Firebase's result also has getId; this one gives only the token.
     */
    String getToken();
}
