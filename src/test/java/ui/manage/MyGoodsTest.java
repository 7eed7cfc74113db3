/*
 * Exercises the seller's own goods screens: adding goods with images, viewing and editing one
 * item, putting stock away with a payment proof, and the manage tab's title. Before each test the
 * user logs in and camera and storage permissions are granted. Images are real JPEG files written
 * to the cache directory and passed to a screen through pick(), which answers the picker's result
 * request. Outcomes are then read back from the server with mine(), from the request log, and
 * through stored().
 */
package ui.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zenvitra.seafood.R;
import com.zhihu.matisse.Matisse;

import entity.GoodsBean;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import base.AppApplication;
import support.ServerTest;
import ui.log.RequestLogEntity;

public class MyGoodsTest extends ServerTest {

    @Before
    public void grant() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String jpeg(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes an 8x8 all-black RGB image as a JPEG with the desktop ImageIO, which works
        // because Robolectric runs on the JVM, and returns the file's path.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getPath();
    }

    /** Taps the grid's add tile and answers the picker with the given files. */
    static void pick(Activity a, String... paths) {
        GridView grid = a.findViewById(R.id.addgridview_pay);
        // Position 0 of the grid adapter is the add tile. Its view is built fresh here, so the
        // grid does not need to be laid out.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths)));
        // The result is sent back under the intent the screen asked with, so its onActivityResult
        // matches its own request, and the paths travel as Matisse's selection list.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    static GoodsBean mine(String name) {
        // Fetches the user's goods synchronously and returns the first item with exactly this
        // name, or null when none matches.
        for (GoodsBean g : ServiceManager.getApiService().getMyList().blockingFirst().getData()) {
            if (name.equals(g.getName())) {
                return g;
            }
        }
        return null;
    }

    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * row opens a list dialog and item is the index clicked in it. In the add test, index 1 gives
     * the category and unit names checked right after.
     */
    static void choose(Activity a, int row, int item) {
        a.findViewById(row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addGoodsUploadsImagesAndSaves() throws Exception {
        AddGoodsActivity a = launch(AddGoodsActivity.class, null).get();
        // Waits for the asynchronously loaded unit list before any dialog is opened.
        waitFor(() -> a.unitList != null);
        // An empty form is refused with the category prompt.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择商品类型", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.rl_category, 1);
        choose(a, R.id.rl_unit, 1);
        assertEquals("水果", ((TextView) a.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("公斤", ((TextView) a.findViewById(R.id.tv_unit)).getText().toString());
        text(a, R.id.et_name, "芒果");
        text(a, R.id.et_count, "2");
        text(a, R.id.et_price, "9.90");
        pick(a, jpeg("m1.jpg"), jpeg("m2.jpg"));
        // Two picked images plus the add tile make three grid cells.
        assertEquals(3, ((GridView) a.findViewById(R.id.addgridview_pay)).getAdapter().getCount());
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(a::isFinishing);
        GoodsBean g = mine("芒果");
        assertEquals("公斤", g.getSpecificationName());
        // The count field is saved as the specification number, and the images as one
        // comma-separated list of stored names.
        assertEquals(2, g.getSpecificationNum());
        String[] imgs = g.getGoodsImgUrl().split(",");
        assertEquals(2, imgs.length);
        assertTrue(imgs[1].endsWith("1.jpg"));
        assertEquals(200, stored("haixian/goodsImgUrl/" + imgs[0]));
        assertEquals(200, stored("haixian/goodsImgUrl/" + imgs[1]));
    }

    @Test
    public void listOpensDetailAndEditKeepsImages() throws Exception {
        MyGoodsListActivity l = launch(MyGoodsListActivity.class, null).get();
        RecyclerView rv = l.findViewById(com.zenvitra.baselib.R.id.recyclerView);
        // Waits until the list has loaded at least four goods before row 0 is used.
        waitFor(() -> l.mAdapter.getData().size() >= 4);
        GoodsBean g = l.mAdapter.getData().get(0);
        GoodsCatalogueTest.row(rv, 0).performClick();
        Intent open = shadowOf(l).getNextStartedActivity();
        // The list opens the detail with isMy set, and that detail then offers the edit action in
        // its title bar.
        assertTrue(open.getBooleanExtra("isMy", false));
        GoodsDetailAdtivity d = launch(GoodsDetailAdtivity.class, open).get();
        waitFor(() -> d.goodsBean != null);
        assertEquals(g.getName(), ((TextView) d.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("海鲜", ((TextView) d.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("斤", ((TextView) d.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals(g.getGoodsStockNum() + "", ((TextView) d.findViewById(R.id.tv_stock)).getText().toString());
        RecyclerView history = d.findViewById(com.zenvitra.baselib.R.id.recyclerView);
        // quotes is the number of price-history rows before the edit; saving a new price must add
        // exactly one row.
        int quotes = history.getAdapter().getItemCount();
        assertTrue(quotes > 0);
        assertEquals("修改", ((TextView) d.findViewById(R.id.title_right)).getText().toString());
        d.findViewById(R.id.title_right).performClick();
        Intent edit = shadowOf(d).getNextStartedActivity();
        AddGoodsActivity e = launch(AddGoodsActivity.class, edit).get();
        assertEquals(g.getPurchasePrice().toString(), ((EditText) e.findViewById(R.id.et_price)).getText().toString());
        // The new price is the old purchase price plus one, for example 12.50 becomes "13.50",
        // because BigDecimal addition keeps the larger scale.
        String price = g.getPurchasePrice().add(BigDecimal.ONE).toString();
        pick(e, jpeg("shrimp.jpg"));
        text(e, R.id.et_price, price);
        e.findViewById(R.id.btn_commit).performClick();
        waitFor(e::isFinishing);
        // The detail screen stays open underneath and must refresh its price, history and image
        // list by itself once the editor finishes.
        waitFor(() -> price.equals(((TextView) d.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals(quotes + 1, history.getAdapter().getItemCount());
        String[] imgs = d.goodsBean.getGoodsImgUrl().split(",");
        assertEquals(200, stored("haixian/goodsImgUrl/" + imgs[imgs.length - 1]));
        assertEquals(imgs.length, ((RecyclerView) d.findViewById(R.id.rc_img)).getAdapter().getItemCount());
        // Reopening the editor with the updated goods and saving without picking images must leave
        // the server's image list unchanged.
        e = launch(AddGoodsActivity.class, new Intent().putExtra("data", d.goodsBean)).get();
        e.findViewById(R.id.btn_commit).performClick();
        waitFor(e::isFinishing);
        assertEquals(d.goodsBean.getGoodsImgUrl(), mine(g.getName()).getGoodsImgUrl());
    }

    @Test
    public void putawayUploadsProofAndAddsStock() throws Exception {
        // Stock is read from the server before the put-away, so the rise by the entered 5 can be
        // checked afterwards.
        GoodsBean g = mine("大闸蟹");
        PutawayActivity a = launch(PutawayActivity.class, new Intent().putExtra("data", g)).get();
        assertEquals("大闸蟹", ((TextView) a.findViewById(R.id.tv_goods_name)).getText().toString());
        text(a, R.id.et_count, "5");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传支付凭证", ShadowToast.getTextOfLatestToast());
        pick(a, jpeg("pay.jpg"));
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(a::isFinishing);
        assertEquals(g.getGoodsStockNum() + 5, mine("大闸蟹").getGoodsStockNum());
        String certificate = null;
        // The loop keeps the last logged request to goods/warehouse and reads the certificate name
        // its body sent. That name must then resolve under the certificate folder.
        for (RequestLogEntity r : AppApplication.logList) {
            if (r.getUrl().endsWith("goods/warehouse")) {
                certificate = JsonParser.parseString(r.getBody()).getAsJsonObject().get("certificate").getAsString();
            }
        }
        assertNotNull(certificate);
        assertEquals(200, stored("haixian/certificate/" + certificate));
    }

    @Test
    public void manageFragmentShowsTitle() {
        FragmentActivity host = launch(FragmentActivity.class, null).get();
        ManageFragment f = new ManageFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the lookups right
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TextView right = f.getView().findViewById(R.id.title_right);
        assertEquals("我的商品", right.getText().toString());
        // Clicking the title's right text shows that same text as a toast.
        right.performClick();
        assertEquals("我的商品", ShadowToast.getTextOfLatestToast());
    }
}
