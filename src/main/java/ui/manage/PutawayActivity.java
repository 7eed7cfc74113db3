/*
 * Records a stock-in for one goods item: the user enters a quantity and attaches payment-proof
 * images, which are uploaded before the presenter records the stock-in. The goods arrives as the
 * serialized "data" extra, and initData shows its name and spec. initData also wires the image
 * grid to imgList, the list shared by the picker result, the delete callback, the adapter and the
 * upload. Adding an image goes through PutawayActivityPermissionsDispatcher, which calls
 * needPermission to open the picker once camera and storage access is held; the picked paths come
 * back in onActivityResult. On commit the quantity and images are checked and the images uploaded.
 * Their file names are then joined into one string for putaway, and on success an add-goods event
 * is posted and the screen closes.
 */
package ui.manage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import base.MvpActivity;

import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import data.Constants;
import entity.GoodsBean;
import entity.UpImageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ui.manage.adapter.AddGoodsImgesAdpter;
import ui.manage.adapter.AddPayImgesAdpter;
import ui.manage.presenter.PutAwayPresenter;

import utils.LogUtils;
import utils.OssUploadUtil;
import utils.ToastUtil;

public class PutawayActivity extends MvpActivity<PutAwayPresenter> implements View.OnClickListener, PutAwayPresenter.PutawayView {

    public static final int REQUEST_EXTERNAL_STORAGE_P = 2;
    public static final int REQUEST_PICS_FINISH = 201;
    public static final int REQUEST_PICS_PAY = 202;
    private TextView mTvGoodsName;
    private TextView mTvUnit;
    private EditText mEtCount;
    private AddPayImgesAdpter mAdapter;
    private GoodsBean goodsBean;
    /**
     * Cap on attached images: onAdd blocks at this size, and the picker may select only the
     * remaining slots.
     */
    private final int MAX_IMAGE_COUNT = 9;
    GridView mGridAdd;
    /**
     * Local file paths of the picked images, in grid order; created in initData, so it is null
     * before then.
     */
    private List<String> imgList;
    public static final int REQUEST_CODE_CHOOSE = 203;
    private Button mBtnCommit;


