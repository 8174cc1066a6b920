/*
 * Thread factory that names each thread with the prefix, a dash and a running count.
 */
package com.yahoo.uda.yi13n;

import java.util.concurrent.ThreadFactory;

/*===================================
 * NamedThreadFactory
 */
public class NamedThreadFactory implements ThreadFactory {

	private int counter = 0;
	private String prefix = null;
	
	public NamedThreadFactory(String prefix){
		this.prefix = prefix;
	}
	
	@Override
	public Thread newThread(Runnable r)
	{
		// The counter starts at 0, so the prefix "send" gives send-0, send-1 and so on.
		final Thread result = new Thread(r, prefix+"-"+(counter++));
		return result;
	}

}
