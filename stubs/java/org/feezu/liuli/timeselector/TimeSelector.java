// Stand-in for the TimeSelector library, over the platform's date (and time) picker dialogs.
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private String title;
    private MODE mode = MODE.YMDHM;

    /** start and end as "yyyy-MM-dd HH:mm". */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The platform picker does not wrap around; kept for callers.
    public void setIsLoop(boolean isLoop) {
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** Opens on today, held within start..end; the pick goes to the handler as "yyyy-MM-dd HH:mm". */
    public void show() {
        final Calendar picked = Calendar.getInstance();
        if (picked.getTime().before(start)) {
            picked.setTime(start);
        } else if (picked.getTime().after(end)) {
            picked.setTime(end);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth, 0, 0);
                if (mode == MODE.YMD) {
                    handle(picked);
                    return;
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        handle(picked);
                    }
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTime());
        dialog.getDatePicker().setMaxDate(end.getTime());
        dialog.setTitle(title);
        dialog.show();
    }

    private void handle(Calendar picked) {
        handler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(picked.getTime()));
    }
}
