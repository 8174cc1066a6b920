package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Card style settings; creation and copying go through overridable hooks so a subclass can return
 * its own type.
 */
public final class CardSettings extends AdStyle {
	
	@Override
	protected AdSettings2 createInstance() {
		return createCardSettings();
	}

	@Override
	protected AdSettings2 copyInto(AdSettings2 other)
			throws CloneNotSupportedException {
		return copyCardSettings(other);
	}

	@Override
	protected AdStyle copyIntoAdStyle(AdSettings2 other)
			throws CloneNotSupportedException {
		return copyCardSettings(other);
	}

	protected CardSettings createCardSettings() {
		return new CardSettings();
	}

	protected CardSettings copyCardSettings(AdSettings2 other)
			throws CloneNotSupportedException {
		// Throws ClassCastException if the base copy returns anything but a CardSettings.
		return (CardSettings) super.copyIntoAdStyle(other);
	}
}
