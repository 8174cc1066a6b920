/*
 * Shrinks the pressed card during collapse and tints it with the controller's highlight.
 */
package com.yahoo.android.cards.editmode.transition;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
	final CardEditController controller;
	final int startHeight;
	int currentHeight;
	
	HeightAnimation(CardEditController controller, int startHeight) {
		this.controller = controller;
		this.startHeight = startHeight;
	}
	
	@Override
	protected void applyTransformation(float amount, Transformation transformation) {
		ViewGroup.LayoutParams params = controller.cardView.getLayoutParams();
		// As amount runs from 0 to 1, the value falls from startHeight + 100 to 100, and height
		// changes only once it drops below startHeight. For example, with a start of 400, amount
		// 0.5 gives 300, and nothing changes until amount exceeds 0.25.
		currentHeight = startHeight - (int)(startHeight * amount) + 100;
		
		if (currentHeight < startHeight) {
			params.height = currentHeight;
		}
		
		controller.cardView.setLayoutParams(params);
		// The tint's alpha rises linearly from 100 to 255.
		controller.highlight.setAlpha((int)(155 * amount) + 100);
		controller.cardView.setForeground(controller.highlight);
	}
}
