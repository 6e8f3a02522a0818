package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK core (no registry serves it). The ShareSDK stand-in needs no start-up, so
 * both calls do nothing.
 */
public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
