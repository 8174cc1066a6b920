/*
 * Phases of the edit transition, held in CardEditController.state.
 */
package com.yahoo.android.cards.editmode.transition;

public enum EditState {
	READY,
	IN_PROGRESS,
	COMPLETED
}
