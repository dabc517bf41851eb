// Stand-in for com.crashlytics.android.Crashlytics (Fabric's repository is retired): a plain kit, reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Unlike Crashlytics, there are no log or logException methods here.
 */
public class Crashlytics extends Kit {
}
