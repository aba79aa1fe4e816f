/*
 * Turns the audio recorder's pitch callbacks into note-start and silence events. onPitch stores
 * the latest level and frequency, passes positive pitches straight to onRaw, and adds every
 * reading to a six-slot queue that drops its oldest entry when full. A separate thread running run
 * polls the queue; once six readings are present, it takes the loudest, calls onPitchStart if that
 * reading's pitch is positive and its level is above the mean plus one standard deviation,
 * otherwise onSilent, and then sleeps 100 ms. start launches the polling thread and then the
 * recorder; stop ends polling, stops the recorder and waits for its thread.
 */
package com.valnoro.guitartuner2019.model;

import io.sevag.pitcha.recording.AudioRecorder;

import java.util.LinkedList;
import java.util.Queue;

public abstract class EstimateEngine implements AudioRecorder.PitchListener, Runnable {
    private static final int LEVEL_THRESHOLD = 10000;
    private static final int CAPACITY = 6;
    Thread thread;
    /**
     * volatile so the polling thread sees the write made by stop.
     */
    volatile boolean shouldStop = false;
    /**
     * Shared by the recorder callback and the polling thread; offer and caculateThrough lock on
     * it.
     */
    Queue<RawPitch> queue = new PitchQueue<>(CAPACITY);
    private Thread audioThread;
    private float instantLevel;
    private float instantPitchInHz;

    public EstimateEngine() {
    }

    /**
     * Runs after the polling thread has joined and blocks until the recorder thread returns; any
     * exception other than an interruption ends the process.
     */
    private void endHook() {
        AudioRecorder.stop();

        try {
            audioThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    private void launchPitcha() {
        audioThread = new Thread(new Runnable() {
            @Override
            public void run() {

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);

                AudioRecorder.run();
            }
        });
        audioThread.start();
    }

    private void startHook() {
        AudioRecorder.init(this);

        launchPitcha();
    }

    /**
     * Computes level statistics over the queued pitches.
     *
     * @param mutateReturn [0] average level [1] max level [2] standard deviation to update
     * @return the pitch with the highest level, or null if none
     */
    RawPitch caculateThrough(float[] mutateReturn) {
        RawPitch maxPitch = null;
        if (queue != null) {
            RawPitch[] pitchs;
            float level = 0;
            float biggest = 0;

            synchronized (queue) {
                // The snapshot is taken under the lock, so the statistics are computed without
                // holding it.
                pitchs = queue.toArray(new RawPitch[queue.size()]);
            }

            for (int i = 0; i < pitchs.length; i++) {
                RawPitch p = pitchs[i];
                if (p != null) {
                    level += p.getLevel();
                    // The strict comparison keeps the first of several equal maxima; if every
                    // level is 0 or below, maxPitch stays null.
                    if (p.getLevel() > biggest) {
                        biggest = p.getLevel();
                        maxPitch = p;
                    }
                }
            }

            // Example: levels 2, 4, 6, 8, 10, 12 give ave 7, variance 70/6 ≈ 11.67 and sigma ≈
            // 3.42, so the maximum 12 exceeds 10.42 and run reports a note start.
            float ave = level / pitchs.length;

            double sigma = 0;
            for (int i = 0; i < pitchs.length; i++) {
                RawPitch p = pitchs[i];
                if (p != null) {
                    sigma += Math.pow(p.getLevel() - ave, 2f);
                }
            }
            sigma /= pitchs.length;
            sigma = Math.pow(sigma, 0.5);

            mutateReturn[0] = ave;
            mutateReturn[1] = biggest;
            mutateReturn[2] = (float) sigma;
        }

        return maxPitch;
    }

    public float getInstantLevel() {
        return instantLevel;
    }

    public float getInstantPitchInHz() {
        return instantPitchInHz;
    }

    public void offer(RawPitch pitch) {
        synchronized (queue) {
            queue.add(pitch);
        }
    }

    /* Call back for Pitcha */
    @Override
    public void onPitch(double amplitude, double pitch) {
        // Every reading updates the instant values and the queue, zero-pitch ones included; only
        // positive pitches reach onRaw.
        instantLevel = (float) amplitude;
        instantPitchInHz = (float) pitch;

        RawPitch raw = new RawPitch((float) pitch, (float) amplitude);
        if (pitch > 0.0) {
            onRaw(raw);
        }
        offer(raw);
    }

    public abstract void onPitchStart(RawPitch pitch);

    public abstract void onRaw(RawPitch rawPitch);

    public abstract void onSilent();

    @Override
    public void run() {
        while (!shouldStop) {
            // The sleep only follows a non-null result; until the queue holds six readings, the
            // loop checks again without pausing.
            if (queue.size() >= CAPACITY) {
                float mutateReturn[] = new float[3];
                RawPitch maxPitch = caculateThrough(mutateReturn);
                if (maxPitch != null) {
                    // A loudest reading with zero or negative pitch counts as silence.
                    if (maxPitch.pitch > 0) {
                        // a note starts when the loudest level exceeds mean + one standard deviation
                        if (maxPitch.getLevel() > mutateReturn[0] + mutateReturn[2]) {
                            onPitchStart(maxPitch);
                        } else {
                            onSilent();
                        }
                    } else {
                        onSilent();
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void start() {
        shouldStop = false;
        // The polling thread starts before the recorder is initialised, so it first sees an empty
        // queue.
        thread = new Thread(this);
        thread.start();

        startHook();
    }

    public void stop() throws InterruptedException {
        shouldStop = true;
        // If start never ran, this returns without stopping the recorder.
        if (thread == null) return;
        thread.join();

        endHook();

    }

    /**
     * A FIFO with fixed capacity: adding to a full list first removes the head, so it keeps only
     * the newest readings.
     */
    private class PitchQueue<T> extends LinkedList<T> {
        int capacity;

        public PitchQueue(int capacity) {
            this.capacity = capacity;
        }

        @Override
        public boolean add(T object) {
            if (size() < capacity)
                return super.add(object);
            else {
                super.removeFirst();
                return super.add(object);
            }
        }
    }
}
