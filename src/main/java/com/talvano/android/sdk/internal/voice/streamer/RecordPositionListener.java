/*
 * Drives audio capture: the recorder calls onPeriodicNotification once per notification period,
 * and unless the streamer is STOPPED or SILENT each call reads one frame into the streamer's
 * shared buffer. While RECORDING, frames after the first go to the recognizer or to a writer
 * thread for the output stream. Without utterance detection, an RMS history kept in the streamer
 * feeds a statistical silence test; with it, a native detector decides. Either way, end of speech
 * sends the terminator and sets SILENT, which stops further reads.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.internal.voice.UtteranceDetection;

import java.io.DataOutputStream;

/**
 * Implements the recorder's position update listener.
 * 
 * Reads each frame, forwards it and monitors the audio for periods of silence.
 */
final class RecordPositionListener implements 
   AudioRecord.OnRecordPositionUpdateListener
{
   /**
    * Streamer whose buffer, counters and history this listener reads and updates.
    */
   final WavAudioStreamer owner;

	/**
	 * {@code RecordPositionListener} constructor
	 * 
	 * @param owner
	 */
	RecordPositionListener(WavAudioStreamer owner)
	{
		this.owner = owner;
		// One-element out-parameters for the native detector, allocated once and reused every
		// frame.
		ttdResult = new int[1];
		ttdFlags = new int[1];
		defaultDb = 20.0f;
	}

	/*
	 * Posts the scaled RMS level and a copy of the audio buffer.
	 */
	private boolean sendRmsMessages(int numberOfBytesRead) {
		// Posts nothing and returns false unless the streamer is RECORDING.
		if (!this.owner.getState().equals(RecorderState.RECORDING))
			return false;

		float rmsDb = VbtUtils.computeRmsDb(this.owner.buffer, numberOfBytesRead, 1);
		// rmsDb 30 gives (30-20)/2 = 5, kept; 50 gives 15, clamped to 10; 10 gives -5, clamped to
		// -2.12.
		float deltaDb = (rmsDb - this.defaultDb) / 2.0f;

		Log.d("VB::SDK::WavAudioStreamer", "onRmsChanged ANDROID Volume Delta = " + deltaDb);
		this.owner.minDb = rmsDb < this.owner.minDb ? rmsDb : this.owner.minDb;
		final float MAX_VOLUME = 10.0f;
		final float MIN_VOLUME = -2.12f;
		float rmsScaled = deltaDb > MAX_VOLUME ? MAX_VOLUME : (deltaDb < MIN_VOLUME ? MIN_VOLUME : deltaDb);

		Bundle b = new Bundle();
		b.putString("msgType", MessageType.MsgChangeRms.name());
		b.putFloat("rmsdB", rmsScaled);
		Message msg = new Message();
		msg.setData(b);
		VbtUtils.postMessage(msg);

		Bundle wb = new Bundle();
		wb.putString("msgType", MessageType.MsgWavBuffer.name());
		// The posted array is a snapshot, so the next read into the shared buffer cannot change
		// it.
		wb.putByteArray("wavBuffer", this.owner.buffer.clone());
		Message wavmsg = new Message();
		wavmsg.setData(wb);
		VbtUtils.postMessage(wavmsg);
		return true;
	}

        private int[] ttdResult;
        private int[] ttdFlags;
        private float defaultDb;

	/**
	 * Notification listener for refilling the buffer.
	 * 
	 * @param recorder
	 *            the notifying recorder
	 */
	@Override
	public final void onPeriodicNotification(AudioRecord recorder)
	{
		// After end of speech or stop, notifications only log and no more audio is read.
		if (RecorderState.STOPPED == this.owner.state
				|| RecorderState.SILENT == this.owner.state)
		{
			Log.d("VB::SDK::WavAudioStreamer",
					"onPeriodicNotification() - recorder stopped or silent");
		} else
		{
			// Zero or a negative AudioRecord error code skips the whole frame.
			int numBytesRead = this.owner.recorder.read(this.owner.buffer, 0,
					this.owner.buffer.length);

			if (numBytesRead > 0) {
				if (!this.owner.useUttDetection) {
					if (this.owner.getState().equals(RecorderState.RECORDING)) {
						if (numBytesRead != this.owner.buffer.length) {
							Log.d("VB::SDK::WavAudioStreamer",
							"## numBytesRead != mBuffer.length. numBytesRead="
							                + numBytesRead
							                + " mBuffer.length="
							                + this.owner.buffer.length);
						}

						// A full buffer is counted even when fewer bytes were read.
						this.owner.totalBytes += this.owner.buffer.length;

						// Skip the first frame
						this.owner.frameCount++;
						// start does not reset frameCount, so only the streamer's first frame is
						// skipped.
						if (this.owner.frameCount > 1) {
							// Prime the RMS history while it holds fewer
							// than 12 entries
							if (!this.owner.useUttDetection) {
								if (this.owner.rmsHistory == null) {
								    // 1024 entries match the history limit that forces end of
								    // speech below.
								    this.owner.rmsHistory = new float[1024];
								}
								// Fills 12 slots from the current count with the level carried
								// over from the previous utterance, so the mean and deviation
								// start from a baseline.
								if (this.owner.historyCount < 12) {
									// Fall back to a default level
									if (WavAudioStreamer.lastRmsDb == 0.0f) {
										// lastRmsDb is static and shared by every streamer; it is
										// 0 on first use and after an end forced by the 1024-frame
										// limit.
										WavAudioStreamer.lastRmsDb = 20.0f;
									}

									for (int i = 0; i < 12; i++) {
										Log.d("VB::SDK::WavAudioStreamer", "processAudio() - prime mBuffer:"
														+ this.owner.historyCount
														+ " with rmsDB = "
														+ WavAudioStreamer.lastRmsDb);
										this.owner.rmsHistory[this.owner.historyCount] = WavAudioStreamer.lastRmsDb;
										this.owner.historyCount++;
									}
								}
							}

							if (this.owner.getState().equals(RecorderState.RECORDING)) {
								if (this.owner.getRecognizer() != null) {
									// Polls isOpen until true; on this path audio is sent whether
									// or not it is ready yet.
									if (this.owner.recognizerReady == false) {
										this.owner.recognizerReady = this.owner
												.getRecognizer().isOpen();

										if (this.owner.recognizerReady) {
											Log.d("VB::SDK::WavAudioStreamer", "IASR IS Ready");
											Log.d("VB::SDK::WavAudioStreamer", "Ready Buffer Length="
															+ this.owner.buffer.length);
										}
									}

									this.owner.getRecognizer().sendAudio(
											this.owner.buffer);

								} else {
									// The writer clones the buffer in its constructor, here on
									// this thread, before the next read overwrites it.
									DataOutputStream os = this.owner.getOutput();
									if (os != null) {
										new Thread(new FrameWriterCopy(this,
												os)).start();
									}
								}

								if (this.owner.useUttDetection) {
									UtteranceDetection.VBTUttDetectorProcessFrame(this.owner.buffer, numBytesRead,
									      ttdResult,
									      ttdFlags);
									if (ttdResult[0] == 4) {
										Log.d("UttDet", "VBT_END_OF_UTT");
										this.owner.sendTerminator();
										this.owner.setState(RecorderState.SILENT);
									} else if (ttdResult[0] == -1){
										Log.d("UttDet", "VBT_ERROR_STATE");
									} else {
										if (this.owner.getState().equals(RecorderState.RECORDING)) {
											if (!sendRmsMessages(numBytesRead)) {
											}
										}
									}
								} else {
									// Silence detection: buffers RMS values
									// and detects the end of speech from
									// 1. the distance of the current RMS from
									// the historic average, in standard
									// deviations, and
									// 2. the number of consecutive silent
									// frames, reset to zero on any non-silent
									// frame.
									float rmsDb = VbtUtils.computeRmsDb(this.owner.buffer,
									      numBytesRead, 5);
									// historyCount is the next free slot; reaching 1024 entries is
									// one of the end conditions tested below.
									this.owner.rmsHistory[this.owner.historyCount] = rmsDb;
									this.owner.rmsSum += rmsDb;
									this.owner.historyCount++;
									Log.d("VB::SDK::WavAudioStreamer", "processAudio() - rmsDb:  "
											+ Float.toString(rmsDb));
									this.owner.minDb = rmsDb < this.owner.minDb ? rmsDb
											: this.owner.minDb;
									this.owner.peakDb = rmsDb > this.owner.peakDb ? rmsDb
											: this.owner.peakDb;

									// Silent detection
									if (this.owner.historyCount > 0) {
										float avgRmsDb = this.owner.rmsSum
												/ this.owner.historyCount;

										// Compute standard deviation
										float sqDist = 0.0f;
										// Population standard deviation over all stored entries,
										// primed ones included.
										for (int i = 0; i < this.owner.historyCount; i++) {
											sqDist += Math.pow(
													this.owner.rmsHistory[i]
															- avgRmsDb, 2);
										}
										float stdDev = (float) Math.sqrt(sqDist
												/ this.owner.historyCount);

										// Float division: a zero deviation gives Infinity (noisy),
										// or NaN when the frame equals the mean, which fails the
										// comparison and counts as silent.
										float eval = Math.abs(rmsDb - avgRmsDb)
												/ stdDev;
										// Example: mean 20, deviation 5, rmsDb 26 gives 1.2, noisy
										// but below 1.4; rmsDb 23 gives 0.6, silent.
										if (eval > 0.8f) {
											Log.d("VB::SDK::WavAudioStreamer",
													"processAudio() - NOT silent val:"
															+ eval + " rmsDB="
															+ rmsDb);
											this.owner.silentFrames = 0;
											this.owner.noisyFrames++;
											this.owner.noisy = true;
											// Reset the silent level history
											this.owner.silentRmsSum = 0.0f;

											// strongNoise latches and is not cleared here; it lets
											// end of speech fire even after setSpeechEnded(true).
											if (!this.owner.strongNoise
													&& eval > 1.4f) {
												this.owner.strongNoise = true;
											}
										} else {
											Log.d("VB::SDK::WavAudioStreamer",
													"processAudio() - SILENT val:"
															+ eval + " rmsDB="
															+ rmsDb);
											// silentRmsSum covers only the current run of silent
											// frames, because a noisy frame resets it.
											this.owner.silentFrames++;
											this.owner.silentRmsSum += rmsDb;
											this.owner.noisyFrames = 0;
										}

										// End of speech after more than seven
										// consecutive silent frames or a full
										// history of 1024 frames.
										if ((!this.owner.getSpeechEnded()
												|| this.owner.strongNoise)
												&& (this.owner.silentFrames > 7
												|| this.owner.historyCount >= 1024))
										{
											// Once the state is SILENT, notifications stop before
											// reaching this test, so it cannot run again.
											if (this.owner.getState()
													.equals(RecorderState.RECORDING)) {
												// End of speech
												// detected!
												Log.d("VB::SDK::WavAudioStreamer",
														"processAudio() - SILENCE DETECTED! State = "
																+ this.owner
																		.getState());

												this.owner.sendTerminator();
												this.owner.setState(RecorderState.SILENT);
												// A limit-forced end stores 0, so the next priming
												// uses 20; otherwise the mean silent level is kept,
												// e.g. 8 silent frames summing 200 give 25.
												if (this.owner.historyCount >= 1024) {
													WavAudioStreamer.lastRmsDb = 0;
												} else
													WavAudioStreamer.lastRmsDb = this.owner.silentRmsSum
															/ this.owner.silentFrames;
											}
										} else {
											// Level messages start only after the first noisy
											// frame.
											if (this.owner.noisy) {

												if (!sendRmsMessages(numBytesRead)) {
												}
											}
										}
									}
								}
							}
						}
					}
				} else { // Use UttDetection
					if (this.owner.getState().equals(RecorderState.RECORDING)) {
						this.owner.totalBytes += this.owner.buffer.length;

						// Skip the first frame
						this.owner.frameCount++;
						if (this.owner.frameCount > 1) {
							if (this.owner.getState().equals(RecorderState.RECORDING)) {
								if (this.owner.getRecognizer() != null) {
									if (this.owner.recognizerReady == false) {
										this.owner.recognizerReady = this.owner
												.getRecognizer().isOpen();

										if (this.owner.recognizerReady) {
											Log.d("VB::SDK::WavAudioStreamer",
													"IASR IS Ready");
										} else {
											// A closed session drops the frame, and the detector
											// does not run for it.
											if (this.owner.getRecognizer()
													.isClosed()) {
												return;
											}
										}
									}

									this.owner.getRecognizer().sendAudio(
											this.owner.buffer);

								} else {
									DataOutputStream os = this.owner.getOutput();
									if (os != null) {
										new Thread(new FrameWriter(this, os))
												.start();
									}
								}

								// On this path historyCount only counts frames; rmsHistory is not
								// written.
								this.owner.historyCount++;
								
								if (this.owner.useUttDetection) {
									// ttdResult[0] of 4, logged as end of utterance, sends the
									// terminator and sets SILENT.
									UtteranceDetection.VBTUttDetectorProcessFrame(this.owner.buffer, numBytesRead,
									      ttdResult,
									      ttdFlags);
									if (ttdResult[0] == 4) {
										Log.d("UttDet", "VBT_END_OF_UTT");
										this.owner.sendTerminator();
										this.owner.setState(RecorderState.SILENT);
									} else if (ttdResult[0] == -1){
										// -1 leaves the state unchanged and posts no levels, so
										// the next frame is processed again.
										return;
									} else {
										if (!sendRmsMessages(numBytesRead)) {
										}
									}
								} else {
									sendRmsMessages(numBytesRead);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Marker reached listener. Only logs the event.
	 * 
	 * @param arg0
	 *            the notifying recorder
	 */
	@Override
	public final void onMarkerReached(AudioRecord arg0)
	{
		Log.d("VB::SDK::WavAudioStreamer", "onMarkerReached()");
	}
}
