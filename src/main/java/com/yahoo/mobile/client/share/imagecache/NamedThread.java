package com.yahoo.mobile.client.share.imagecache;

/**
 * Thread named prefix-number, such as img-3, whose body runs at background priority.
 */
final class NamedThread extends Thread {

    NamedThread(Runnable r, String namePrefix, int threadNumber) {
        super(new PriorityRunnable(r), namePrefix + "-" + threadNumber);
    }

}
