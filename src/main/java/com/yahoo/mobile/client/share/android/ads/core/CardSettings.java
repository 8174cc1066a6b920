/*
 * Card-specific AdStyle whose copy path ends in AdStyle's copyIntoAdStyle. copyInto and the
 * overridden copyIntoAdStyle both route to copyCardSettings, and duplicate() starts from a fresh
 * CardSettings.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public final class CardSettings extends AdStyle {
	
	@Override
	protected CopyableSettings createInstance() {
		return createCardSettings();
	}

	@Override
	protected CopyableSettings copyInto(CopyableSettings other)
			throws CloneNotSupportedException {
		return copyCardSettings(other);
	}

	@Override
	protected AdStyle copyIntoAdStyle(CopyableSettings other)
			throws CloneNotSupportedException {
		return copyCardSettings(other);
	}

	protected CardSettings createCardSettings() {
		return new CardSettings();
	}

	protected CardSettings copyCardSettings(CopyableSettings other)
			throws CloneNotSupportedException {
		// super is required here: calling this class's own copyIntoAdStyle would re-enter
		// copyCardSettings and recurse without end.
		return (CardSettings) super.copyIntoAdStyle(other);
	}
}
