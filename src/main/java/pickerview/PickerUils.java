/*
 * Shows a plain AlertDialog list instead of a wheel picker and reports the tapped row through
 * OnOptionsSelectListener.
 */
package pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import pickerview.listener.OnOptionsSelectListener;

public class PickerUils {

    /**
     * A single-column options picker; the chosen index is reported as options1.
     */
    public static void showOptionsPicker(Context context, List<String> options, final OnOptionsSelectListener listener) {
        new AlertDialog.Builder(context)
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in options; there are no further
                        // columns, so options2 and options3 are 0 and the view is null. "取消"
                        // closes without calling the listener.
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
