/*
 * Resizes the live call's local preview. With shrink set, it becomes a 100 by 150 dp box at the
 * end side with 10-pixel margins. Otherwise it fills its FrameLayout parent. Nothing happens while
 * localRenderer is null.
 */
package app.callbacks;

import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

public class PreviewLayoutRunnable implements Runnable {
    public final LiveVideoCallActivity activity;
    public final boolean shrink;

    public PreviewLayoutRunnable(LiveVideoCallActivity activity, boolean shrink) {
        this.activity = activity;
        this.shrink = shrink;
    }

    @Override
    public final void run() {
        SurfaceView surfaceView = activity.localRenderer;
        if (surfaceView != null) {
            // The cast requires the renderer's parent to be a FrameLayout. The shrink branch edits
            // the existing params, so their other fields stay as they were.
            FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (shrink) {
                layoutParams.height = activity.dpToPx(150);
                layoutParams.width = activity.dpToPx(100);
                // Margins are raw pixels, unlike the dp-converted size.
                layoutParams.setMargins(10, 10, 10, 10);
                layoutParams.gravity = Gravity.END;
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            activity.localRenderer.setLayoutParams(layoutParams);
        }
    }
}
