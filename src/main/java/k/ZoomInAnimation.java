package k;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Plays a popup's opening animation once its view is laid out, in place of the window animation
 * that is suppressed when the popup opens from a home-screen tap: the view zooms in from the
 * tapped spot.
 */
public final class ZoomInAnimation implements View.OnLayoutChangeListener {
    private final Activity activity;

    /**
     * @param kind the animation; the number chooser's zoom, 2, is the only one
     */
    public ZoomInAnimation(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed first, so the zoom plays once and not on every later layout.
        view.removeOnLayoutChangeListener(this);
        Rect source = this.activity.getIntent().getSourceBounds();
        // Without source bounds, the view scales about its default pivot, its centre.
        if (source != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The pivot is in view coordinates, so the tapped spot's screen centre is offset by
            // the view's screen position.
            view.setPivotX(source.centerX() - location[0]);
            view.setPivotY(source.centerY() - location[1]);
        }
        // The view starts at a fifth of its size and fully transparent.
        view.setScaleX(0.2f);
        view.setScaleY(0.2f);
        view.setAlpha(0f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
    }
}
