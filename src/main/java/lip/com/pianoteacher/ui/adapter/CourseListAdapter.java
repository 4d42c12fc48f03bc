/*
 * Shows one item_course_list row per CourseListBean, with the course name as the title and the
 * course image loaded into the row by Glide.
 */
package lip.com.pianoteacher.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.CourseListBean;

public class CourseListAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {
    public CourseListAdapter(@Nullable List<CourseListBean> data) {
        super(R.layout.item_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean news) {
        //图片来源
        ImageView ivPic = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_title, news.getName());
        // The default music image is shown while the image loads and again if the load fails, and
        // thumbnail(0.1f) first shows a copy at a tenth of full size until the full image arrives.
        Glide.with(mContext)
                .load(news.getImage())
                .placeholder(R.mipmap.ic_img_loading_music_default)
                .error(R.mipmap.ic_img_loading_music_default)
                .thumbnail(0.1f)
                .into(ivPic);
    }
}
