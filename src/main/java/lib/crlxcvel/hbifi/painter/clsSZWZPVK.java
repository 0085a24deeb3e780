package lib.crlxcvel.hbifi.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation and value bar of the colour wheel: white at the left, the wheel's hue in the
 * middle, black at the right. The left half sets the saturation at full value, the right half
 * the value at full saturation.
 */
public class clsSZWZPVK extends View
{
    actDUTHL picker;
    private float hue;
    private float position = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public clsSZWZPVK(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Shows the hue, with the marker where the saturation and value put it. */
    void show(float[] hsv)
    {
        hue = hsv[0];
        position = hsv[2] < 1 ? 1 - hsv[2] / 2 : hsv[1] / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0,
                new int[] { Color.WHITE, Color.HSVToColor(new float[] { hue, 1, 1 }), Color.BLACK },
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        canvas.drawRect(position * w - 3, 0, position * w + 3, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        position = Math.max(0, Math.min(1, event.getX() / getWidth()));
        if (picker != null)
        {
            if (position <= 0.5f)
                picker.changed(position * 2, 1);
            else
                picker.changed(1, 2 - position * 2);
        }
        invalidate();
        return true;
    }
}
