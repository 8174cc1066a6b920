package com.yahoo.uda.yi13n;

import java.util.Observable;

/**
 * Observable that notifies its observers with a string.
 *
 */
public class StringNotifier extends Observable {
	
	public void publish(final String str){
		// Observable skips notifyObservers unless setChanged was called first.
		this.setChanged();
		this.notifyObservers(str);
	}
	
}
