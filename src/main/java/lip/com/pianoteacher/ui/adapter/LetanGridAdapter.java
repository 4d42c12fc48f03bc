/*
 * A plain grid adapter that shows the images in one moment's content list. getCount sizes the grid
 * from that list, and getView inflates or reuses an item_letan_child_grid cell and loads the
 * entry's image into it with Glide. The list is kept by reference, so the caller's list decides
 * what the grid shows.
 */
package lip.com.pianoteacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MomentListBean;

public class LetanGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this empty default, so the field is null if null is passed in;
     * getCount returns 0 in that case.
     */
    private List<MomentListBean.ContentBean> urlBeans = new ArrayList<>();
    private LayoutInflater inflater;

    public LetanGridAdapter(Context mContext, List<MomentListBean.ContentBean> urlBeans) {
        this.context = mContext;
        this.urlBeans = urlBeans;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return urlBeans != null ? urlBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return urlBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetanGridAdapter.ViewHolder viewHolder = null;
        // A cell is inflated only when there is no recycled view to reuse. Its ImageView is looked
        // up once and stored in the tag, so reused cells skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_letan_child_grid, null);
            viewHolder = new LetanGridAdapter.ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.course_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LetanGridAdapter.ViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(urlBeans.get(position).getImage())
                .placeholder(R.mipmap.ic_img_loading_music_default)
                .error(R.mipmap.ic_img_loading_music_default)
                .thumbnail(0.1f)
                .into(viewHolder.image);
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
    }
}
