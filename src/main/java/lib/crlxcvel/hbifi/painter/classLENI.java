/*
 * Draws the image through a transform matrix, then replays the stroke list on a separate layer
 * above it. Each touch goes to draw() or drag(). draw() maps the touch through the inverse matrix
 * and adds to the strokes. drag() rebuilds the matrix from the copy saved at the last finger down.
 * Undo moves the last stroke onto the undone list and Redo moves it back; starting a new stroke
 * empties undone. mPaint holds only the current colour and width, which each stroke copies when it
 * begins.
 */
package lib.crlxcvel.hbifi.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The lesson picture with the user's strokes over it. In drag mode one finger moves the picture
 * and two fingers zoom it; in edit mode a touch draws. Strokes are kept in the picture's own
 * coordinates, so they move and zoom with it, and sit on a layer of their own, so eraser strokes
 * wipe strokes and never the picture.
 */
public class classLENI extends ImageView
{
    /**
     * Changing this colour or width affects only strokes started afterwards, because each stroke
     * copies the values at its start.
     */
    public Paint mPaint = new Paint();
    private boolean editMode = false;
    private boolean erase = false;
    private final ArrayList<Stroke> strokes = new ArrayList<Stroke>();
    private final ArrayList<Stroke> undone = new ArrayList<Stroke>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Matrix matrix = new Matrix();
    /**
     * Holds the matrix as it was at the last finger down. Each move rebuilds matrix from it plus
     * the whole offset or scale since then, so errors from step to step do not pile up.
     */
    private final Matrix savedMatrix = new Matrix();
    private Path path;
    private boolean moved;
    /**
     * startX and startY are shared: in edit mode they are picture coordinates; in drag mode they
     * are screen coordinates or the pinch midpoint.
     */
    private float startX, startY, startDist;
    private int pointers;

    public classLENI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        // the width bar starts at 30, which maps to 24
        mPaint.setStrokeWidth(24);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void colorChanged(int color)
    {
        mPaint.setColor(color);
    }

    public void setWidht(int widht)
    {
        mPaint.setStrokeWidth(widht);
    }

    public void editMode()
    {
        editMode = true;
    }

    public void dragMode()
    {
        editMode = false;
    }

    public void eraserMode()
    {
        erase = true;
    }

    public void paintMode()
    {
        erase = false;
    }

    public void Undo()
    {
        if (!strokes.isEmpty())
            undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
    }

    public void Redo()
    {
        if (!undone.isEmpty())
            strokes.add(undone.remove(undone.size() - 1));
        invalidate();
    }

    public void clear()
    {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    /**
     * Strokes are kept, and because they are in picture coordinates they return to the unscaled
     * position along with the picture.
     */
    public void resetMatrix()
    {
        matrix.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        // Eraser strokes use CLEAR, which makes pixels of this layer transparent so the picture
        // beneath shows through. Without the layer they would wipe the picture too. The first
        // restore below composites the layer, and the second undoes the matrix.
        canvas.saveLayer(null, null);
        for (Stroke stroke : strokes)
        {
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(stroke.width);
            strokePaint.setXfermode(stroke.erase ? clear : null);
            // A stroke that never moved holds a point, because a path with only a moveTo draws
            // nothing.
            if (stroke.isPath())
                canvas.drawPath(stroke.path, strokePaint);
            else
                canvas.drawPoint(stroke.point.x, stroke.point.y, strokePaint);
        }
        canvas.restore();
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (editMode)
            draw(event);
        else
            drag(event);
        invalidate();
        return true;
    }

    private void draw(MotionEvent event)
    {
        // the touch in the picture's coordinates
        float[] pt = { event.getX(), event.getY() };
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // If the matrix scales by 2 about the origin, a touch at (100,60) maps to (50,30) in the
        // picture.
        inverse.mapPoints(pt);
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            path = new Path();
            path.moveTo(pt[0], pt[1]);
            moved = false;
            startX = pt[0];
            startY = pt[1];
            // A new stroke ends the redo history.
            undone.clear();
            // The stroke is added at once so it shows while being drawn; the same Path object
            // keeps growing with each move.
            strokes.add(new Stroke(path, mPaint.getColor(), mPaint.getStrokeWidth(), erase));
            break;
        case MotionEvent.ACTION_MOVE:
            if (path == null)
                break;
            moved |= pt[0] != startX || pt[1] != startY;
            path.lineTo(pt[0], pt[1]);
            break;
        case MotionEvent.ACTION_UP:
            // A touch that never moved becomes a point stroke at the lift position, which equals
            // the down position.
            if (path != null && !moved)
                strokes.set(strokes.size() - 1, new Stroke(new Point((int) pt[0], (int) pt[1]),
                        mPaint.getColor(), mPaint.getStrokeWidth(), erase));
            path = null;
            break;
        }
    }

    private void drag(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            // each new finger starts the gesture anew from where the picture is
            savedMatrix.set(matrix);
            pointers = event.getPointerCount();
            startX = event.getX();
            startY = event.getY();
            if (pointers >= 2)
            {
                startX = (event.getX(0) + event.getX(1)) / 2;
                startY = (event.getY(0) + event.getY(1)) / 2;
                startDist = spacing(event);
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // the picture stays put until the next finger goes down
            pointers = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            matrix.set(savedMatrix);
            // With fingers 100 apart at the start and 150 apart now, the scale is 1.5 about the
            // starting midpoint. The startDist check avoids dividing by zero when two fingers
            // start at one spot.
            if (pointers >= 2 && startDist > 0)
            {
                float scale = spacing(event) / startDist;
                matrix.postScale(scale, scale, startX, startY);
            }
            else if (pointers == 1)
                matrix.postTranslate(event.getX() - startX, event.getY() - startY);
            break;
        }
    }

    /**
     * Distance between the first two pointers; it is called only when at least two are down.
     */
    private static float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
