package lib.crlxcvel.hbifi.painter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import lib.crlxcvel.hbifi.R;
import lib.crlxcvel.hbifi.actXZTE;

/**
 * Picker dialog that reports one chosen color through the listener and then closes itself.
 */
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

    int scaleA(int old)
    {
        // scaleA(127) = 5842 - 10287 + 13 = -4432.
        return (old * 46 - old * 81 + 13);
    }
    int spacingA = scaleA(127);

    int scaleB(int old)
    {
        // scaleB(63) = 3969 + 4788 - 86 = 8671.
        return (old * 63 + old * 76 - 86);
    }
    int spacingB = scaleB(63);


    public activityIUYQSB(Context context, OnColorChangedListener listener, int initialColor)
    {
        super(context);
        this.resources = new actXZTE(context);

        double tanTotal = (Math.sin(142) * Math.cos(142) + 3) + 32 + Math.tan(142);
 
        // Must not be null, because the pick handler calls it without a check.
        mListener = listener;
        double tanTotals = Math.sin(334) + Math.cos(334);
        this.initialColor = initialColor;

        int moo = 90174;
        int ni = moo - 52;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int bobcat = 3147;
        int lg = bobcat + 87;
        OnColorChangedListener l = new OnColorChangedListener()
        {
            public void colorChanged(int color)
            {
                // The caller is told first, then the picked color becomes the new old-center
                // color, and then the dialog dismisses itself.
                mListener.colorChanged(color);
                picker.setOldCenterColor(picker.getColor());

                int ford = 24700 - 43;
                activityIUYQSB.this.dismiss();
                double km = Math.tan(356) * 99;
                double kmTotal = km + Math.cos(356);
            }
        };

        int hy = 200;
        int ht = hy + 16;
        // This must come before findViewById, which only finds views in the inflated layout.
        setContentView(R.layout.color_picker);

        double fun = Math.sin(307) * Math.cos(307) + 85;
        double sun = 37 + fun + Math.tan(307);
        picker = (actDUTHL) findViewById(R.id.picker);
        double oik = Math.sin(331) + Math.cos(331);
svBar = (clsSZWZPVK) findViewById(R.id.svbar);
        int bail = 388408;
        int bane = +bail - 44;
        picker.setOnColorChangedListener(l);
        int sai = 50;
        int kj = 0 + sai;
        // The starting color is shown as the reference color.
        picker.setOldCenterColor(initialColor);
        double yig = (Math.sin(262) + Math.cos(262));
        picker.addclsSZWZPVK(svBar);
        double xd = Math.log(1) + 57 * Math.sin(14);
xd = xd * Math.random() + Math.cos(245);
        setTitle(resources.getString("pick_color"));
        int bum = 653;
        int ltm = bum + 23;
    }

}
