package torrivel.com.pu.module.qrcode;

/** JSON of a "QRCode?param=" code as QRCodeScanActivity.getQRCodeParam maps it; no member is read yet. */
public class QRCodeParam {
}
