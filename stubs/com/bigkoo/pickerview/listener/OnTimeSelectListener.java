/*
 * Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener of Android-PickerView
 * (com.contrarywind:Android-PickerView / com.bigkoo:pickerview), which no registry serves.
 * Told the chosen time when the user confirms the picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param date the chosen date and time
     * @param v    the view the picker was shown for (null when shown without one)
     */
    void onTimeSelect(Date date, View v);
}
