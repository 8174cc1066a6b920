package com.yahoo.mobile.client.share.imagecache;

/**
 * Runs a task's load job, reporting to the task, which fans the result out to its requests.
 */
class LoadCallable implements Runnable {

    final ImageLoadTask task;
    final ImageLoadJob job;

    LoadCallable(ImageLoadTask task, ImageLoadJob job) {
        this.task = task;
        this.job = job;
    }

    @Override
    public void run() {
        job.execute(task);
    }
}
