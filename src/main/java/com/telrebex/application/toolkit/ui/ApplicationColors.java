/*
 * Holds a fixed palette of named ApplicationColor constants. Each is built from a single int
 * literal when the class is first loaded and is then shared by every caller that reads the field.
 * The names and the low 24 bits of the values follow the CSS named-color list, and after
 * Transparent the constants run in alphabetical order. The class declares no methods; callers only
 * read these fields.
 */
package com.telrebex.application.toolkit.ui;

/**
 * Nothing stops this class being instantiated or subclassed, but an instance adds nothing, since
 * every member is static.
 */
public class ApplicationColors {
	/**
	 * The top byte here is 00, while every other constant in this class has FF there. The low 24
	 * bits equal White's, so code that compares only the low 24 bits cannot tell Transparent and
	 * White apart.
	 */
	public static final ApplicationColor Transparent   = new ApplicationColor(0x00FFFFFF);

	/**
	 * Each constant below is a separate ApplicationColor object, so two constants built from the
	 * same int, such as Aqua and Cyan, are still different references, and == between them gives
	 * false.
	 */
	public static final ApplicationColor AliceBlue = new ApplicationColor(0xFFF0F8FF);
	public static final ApplicationColor AntiqueWhite = new ApplicationColor(0xFFFAEBD7);
	/**
	 * Aqua and Cyan are both built from 0xFF00FFFF, so they carry the same value under two names.
	 */
	public static final ApplicationColor Aqua = new ApplicationColor(0xFF00FFFF);
	public static final ApplicationColor Aquamarine = new ApplicationColor(0xFF7FFFD4);
	public static final ApplicationColor Azure = new ApplicationColor(0xFFF0FFFF);
	public static final ApplicationColor Beige = new ApplicationColor(0xFFF5F5DC);
	public static final ApplicationColor Bisque = new ApplicationColor(0xFFFFE4C4);
	/**
	 * Black has all three low bytes at 00 and White has all three at FF, the two ends of the range
	 * each byte can take.
	 */
	public static final ApplicationColor Black = new ApplicationColor(0xFF000000);
	public static final ApplicationColor BlanchedAlmond = new ApplicationColor(0xFFFFEBCD);
	public static final ApplicationColor Blue = new ApplicationColor(0xFF0000FF);
	public static final ApplicationColor BlueViolet = new ApplicationColor(0xFF8A2BE2);
	public static final ApplicationColor Brown = new ApplicationColor(0xFFA52A2A);
	public static final ApplicationColor BurlyWood = new ApplicationColor(0xFFDEB887);
	public static final ApplicationColor CadetBlue = new ApplicationColor(0xFF5F9EA0);
	public static final ApplicationColor Chartreuse = new ApplicationColor(0xFF7FFF00);
	public static final ApplicationColor Chocolate = new ApplicationColor(0xFFD2691E);
	public static final ApplicationColor Coral = new ApplicationColor(0xFFFF7F50);
	public static final ApplicationColor CornflowerBlue = new ApplicationColor(0xFF6495ED);
	public static final ApplicationColor Cornsilk = new ApplicationColor(0xFFFFF8DC);
	public static final ApplicationColor Crimson = new ApplicationColor(0xFFDC143C);
	public static final ApplicationColor Cyan = new ApplicationColor(0xFF00FFFF);
	public static final ApplicationColor DarkBlue = new ApplicationColor(0xFF00008B);
	public static final ApplicationColor DarkCyan = new ApplicationColor(0xFF008B8B);
	public static final ApplicationColor DarkGoldenrod = new ApplicationColor(0xFFB8860B);
	/**
	 * DarkGray is built from larger byte values than Gray: each of its low three bytes is 0xA9 =
	 * 169, against 0x80 = 128 for Gray. This follows the CSS list, where DarkGray is the lighter
	 * of the two despite its name.
	 */
	public static final ApplicationColor DarkGray = new ApplicationColor(0xFFA9A9A9);
	public static final ApplicationColor DarkGreen = new ApplicationColor(0xFF006400);
	public static final ApplicationColor DarkKhaki = new ApplicationColor(0xFFBDB76B);
	public static final ApplicationColor DarkMagenta = new ApplicationColor(0xFF8B008B);
	public static final ApplicationColor DarkOliveGreen = new ApplicationColor(0xFF556B2F);
	public static final ApplicationColor DarkOrange = new ApplicationColor(0xFFFF8C00);
	public static final ApplicationColor DarkOrchid = new ApplicationColor(0xFF9932CC);
	public static final ApplicationColor DarkRed = new ApplicationColor(0xFF8B0000);
	public static final ApplicationColor DarkSalmon = new ApplicationColor(0xFFE9967A);
	public static final ApplicationColor DarkSeaGreen = new ApplicationColor(0xFF8FBC8B);
	public static final ApplicationColor DarkSlateBlue = new ApplicationColor(0xFF483D8B);
	public static final ApplicationColor DarkSlateGray = new ApplicationColor(0xFF2F4F4F);
	public static final ApplicationColor DarkTurquoise = new ApplicationColor(0xFF00CED1);
	public static final ApplicationColor DarkViolet = new ApplicationColor(0xFF9400D3);
	public static final ApplicationColor DeepPink = new ApplicationColor(0xFFFF1493);
	public static final ApplicationColor DeepSkyBlue = new ApplicationColor(0xFF00BFFF);
	public static final ApplicationColor DimGray = new ApplicationColor(0xFF696969);
	public static final ApplicationColor DodgerBlue = new ApplicationColor(0xFF1E90FF);
	public static final ApplicationColor Firebrick = new ApplicationColor(0xFFB22222);
	public static final ApplicationColor FloralWhite = new ApplicationColor(0xFFFFFAF0);
	public static final ApplicationColor ForestGreen = new ApplicationColor(0xFF228B22);
	/**
	 * Fuchsia and Magenta are both built from 0xFFFF00FF, so they carry the same value under two
	 * names.
	 */
	public static final ApplicationColor Fuchsia = new ApplicationColor(0xFFFF00FF);
	public static final ApplicationColor Gainsboro = new ApplicationColor(0xFFDCDCDC);
	public static final ApplicationColor GhostWhite = new ApplicationColor(0xFFF8F8FF);
	public static final ApplicationColor Gold = new ApplicationColor(0xFFFFD700);
	public static final ApplicationColor Goldenrod = new ApplicationColor(0xFFDAA520);
	public static final ApplicationColor Gray = new ApplicationColor(0xFF808080);
	/**
	 * Green has 0x80 = 128 in its middle byte, while Lime has 0xFF = 255 there. The CSS names give
	 * the full value to Lime, not to Green.
	 */
	public static final ApplicationColor Green = new ApplicationColor(0xFF008000);
	public static final ApplicationColor GreenYellow = new ApplicationColor(0xFFADFF2F);
	public static final ApplicationColor Honeydew = new ApplicationColor(0xFFF0FFF0);
	public static final ApplicationColor HotPink = new ApplicationColor(0xFFFF69B4);
	public static final ApplicationColor IndianRed = new ApplicationColor(0xFFCD5C5C);
	public static final ApplicationColor Indigo = new ApplicationColor(0xFF4B0082);
	public static final ApplicationColor Ivory = new ApplicationColor(0xFFFFFFF0);
	public static final ApplicationColor Khaki = new ApplicationColor(0xFFF0E68C);
	public static final ApplicationColor Lavender = new ApplicationColor(0xFFE6E6FA);
	public static final ApplicationColor LavenderBlush = new ApplicationColor(0xFFFFF0F5);
	public static final ApplicationColor LawnGreen = new ApplicationColor(0xFF7CFC00);
	public static final ApplicationColor LemonChiffon = new ApplicationColor(0xFFFFFACD);
	public static final ApplicationColor LightBlue = new ApplicationColor(0xFFADD8E6);
	public static final ApplicationColor LightCoral = new ApplicationColor(0xFFF08080);
	public static final ApplicationColor LightCyan = new ApplicationColor(0xFFE0FFFF);
	public static final ApplicationColor LightGoldenrodYellow = new ApplicationColor(0xFFFAFAD2);
	public static final ApplicationColor LightGray = new ApplicationColor(0xFFD3D3D3);
	public static final ApplicationColor LightGreen = new ApplicationColor(0xFF90EE90);
	public static final ApplicationColor LightPink = new ApplicationColor(0xFFFFB6C1);
	public static final ApplicationColor LightSalmon = new ApplicationColor(0xFFFFA07A);
	public static final ApplicationColor LightSeaGreen = new ApplicationColor(0xFF20B2AA);
	public static final ApplicationColor LightSkyBlue = new ApplicationColor(0xFF87CEFA);
	public static final ApplicationColor LightSlateGray = new ApplicationColor(0xFF778899);
	public static final ApplicationColor LightSteelBlue = new ApplicationColor(0xFFB0C4DE);
	public static final ApplicationColor LightYellow = new ApplicationColor(0xFFFFFFE0);
	public static final ApplicationColor Lime = new ApplicationColor(0xFF00FF00);
	public static final ApplicationColor LimeGreen = new ApplicationColor(0xFF32CD32);
	public static final ApplicationColor Linen = new ApplicationColor(0xFFFAF0E6);
	public static final ApplicationColor Magenta = new ApplicationColor(0xFFFF00FF);
	public static final ApplicationColor Maroon = new ApplicationColor(0xFF800000);
	public static final ApplicationColor MediumAquamarine = new ApplicationColor(0xFF66CDAA);
	public static final ApplicationColor MediumBlue = new ApplicationColor(0xFF0000CD);
	public static final ApplicationColor MediumOrchid = new ApplicationColor(0xFFBA55D3);
	public static final ApplicationColor MediumPurple = new ApplicationColor(0xFF9370DB);
	public static final ApplicationColor MediumSeaGreen = new ApplicationColor(0xFF3CB371);
	public static final ApplicationColor MediumSlateBlue = new ApplicationColor(0xFF7B68EE);
	public static final ApplicationColor MediumSpringGreen = new ApplicationColor(0xFF00FA9A);
	public static final ApplicationColor MediumTurquoise = new ApplicationColor(0xFF48D1CC);
	public static final ApplicationColor MediumVioletRed = new ApplicationColor(0xFFC71585);
	public static final ApplicationColor MidnightBlue = new ApplicationColor(0xFF191970);
	public static final ApplicationColor MintCream = new ApplicationColor(0xFFF5FFFA);
	public static final ApplicationColor MistyRose = new ApplicationColor(0xFFFFE4E1);
	public static final ApplicationColor Moccasin = new ApplicationColor(0xFFFFE4B5);
	public static final ApplicationColor NavajoWhite = new ApplicationColor(0xFFFFDEAD);
	public static final ApplicationColor Navy = new ApplicationColor(0xFF000080);
	public static final ApplicationColor OldLace = new ApplicationColor(0xFFFDF5E6);
	public static final ApplicationColor Olive = new ApplicationColor(0xFF808000);
	public static final ApplicationColor OliveDrab = new ApplicationColor(0xFF6B8E23);
	public static final ApplicationColor Orange = new ApplicationColor(0xFFFFA500);
	public static final ApplicationColor OrangeRed = new ApplicationColor(0xFFFF4500);
	public static final ApplicationColor Orchid = new ApplicationColor(0xFFDA70D6);
	public static final ApplicationColor PaleGoldenrod = new ApplicationColor(0xFFEEE8AA);
	public static final ApplicationColor PaleGreen = new ApplicationColor(0xFF98FB98);
	public static final ApplicationColor PaleTurquoise = new ApplicationColor(0xFFAFEEEE);
	public static final ApplicationColor PaleVioletRed = new ApplicationColor(0xFFDB7093);
	public static final ApplicationColor PapayaWhip = new ApplicationColor(0xFFFFEFD5);
	public static final ApplicationColor PeachPuff = new ApplicationColor(0xFFFFDAB9);
	public static final ApplicationColor Peru = new ApplicationColor(0xFFCD853F);
	public static final ApplicationColor Pink = new ApplicationColor(0xFFFFC0CB);
	public static final ApplicationColor Plum = new ApplicationColor(0xFFDDA0DD);
	public static final ApplicationColor PowderBlue = new ApplicationColor(0xFFB0E0E6);
	public static final ApplicationColor Purple = new ApplicationColor(0xFF800080);
	public static final ApplicationColor Red = new ApplicationColor(0xFFFF0000);
	public static final ApplicationColor RosyBrown = new ApplicationColor(0xFFBC8F8F);
	public static final ApplicationColor RoyalBlue = new ApplicationColor(0xFF4169E1);
	public static final ApplicationColor SaddleBrown = new ApplicationColor(0xFF8B4513);
	public static final ApplicationColor Salmon = new ApplicationColor(0xFFFA8072);
	public static final ApplicationColor SandyBrown = new ApplicationColor(0xFFF4A460);
	public static final ApplicationColor SeaGreen = new ApplicationColor(0xFF2E8B57);
	public static final ApplicationColor SeaShell = new ApplicationColor(0xFFFFF5EE);
	public static final ApplicationColor Sienna = new ApplicationColor(0xFFA0522D);
	public static final ApplicationColor Silver = new ApplicationColor(0xFFC0C0C0);
	public static final ApplicationColor SkyBlue = new ApplicationColor(0xFF87CEEB);
	public static final ApplicationColor SlateBlue = new ApplicationColor(0xFF6A5ACD);
	public static final ApplicationColor SlateGray = new ApplicationColor(0xFF708090);
	public static final ApplicationColor Snow = new ApplicationColor(0xFFFFFAFA);
	public static final ApplicationColor SpringGreen = new ApplicationColor(0xFF00FF7F);
	public static final ApplicationColor SteelBlue = new ApplicationColor(0xFF4682B4);
	public static final ApplicationColor Tan = new ApplicationColor(0xFFD2B48C);
	public static final ApplicationColor Teal = new ApplicationColor(0xFF008080);
	public static final ApplicationColor Thistle = new ApplicationColor(0xFFD8BFD8);
	public static final ApplicationColor Tomato = new ApplicationColor(0xFFFF6347);
	public static final ApplicationColor Turquoise = new ApplicationColor(0xFF40E0D0);
	public static final ApplicationColor Violet = new ApplicationColor(0xFFEE82EE);
	public static final ApplicationColor Wheat = new ApplicationColor(0xFFF5DEB3);
	/**
	 * White shares its low 24 bits with Transparent and differs from it only in the top byte.
	 */
	public static final ApplicationColor White = new ApplicationColor(0xFFFFFFFF);
	public static final ApplicationColor WhiteSmoke = new ApplicationColor(0xFFF5F5F5);
	public static final ApplicationColor Yellow = new ApplicationColor(0xFFFFFF00);
	/**
	 * Fields are initialized in declaration order, so a constant built from another constant must
	 * be declared after it. The alphabetical order is kept only by hand; nothing checks it.
	 */
	public static final ApplicationColor YellowGreen = new ApplicationColor(0xFF9ACD32);
}
