/*
 * ARGB color packed into one int, 8 bits per channel, with alpha in the top byte. Channel setters
 * return a new color instead of changing this one, and brighter and darker scale the red, green
 * and blue channels by 0.7 while keeping alpha. Equality and hashCode use the packed value.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.ResourceCookie;

public final class ApplicationColor extends ResourceCookie {
    /**
     * darker multiplies each channel by this, and brighter divides by it.
     */
    private static final double FACTOR = 0.7d;
    private int m_value;

    public ApplicationColor(int value) {
        this.m_value = value;
    }

    public ApplicationColor(int a, int r, int g, int b) {
        if (a < 0 || a > 255 || r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Example: a 255, r 16, g 32, b 48 packs to 0xFF102030; any alpha of 128 or more sets the
        // sign bit, so the int is negative.
        this.m_value = (a << 24) | (r << 16) | (g << 8) | b;
    }

    public boolean equals(Object object) {
        return object instanceof ApplicationColor ? this.m_value == ((ApplicationColor) object).getValue() : false;
    }

    public int hashCode() {
        return this.m_value;
    }

    public int getValue() {
        return this.m_value;
    }

    public ApplicationColor setAlpha(int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Keeps the low 24 RGB bits and puts the new alpha above them.
        return new ApplicationColor((alpha << 24) | 0xffffff & this.m_value);
    }

    public ApplicationColor setRed(int red) {
        if (red < 0 || red > 255) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        return new ApplicationColor((red << 16) | ~0xff0000 & this.m_value);
    }

    public ApplicationColor setGreen(int green) {
        if (green < 0 || green > 255) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        return new ApplicationColor((green << 8) | ~0xff00 & this.m_value);
    }

    public ApplicationColor setBlue(int blue) {
        if (blue < 0 || blue > 255) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        return new ApplicationColor((this.m_value & ~0xff) | blue);
    }

    public static ApplicationColor create(int a, int r, int g, int b) {
        return new ApplicationColor(a, r, g, b);
    }

    public static ApplicationColor create(int r, int g, int b) {
        return new ApplicationColor(255, r, g, b);
    }

    public int getAlpha() {
        // The mask matters because >> keeps the sign: for 0xFF000000 the shift gives -1, which
        // masks to 255.
        return (this.m_value >> 24) & 0xff;
    }

    public int getRed() {
        return (this.m_value >> 16) & 0xff;
    }

    public int getGreen() {
        return (this.m_value >> 8) & 0xff;
    }

    public int getBlue() {
        return (this.m_value >> 0) & 0xff;
    }

    public String toString() {
        return "a " + getAlpha() + ", r " + getRed() + ", g " + getGreen() + ", b " + getBlue();
    }

    public ApplicationColor brighter() {
        int r = getRed();
        int g = getGreen();
        int b = getBlue();
        ApplicationColor applicationColor;
        // Black divided by the factor would stay black, so it becomes 3, 3, 3 instead.
        if (r == 0 && g == 0 && b == 0) {
            applicationColor = new ApplicationColor(getAlpha(), 3, 3, 3);
        } else {
            // Channels of 1 or 2 rise to 3 because 1/0.7 and 2/0.7 truncate back to 1 and 2,
            // whereas 3/0.7 = 4.28 gives 4.
            if (r > 0 && r < 3) {
                r = 3;
            }
            if (g > 0 && g < 3) {
                g = 3;
            }
            if (b > 0 && b < 3) {
                b = 3;
            }
            // Example: 200/0.7 = 285.7 truncates to 285 and is capped at 255; a zero channel of a
            // non-black color stays 0.
            applicationColor = new ApplicationColor(getAlpha(), Math.min((int) (((double) r) / FACTOR), 255), Math.min((int) (((double) g) / FACTOR), 255), Math.min((int) (((double) b) / FACTOR), 255));
        }
        return applicationColor;
    }

    public ApplicationColor darker() {
        // Truncation turns 100 into 70 and 1 into 0, so repeated calls head to black; alpha is
        // unchanged.
        return new ApplicationColor(getAlpha(), Math.max((int) (((double) getRed()) * FACTOR), 0), Math.max((int) (((double) getGreen()) * FACTOR), 0), Math.max((int) (((double) getBlue()) * FACTOR), 0));
    }
}
