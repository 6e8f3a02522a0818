/*
 * Asks for runtime permissions through PermissionX and reduces its answer to one of two callbacks.
 * The three public methods differ only in the permissions they pass to request().
 */
package torrivel.com.pu.permissions;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

/**
 * Runtime permission requests over PermissionX; accept() only when every asked permission is granted.
 */
public class PermissionXUtils {

    public interface PermissionCallBack {
        void accept();

        void reject();
    }

    public static void requestCamera(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, callBack, Manifest.permission.CAMERA);
    }

    public static void requestExternalStorage(FragmentActivity activity, PermissionCallBack callBack) {
        // Read and write storage are requested together, and both must be granted for accept().
        request(activity, callBack, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestCameraAndStorage(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, callBack, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void request(FragmentActivity activity, final PermissionCallBack callBack, String... permissions) {
        // The granted and denied lists are not used, so a single denied permission gives reject()
        // even when the others were granted.
        PermissionX.init(activity).permissions(permissions).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                callBack.accept();
            } else {
                callBack.reject();
            }
        });
    }
}
