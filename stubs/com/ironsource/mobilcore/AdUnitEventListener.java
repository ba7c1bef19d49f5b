// Stand-in for the MobileCore SDK's event listener (not served by any registry; ad networks can't
// be reached here). EVENT_TYPE is a member type because the game names it unqualified inside its
// anonymous listeners.
package com.ironsource.mobilcore;

public interface AdUnitEventListener {
	enum EVENT_TYPE {
		AD_UNIT_INIT_SUCCEEDED, AD_UNIT_INIT_FAILED, AD_UNIT_LOAD_ERROR, AD_UNIT_NOT_READY,
		AD_UNIT_DISMISSED, AD_UNIT_CLICK
	}

	void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers);
}
