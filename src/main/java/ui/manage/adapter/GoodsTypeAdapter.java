package ui.manage.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsTypeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Runs a category sidebar that highlights one row, shows a dot for categories whose badge count is
 * above zero, and stays in step with a goods list. checked holds the highlighted position and
 * typeStr its name. setType takes the category currently shown elsewhere and either moves the
 * highlight, scrolling the sidebar with moveToPosition, or, while fromClick is set, waits until
 * that category matches the one already selected. Badges are kept per category id and replaced
 * wholesale by updateBadge.
 */
public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {
    private int checked;// 点击
    private List<GoodsTypeBean> data;
    private String typeStr;
    /**
     * While true, setType does not move the highlight; it stays true until the name passed in
     * equals typeStr, then clears.
     */
    public boolean fromClick;//是否是点击事件
    private HashMap<Long, Long> badges = new HashMap<>();//小蓝点

    public GoodsTypeAdapter(List<GoodsTypeBean> data) {
        super(R.layout.item_goods_type, data);
        this.data = data;
        if (data != null && data.size() > 0) {
            typeStr = data.get(0).getCategoryName();
        }
    }

    /**
     * Keys are category ids matched against each item's getId.
     */
    public void updateBadge(HashMap<Long, Long> map) {
        this.badges = map;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
        helper.setText(R.id.tv_name, item.getCategoryName())
                .setTag(R.id.item_main, item.getId());
        // Only the checked row gets the white, bold style; every other row is reset, so recycled
        // views don't keep it.
        if (helper.getAdapterPosition() == checked) {
            helper.setBackgroundColor(R.id.item_main, Color.WHITE)
                    .setTextColor(R.id.tv_name, Color.BLACK)
                    .setTypeface(R.id.tv_name, Typeface.DEFAULT_BOLD);
        } else {
            helper.setBackgroundColor(R.id.item_main, ContextCompat.getColor(mContext, R.color.c_bg))
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.type_normal))
                    .setTypeface(R.id.tv_name, Typeface.DEFAULT);
        }
        Long badge = badges.get(item.getId());
        // The dot shows only for a count above zero; an absent id or a null value hides it.
        helper.setVisible(R.id.item_badge, badge != null && badge > 0);
    }

    /**
     * pos must be a valid index into data; typeStr is updated as well so setType can skip the
     * category that is already selected.
     */
    public void setChecked(int pos) {
        this.checked = pos;
        typeStr = data.get(pos).getCategoryName();
        notifyDataSetChanged();
    }

    public void setType(String categoryName) {
        if (fromClick) {
            // The flag clears once the shown category reaches the selected one.
            fromClick = !categoryName.equals(typeStr);
        } else {
            if (categoryName.equals(typeStr)) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                // Skips the already-checked index, so an already-selected name causes no rescroll.
                if (data.get(i).getCategoryName().equals(categoryName) && i != checked) {
                    setChecked(i);
                    moveToPosition(i);
                    break;
                }
            }
        }
    }

    private void moveToPosition(int n) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        // With more than five rows, the bottom three visible rows are treated as off-screen, so a
        // target near the lower edge still scrolls: visible 2..9 gives lastItem 6, so target 7
        // scrolls.
        if (getItemCount() > 5) {
            lastItem -= 3;
        }
        // 目标项在第一个可见项之前时直接定位；在最后可见项之后时先定位，再平滑滑动到顶部
        if (n <= firstItem) {
            getRecyclerView().scrollToPosition(n);
        } else if (n > lastItem) {
            getRecyclerView().scrollToPosition(n);
            // After the jump the target is on screen; its child index is its distance from the new
            // first visible row, and scrolling by that child's top moves it to the top. If the
            // index falls outside the attached children, no smooth scroll happens.
            int childIndex = n - linearLayoutManager.findFirstVisibleItemPosition();
            if (childIndex >= 0 && childIndex < getRecyclerView().getChildCount()) {
                int offset = getRecyclerView().getChildAt(childIndex).getTop();
                getRecyclerView().smoothScrollBy(0, offset);
            }

        }
    }
}
