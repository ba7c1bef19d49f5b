package com.quararel.icecreamshakemaker.utility;

/**
 * Button actions for the dialogs built by Utility.getAlertDialog.
 */
public interface ICustomMethodCallback {

	/** Runs when the positive button is pressed. */
	public void onPositiveButton();

	/** Runs when the negative button is pressed. */
	public void onNegativeButton();
}
