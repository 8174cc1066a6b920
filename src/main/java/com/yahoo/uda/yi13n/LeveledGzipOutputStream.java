/*
 * GZIP stream that compresses at a level chosen by the caller.
 */
package com.yahoo.uda.yi13n;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

class LeveledGzipOutputStream extends GZIPOutputStream {

	final AnalyticsSender owner; 
	final int level;
	LeveledGzipOutputStream(AnalyticsSender owner, OutputStream out, int level) throws IOException {
		super(out);
		this.owner = owner;
		this.level = level;
		
		// def is the inherited Deflater, and its level is set before any write, so all output uses
		// this level.
		this.def.setLevel(level);
	}
	
}
