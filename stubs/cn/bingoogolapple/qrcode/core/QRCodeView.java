// Stand-in for the BGAQRCode scanner view (cn.bingoogolapple.qrcode): this host has no camera, so it
// is a plain view that starts and stops as asked; a frame handed to decodeQRCode while it is spotting
// is decoded and the text goes to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void startSpot() {
        spotting = cameraOn;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** A camera frame: its code's text reaches the delegate only while spotting. */
    public void decodeQRCode(Bitmap frame) {
        String text = spotting ? processBitmapData(frame) : null;
        if (text != null && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(text);
        }
    }

    protected abstract String processBitmapData(Bitmap bitmap);
}
