/*
 * Runs on its own thread. It passes each named dump file in the owner's dump directory to
 * generateReport, then deletes it.
 */
package com.yahoo.mobile.client.share.crashmanager;

import java.io.File;

class DumpProcessingThread extends Thread {
  final DumpScanner owner;
  final String[] dumpNames;

  DumpProcessingThread(DumpScanner owner, String[] dumpNames) {
    super();
    this.owner = owner;
    this.dumpNames = dumpNames;
  }

  @Override
  public void run() {
    for (String name : dumpNames) {
      File dumpFile = new File(owner.dumpDir, name);
      owner.generateReport(dumpFile);
      // Deleted even if queueing failed, because generateReport catches its own exceptions.
      dumpFile.delete();
    }
  }
}
