package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK sign-in platform: showUser reports the account configured through
 * ShareSDK.setAccount to the listener's onComplete (synchronously), or onError when none is
 * configured.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public boolean isAuthValid() {
        return mDb.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.mValues.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * The flag is ignored in this stub; in ShareSDK, true turns off sign-in through the installed
     * client app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        HashMap<String, String> configured = ShareSDK.account(mName);
        if (configured == null) {
            if (mListener != null) {
                mListener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + mName + " account"));
            }
            return;
        }
        mDb.mValues.putAll(configured);
        if (mListener != null) {
            mListener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(configured));
        }
    }
}
