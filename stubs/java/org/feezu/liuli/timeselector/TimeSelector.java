// Stand-in for the TimeSelector library, over the platform's date picker dialog.
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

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
        YMD
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private String title;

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

    // Only the date is picked (the callers' mode); the time reads 00:00.
    public void setMode(MODE mode) {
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
                handler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(picked.getTime()));
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTime());
        dialog.getDatePicker().setMaxDate(end.getTime());
        dialog.setTitle(title);
        dialog.show();
    }
}
