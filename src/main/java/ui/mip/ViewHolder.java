/*
 * Row helper for CommonAdapter. get inflates the layout once for each new row and stores the
 * holder in the view's tag, so a recycled view hands back the same holder with its cached
 * children. Setters return this so that calls can be chained.
 */
package ui.mip;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvitra.seafood.R;

import java.io.File;

/**
 * Holds one item view (kept in its tag) and caches its child views by id.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;
    public int screenWidth;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView passed in must have been made here, since its tag is cast to ViewHolder.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // Set on every get, so the position matches the row currently being bound.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // findViewById runs once per id per row; later lookups come from the SparseArray.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Loads a local image file into the view.
     */
    public ViewHolder setImageByUrl(int viewId, String path) {
        ImageView view = getView(viewId);
        // The path is read as a local file; the placeholder shows while loading, and centerCrop
        // fills the view.
        Glide.with(view).load(new File(path)).placeholder(R.drawable.pictures_no).centerCrop().into(view);
        return this;
    }
}
