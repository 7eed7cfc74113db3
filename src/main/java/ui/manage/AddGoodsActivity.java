/*
 * Creates a new goods item, or edits one passed in the intent. It collects category, name, unit,
 * unit count, purchase price and up to nine pictures. initData chooses add or edit mode, fills the
 * form, and asks the presenter for units and categories; their callbacks refill the picker lists.
 * Adding a picture passes through the permission dispatcher to the Matisse picker, and the picked
 * paths are appended to imgList. Commit validates the form, uploads all pictures, joins the
 * returned file names with commas, and calls the presenter's add or update. Success posts an event
 * and closes the screen.
 */
package ui.manage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.MvpActivity;

import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import data.Constants;
import entity.GoodsBean;
import entity.GoodsTypeBean;
import entity.UnitEntity;
import entity.UpImageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pickerview.PickerUils;
import pickerview.listener.OnOptionsSelectListener;

import ui.manage.adapter.AddGoodsImgesAdpter;
import ui.manage.presenter.AddGoodsPresenter;

import utils.LogUtils;
import utils.OssUploadUtil;
import utils.SystemUtils;
import utils.ToastUtil;

/**
 * @description:商品添加
 */

public class AddGoodsActivity extends MvpActivity<AddGoodsPresenter> implements View.OnClickListener, AddGoodsPresenter.AddGoodsView {
    /**
     * Picture cap. onAdd enforces it, and jumpToSelPic shrinks the picker's limit to the slots
     * left.
     */
    private final int MAX_IMAGE_COUNT = 9;
    private RelativeLayout mRlCategory, mRlUnit;
    private TextView mTvCategory, mTvUnit;
    private EditText mEtGoodsName, mEtUnitCount, mEtPrice;
    private Button mBtnCommit;
    /**
     * Zero means no unit chosen, and commit is blocked. Edit mode sets -1 instead, see initData.
     */
    private long mSelectedUnitId = 0;//选中的规格
    /**
     * Zero means no category chosen, and commit is blocked.
     */
    private long mSelectedCategoryId = 0;//选中的类型
    public static final int REQUEST_EXTERNAL_STORAGE_P = 2;
    GridView mGridAdd;
    private AddGoodsImgesAdpter mAdapter;//添加图片的适配类
    public static final int REQUEST_CODE_CHOOSE = 203;//选择商品图片
    /**
     * Holds both existing image references from goodsBean and newly picked local paths, in grid
     * order. The adapter shares this same list.
     */
    private List<String> imgList;
    GoodsBean goodsBean;
    /**
     * True when no GoodsBean extra arrived. It chooses addNewGoods or updateGoods in commit and
     * enables category relabeling in onGeCategorytList.
     */
    private boolean mIsAdd = true;

    /**
     * Edit entry. The bean is serialized under "data", the key initData reads.
     */
    public static void jumpTo(Context context, GoodsBean goodsBean) {
        Intent i = new Intent(context, AddGoodsActivity.class);
        i.putExtra("data", goodsBean);
        context.startActivity(i);
    }

    /**
     * Add entry. Without the "data" extra, initData stays in add mode.
     */
    public static void jumpTo(Context context) {
        Intent i = new Intent(context, AddGoodsActivity.class);
        context.startActivity(i);
    }

