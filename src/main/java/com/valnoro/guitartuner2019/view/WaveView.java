/*
 * Draws a scrolling line of recent pitch values on a transparent TextureView from a background
 * thread. A queue of PitchNode values holds the visible history. At each update interval the
 * thread drops the oldest entry and appends one supplied by the WaveViewListener; between updates,
 * the elapsed time shifts every point left so the line scrolls smoothly. Each frame, the queue
 * becomes a path smoothed by a moving average and is drawn on a cleared canvas. prepare must come
 * before start, and destroying the surface stops the thread and waits for it to end.
 */
package com.valnoro.guitartuner2019.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WaveView extends TextureView implements TextureView.SurfaceTextureListener{

    /**
     * Pitch range shown on screen: values are clamped to 30 through 250 and mapped onto the view
     * height.
     */
    private final int MIN_PTICH = 30;
    private final int MAX_PITCH = 250;

    private int sectionWidth;
    private int mWidth; // 그리는 영역 좌표를 구하기 위해 필요
    private int mHeight;// 그리는 영역 좌표를 구하기 위해 필요
    /**
     * History of pitch values, oldest first; the drawing thread rotates it and builds the path
     * from it under its lock.
     */
    private Queue<PitchNode> queue = new LinkedList<>();

    private RuntimeThread mThread;
    private WaveViewListener listener;

    /**
     * Number of samples kept and milliseconds between samples; prepare replaces both.
     */
    private int queueSize = 5;
    private int updateInterval = 500;

    /**
     * Time of the last queue shift, moved back to carry any overshoot; timeShift is measured from
     * it.
     */
    private long lastTimestamp = 0;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setSurfaceTextureListener(this);
        setOpaque(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
    }

    private class RuntimeThread extends Thread{
        // number of points averaged into one path vertex
        static final int MOVING_AVARAGE = 3;

        Path wavePath = new Path();
        volatile boolean isThreadRunning = true;
        /**
         * Milliseconds since the last queue shift, used to slide the line left by up to one
         * section width.
         */
        long timeShift = 0L;

        public Paint paint = new Paint();

        public RuntimeThread(){

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(20));

            // The queue is refilled with zero values, which clamp to the bottom of the range, so
            // the line starts flat at the base.
            queue.clear();
            for(int i =0; i< queueSize; i++){
                queue.offer(new PitchNode(0f));
            }
        }

        private void drawPath(Canvas canvas){

            if(canvas!=null){
                // The view is not opaque, so each frame is first cleared to transparent, leaving
                // no trace of the previous line.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                canvas.drawPath(wavePath, paint);
            }

        }

        private PointF getPoint(int i, PitchNode node){
            // Clamping writes back into the node, so the stored value stays within range
            // afterwards.
            node.value = Math.max(MIN_PTICH, node.value);
            node.value = Math.min(MAX_PITCH, node.value);

            // x slides left as timeShift grows. For example, with sectionWidth 100 and an interval
            // of 500, point i sits at 100 * i - 50 at 250 ms after a shift.
            int x = sectionWidth * i - (int)(((float)timeShift / updateInterval) * sectionWidth);
            // For example, value 140 at height 460 gives (110 / 220) * 400 = 200, which is flipped
            // to y = 260, so higher pitches sit higher. The 60 px margin keeps the top of the
            // range below the view edge.
            int y = ((int)((node.value-MIN_PTICH)/(MAX_PITCH-MIN_PTICH) * (mHeight - 60)));
            y = mHeight - y;
            return new PointF( x , y);
        }

        private void preparePath(){

            wavePath.reset();

            if(sectionWidth==0){
                // Computed only once. The width is divided by the queue size less twice the
                // averaging span; for example, 1000 px and 16 samples give 1000 / 10 = 100 px per
                // section, which puts some points past the right edge.
                sectionWidth = mWidth / (queue.size() - MOVING_AVARAGE - MOVING_AVARAGE);
            }


            List<PitchNode> pathList = new ArrayList<PitchNode>(queue);
            // The path starts at the unaveraged first point, then joins the averaged ones.
            PointF p = getPoint(0, pathList.get(0));
            wavePath.moveTo(p.x, p.y);

            // Each vertex takes point i's x and the mean y of points i to i+2. The integer sum and
            // division drop fractions; for example, y values 260, 261 and 263 give 784 / 3 = 261.
            for(int i=0; i<pathList.size()-MOVING_AVARAGE;i++){
                int sum = 0;
                for(int j=0;j<MOVING_AVARAGE;j++){
                    PointF point = getPoint(i+j, pathList.get(i+j));
                    sum += point.y;
                }
                PointF current = getPoint(i, pathList.get(i));
                wavePath.lineTo(current.x, sum/MOVING_AVARAGE);

            }


        }

        @Override
        public void run() {
            super.run();
            Canvas canvas = null;
            lastTimestamp = System.currentTimeMillis();
            while (isThreadRunning){

                if(listener!=null) {

                    // Uses the shift measured on the previous pass; once it passes the interval,
                    // the queue moves on by one sample.
                    if(timeShift>updateInterval) {
                        queue.poll();
                        queue.offer(listener.offerItem());

                        // The overshoot is carried over. With an interval of 500 and a timeShift
                        // of 520, lastTimestamp is set 20 ms back, so the scroll continues from a
                        // 20 ms shift instead of jumping.
                        lastTimestamp = System.currentTimeMillis() - (timeShift - updateInterval);
                    }

                    timeShift = System.currentTimeMillis() - lastTimestamp;

                    try {
                        canvas = lockCanvas();

                        // Path building reads the queue under its lock.
                        synchronized (queue) {
                            preparePath();
                            // The 20 px upward shift raises the line off the bottom edge.
                            canvas.translate(0, -20);

                            drawPath(canvas);


                        }

                        try{
                            // A 20 ms pause between frames keeps drawing to at most about 50
                            // frames per second.
                            Thread.sleep(20);
                        }catch (Exception e){}

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (canvas != null) {
                            try {
                                // Posting from the finally block hands the locked canvas back even
                                // when drawing threw.
                                unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                            }
                        }
                    }

                }
            }
        }

        /**
         * Only clears the flag; the loop exits at its next check.
         */
        public void threadStop(){
            isThreadRunning = false;
        }

    }

    public interface WaveViewListener{
        PitchNode offerItem();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The thread is stopped and joined, retrying if interrupted, so it no longer draws once
        // the surface is gone. Returning true lets the TextureView release the SurfaceTexture.
        if(mThread != null){
            mThread.threadStop();
            boolean retry = true;
            while (retry){
                try{
                    mThread.join();
                    retry = false;
                }catch (InterruptedException e){

                }
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Must be called before start, because the thread's constructor fills the queue to queueSize,
     * and frames are drawn only once a listener is set.
     */
    public void prepare(int queueSize, int updateInterval, WaveViewListener listener){
        this.queueSize = queueSize;
        this.updateInterval = updateInterval;
        this.listener = listener;
    }

    public void start(){
        // Each call builds a new thread with a freshly zero-filled queue.
        mThread = new RuntimeThread();
        mThread.start();
    }

    public void stop(){

        if(mThread!=null){
            mThread.threadStop();
        }
    }

    public static class PitchNode{
        /**
         * Pitch sample; getPoint clamps it in place to the range shown.
         */
        public float value;

        public PitchNode(float value){
            this.value = value;
        }
    }
}
