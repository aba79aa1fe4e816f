// Stand-in for the material tap-target tutorial prompt
// (uk.co.samatkinson.materialtaptargetprompt.MaterialTapTargetPrompt): an overlay on the
// activity's content (android.R.id.content) that rings the target view in the highlight colour and shows
// the primary and secondary texts on the background colour beside it. A touch on the overlay (or its
// performClick) hides it: onHidePrompt, then onHidePromptComplete posted once it is gone.
package uk.co.samatkinson.materialtaptargetprompt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialTapTargetPrompt {
    private static final String TAG = "TapTargetPrompt";

    /** The prompt's listener. */
    public interface OnHidePromptListener {
        void onHidePrompt(MotionEvent event, boolean tappedTarget);

        void onHidePromptComplete();
    }

    /** Builds and shows a prompt. */
    public static class Builder {
        private final Activity activity;
        private View target;
        private int highlightColour;
        private int backgroundColour;
        private String primaryText;
        private String secondaryText;
        private OnHidePromptListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setFocalColour(int colour) {
            highlightColour = colour;
            return this;
        }

        public Builder setBackgroundColour(int colour) {
            backgroundColour = colour;
            return this;
        }

        public Builder setPrimaryText(String text) {
            primaryText = text;
            return this;
        }

        public Builder setSecondaryText(String text) {
            secondaryText = text;
            return this;
        }

        public Builder setOnHidePromptListener(OnHidePromptListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the prompt; throws IllegalStateException without a target. */
        public MaterialTapTargetPrompt show() {
            // This stub throws when the target is missing and accepts a prompt with neither text,
            // unlike the library, whose builder returns null instead of a prompt when the target
            // is unset or both texts are missing.
            if (target == null) {
                throw new IllegalStateException("The prompt has no target view");
            }
            return new MaterialTapTargetPrompt(this);
        }
    }

    private final FrameLayout overlay;
    private final OnHidePromptListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            listener.onHidePromptComplete();
        }
    };

    private MaterialTapTargetPrompt(Builder builder) {
        Activity activity = builder.activity;
        listener = builder.listener;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] origin = new int[2];
        builder.target.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        int w = builder.target.getWidth();
        int h = builder.target.getHeight();
        final Rect targetBounds = new Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + w, at[1] - origin[1] + h);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        // These views appear at once with no reveal animation, and the background colour fills a
        // full-width panel, unlike the library, which animates a circle of that colour around the
        // target.
        overlay = new FrameLayout(activity);
        View highlight = new View(activity);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(builder.highlightColour);
        highlight.setBackground(ring);
        int size = Math.max(w, h) + 2 * pad;
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(size, size);
        ringParams.leftMargin = targetBounds.centerX() - size / 2;
        ringParams.topMargin = targetBounds.centerY() - size / 2;
        overlay.addView(highlight, ringParams);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.backgroundColour);
        panel.setPadding(pad, pad, pad, pad);
        panel.addView(text(activity, builder.primaryText, 20, Typeface.BOLD));
        panel.addView(text(activity, builder.secondaryText, 16, Typeface.NORMAL));
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // below the target when it sits in the upper half, above it otherwise
        if (targetBounds.centerY() <= content.getHeight() / 2) {
            panelParams.gravity = Gravity.TOP;
            panelParams.topMargin = targetBounds.centerY() + size / 2;
        } else {
            panelParams.gravity = Gravity.BOTTOM;
            panelParams.bottomMargin = content.getHeight() - (targetBounds.centerY() - size / 2);
        }
        overlay.addView(panel, panelParams);

        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    hide(event, targetBounds.contains((int) event.getX(), (int) event.getY()));
                }
                return true;
            }
        });
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                hide(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0), false);
            }
        });
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Log.d(TAG, "show prompt: " + builder.primaryText + " / " + builder.secondaryText);
    }

    private static TextView text(Activity activity, String text, int sp, int style) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface(null, style);
        return view;
    }

    private void hide(MotionEvent event, boolean tappedTarget) {
        if (overlay.getParent() == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        Log.d(TAG, "hide prompt, tapped target: " + tappedTarget);
        if (listener != null) {
            listener.onHidePrompt(event, tappedTarget);
            // onHidePromptComplete runs on the next main-loop turn here, whereas the library calls
            // it only after its hide animation has finished.
            handler.post(complete);
        }
    }

    /** Removes the prompt without calling the listener. */
    public void dismiss() {
        handler.removeCallbacks(complete);
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
