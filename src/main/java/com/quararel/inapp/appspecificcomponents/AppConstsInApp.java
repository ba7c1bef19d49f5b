package com.quararel.inapp.appspecificcomponents;

/**
 * Product ids of the store's coin offers, in the order of StepStore's tiles: 3,000, 10,000 and
 * 30,000 coins. Placeholders: put the ids registered in the store's console here.
 */
public class AppConstsInApp {

	public static final String[] INAPPITEMS_PRODUCTID = { "coins_3000", "coins_10000", "coins_30000" };
}