    /**
     * Puts the goods under the "data" key, which initData reads back with getSerializableExtra.
     */
    public static void jumpTo(Context activity, GoodsBean data) {
        Intent intent = new Intent(activity, PutawayActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected PutAwayPresenter initPresenter() {
        return new PutAwayPresenter();
    }

    @Override
    protected void initView() {
        initTitle("入库", true);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvUnit = findViewById(R.id.tv_unit);
        mEtCount = findViewById(R.id.et_count);
        mGridAdd = findViewById(R.id.addgridview_pay);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on the extra being present, as jumpTo always sets it.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("data");
        mTvGoodsName.setText(goodsBean.getName());
        mTvUnit.setText(goodsBean.getSpecificationName());
        imgList = new ArrayList<>();
        mAdapter = new AddPayImgesAdpter(imgList, this);
        // onAdd checks the cap before any permission prompt; onDel removes by grid position and
        // redraws the grid.
        mAdapter.setOnImageOperationListener(new AddGoodsImgesAdpter.OnImageOperationListener() {
            @Override
            public void onAdd() {
                if (imgList.size() >= MAX_IMAGE_COUNT) {
                    ToastUtil.show("最多只能添加" + MAX_IMAGE_COUNT + "张产品图");
                } else {
                    PutawayActivityPermissionsDispatcher.needPermissionWithPermissionCheck(PutawayActivity.this);
                }
            }

            @Override
            public void onDel(int pos) {
                imgList.remove(pos);
                mAdapter.notifyDataSetChanged();
            }
        });
        mGridAdd.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from this screen's picker request is handled; a cancelled pick
        // leaves imgList unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> selectedPaths = Matisse.obtainPathResult(data);
            if (selectedPaths != null) {
                // New paths are appended after the existing ones; because maxSelectable was set to
                // the free slots, the total stays within MAX_IMAGE_COUNT.
                for (String path : selectedPaths) {
                    imgList.add(path);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // putaway later parses the text with Integer.parseInt, so it is checked before
                // the upload.
                if (TextUtils.isEmpty(mEtCount.getText())) {
                    showToast("请输入商品数量");
                    return;
                }
                // The parsed value is thrown away; this step only rejects text such as "12a", or a
                // number beyond int range, before any upload starts.
                try {
                    Integer.parseInt(mEtCount.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入商品数量");
                    return;
                }
                // The upload runs only after both the quantity and the image checks pass.
                if (imgList == null || imgList.isEmpty()) {
                    ToastUtil.show("请上传支付凭证");
                    return;
                }
                uploadPay();
                break;
        }
    }


    /**
     * Opens the picker for images only, with camera capture through the app's file provider, and
     * returns the choice to onActivityResult under REQUEST_CODE_CHOOSE. Example: with 3 images
     * already attached, at most 6 more can be picked.
     */
    private void jumpToSelPic() {
        Matisse.from(PutawayActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zenvitra.seafood.fileProvider", "test"))
                .maxSelectable(MAX_IMAGE_COUNT - imgList.size())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private void uploadPay() {
        showLoading(false);
        OssUploadUtil.uploadFileNew(imgList, "certificate/", new OssUploadUtil.OSSUploadCallback() {
            @Override
            public void onSuccess(List<UpImageBean> upList) {
                // Builds a comma-separated list of file names from the upload results, keeping
                // only the part after the last slash. Example: key "certificate/a1.jpg" with no
                // http URL yields "a1.jpg", and an http URL ending in "/b2.jpg" yields "b2.jpg",
                // so two entries give "a1.jpg,b2.jpg".
                String imageUrl = "";
                for (int i = 0; i < upList.size(); i++) {
                    UpImageBean imgBean = upList.get(i);
                    // Without an http URL the key is used instead; a key with no slash gives
                    // lastIndexOf -1, so substring(0) keeps the whole key.
                    if (TextUtils.isEmpty(imgBean.getUrl()) || !imgBean.getUrl().toLowerCase().startsWith("http")) {
                        int iStart = upList.get(i).getKey().lastIndexOf("/");//去掉斜杠前面的部分，比如 remark/
                        // The comma is left off only after the last entry in upList.
                        imageUrl = imageUrl + upList.get(i).getKey().substring(iStart + 1) + (i >= upList.size() - 1 ? "" : ",");
                    } else {
                        int iStart = imgBean.getUrl().lastIndexOf("/");
                        if (iStart > -1) {
                            imageUrl = imageUrl + imgBean.getUrl().substring(iStart + 1) + (i >= upList.size() - 1 ? "" : ",");
                        }
                    }
                }
                LogUtils.d("imageUrl", imageUrl);
                putaway(imageUrl);
            }

            @Override
            public void onFailure() {
                showSuccess();
            }
        });
    }

    private void putaway(String imgUrls) {
        String countText = mEtCount.getText().toString();
        // Reads the quantity field again here, after the upload; onClick already checked that it
        // parses as an int.
        mPresenter.putaway(goodsBean.getId(), Integer.parseInt(countText), imgUrls);
    }

    @Override
    public void onPutawaySuccess() {
        // MyGoodsListActivity listens for this event type and reloads its list.
        EventBus.getDefault().post(new BaseEventMsg(Constants.EVENTMSG_ADDGOODS_SUCCESS));
        finish();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_putaway;
    }

    /**
     * Called by the dispatcher once the permissions are held, either at once or after the user
     * grants them.
     */
    void needPermission() {
        jumpToSelPic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can continue the pending image pick.
        PutawayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the user denies but can still be asked again; it is empty, so
     * no picker opens.
     */
    void OnPermissionDenied() {
    }

    /**
     * Called when the system will no longer show the prompt; it is also empty.
     */
    void OnNeverAskAgain() {

    }


}
