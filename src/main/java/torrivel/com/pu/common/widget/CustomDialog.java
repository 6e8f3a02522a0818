/*
 * Provides a dialog with the app's own style and layout, put together by the nested Builder. The
 * Builder collects the message, its gravity, the button texts and listeners and the cancel
 * settings, and createDialog copies them into a fresh dialog's views. A button whose text was
 * never set is hidden, and a shown button dismisses the dialog before its listener runs. show is
 * createDialog followed by showing the result.
 */
package torrivel.com.pu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import torrivel.com.pu.R;

/**
 * The app's message dialog: a message with a positive and an optional negative button; a button
 * closes the dialog, then runs its listener.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // The layout must contain the message view and both button ids that createDialog looks up,
        // or those lookups return null and the Builder fails.
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_custom);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Message alignment defaults to START; both cancel flags default to true, so a dialog
         * built without setCancelable closes on back and on a touch outside.
         */
        private int contentGravity = android.view.Gravity.START;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // The one-flag form ties cancel-on-outside-touch to back-button cancel.
            return setCancelable(cancelable, cancelable);
        }

        public Builder setCancelable(boolean cancelable, boolean canceledOnTouchOutside) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public CustomDialog createDialog() {
            CustomDialog dialog = new CustomDialog(context);
            TextView messageTv = dialog.findViewById(R.id.tv_message_dialog);
            messageTv.setText(message);
            messageTv.setGravity(contentGravity);
            button(dialog, R.id.btn_positive_dialog, positiveText, positiveListener);
            button(dialog, R.id.btn_negative_dialog, negativeText, negativeListener);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Cancel happens only on back or an outside touch; the buttons dismiss rather than
            // cancel, so this listener does not run for them.
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }

        public CustomDialog show() {
            CustomDialog dialog = createDialog();
            dialog.show();
            return dialog;
        }

        private static void button(final Dialog dialog, int id, String text, final View.OnClickListener listener) {
            TextView button = dialog.findViewById(id);
            // A null text hides the button with GONE; an empty string still shows the button, just
            // with no label.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before calling the listener means the dialog closes even when the
                    // listener is null or throws.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
