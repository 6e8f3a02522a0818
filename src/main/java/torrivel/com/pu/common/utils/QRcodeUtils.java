/*
 * Encodes text as a QR code with zxing and paints the module matrix into an ARGB bitmap sized in
 * dp. It returns null for empty text or a failed encode.
 */
package torrivel.com.pu.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** Draws QR codes with the zxing core. */
public class QRcodeUtils {
    /** A black-on-white QR code of content, 220dp square; null for empty content. */
    public static Bitmap setupQRcode(String content, Context context) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The same pixel size goes to encode, so the matrix maps one cell to each bitmap pixel,
        // and the code has the same physical size at any density.
        int size = DensityUtil.dp2px(context, 220);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets text outside Latin-1, such as Chinese, be encoded as it is written.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order: pixel (x, y) sits at y * size + x, as setPixels expects
                    // with a stride of size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            // Content too large for a QR code ends here, and the caller gets null.
            LogUtil.d("QR code not drawn: " + e.getMessage());
            return null;
        }
    }
}
