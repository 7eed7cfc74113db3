/*
 * Backs a grid whose first cell is always an add tile, with each later cell showing one entry of
 * the supplied string list, shifted by one. getCount and getItem both apply that shift. getView
 * either binds the add icon or loads the image, and sizes every cell to the same square width
 * computed once in the constructor. Taps go to an OnImageOperationListener: the add tile triggers
 * onAdd, and an image's delete icon triggers onDel with the list index. The list is stored as
 * passed, not copied.
 */
package ui.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenvitra.seafood.R;

import java.io.File;
import java.util.List;

import utils.GlideUtils;
import utils.ViewUtils;

public class AddGoodsImgesAdpter extends BaseAdapter {

    private List<String> datas;
    private Activity context;
    private LayoutInflater inflater;
    ViewHolder viewHolder = null;
    private int itemWidth;
    private OnImageOperationListener mOperationListener;
    File file;

    public void setOnImageOperationListener(OnImageOperationListener listener) {
        this.mOperationListener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile, so a null list still yields that single tile.
        return datas != null ? datas.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the add tile and gives null; position n maps to list index n-1.
        return (datas != null && position > 0) ? datas.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public AddGoodsImgesAdpter(List<String> datas, Activity context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Four equal columns after subtracting margins: if getScreenWidth gives 1080 and dip2px
        // gives 180, then (1080-180-15)/4 = 221 after integer division.
        itemWidth = (ViewUtils.getScreenWidth(context) - ViewUtils.dip2px(context, 60) - 15) / 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Applied on every bind, recycled views included, so each cell stays square at itemWidth.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        viewHolder.ivimage.setLayoutParams(params);
        if (position == 0) {
            Glide.with(context).load(R.drawable.image_add_new).into(viewHolder.ivimage);
            viewHolder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.ivDel.setVisibility(View.GONE);
        } else {
            viewHolder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Entries starting with "haixian/" or an http/https scheme go through GlideUtils;
            // anything else is loaded as a local file path.
            if (datas.get(position - 1).startsWith("haixian/") || datas.get(position - 1).startsWith("http://") || datas.get(position - 1).startsWith("https://")) {
                GlideUtils.displayGoodsImg(context, datas.get(position - 1), viewHolder.ivimage);
            } else {
                file = new File(datas.get(position - 1));
                Glide.with(context).load(file).into(viewHolder.ivimage);
            }
            viewHolder.ivDel.setVisibility(View.VISIBLE);
        }

        // Re-attached on every bind because a recycled view would otherwise keep the position
        // captured for an earlier cell. The delete icon is hidden on position 0, so onDel only
        // receives indexes from 0 upward.
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperationListener != null) {
                    mOperationListener.onDel(position - 1);
                }
            }
        });
        viewHolder.ivimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image taps only count on the add tile; image cells ignore them.
                if (position == 0 && mOperationListener != null) {
                    mOperationListener.onAdd();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public View root;
        public ImageView ivimage;
        public ImageView ivDel;

        public ViewHolder(View rootView) {
            ivimage = rootView.findViewById(R.id.iv_image);
            ivDel = rootView.findViewById(R.id.iv_del);
            this.root = rootView;
        }
    }

    /**
     * Callbacks for the add tile and for removing the image at a list index.
     */
    public interface OnImageOperationListener {
        void onAdd();

        void onDel(int pos);
    }
}
