// Stand-in for the aigestudio WheelPicker library's area picker (not served): a wheel of provinces.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel here, unlike the library's area picker, a layout of province, city and area wheels.
 */
public class WheelAreaPicker extends WheelPicker {
    /** The provinces shown, as the code names the field. */
    public List b = new ArrayList();

    public WheelAreaPicker(Context context) {
        super(context);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
