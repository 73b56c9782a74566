/*
 * Integer codes naming animation kinds, kept as constants only. Some share a value: PUSH_FROM_LEFT
 * equals POP (6) and PUSH_FROM_RIGHT equals PUSH (7), so code that switches on the value cannot
 * tell those pairs apart. Alert's ALERT_ANIMATION_* codes are a separate set, where 2 is SLIDE
 * rather than FLIP_FROM_LEFT.
 */
package com.telrebex.application.toolkit.ui;

public class AnimationType {
    public static final int CURL_DOWN = 5;
    public static final int CURL_UP = 4;
    public static final int FADE = 1;
    public static final int FLIP_FROM_LEFT = 2;
    public static final int FLIP_FROM_RIGHT = 3;
    public static final int NONE = 0;
    public static final int POP = 6;
    public static final int PUSH = 7;
    public static final int PUSH_FROM_BOTTOM = 9;
    public static final int PUSH_FROM_LEFT = 6;
    public static final int PUSH_FROM_RIGHT = 7;
    public static final int PUSH_FROM_TOP = 8;
    public static final int ROTATE = 18;
    public static final int SLIDE_FROM_BOTTOM = 13;
    public static final int SLIDE_FROM_LEFT = 10;
    public static final int SLIDE_FROM_RIGHT = 11;
    public static final int SLIDE_FROM_TOP = 12;
    public static final int UNCOVER_FROM_BOTTOM = 17;
    public static final int UNCOVER_FROM_LEFT = 14;
    public static final int UNCOVER_FROM_RIGHT = 15;
    public static final int UNCOVER_FROM_TOP = 16;
}
