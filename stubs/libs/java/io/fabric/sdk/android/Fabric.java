package io.fabric.sdk.android;

import android.content.Context;

/**
 * Plain stand-in for Fabric (not served; its crash reports go to a service that can't be had
 * here): starting it with kits reports nothing.
 */
public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
