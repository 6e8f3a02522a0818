package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK (no registry serves it): hands out the Wechat and QQ sign-in platforms, which
 * report the account a test or run configures here with setAccount.
 */
public class ShareSDK {
    private static final HashMap<String, Platform> sPlatforms = new HashMap<>();
    private static final HashMap<String, HashMap<String, String>> sAccounts = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : QQ.NAME.equals(name) ? new QQ() : null;
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Sets the account the named platform signs in with (gender "m" or "f"); a null userId removes it.
     */
    public static synchronized void setAccount(String platformName, String userId, String userName, String userIcon, String gender) {
        if (userId == null) {
            sAccounts.remove(platformName);
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("userID", userId);
        values.put("nickname", userName);
        values.put("icon", userIcon);
        values.put("gender", gender);
        sAccounts.put(platformName, values);
    }

    static synchronized HashMap<String, String> account(String platformName) {
        return sAccounts.get(platformName);
    }
}
