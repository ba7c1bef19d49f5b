package com.quararel.icecreamshakemaker.utility;

/**
 * The player's coins and the items bought with them. The balance is the one kept by
 * StoredDateSharedPrefManager, so both classes always show the same amount.
 */
public class GameEconomy {

	/** Kinds of items that can be locked and bought with coins. */
	public enum PURCHASEABLE_ITEM {
		FLAVOUR, GLASSES, ADD_ONS, WALLPAPERS, ICINGS, STRAWS, FRUITS, COOKIES
	}

	private static final GameEconomy INSTANCE = new GameEconomy();

	private GameEconomy() {
	}

	public static GameEconomy getInstance() {
		return INSTANCE;
	}

	public int getCurrency() {
		return StoredDateSharedPrefManager.getInstance().getCurrency();
	}

	public void setCurrency(int pCurrency) {
		StoredDateSharedPrefManager.getInstance().setCurrency(pCurrency);
	}

	public void addCurrency(int pAmount) {
		setCurrency(getCurrency() + pAmount);
	}

	/**
	 * Takes pAmount from the balance. With too little left it returns false and the balance stays
	 * as it was.
	 */
	public boolean deductCurrency(int pAmount) {
		final int currency = getCurrency();
		if (currency < pAmount) {
			return false;
		}
		setCurrency(currency - pAmount);
		return true;
	}

	/** Every item is locked until setPartUnlocked has been called for it. */
	public boolean getPartIsLocked(PURCHASEABLE_ITEM pItem, int pNumber) {
		return !StoredDateSharedPrefManager.getInstance().getPreferences().getBoolean(getPartKey(pItem, pNumber), false);
	}

	public void setPartUnlocked(PURCHASEABLE_ITEM pItem, int pNumber) {
		StoredDateSharedPrefManager.getInstance().getPreferences().edit().putBoolean(getPartKey(pItem, pNumber), true).commit();
	}

	/** For example GLASSES number 7 is stored as "unlocked_GLASSES_7". */
	private String getPartKey(PURCHASEABLE_ITEM pItem, int pNumber) {
		return "unlocked_" + pItem.name() + "_" + pNumber;
	}
}
