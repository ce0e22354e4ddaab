// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry serves:
// a DialogFragment on Android's own DatePicker with the Builder members this app calls. The
// wheel colours and text size belong to the library's own wheels and have no effect here.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder config;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library shows wheels: the spinner-mode DatePicker of the Holo theme.
        DatePicker picker = new DatePicker(new ContextThemeWrapper(requireContext(), android.R.style.Theme_Holo_Light_Dialog));
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(config.current);
        picker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(requireContext())
                .setTitle(config.title)
                .setView(picker)
                .setNegativeButton(config.cancel, null)
                .setPositiveButton(config.sure, (dialog, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    // the range is kept by clamping the choice
                    config.callBack.onDateSet(this, Math.max(config.min, Math.min(config.max, chosen.getTimeInMillis())));
                })
                .create();
    }

    public static class Builder {
        OnDateSetListener callBack;
        String cancel, sure, title;
        long min = Long.MIN_VALUE, max = Long.MAX_VALUE, current = System.currentTimeMillis();

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancel = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sure = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            title = text;
            return this;
        }

        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            min = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            max = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            current = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        /**
         * The type is ignored, so the DatePicker always shows year, month and day; in the library,
         * the type chooses which wheels appear, such as year and month only.
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
