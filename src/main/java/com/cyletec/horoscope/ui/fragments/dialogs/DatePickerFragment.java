/*
 * Shows a date-picker dialog seeded from the fragment's arguments and reports the picked date
 * through a listener. Callers pass 1-based months, and the platform picker uses 0-based months.
 * newInstance stores year, month and day in the arguments bundle, and onCreateDialog reads them
 * back when the dialog is built. onDateSet converts the month back to 1-based and forwards the
 * date to whatever listener setListener installed.
 */
package com.cyletec.horoscope.ui.fragments.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.cyletec.horoscope.R;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private static final String YEAR_KEY = "year_key";
    private static final String MONTH_KEY = "month_key";
    private static final String DAY_KEY = "day_key";

    private int year;
    private int month;
    private int day;

    private DatePickerFragmentListener listener;

    public interface DatePickerFragmentListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Callers pass the month 1-based; the conversion happens only when the dialog is created.
     */
    public static DatePickerFragment newInstance(int year, int month, int day) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(YEAR_KEY, year);
        bundle.putInt(MONTH_KEY, month);
        bundle.putInt(DAY_KEY, day);

        datePickerFragment.setArguments(bundle);

        return datePickerFragment;
    }

    public void setListener(DatePickerFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Months are stored 1-based, the picker expects them 0-based
        if (getArguments() != null) {
            // Without arguments these fields keep their zero defaults, and the picker opens on
            // those values.
            year = getArguments().getInt(YEAR_KEY);
            // For example, a stored month of 3 becomes 2 for the picker.
            month = getArguments().getInt(MONTH_KEY) - 1;
            day = getArguments().getInt(DAY_KEY);
        }

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        datePickerDialog.setTitle(R.string.your_birthday);

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // If no listener was set, the picked date is dropped.
        if (listener != null) {
            // For example, a picker month of 0 is reported as 1.
            listener.onDateSelected(year, month + 1, day);
        }
    }
}
