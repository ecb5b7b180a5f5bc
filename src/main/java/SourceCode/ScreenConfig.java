package SourceCode;

/**
 * The screen size that the splash reads at start, and the ad service's site and zone ids.
 */
final class ScreenConfig {

	/**
	 * These are zero until the splash sets them. MenuTest checks line widths against SCREEN_WIDTH.
	 */
	static int SCREEN_WIDTH, SCREEN_HEIGHT;

	static final String AD_SITE_ID = "10001";
	static final String AD_ZONE_ID = "20001";
}
