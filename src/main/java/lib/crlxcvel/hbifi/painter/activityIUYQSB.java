/*
 * A dialog that shows a color picker seeded with a given color and passes the chosen color to a
 * caller-supplied listener. onCreate inflates the layout, links the picker to the bar view and
 * wraps the caller's listener. Each pick is forwarded, stored as the picker's old center color,
 * then the dialog closes.
 */
package lib.crlxcvel.hbifi.painter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import lib.crlxcvel.hbifi.R;
import lib.crlxcvel.hbifi.actXZTE;

public class activityIUYQSB extends Dialog
{

    public interface OnColorChangedListener
    {
        void colorChanged(int color);
    }

    private OnColorChangedListener mListener;
    int initialColor;
    private clsSZWZPVK svBar;
    private actDUTHL picker;
    actXZTE resources;

    public activityIUYQSB(Context context, OnColorChangedListener listener, int initialColor)
    {
        super(context);
        this.resources = new actXZTE(context);

        mListener = listener;
        this.initialColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The wrapper reads picker only when a color is chosen, by which point onCreate has
        // already assigned it below.
        OnColorChangedListener l = new OnColorChangedListener()
        {
            public void colorChanged(int color)
            {
                mListener.colorChanged(color);
                picker.setOldCenterColor(picker.getColor());

                activityIUYQSB.this.dismiss();
            }
        };

        setContentView(R.layout.color_picker);

        picker = (actDUTHL) findViewById(R.id.picker);
        svBar = (clsSZWZPVK) findViewById(R.id.svbar);
        picker.setOnColorChangedListener(l);
        picker.setOldCenterColor(initialColor);
        picker.addclsSZWZPVK(svBar);
        setTitle(resources.getString("pick_color"));
    }

}
