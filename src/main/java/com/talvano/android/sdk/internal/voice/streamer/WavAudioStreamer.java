package com.talvano.android.sdk.internal.voice.streamer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.talvano.android.sdk.internal.voice.AudioFormatType;
import com.talvano.android.sdk.internal.voice.IntermediateAsrSession;
import com.talvano.android.sdk.internal.voice.UtteranceDetection;
import com.talvano.android.sdk.internal.voice.encoder.Speex;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class is used to capture the audio stream from the speech hardware
 * and ship it off to iASR or to an output stream. Frames written to the
 * output stream are shipped on separate threads, so it's paramount that this
 * class' methods are called in the order expected.
 *
 */
public final class WavAudioStreamer
{
	/**
	 * Recorder buffer in bytes: room for two notification periods of 16-bit mono, raised to the OS
	 * minimum when smaller.
	 */
	private int bufferSize;

	// Number of samples per notification period
	private int frameSamples; 

	/**
	 * One notification period of audio. The listener reads into it; the recognizer and the writer
	 * threads read from it.
	 */
	byte buffer[];

	// Audio recorder
	AudioRecord recorder = null;

	// iASR recognizer
	private IntermediateAsrSession recognizer = null;

	// Output stream used when no recognizer is set
	private DataOutputStream output = null;

	// Recorder state; see {@code RecorderState}
	RecorderState state;

	// Sample size in bits, number of channels and sample rate
	private short bitsPerSample;

	private short channels;

	private int sampleRate;

	/**
	 * Reset by start; each forwarded notification adds a whole frame.
	 */
	int totalBytes;

	// Ready to send audio to recognizer
	boolean recognizerReady = false;

	int frameCount = 0;

	/**
	 * Number of filled rmsHistory entries, including the 12 primed ones.
	 */
	int historyCount = 0;

	int silentFrames = 0;

	int noisyFrames = 0;

	boolean strongNoise = false;

	boolean noisy = false;

	private boolean speechEnded = false;

	float peakDb = -1.0f;

	/**
	 * Starts at 1000000, so the first RMS reading always replaces it.
	 */
	float minDb = 1000000.0f;

	float rmsSum = 0.0f;

	float rmsHistory[];

	float silentRmsSum = 0.0f;

	/**
	 * Static, so the silent level of the last utterance primes the history of the next streamer. A
	 * value of 0 makes priming use 20.
	 */
	static float lastRmsDb = 0.0f;

	private int requestedSampleRate;

	boolean useUttDetection = true;

	AudioFormatType encoding = AudioFormatType.SPEEX;

	/**
	 * A simple class which is used to detect when the OS recorder has new data.
	 */
	private final AudioRecord.OnRecordPositionUpdateListener positionListener = new RecordPositionListener(
			this);

