package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's consent switch: the push client stand-in starts only after it is set.
 */
public class JCollectionAuth {
    private static boolean sAuth;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static boolean isAuth() {
        return sAuth;
    }
}
