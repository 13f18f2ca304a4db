/*
 * Drives the report screens under Robolectric. RequestReportActivity takes a start and an end
 * date, either from an AlertDialog with a DatePicker opened by clicking the date field or from the
 * DialogFragment tagged "date picker" opened by the field's end icon, and btn_solicitar then
 * starts ReportActivity with the dates as the "date_min" and "date_max" extras. The last test
 * skips the request screen: it starts the API, signs in and hands ReportActivity the extras
 * directly, then reads its RecyclerView rows. Each pick must be followed by idle() before a field
 * is read.
 */
package zenrelio.co.mz.maeva.ui;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import zenrelio.co.mz.maeva.AppTest;
import zenrelio.co.mz.maeva.R;

public class ReportTest extends AppTest {

    /**
     * Reads the text of the view with this id under the given view; the cast fails with
     * ClassCastException if that view is not a TextView.
     */
    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The click must open the dialog first, because getLatestDialog returns whichever dialog was
     * shown last. Pressing the positive button posts work to the main looper, so idle() runs it
     * before the caller reads the field.
     */
    private void pickInDialog(View field, int year, int month, int day) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void datesPickedInTheDialogsReachTheReport() {
        RequestReportActivity activity = Robolectric.buildActivity(RequestReportActivity.class).setup().get();
        // DatePicker months count from zero, so month 2 is March: picking (2024, 2, 4) shows
        // "4/3/2024" in the field and is sent as "2024-3-4", with no zero padding.
        pickInDialog(activity.findViewById(R.id.start_date_text), 2024, 2, 4);
        pickInDialog(activity.findViewById(R.id.end_date_text), 2024, 2, 5);
        assertEquals("4/3/2024", text(activity.getWindow().getDecorView(), R.id.start_date_text));
        assertEquals("5/3/2024", text(activity.getWindow().getDecorView(), R.id.end_date_text));

        activity.findViewById(R.id.btn_solicitar).performClick();
        // Robolectric records the activity start instead of running it, so the request is checked
        // through the Intent that nextStarted returns.
        Intent report = nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2024-3-4", report.getStringExtra("date_min"));
        assertEquals("2024-3-5", report.getStringExtra("date_max"));
    }

    @Test
    public void dateSetInThePickerFragmentFillsTheStartFieldAndReachesTheReport() {
        RequestReportActivity activity = Robolectric.buildActivity(RequestReportActivity.class).setup().get();
        activity.findViewById(R.id.start_date).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // DialogFragment.show commits its transaction asynchronously, so without this call
        // findFragmentByTag would return null.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date picker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(2024, 2, 5);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // The fragment route writes the date as a month name, "March 5, 2024", unlike the dialog
        // route's "5/3/2024".
        assertEquals("March 5, 2024", text(activity.getWindow().getDecorView(), R.id.start_date_text));

        activity.findViewById(R.id.btn_solicitar).performClick();
        // trim() lets the assertion pass whether or not this route's extra carries surrounding
        // spaces; the value itself is zero-padded in the month only.
        assertEquals("2024-03-5", nextStarted().getStringExtra("date_min").trim());
    }

    @Test
    public void reportListsJustTheMovimentsInTheRange() throws Exception {
        startApi();
        signIn();
        // With both bounds set to "2024-3-5", ApiStandIn.bound reads the day from 00:00 up to
        // LocalTime.MAX, so the whole day of 5 March is in range. Of the sample's movements, only
        // 102 and 103 fall on that day in the user's departments.
        Intent intent = new Intent(app, ReportActivity.class).putExtra("date_min", "2024-3-5").putExtra("date_max", "2024-3-5");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_report);
        // The rows arrive after an asynchronous load, so the test polls until an adapter is set
        // and two rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        View row = list.getChildAt(0);
        assertEquals("102", text(row, R.id.id_report));
        assertEquals("Maria Sitoe", text(row, R.id.nane_report));
        assertEquals("Logística", text(row, R.id.rp_report));
        assertEquals("Entrada", text(row, R.id.det_report));
        // The movement's single date value is shown split in two, "2024-03-05" and "08:02:41",
        // with the milliseconds dropped.
        assertEquals("2024-03-05", text(row, R.id.rt_date));
        assertEquals("08:02:41", text(row, R.id.rp_time));
        assertEquals("103", text(list.getChildAt(1), R.id.id_report));
    }
}
