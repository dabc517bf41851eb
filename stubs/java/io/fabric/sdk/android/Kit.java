// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric's repository is retired): a kit Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected Context context;

    void start(Context context) {
        this.context = context;
    }
}