    @Override
    protected AddGoodsPresenter initPresenter() {
        return new AddGoodsPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initView() {
        initTitle("添加商品", true);
        // The form container serves as the loading layout for showLoading and showSuccess.
        mLoadingLayout = findViewById(R.id.rl_data);
        mRlUnit = findViewById(R.id.rl_unit);
        mRlCategory = findViewById(R.id.rl_category);
        mTvCategory = findViewById(R.id.tv_category);
        mEtGoodsName = findViewById(R.id.et_name);
        mTvUnit = findViewById(R.id.tv_unit);
        mEtUnitCount = findViewById(R.id.et_count);
        mEtPrice = findViewById(R.id.et_price);
        mGridAdd = findViewById(R.id.addgridview_pay);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        mRlUnit.setOnClickListener(this);
        mRlCategory.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("data");
        // A bean means edit mode. Every form field is prefilled from it.
        if (goodsBean != null) {
            mIsAdd = false;
            mTitleBar.setTitle("修改商品");
            mSelectedCategoryId = goodsBean.getCategoryId();
            // A provisional label. Any id other than TYPE_FRUIT shows the seafood name until the
            // server category list supplies the matching name.
            if(goodsBean.getCategoryId() == TYPE_FRUIT){
                mTvCategory.setText("水果");
            }else{
                mTvCategory.setText("海鲜");
            }

            // -1 is nonzero, so the unit check in onClick passes without picking again. This -1 is
            // what updateGoods receives unless the user picks a unit.
            mSelectedUnitId = -1;
            mEtGoodsName.setText(goodsBean.getName());
            mTvUnit.setText(goodsBean.getSpecificationName());
            mEtUnitCount.setText(goodsBean.getSpecificationNum() + "");
            mEtPrice.setText(goodsBean.getPurchasePrice().toString());


            imgList = new ArrayList<>();
            if (!TextUtils.isEmpty(goodsBean.getGoodsImgUrl())) {
                String[] imgs = goodsBean.getGoodsImgUrl().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    // Entries without an http or https scheme get the fixed path prefix. Full URLs
                    // are kept unchanged.
                    if(!imgs[i].startsWith("http://") && !imgs[i].startsWith("https://")){
                        imgs[i] = "haixian/goodsImgUrl/"+imgs[i];
                    }
                    imgList.add(imgs[i]);
                }
            }
        } else {
            imgList = new ArrayList<>();
            mIsAdd = true;
        }


        // The adapter holds the same list instance. Additions in onActivityResult and removals in
        // onDel appear after notifyDataSetChanged.
        mAdapter = new AddGoodsImgesAdpter(imgList, this);
        mAdapter.setOnImageOperationListener(new AddGoodsImgesAdpter.OnImageOperationListener() {
            @Override
            public void onAdd() {
                // This guard keeps the picker's maxSelectable in jumpToSelPic at 1 or more.
                if (imgList.size() >= MAX_IMAGE_COUNT) {
                    ToastUtil.show("最多只能添加" + MAX_IMAGE_COUNT + "张产品图");
                    return;
                }
                // The dispatcher calls needPermission at once if camera and storage are granted.
                // Otherwise it requests them and continues in onRequestPermissionsResult.
                AddGoodsActivityPermissionsDispatcher.needPermissionWithPermissionCheck(AddGoodsActivity.this);
            }

            @Override
            public void onDel(int position) {
                // The position indexes imgList directly because the grid shows the list in the
                // same order.
                imgList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mGridAdd.setAdapter(mAdapter);

        // Asynchronous. The unit row does nothing until onGetUnitList fills unitStrList.
        mPresenter.getUnitList();

        // Fallback parallel lists: the same index pairs a name with its id. They stay in use if
        // the server returns no categories.
        categoryIds = new ArrayList<>();
        categoryIds.add(TYPE_SEAFOOD);
        categoryIds.add(TYPE_FRUIT);

        categoryNameList = new ArrayList<>();
        categoryNameList.add("海鲜");
        categoryNameList.add("水果");

        mPresenter.requestCategoryList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks from the picker are handled. A cancel leaves imgList unchanged, and
        // new paths go after the existing ones.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> selectedPaths = Matisse.obtainPathResult(data);
            if (selectedPaths != null) {
                for (String s : selectedPaths) {
                    imgList.add(s);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Category ids compared with goodsBean's category and used in the fallback list.
     */
    private static final long TYPE_SEAFOOD = 1192371640919576576L;
    private static final long TYPE_FRUIT = 1192371656295895040L;

    private List<String> categoryNameList;
    private List<Long> categoryIds;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Checks run in the order category, name, unit, price, count, pictures. The first
                // failure shows a toast and returns before any upload.
                if (mSelectedCategoryId == 0) {
                    ToastUtil.show("请选择商品类型");
                    return;
                }

                if (TextUtils.isEmpty(mEtGoodsName.getText())) {
                    ToastUtil.show("请输入商品名称");
                    return;
                }

                if (mSelectedUnitId == 0) {
                    ToastUtil.show("请选择商品规格");
                    return;
                }

                if (TextUtils.isEmpty(mEtPrice.getText())) {
                    ToastUtil.show("请输入商品成本");
                    return;
                }

                if (TextUtils.isEmpty(mEtUnitCount.getText())) {
                    ToastUtil.show("请输入规格数量");
                    return;
                }
                // The count must parse as an int. For example, "12" passes, while "1.5" or a value
                // past Integer.MAX_VALUE is rejected.
                try {
                    Integer.parseInt(mEtUnitCount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入规格数量");
                    return;
                }
                if (null == imgList || imgList.isEmpty()) {
                    ToastUtil.show("请添加商品图片");
                    return;
                }

                // Uploads first. commit runs only from the upload success callback.
                uploadPay();
                break;
            case R.id.rl_unit://选择规格
                SystemUtils.hideSoftKeyboard(this);
                // Null until the unit list arrives, so taps before that are ignored.
                if (unitStrList != null) {
                    PickerUils.showOptionsPicker(this, unitStrList, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            mTvUnit.setText(unitStrList.get(options1));
                            // The picker index maps straight into unitList because unitStrList was
                            // built in the same order.
                            mSelectedUnitId = unitList.get(options1).getId();
                        }
                    });
                }
                break;
            case R.id.rl_category:
                SystemUtils.hideSoftKeyboard(this);
                PickerUils.showOptionsPicker(this, categoryNameList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvCategory.setText(categoryNameList.get(options1));
                        // The index matches because categoryNameList and categoryIds are always
                        // filled together.
                        mSelectedCategoryId = categoryIds.get(options1);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Called by the dispatcher once every requested permission is granted.
     */
    public void needPermission() {
        jumpToSelPic();
    }

    /**
     * Denial and never-ask-again are both empty, so the add tap ends with no picker and no
     * message.
     */
    public void onPermissionDenied() {

    }

    public void onNeverAskAgain() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its request code and choose grant,
        // denial or never-ask-again.
        AddGoodsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void jumpToSelPic() {
        // Still images without GIF, with camera capture through the app's file provider. The
        // selection is limited to the free slots: with 3 pictures already, at most 6 more. Paths
        // return in onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofNoGifImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zenvitra.seafood.fileProvider","test"))
                .maxSelectable(MAX_IMAGE_COUNT - imgList.size())
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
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

    /**
     * 上传商品图片
     */
    private void uploadPay() {
        // The loading state begins here. The failure callback ends it with showSuccess.
        showLoading(true);
        OssUploadUtil.uploadFileNew(imgList, "goodsImgUrl/", new OssUploadUtil.OSSUploadCallback() {
            @Override
            public void onSuccess(List<UpImageBean> urls) {
                // Builds a comma-joined list of bare file names. For example, a URL ending
                // "/x/a.jpg" and a key "goodsImgUrl/b.jpg" give "a.jpg,b.jpg". A comma is added
                // after every entry but the last.
                String imageUrl = "";
                for (int i = 0; i < urls.size(); i++) {
                    UpImageBean imgBean = urls.get(i);

                    // For an http URL, the name after its last slash is used. Otherwise the key
                    // after its last slash is used, and a key with no slash (index -1) is taken
                    // whole.
                    if (!TextUtils.isEmpty(imgBean.getUrl()) && imgBean.getUrl().toLowerCase().startsWith("http")) {
                        int index = imgBean.getUrl().lastIndexOf("/");
                        if (index > -1) {
                            imageUrl = imageUrl + imgBean.getUrl().substring(index + 1) + (i < urls.size() - 1 ? "," : "");
                        }
                    } else {
                        int index = urls.get(i).getKey().lastIndexOf("/");

                        imageUrl = imageUrl + urls.get(i).getKey().substring(index + 1) + (i < urls.size() - 1 ? "," : "");
                    }

                }
                LogUtils.d("imageUrl", imageUrl);

                commit(imageUrl);
            }

            @Override
            public void onFailure() {
                showSuccess();
            }
        });
    }

    private void commit(String goodsImgUrl) {
        String mName = mEtGoodsName.getText().toString();
        String mPrice = mEtPrice.getText().toString();

        // The count was validated in onClick before the upload began.
        int number = Integer.parseInt(mEtUnitCount.getText().toString());

        // Update sends the original bean id. In edit mode the unit id is -1 unless a unit was
        // picked again.
        if (mIsAdd) {
            mPresenter.addNewGoods(mSelectedCategoryId, mName, mSelectedUnitId, number, mPrice, goodsImgUrl);
        } else {
            mPresenter.updateGoods(mSelectedCategoryId, goodsBean.getId(), mName, mSelectedUnitId, number, mPrice, goodsImgUrl);
        }
    }

    /**
     * Parallel lists filled by onGetUnitList: names for the picker, entities for the chosen id.
     */
    List<String> unitStrList;
    List<UnitEntity> unitList;


    @Override
    public void onGetUnitList(List<UnitEntity> unitList) {
        // A null result keeps the earlier lists. If none arrived yet, unitStrList stays null and
        // the unit picker stays off.
        if (unitList != null) {
            this.unitList = unitList;
            unitStrList = new ArrayList<>();
            for (int i = 0; i < this.unitList.size(); i++) {
                unitStrList.add(unitList.get(i).getSpecificationName());
            }
        }
    }

    @Override
    public void onGeCategorytList(List<GoodsTypeBean> list) {
        // A null or empty result keeps the fallback lists. In edit mode, the label is replaced
        // with the server name whose id matches goodsBean's category.
        if (list != null && !list.isEmpty()) {
            categoryNameList = new ArrayList<>();
            categoryIds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                categoryNameList.add(list.get(i).getCategoryName());
                categoryIds.add(list.get(i).getId());

                if (!mIsAdd && goodsBean != null){
                    if (goodsBean.getCategoryId() == list.get(i).getId()){
                        mTvCategory.setText(list.get(i).getCategoryName());
                    }
                }
            }
        }
    }

    @Override
    public void onAddGoodSuccess() {
        // Fires for the presenter's success callback before the screen closes.
        EventBus.getDefault().post(new BaseEventMsg<>(Constants.EVENTMSG_ADDGOODS_SUCCESS));
        finish();
    }

    int j = 0;
}
