/*
 * Encodes the text into a QR BitMatrix with optional hints and paints it pixel by pixel into an
 * ARGB bitmap of the requested size.
 */
package com.peltaren.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing.
 */
public class QRCodeUtils {

    /**
     * 生成二维码图片
     *
     * @param content         二维码内容
     * @param width           宽（px）
     * @param height          高（px）
     * @param characterSet    字符集，例如 "UTF-8"，为空时用 zxing 默认
     * @param errorCorrection 容错级别 "L"、"M"、"Q" 或 "H"，为空时用 zxing 默认
     * @param margin          空白边距（模块数），例如 "0"，为空时用 zxing 默认
     * @param colorBlack      深色块颜色
     * @param colorWhite      浅色块颜色
     * @return 内容为空、尺寸不为正或编码失败时返回 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        // Hints are added only when given, so an empty argument leaves zxing's own default in
        // place rather than passing a blank value.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            // valueOf needs exactly "L", "M", "Q" or "H"; any other name throws
            // IllegalArgumentException here, outside the try, so it reaches the caller.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        }
        if (!TextUtils.isEmpty(margin)) {
            // In the same way, a non-numeric margin throws NumberFormatException to the caller.
            hints.put(EncodeHintType.MARGIN, Integer.valueOf(margin));
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel in row-major order at index y * width + x; a 500 by 500 code needs
            // 250000 ints.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The colors are ARGB ints, e.g. 0xFF000000 for opaque black; a color with
                    // zero alpha makes those modules transparent.
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
