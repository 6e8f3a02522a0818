/*
 * Builds, shows and closes the modal loading dialog. showDialogForLoading returns the dialog
 * already shown, and the caller keeps it to pass to cancelDialogForLoading when the request ends.
 */
package torrivel.com.pu.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import torrivel.com.pu.R;

/**
 * The modal progress shown while a request runs.
 */
public class LoadingDialog {

    public static Dialog showDialogForLoading(Context context) {
        // The short form keeps the layout's own text and lets Back cancel.
        return showDialogForLoading(context, null, true);
    }

    public static Dialog showDialogForLoading(Context context, String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) dialog.findViewById(R.id.tv_msg_loading)).setText(msg);
        }
        dialog.setCancelable(cancelable);
        // A touch outside never closes it; only Back does, and only when cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void cancelDialogForLoading(Dialog dialog) {
        // A null dialog or one already closed is ignored, so a second call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
