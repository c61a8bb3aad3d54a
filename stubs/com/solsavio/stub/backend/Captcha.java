/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * draws a captcha picture of a short text (digits, + - = ?) as a PNG and returns it Base64-encoded,
 * as the app decodes it. The glyphs are drawn from a built-in 5x7 pattern, so no font has to be
 * installed.
 */
package com.solsavio.stub.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class Captcha {
    private static final int SCALE = 4;
    private static final int GLYPH_W = 5;
    private static final int GLYPH_H = 7;

    private static final Map<Character, String[]> GLYPHS = Map.ofEntries(
            Map.entry('0', new String[]{"01110", "10001", "10011", "10101", "11001", "10001", "01110"}),
            Map.entry('1', new String[]{"00100", "01100", "00100", "00100", "00100", "00100", "01110"}),
            Map.entry('2', new String[]{"01110", "10001", "00001", "00010", "00100", "01000", "11111"}),
            Map.entry('3', new String[]{"11111", "00010", "00100", "00010", "00001", "10001", "01110"}),
            Map.entry('4', new String[]{"00010", "00110", "01010", "10010", "11111", "00010", "00010"}),
            Map.entry('5', new String[]{"11111", "10000", "11110", "00001", "00001", "10001", "01110"}),
            Map.entry('6', new String[]{"00110", "01000", "10000", "11110", "10001", "10001", "01110"}),
            Map.entry('7', new String[]{"11111", "00001", "00010", "00100", "01000", "01000", "01000"}),
            Map.entry('8', new String[]{"01110", "10001", "10001", "01110", "10001", "10001", "01110"}),
            Map.entry('9', new String[]{"01110", "10001", "10001", "01111", "00001", "00010", "01100"}),
            Map.entry('+', new String[]{"00000", "00100", "00100", "11111", "00100", "00100", "00000"}),
            Map.entry('-', new String[]{"00000", "00000", "00000", "11111", "00000", "00000", "00000"}),
            Map.entry('=', new String[]{"00000", "00000", "11111", "00000", "11111", "00000", "00000"}),
            Map.entry('?', new String[]{"01110", "10001", "00001", "00010", "00100", "00000", "00100"}));

    private Captcha() {
    }

    /** The text drawn on a noisy background, as Base64 of a PNG. */
    static String render(String text, Random random) {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        int cell = (GLYPH_W + 2) * SCALE;
        int width = 16 + cell * text.length();
        int height = 16 + GLYPH_H * SCALE + 8;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(236 + random.nextInt(20), 240 + random.nextInt(16), 246));
            g.fillRect(0, 0, width, height);
            g.setStroke(new BasicStroke(1.2f));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
                g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
            }
            for (int i = 0; i < text.length(); i++) {
                String[] glyph = GLYPHS.get(text.charAt(i));
                if (glyph == null) continue;
                int x0 = 8 + i * cell + random.nextInt(SCALE);
                int y0 = 8 + random.nextInt(8);
                g.setColor(new Color(20 + random.nextInt(80), 40 + random.nextInt(80), 90 + random.nextInt(120)));
                for (int row = 0; row < GLYPH_H; row++) {
                    for (int col = 0; col < GLYPH_W; col++) {
                        if (glyph[row].charAt(col) == '1') {
                            g.fillRect(x0 + col * SCALE, y0 + row * SCALE, SCALE, SCALE);
                        }
                    }
                }
            }
            for (int i = 0; i < width * height / 40; i++) {
                image.setRGB(random.nextInt(width), random.nextInt(height), random.nextInt(0xFFFFFF));
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot encode the captcha", e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
