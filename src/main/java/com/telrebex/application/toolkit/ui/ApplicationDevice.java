/*
 * Gives static, read-only access to the running device's screen size and orientation, camera and
 * touch capabilities, platform identity and version strings. Every query fetches the
 * IClientUIFactory from CoreClientUIRegistry afresh and returns that factory's answer unchanged.
 * The registry must therefore hold a factory before any method here is called, and a factory
 * replaced in the registry is seen on the next call. The int constants are bit flags, meant to be
 * combined with | and tested with &.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;

public final class ApplicationDevice {
	/**
	 * Each orientation is its own bit (1, 2, 4, 8), so a set of orientations fits in one int; for
	 * example, 90 plus 270 degrees is 2 | 8 = 10.
	 */
	public static final int SCREEN_ORIENTATION_0_DEGREES   =  1;
	public static final int SCREEN_ORIENTATION_90_DEGREES  =  2;
	public static final int SCREEN_ORIENTATION_180_DEGREES =  4;
	public static final int SCREEN_ORIENTATION_270_DEGREES =  8;

	/**
	 * ALL is 15, LANDSCAPE is 10 and PORTRAIT is 1 | 4 = 5. TOP is 1 | 2 | 8 = 11, which leaves
	 * out only the 180-degree bit.
	 */
	public static final int SCREEN_SUPPORTED_ORIENTATIONS_ALL = SCREEN_ORIENTATION_0_DEGREES | SCREEN_ORIENTATION_90_DEGREES | SCREEN_ORIENTATION_180_DEGREES | SCREEN_ORIENTATION_270_DEGREES;
	public static final int SCREEN_SUPPORTED_ORIENTATIONS_LANDSCAPE = SCREEN_ORIENTATION_90_DEGREES | SCREEN_ORIENTATION_270_DEGREES;
	public static final int SCREEN_SUPPORTED_ORIENTATIONS_PORTRAIT = SCREEN_ORIENTATION_0_DEGREES | SCREEN_ORIENTATION_180_DEGREES;
	public static final int SCREEN_SUPPORTED_ORIENTATIONS_TOP = SCREEN_ORIENTATION_0_DEGREES | SCREEN_ORIENTATION_90_DEGREES | SCREEN_ORIENTATION_270_DEGREES;

	/**
	 * These change-source flags are a separate set from the orientation bits, so ALL here is 1 | 2
	 * = 3.
	 */
	public static final int SCREEN_ORIENTATION_CHANGE_ACCELEROMETER = 0x1;
	public static final int SCREEN_ORIENTATION_CHANGE_KEYBOARD      = 0x2;
	public static final int SCREEN_ORIENTATION_CHANGE_ALL           = SCREEN_ORIENTATION_CHANGE_KEYBOARD | SCREEN_ORIENTATION_CHANGE_ACCELEROMETER;

	/**
	 * The private constructor keeps the class from being instantiated; all access goes through the
	 * static methods.
	 */
	private ApplicationDevice() {
	}

	/**
	 * The factory is looked up on every call rather than kept in a field, so each method reflects
	 * whatever factory is currently registered.
	 */
	private static IClientUIFactory getFactory() {
		return CoreClientUIRegistry.getClientUIFactory();
	}

	public static int getScreenWidth() {
		return getFactory().getScreenWidth();
	}

	public static int getScreenHeight() {
		return getFactory().getScreenHeight();
	}

	public static int getScreenOrientation() {
		return getFactory().getScreenOrientation();
	}

	public static boolean hasPhotoCamera() {
		return getFactory().hasPhotoCamera();
	}

	public static boolean hasVideoCamera() {
		return getFactory().hasVideoCamera();
	}

	public static boolean hasTouchScreen() {
		return getFactory().hasTouchScreen();
	}

	public static boolean isWindowsMobile() {
		return getFactory().isWindowsMobile();
	}

	public static boolean isIPhone() {
		return getFactory().isIPhone();
	}

	public static boolean isIPodTouch() {
		return getFactory().isIPodTouch();
	}

	public static boolean isIPad() {
		return getFactory().isIPad();
	}

	public static boolean isBlackberry() {
		return getFactory().isBlackberry();
	}

	public static boolean isJavaDesktop() {
		return getFactory().isJavaDesktop();
	}

	public static boolean isNetDesktop() {
		return getFactory().isNetDesktop();
	}

	public static boolean isAndroid() {
		return getFactory().isAndroid();
	}

	public static String getManufacturerName() {
		return getFactory().getManufacturerName();
	}

	/**
	 * Reads the factory's getPlatformVersion, so the name here differs from the factory method it
	 * uses.
	 */
	public static String getOSVersion() {
		return getFactory().getPlatformVersion();
	}

	public static String getSoftwareVersion() {
		return getFactory().getSoftwareVersion();
	}

	public static String getDeviceName() {
		return getFactory().getDeviceName();
	}
}
