package com.quararel.icecreamshakemaker.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.quararel.icecreamshakemaker.arch.ResourceManager;

/**
 * The game's saved settings: music and sound switches, the currency balance and the time of the
 * last daily bonus. The preferences are taken from ResourceManager's context on every read and
 * write, since that context is replaced when the activity is created again.
 */
public class StoredDateSharedPrefManager {

	/** Stored day of year before any daily bonus has been granted. */
	public static final int DEFAULT_SYSTEMDATEFORDAILYBONUS = -1;

	private static final String PREFS_NAME = "IceCreamShakeMakerPrefs";
	private static final String KEY_MUSIC_ENABLE = "musicEnable";
	private static final String KEY_SOUND_ENABLE = "soundEnable";
	private static final String KEY_CURRENCY = "currency";
	private static final String KEY_SYSTEMDATEFORDAILYBONUS = "systemDateForDailyBonus";
	private static final String KEY_SYSTEMTIMEFORDAILYBONUS = "systemTimeForDailyBonus";

	private static final StoredDateSharedPrefManager INSTANCE = new StoredDateSharedPrefManager();

	private StoredDateSharedPrefManager() {
	}

	public static StoredDateSharedPrefManager getInstance() {
		return INSTANCE;
	}

	/** GameEconomy keeps the unlocked items in these same preferences. */
	SharedPreferences getPreferences() {
		return ResourceManager.getInstance().context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean getMusicEnable() {
		return getPreferences().getBoolean(KEY_MUSIC_ENABLE, true);
	}

	public void setMusicEnable(boolean pMusicEnable) {
		getPreferences().edit().putBoolean(KEY_MUSIC_ENABLE, pMusicEnable).commit();
	}

	public boolean getSoundEnable() {
		return getPreferences().getBoolean(KEY_SOUND_ENABLE, true);
	}

	public void setSoundEnable(boolean pSoundEnable) {
		getPreferences().edit().putBoolean(KEY_SOUND_ENABLE, pSoundEnable).commit();
	}

	public int getCurrency() {
		return getPreferences().getInt(KEY_CURRENCY, 0);
	}

	public void setCurrency(int pCurrency) {
		getPreferences().edit().putInt(KEY_CURRENCY, pCurrency).commit();
	}

	/** Day of year (Calendar.DAY_OF_YEAR) of the last daily bonus. */
	public int getSystemDateForDailyBonus() {
		return getPreferences().getInt(KEY_SYSTEMDATEFORDAILYBONUS, DEFAULT_SYSTEMDATEFORDAILYBONUS);
	}

	public void setSystemDateForDailyBonus(int pDayOfYear) {
		getPreferences().edit().putInt(KEY_SYSTEMDATEFORDAILYBONUS, pDayOfYear).commit();
	}

	/** Hour of day (Calendar.HOUR_OF_DAY) of the last daily bonus. */
	public int getSystemTimeForDailyBonus() {
		return getPreferences().getInt(KEY_SYSTEMTIMEFORDAILYBONUS, 0);
	}

	public void setSystemTimeForDailyBonus(int pHourOfDay) {
		getPreferences().edit().putInt(KEY_SYSTEMTIMEFORDAILYBONUS, pHourOfDay).commit();
	}
}
