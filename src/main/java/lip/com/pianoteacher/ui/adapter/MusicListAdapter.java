/*
 * Binds each MusicListBean to an item_video_list row: title, like, view and comment counts, source
 * text and preview image. The like icon and the colour of the like count come from the item's like
 * flag. Taps on the like area, the preview and the share area go to the base adapter's item-child
 * click listener.
 */
package lip.com.pianoteacher.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MusicListBean;

public class MusicListAdapter extends BaseQuickAdapter<MusicListBean, BaseViewHolder> {

    public MusicListAdapter(@Nullable List<MusicListBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean news) {

        // The title block is made visible on every bind, so a recycled row never keeps it hidden
        // after convert runs.
        helper.setVisible(R.id.ll_title, true);
        helper.setText(R.id.tv_title, news.getTitle());
        helper.setText(R.id.tv_dig_num, news.getLikeNum());
        helper.setText(R.id.tv_watch_count_totle, news.getReadNum());
        helper.setText(R.id.sourcenane, news.getSourceUrl());

        helper.setText(R.id.tv_message_num, news.getCommentNum());
        helper.setText(R.id.tv_author, news.getTitle());
        helper.setText(R.id.tv_comment_count, String.valueOf(news.getCommentNum()));
        ImageView ivPreview = helper.getView(R.id.video_player);
        Glide.with(mContext)
                .load(news.getPreview())
                .placeholder(R.mipmap.ic_img_loading_music_default)
                .error(R.mipmap.ic_img_loading_music_default)
                .thumbnail(0.1f)
                .into(ivPreview);
        ImageView imzan = helper.getView(R.id.iv_zan);
        TextView tv_dig_num = helper.getView(R.id.tv_dig_num);

        // Only the exact string "1" marks the item as liked, which switches to the blue icon and
        // blue like count. Anything else restores the plain icon and text_color_444, so a recycled
        // row loses its previous highlight.
        if (news.getIslike().equals("1")) {
            imzan.setImageResource(R.mipmap.zanlan);
            tv_dig_num.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
        } else {
            imzan.setImageResource(R.mipmap.zan);
            tv_dig_num.setTextColor(mContext.getResources().getColor(R.color.text_color_444));
        }

        helper.addOnClickListener(R.id.linear_zan);
        helper.addOnClickListener(R.id.video_player);
        helper.addOnClickListener(R.id.linear_share);

    }
}
