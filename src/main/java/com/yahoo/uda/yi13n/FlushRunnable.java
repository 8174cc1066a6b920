/*
 * Runs the client's flushNow on whichever thread executes it, such as an executor thread.
 */
package com.yahoo.uda.yi13n;

class FlushRunnable implements Runnable {

    final YI13NClient client;

    FlushRunnable(YI13NClient client) {
        this.client = client;
    }
    
    @Override
    public void run()  {
        client.flushNow();
    }
}
