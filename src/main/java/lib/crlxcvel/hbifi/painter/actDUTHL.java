package lib.crlxcvel.hbifi.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: a ring of hues round a centre whose left half shows the old colour and whose
 * right half the colour being chosen. A touch on the ring picks the hue, the joined bar the
 * saturation or value; a tap on the centre reports the chosen colour.
 */
public class actDUTHL extends View
{
    private activityIUYQSB.OnColorChangedListener listener;
    private clsSZWZPVK bar;
    private int oldColor;
    private int color;
    private final float[] hsv = { 0, 1, 1 };
    private boolean chosen = false;
    private boolean centerPressed = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // red, yellow, green, cyan, blue, magenta and red again, for the ring's sweep
    private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED };

    public actDUTHL(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnColorChangedListener(activityIUYQSB.OnColorChangedListener listener)
    {
        this.listener = listener;
    }

    /** Until the ring or the bar is touched, the colour being chosen is the old colour too. */
    public void setOldCenterColor(int color)
    {
        oldColor = color;
        if (!chosen)
        {
            this.color = color;
            Color.colorToHSV(color, hsv);
            if (bar != null)
                bar.show(hsv);
        }
        invalidate();
    }

    public int getColor()
    {
        return color;
    }

    public void addclsSZWZPVK(clsSZWZPVK bar)
    {
        this.bar = bar;
        bar.picker = this;
        bar.show(hsv);
    }

    /** Called by the bar when a touch sets the saturation and value. */
    void changed(float saturation, float value)
    {
        hsv[1] = saturation;
        hsv[2] = value;
        pick();
    }

    /** The colour being chosen becomes what hsv holds. */
    private void pick()
    {
        chosen = true;
        color = Color.HSVToColor(hsv);
        invalidate();
    }

    private float radius()
    {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        paint.setShader(new SweepGradient(cx, cy, HUES, null));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.3f);
        canvas.drawCircle(cx, cy, r * 0.85f, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        RectF center = new RectF(cx - r * 0.45f, cy - r * 0.45f, cx + r * 0.45f, cy + r * 0.45f);
        paint.setColor(oldColor);
        canvas.drawArc(center, 90, 180, true, paint);
        paint.setColor(color);
        canvas.drawArc(center, 270, 180, true, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float d = (float) Math.sqrt(dx * dx + dy * dy), r = radius();
        boolean inCenter = d <= r * 0.45f;
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            centerPressed = inCenter;
            // falls through: a press on the ring picks its hue at once
        case MotionEvent.ACTION_MOVE:
            if (!centerPressed && d <= r)
            {
                // y grows downwards, so the angle runs clockwise as the gradient does
                hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
                pick();
                if (bar != null)
                    bar.show(hsv);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (centerPressed && inCenter && listener != null)
                listener.colorChanged(color);
            centerPressed = false;
            break;
        }
        return true;
    }
}
