// Stand-in for the pitch detector io.sevag.pitcha.recording.AudioRecorder: records the microphone with
// android.media.AudioRecord and reports, for every buffer, its level and its pitch found with YIN.
package io.sevag.pitcha.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    static final int SAMPLE_RATE = 44100;
    // 4096 samples: half of it is the longest period searched (21.5 Hz), below B0 (30.9 Hz)
    static final int BUFFER_SIZE = 4096;
    private static final double YIN_THRESHOLD = 0.12;
    private static final double SILENCE_RMS = 10;

    public interface PitchListener {
        void onPitch(double amplitude, double pitchHz);
    }

    private static volatile PitchListener listener;
    private static volatile boolean running;

    /** Sets the listener and arms the recorder, so a stop() that comes before run() starts still stops it. */
    public static void init(PitchListener pitchListener) {
        listener = pitchListener;
        running = true;
    }

    /** Records on the calling thread until stop() is called; throws IllegalStateException if the mic can't open. */
    public static void run() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BUFFER_SIZE * 2));
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            Log.e(TAG, "AudioRecord failed to initialise");
            throw new IllegalStateException("AudioRecord failed to initialise");
        }
        short[] buffer = new short[BUFFER_SIZE];
        try {
            recorder.startRecording();
            while (running) {
                int filled = 0;
                while (running && filled < BUFFER_SIZE) {
                    int n = recorder.read(buffer, filled, BUFFER_SIZE - filled);
                    if (n < 0) {
                        Log.e(TAG, "AudioRecord.read failed: " + n);
                        running = false;
                    } else {
                        filled += n;
                    }
                }
                PitchListener l = listener;
                if (filled == BUFFER_SIZE && l != null) {
                    l.onPitch(rms(buffer), estimatePitch(buffer, SAMPLE_RATE));
                }
            }
        } finally {
            running = false;
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
            }
            recorder.release();
        }
    }

    /** Stops run(). */
    public static void stop() {
        running = false;
    }

    static double rms(short[] samples) {
        double sum = 0;
        for (short s : samples) {
            sum += (double) s * s;
        }
        return Math.sqrt(sum / samples.length);
    }

    /** YIN with parabolic interpolation; the pitch in Hz, or -1 when the buffer holds none. */
    static double estimatePitch(short[] x, int sampleRate) {
        if (rms(x) < SILENCE_RMS) {
            return -1;
        }
        int w = x.length / 2;
        double[] diff = new double[w];
        double[] d = new double[w];
        // difference function
        for (int tau = 1; tau < w; tau++) {
            double sum = 0;
            for (int j = 0; j < w; j++) {
                double delta = x[j] - x[j + tau];
                sum += delta * delta;
            }
            diff[tau] = sum;
        }
        // cumulative mean normalised difference
        d[0] = 1;
        double cumulative = 0;
        for (int tau = 1; tau < w; tau++) {
            cumulative += diff[tau];
            d[tau] = cumulative == 0 ? 1 : diff[tau] * tau / cumulative;
        }
        // first dip under the threshold; its minimum within a quarter of its lag (noise makes it ragged)
        int start = 2;
        while (start < w && d[start] >= YIN_THRESHOLD) {
            start++;
        }
        if (start >= w - 1) {
            return -1;
        }
        int tau = start;
        for (int t = start + 1; t < w && t <= start + start / 4; t++) {
            if (d[t] < d[tau]) {
                tau = t;
            }
        }
        // parabola through the raw difference around the dip
        double best = tau;
        if (tau + 1 < w) {
            double a = diff[tau - 1], b = diff[tau], c = diff[tau + 1];
            double denom = a - 2 * b + c;
            if (denom != 0) {
                best = tau + (a - c) / (2 * denom);
            }
        }
        return sampleRate / best;
    }
}
