// Stand-in for Material's SideSheetBehavior (Material 1.8+, newer than the served 1.2.1): a behavior with its view reference (F), a settle animator (y), its state (x; 2 = settling) and B(state) to apply a state; read by Material's settle tracker copied into the tree (unreached).
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.Reference;

import drag.AnimatorHolder;
import app.behavior.BehaviorBase;

public class SideSheetBehavior<V extends View> extends BehaviorBase<V> {
    public AnimatorHolder y;
    public Reference F;
    public int x = 5;

    /** Sets the sheet's state. */
    public void B(int state) {
        x = state;
    }
}
