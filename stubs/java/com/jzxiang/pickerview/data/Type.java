// Stand-in for the TimePickerDialog library's picker types (see pickerview.TimePickerDialog).
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
