/*
 * Keeps an off-screen bitmap the size of the view as the cover and draws it in onDraw. Touches
 * draw a path into that bitmap with a CLEAR paint, so whatever lies behind the view shows through.
 * After each move or lift, a 40 by 40 grid of sample points is checked and the share of fully
 * transparent ones goes to the listener. The bitmap exists only after onSizeChanged gives the view
 * a size. A drawable set before that is kept and drawn when the bitmap is made.
 */
package sollarel.watch.video.statusapp.CommonClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A card covered by a drawable that a finger rubs away. After each rub the listener gets the
 * share (0 to 1) of the cover already cleared.
 */
public class ScratchCard extends View {

    // Samples per side of the grid the cleared share is counted on.
    private static final int SAMPLES = 40;

    /**
     * Drawn over the grey ground and stretched to the bitmap's full size.
     */
    private Drawable scratchDrawable;
    /**
     * Null until the view has a non-zero size; touches are ignored while it is null.
     */
    private Bitmap scratchBitmap;
    private Canvas scratchCanvas;
    private Paint erasePaint;
    /**
     * The current stroke only; it is reset when a finger lifts and whenever the cover is redrawn.
     */
    private Path path = new Path();
    /**
     * Whether the path already has a start point for the current gesture.
     */
    private boolean rubbing;
    private OnScratchListener onScratchListener;

    public ScratchCard(Context context) {
        super(context);
        init();
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets the pixels it covers to alpha 0, which is exactly what getVisiblePercent
        // counts as cleared.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // A 30 dp stroke converted to pixels, so the finger clears the same physical width on any
        // screen density.
        erasePaint.setStrokeWidth(Methods.dipToPx(getContext(), 30));
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        drawCover();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        onScratchListener = listener;
    }

    /**
     * Puts the whole cover back.
     */
    public void clearCanvas() {
        drawCover();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A size change makes a fresh bitmap with the whole cover on it, so earlier scratching
            // is lost.
            scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            scratchCanvas = new Canvas(scratchBitmap);
            drawCover();
        }
    }

    private void drawCover() {
        if (scratchBitmap == null) {
            return;
        }
        // An opaque ground under the drawable, so its own transparent parts still hide the card.
        scratchBitmap.eraseColor(Color.LTGRAY);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
            scratchDrawable.draw(scratchCanvas);
        }
        path.reset();
        // Cleared so that a move arriving after a redraw starts a new path rather than joining the
        // old one.
        rubbing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scratchBitmap != null) {
            canvas.drawBitmap(scratchBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden card takes no more rubs, so the rest of a gesture cannot report again.
        if (scratchBitmap == null || getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                rubbing = true;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move with no start point, such as one after drawCover reset the path
                // mid-gesture, starts the stroke at this point.
                if (!rubbing) {
                    path.moveTo(x, y);
                    rubbing = true;
                }
                path.lineTo(x, y);
                // The whole path is drawn again on each move; the segments already cleared simply
                // stay transparent.
                scratchCanvas.drawPath(path, erasePaint);
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Reset on lift so the next touch does not draw a line from this gesture's
                    // last point.
                    path.reset();
                    rubbing = false;
                }
                if (onScratchListener != null) {
                    // Reported on every move and lift, so the listener gets many values in a row.
                    // Drawing only clears pixels, so within a gesture the value never falls.
                    onScratchListener.onScratch(this, getVisiblePercent());
                }
                return true;
        }
        return false;
    }

    /**
     * Share of a grid of sample points where the cover is cleared.
     */
    private float getVisiblePercent() {
        int w = scratchBitmap.getWidth();
        int h = scratchBitmap.getHeight();
        int cleared = 0;
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                // The sample points are cell centres; with w = 400, i = 0 gives x = 5 and i = 39
                // gives x = 395, so they always stay inside the bitmap.
                int px = (int) ((i + 0.5f) * w / SAMPLES);
                int py = (int) ((j + 0.5f) * h / SAMPLES);
                if (Color.alpha(scratchBitmap.getPixel(px, py)) == 0) {
                    cleared++;
                }
            }
        }
        // There are 1600 samples, so 800 cleared ones give 0.5.
        return cleared / (float) (SAMPLES * SAMPLES);
    }

    /**
     * Gets the card and its cleared share, from 0 to 1, after each scratch.
     */
    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }
}
