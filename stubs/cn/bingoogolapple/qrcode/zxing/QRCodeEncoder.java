// Stand-in for BGAQRCode-Android's QRCodeEncoder (that library is not served by the registries
// here): only syncEncodeQRCode, drawn with ZXing's own encoder, black on white or in given colours
// with a logo.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeEncoder {
    /** The same code in the given colours, with the logo drawn over its middle (a fifth of its width). */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        Bitmap plain = syncEncodeQRCode(content, size);
        if (plain == null) return null;
        int[] pixels = new int[size * size];
        plain.getPixels(pixels, 0, size, 0, 0, size, size);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] == Color.BLACK ? foregroundColor : backgroundColor;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int side = size / 5;
            android.graphics.Rect dst = new android.graphics.Rect((size - side) / 2, (size - side) / 2, (size + side) / 2, (size + side) / 2);
            new android.graphics.Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }

    public static Bitmap syncEncodeQRCode(String content, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }
}
