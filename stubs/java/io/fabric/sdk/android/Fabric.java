// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric's repository is retired): keeps the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private static volatile Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            // Kits only receive the context; real Fabric also runs their initialization.
            for (Kit kit : kits) kit.start(context.getApplicationContext());
            singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
        }
        return singleton;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
