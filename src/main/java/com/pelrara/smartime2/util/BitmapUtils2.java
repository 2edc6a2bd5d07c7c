/*
 * Reads the text of a barcode held in a Bitmap, using ZXing. decodeQrCode copies the pixels into
 * an RGBLuminanceSource, binarizes them with HybridBinarizer and hands the result to
 * decodeWithFallback. That method tries a plain decode first and makes a second pass with
 * TRY_HARDER and PURE_BARCODE hints only when the first yields no text. Decoding failures are
 * printed and turned into null rather than propagated.
 */
package com.pelrara.smartime2.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapUtils2 {

    /**
     * 识别二维码
     * @return 二维码原文
     */
    public static String decodeQrCode(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Needs one int per pixel, so a 1000x1000 bitmap allocates a million-entry array. The
        // stride equals the width, so rows are packed back to back.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        //新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        //将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        // The same reader is reused for both passes in decodeWithFallback. MultiFormatReader tries
        // each barcode format it supports, not only QR.
        MultiFormatReader reader = new MultiFormatReader();
        return decodeWithFallback(reader, binaryBitmap);
    }

    /**
     * The hinted pass is slower, which is why it only runs after the plain decode returns null or
     * empty text.
     */
    private static String decodeWithFallback(MultiFormatReader reader, BinaryBitmap binaryBitmap) {
        String text = decodeOnce(reader, binaryBitmap, null);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }

        Map<DecodeHintType, Object> hints = new LinkedHashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return decodeOnce(reader, binaryBitmap, hints);
    }

    /**
     * A null hints map selects the no-hint decode overload. ZXing reports "no code found" by
     * throwing, so the catch turns that case, as well as empty text, into null.
     */
    private static String decodeOnce(MultiFormatReader reader, BinaryBitmap binaryBitmap, Map<DecodeHintType, Object> hints) {
        try {
            Result result = hints == null ? reader.decode(binaryBitmap) : reader.decode(binaryBitmap, hints);
            if (result != null && !TextUtils.isEmpty(result.getText())) {
                return result.getText();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
