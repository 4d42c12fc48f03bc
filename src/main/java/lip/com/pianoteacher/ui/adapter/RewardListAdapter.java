/*
 * Lists rewards in item_reward_list rows, each with a title, content text and a preview image
 * loaded by Glide. The share icon is registered so that its taps reach the base adapter's
 * item-child click listener.
 */
package lip.com.pianoteacher.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.RewardListBean;

public class RewardListAdapter extends BaseQuickAdapter<RewardListBean, BaseViewHolder> {
    public RewardListAdapter(@Nullable List<RewardListBean> data) {
        super(R.layout.item_reward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardListBean news) {
        //图片来源
        ImageView ivPic = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_title, news.getTitle());
        helper.setText(R.id.tv_content, news.getContent());

        // The default music image shows while the preview loads or if the load fails, and a
        // tenth-size thumbnail appears first.
        Glide.with(mContext)
                .load(news.getPreview())
                .placeholder(R.mipmap.ic_img_loading_music_default)
                .error(R.mipmap.ic_img_loading_music_default)
                .thumbnail(0.1f)
                .into(ivPic);
        helper.addOnClickListener(R.id.im_share);
    }
}
