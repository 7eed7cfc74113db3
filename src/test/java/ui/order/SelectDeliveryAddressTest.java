/*
 * Checks the delivery-station picker. After login it launches the activity, waits for at least
 * three rows, reads the address on the second row and taps it. The tap must finish the activity
 * with RESULT_OK and an address extra whose bean has id "2".
 */
package ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitra.seafood.R;

import entity.DeliveryAddressBean;

import org.junit.Test;

import support.ServerTest;

public class SelectDeliveryAddressTest extends ServerTest {
    @Test
    public void showsStationsAndReturnsTheTappedOne() throws Exception {
        login();
        Activity a = launch(SelectDeliveryAddressActivity.class, null).get();
        RecyclerView rc = a.findViewById(com.zenvitra.baselib.R.id.recyclerView);
        waitFor(() -> rc.getAdapter().getItemCount() >= 3);
        // Laying out the list by hand at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition looks up.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 1920);
        View row = rc.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("北京市海淀区中关村大街1号 中关村站", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        row.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", ((DeliveryAddressBean) shadowOf(a).getResultIntent().getSerializableExtra("address")).getId());
    }
}
