package com.quararel.icecreamshakemaker.utility;

/**
 * Game-wide switches, ad network ids and analytics names. The ids are placeholders; put the ones
 * issued by each network here.
 */
public class AppConsts {

	/** Whether the next back press from step 1 may show a Chartboost ad. Step 7 sets it again. */
	public static boolean SHOW_CB = true;

	/** Whether Airpush has a cached ad ready. Kept current by GameActivity's AdListener callbacks. */
	public static boolean AP_AVAILABLE = false;

	/** Must stay true: MainMenu uses the Airpush object, which only the ad set-up creates. */
	public static final boolean ADS_ENABLED = true;

	public static final String ADS_CHARBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	public static final String ADS_CHARTBOOST_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	public static final String MOBILECORE_DEVHASH = "YOUR_MOBILECORE_DEV_HASH";
	public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

	/** Category and action of every button event sent to Google Analytics; the label names the button. */
	public static final String GA_CATEGORY = "ui_action";
	public static final String GA_ACTION = "button_press";
}
