// Stand-in for the CircularProgressIndicator library (antonkozyriatskyi.circularprogressindicator,
// not served by any registry here): a ring with the progress drawn as an arc and the value inside.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws current/max as a clockwise arc from the top over a light ring, with the current value as
 * whole-number text in the centre.
 */
public class CircularProgressIndicator extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double progress;
    private double maxProgress = 100;

    /**
     * The attrs go only to View here, so this stub always uses the fixed widths and colours set
     * below, while the library's view reads its ring, arc and text styling from these XML
     * attributes.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.set(ringPaint);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * Redraws at once with the new value, while the library animates the change by default.
     */
    public void setProgress(double current, double max) {
        progress = current;
        maxProgress = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = (Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth()) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, 270, (float) (360 * progress / maxProgress), false, arcPaint);
        canvas.drawText(String.valueOf((int) progress), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