	/**
	 * Constructor
	 * 
	 * @param audioSource
	 *            the recording source. Recording source is one of the
	 *            {@code MediaRecorder.AudioSource} constants.
	 * 
	 * @param sampleRate
	 *            the sample rate expressed in Hertz. Examples of rates are
	 *            (but not limited to) 44100, 22050 and 11025.
	 * 
	 * @param channelConfig
	 *            describes the configuration of the audio channels. See
	 *            {@link AudioFormat#CHANNEL_IN_MONO} and
	 *            {@link AudioFormat#CHANNEL_IN_STEREO}
	 * 
	 * @param audioFormat
	 *            the format in which the audio data is represented. See
	 *            {@link AudioFormat#ENCODING_PCM_16BIT} and
	 *            {@link AudioFormat#ENCODING_PCM_8BIT}
	 */
   private WavAudioStreamer(int audioSource, int sampleRate, int channelConfig, int audioFormat, boolean uttDetect, AudioFormatType encoding){
	  this.encoding = encoding;
	  this.requestedSampleRate = sampleRate;
      this.useUttDetection = uttDetect;
      if (useUttDetection) {
         UtteranceDetection.VBTUttDetectorInit(sampleRate, 1000);
         Log.d("UttDet", "VBTUttDetectorInit");
      }

      try
      {
         {
            this.bitsPerSample = 16;
            this.channels = 1;
            this.sampleRate = sampleRate;
            // 120 ms per notification period. At 16000 Hz this gives 1920 samples, a 7680-byte
            // recorder buffer and 3840-byte frames.
            this.frameSamples = (sampleRate * 120) / 1000;
            this.bufferSize = frameSamples * 2 * this.channels
                  * this.bitsPerSample / 8;
            // The buffer size must not be less than the OS minimum.
            if (this.bufferSize < AudioRecord.getMinBufferSize(sampleRate,
                  channelConfig, audioFormat))
            {
               // The recompute keeps the two-period ratio: frameSamples becomes a quarter of the
               // new byte size.
               this.bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                     channelConfig, audioFormat);
               // Recompute the notification period from the enlarged buffer
               this.frameSamples = this.bufferSize
                     / (2 * this.channels * this.bitsPerSample / 8);
               Log.w("VB::SDK::WavAudioStreamer",
                     "Increasing mBuffer size to "
                           + Integer.toString(this.bufferSize));
            }

            this.recorder = new AudioRecord(audioSource, sampleRate,
                  channelConfig, audioFormat, this.bufferSize);

            // A failed AudioRecord is reported only through state ERROR, never as an exception to
            // the caller.
            if (this.recorder.getState() != AudioRecord.STATE_INITIALIZED)
            {
               throw new Exception("AudioRecord initialization failed");
            }
            this.recorder.setRecordPositionUpdateListener(positionListener);
            this.recorder.setPositionNotificationPeriod(this.frameSamples);

            // INITIALIZING is the only state prepare accepts.
            this.state = RecorderState.INITIALIZING;
         }
      }
      catch (Exception e)
      {
         if (e.getMessage() != null)
         {
            Log.e("VB::SDK::WavAudioStreamer", e.getMessage());
         } else
         {
            Log.e("VB::SDK::WavAudioStreamer",
                  "Unknown error occurred while initializing recording");
         }
         this.state = RecorderState.ERROR;
      }
   }

   /**
    * Writes the Speex end marker only when audio goes to the output stream. Called both at
    * detected end of speech and from stop.
    */
   final void sendTerminator() {
      if (recognizer == null && output != null) {
         switch(encoding) {
            case SPEEX: {
               // End Speex
               byte[] terminator = Speex.CreateTerminator();
               try {
                  // Only IOException is caught here.
                  output.write(terminator);
                  Log.d("VB::SDK::WavAudioStreamer", "Speex: Sending terminator:" + terminator.length);
               } catch (IOException e) {
                  Log.e("VB::SDK::WavAudioStreamer",
                           "processAudio() - Error occurred in endRecording, sending speex terminator");
                     e.printStackTrace();
               }
               break;
            }
            default:
               break;
         }
      }
   }

	/**
	 * Returns the streamer even when initialization failed. Callers must check getState for
	 * INITIALIZING before prepare.
	 */
	public static WavAudioStreamer create(
	      boolean useUttDetect,
	      int sampleRate,
	      AudioFormatType encoding)
	{
		WavAudioStreamer res = null;
		int[] sampleRates = new int[] {sampleRate};

		// Mono, 16-bit PCM from the voice recognition source
		int channelConfig = AudioFormat.CHANNEL_IN_MONO;
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		int audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
		int sampleRateIndex = 0;
		// Try the next sample rate while initialization fails
		do
		{
			res = new WavAudioStreamer(
			      audioSource, sampleRates[sampleRateIndex],
			      channelConfig, audioFormat,
			      useUttDetect,
			      encoding);
			// With a single rate in the list, the body runs once.
			sampleRateIndex++;
		} while ((sampleRateIndex < sampleRates.length)
				& (res.state != RecorderState.INITIALIZING));
		return res;
	}

	// Get the recorder state
	public final RecorderState getState()
	{
		return state;
	}

	// Set the recorder state
	final void setState(RecorderState state) {
		this.state = state;
	}

	// Get speech end state
	final boolean getSpeechEnded()
	{
		return this.speechEnded;
	}

	// Set speech end state
	public final void setSpeechEnded(boolean ended)
	{
		this.speechEnded = ended;
	}

	// Get output stream
	public final DataOutputStream getOutput()
	{
		return output;
	}

	// Set output stream
	public final void setOutput(DataOutputStream value)
	{
		output = value;
	}

	// Get IASR recognizer
	public final IntermediateAsrSession getRecognizer()
	{
		return recognizer;
	}

	/**
	 * Prepares the recorder for recording, in case of error the recorder will
	 * enter the {@code RecorderState.ERROR} state. This method must be called
	 * before start() method or the WAV file won't be correct.
	 * 
	 * @param recog
	 *            the iASR recognizer, or null to write to the output stream
	 */
	public final void prepare(IntermediateAsrSession recog) {
		try {
			if (state == RecorderState.INITIALIZING) {
				if ((recorder.getState() == AudioRecord.STATE_INITIALIZED)) {
					// Headers are written only when streaming to the output stream. A recognizer
					// receives frames without a header.
					if (recog == null && output != null) {
						// write file header
						switch(encoding) {
						case SPEEX: {
							// Init the Speex encoder
							Speex.Init(requestedSampleRate);
							byte[] encodedHeader = Speex.CreateHeader(requestedSampleRate);
							byte[] encodedComment = Speex.CreateComment();
							Log.d("VB::SDK::WavAudioStreamer", "Speex.CreateHeader:" + encodedHeader.length + " Comment:" + encodedComment.length);

							// Writing the Header
							output.write(encodedHeader);
							// Writing the Comment
							output.write(encodedComment);
							break;
						}
						default:
							// DataOutputStream is big-endian, so every multi-byte field is
							// byte-reversed into WAV's little-endian order.
							output.writeBytes("RIFF");
							output.writeInt(Integer.reverseBytes(36));
							output.writeBytes("WAVE");
							output.writeBytes("fmt ");
							// 16 is the size of a PCM fmt chunk, and format tag 1 means PCM.
							output.writeInt(Integer.reverseBytes(16));
							output.writeShort(Short.reverseBytes((short) 1));
							output.writeShort(Short.reverseBytes(channels));
							output.writeInt(Integer.reverseBytes(sampleRate));
							// Byte rate, e.g. 16000 × 1 × 16 / 8 = 32000. Block align follows as
							// 2.
							output.writeInt(Integer.reverseBytes(sampleRate
									* channels * bitsPerSample / 8));
							output.writeShort(Short
									.reverseBytes((short) (channels
											* bitsPerSample / 8)));
							output.writeShort(Short
									.reverseBytes(bitsPerSample));
							// The length is unknown while streaming, so the data size is written
							// as 0xFFFFFFFF.
							output.writeBytes("data");
							// Set the size to max possible value
							output.writeInt(Integer.reverseBytes(-1));
						}
					}
					// Bytes per notification period
					int frameSize = frameSamples * bitsPerSample / 8 * channels;

					// IASR or localStorage and progress monitor
					this.recognizer = recog;
					// The recognizer chunk matches one buffer, e.g. 3840 bytes at 16000 Hz.
					if (this.recognizer != null) {
						this.recognizer.setChunkSize(frameSize);
						Log.d("VB::SDK::WavAudioStreamer", "iASR frame size=" + frameSize);
					}

					// Init the mBuffer that will be used when reading audio
					// samples
					this.buffer = new byte[frameSize];

					// Set the state to RecorderState.READY
					// so the recording can be started
					this.state = RecorderState.READY;
				} else {
					Log.e("VB::SDK::WavAudioStreamer",
							"prepare() method called on uninitialized recorder");
					this.state = RecorderState.ERROR;
				}
			} else {
				// Leaves the streamer in ERROR with its recorder released.
				Log.e("VB::SDK::WavAudioStreamer",
						"prepare() method called on illegal state");
				// Release the recorder resources
				release();
				this.state = RecorderState.ERROR;
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("VB::SDK::WavAudioStreamer", e.getMessage());
			} else {
				Log.e("VB::SDK::WavAudioStreamer", "Unknown error occured in prepare()");
			}
			e.printStackTrace();
			this.state = RecorderState.ERROR;
		}
	}

	/**
	 * Releases the resources associated with this class.
	 */
	public final void release()
	{
		// Stops first while capturing, so stop sends the terminator before the recorder is
		// released.
		if (this.state == RecorderState.RECORDING
				|| this.state == RecorderState.SILENT)
		{
			stop();
		} else
		{
			if (this.state == RecorderState.READY)
			{
				// Nothing to do
			}
		}

		if (recorder != null)
		{
			// recorder is nulled afterwards, so a second release skips this.
			recorder.release();
			Log.d("VB::SDK::WavAudioStreamer", "State: " + recorder.getState());
			recorder = null;
		}

		// The Speex encoder is destroyed whenever no recognizer is set and encoding is SPEEX.
		if (recognizer == null) {
			switch(encoding) {
				case SPEEX: {
					// Destroy Speex Encoder
					Speex.Destroy();
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Starts recording. The recorder state will change to RecorderState.RECORDING when
	 * calling this method. If it is called in any state different from,
	 * {@code RecorderState.READY} the recorder will enter {@code
	 * RecorderState.ERROR} state.
	 * 
	 * AudioRecord starts filling its internal buffer; each periodic
	 * notification then reads a frame into our buffer and forwards it.
	 */
	public final void start()
	{
		// If the recorder is ready
		if (this.state == RecorderState.READY)
		{
		   // Clears detector state left from an earlier utterance.
		   if (useUttDetection)
		      UtteranceDetection.VBTUttDetectorReset();

			// Start recording
			this.totalBytes = 0;
			recorder.startRecording();
			// This first read is not forwarded; the next notification overwrites buffer.
			recorder.read(buffer, 0, buffer.length);
			// Until this line, a notification reads a frame but forwards nothing, as forwarding
			// requires RECORDING.
			this.state = RecorderState.RECORDING;
		} else
		{
			Log.e("VB::SDK::WavAudioStreamer", "start() called on illegal state");
			this.state = RecorderState.ERROR;
		}
	}

	/**
	 * Stops recording. If called in any state other than
	 * {@code RecorderState.RECORDING} or {@code RecorderState.SILENT}, the
	 * recorder will enter {@code RecorderState.ERROR} state. The stream
	 * terminator is sent in either case.
	 */
	public final void stop()
	{
		// SILENT is accepted, so a stop after detected end of speech still stops the recorder.
		if (this.state == RecorderState.RECORDING
				|| this.state == RecorderState.SILENT)
		{
			recorder.stop();
			this.state = RecorderState.STOPPED;
			// Terminate the encoded stream
			sendTerminator();
		} else
		{
			Log.e("VB::SDK::WavAudioStreamer", "stop() called on illegal state");
			this.state = RecorderState.ERROR;
			sendTerminator();
		}
	}
	public final float getPeakDb() {
		return this.peakDb;
	}
	public final float getMinDb() {
		return this.minDb;
	}
}
