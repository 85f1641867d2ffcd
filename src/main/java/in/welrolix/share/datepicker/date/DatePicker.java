package in.welrolix.share.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import in.welrolix.share.datepicker.WheelPicker;

/**
 * The app's wheel date picker: day, month and year wheels side by side. Months are 1-based (1 is
 * January) in setDate and in OnDateSelectedListener. Dates after the max date cannot be chosen: the
 * wheels only offer the months and days up to it in its year and month. Turning a wheel reports
 * the whole date to the listener; setDate only shows a date.
 */
public class DatePicker extends LinearLayout implements WheelPicker.OnWheelChangeListener {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private static final int FIRST_YEAR = 1900;

    private final WheelPicker dayWheel;
    private final WheelPicker monthWheel;
    private final WheelPicker yearWheel;
    private final String[] monthNames = new DateFormatSymbols(Locale.getDefault()).getShortMonths();

    private int maxYear;
    private int maxMonth;
    private int maxDay;
    private int year;
    private int month;
    private int day;
    private OnDateSelectedListener onDateSelectedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayWheel = new WheelPicker(context);
        monthWheel = new WheelPicker(context);
        yearWheel = new WheelPicker(context);
        for (WheelPicker wheel : new WheelPicker[]{dayWheel, monthWheel, yearWheel}) {
            wheel.setOnWheelChangeListener(this);
            addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        Calendar today = Calendar.getInstance();
        maxYear = today.get(Calendar.YEAR);
        maxMonth = today.get(Calendar.MONTH) + 1;
        maxDay = today.get(Calendar.DAY_OF_MONTH);
        year = maxYear;
        month = maxMonth;
        day = maxDay;
        refreshWheels(false);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /** The latest date that can be chosen, in epoch milliseconds; a later shown date moves back to it. */
    public void setMaxDate(long maxDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maxDate);
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH) + 1;
        maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        refreshWheels(false);
    }

    /** Shows the date (month 1-based), held within the max date; the listener is not told. */
    public void setDate(int year, int month, int day, boolean smoothScroll) {
        this.year = year;
        this.month = month;
        this.day = day;
        refreshWheels(smoothScroll);
    }

    @Override
    public void onWheelSelected(WheelPicker wheel, int position) {
        if (wheel == yearWheel) {
            year = FIRST_YEAR + position;
        } else if (wheel == monthWheel) {
            month = position + 1;
        } else {
            day = position + 1;
        }
        refreshWheels(true);
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(year, month, day);
        }
    }

    /** Holds the date within FIRST_YEAR..max date and the month's length, and rebuilds the wheels. */
    private void refreshWheels(boolean smoothScroll) {
        year = Math.max(FIRST_YEAR, Math.min(year, maxYear));
        int lastMonth = year == maxYear ? maxMonth : 12;
        month = Math.max(1, Math.min(month, lastMonth));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            lastDay = Math.min(lastDay, maxDay);
        }
        day = Math.max(1, Math.min(day, lastDay));

        List<String> years = new ArrayList<>();
        for (int y = FIRST_YEAR; y <= maxYear; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= lastMonth; m++) {
            months.add(monthNames[m - 1]);
        }
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= lastDay; d++) {
            days.add(String.valueOf(d));
        }
        if (yearWheel.getItemCount() != years.size()) {
            yearWheel.setItems(years);
        }
        if (monthWheel.getItemCount() != months.size()) {
            monthWheel.setItems(months);
        }
        if (dayWheel.getItemCount() != days.size()) {
            dayWheel.setItems(days);
        }
        yearWheel.setSelectedPosition(year - FIRST_YEAR, smoothScroll);
        monthWheel.setSelectedPosition(month - 1, smoothScroll);
        dayWheel.setSelectedPosition(day - 1, smoothScroll);
    }
}
