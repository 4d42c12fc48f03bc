/*
 * Binds each moment post to an item_moment_list row: avatar, name, title, time, comment count and
 * like state, plus a nested grid of the post's images. Taps on like and share go to the base
 * adapter's child-click listener. A tap on a grid image opens PhotoActivity with all of that
 * post's image URLs and the tapped index.
 */
package lip.com.pianoteacher.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.ui.view.CustomGridView;
import lip.com.pianoteacher.utils.GlideUtils;
import lip.com.pianoteacher.view.photoview.PhotoActivity;

public class MomentListAdapter extends BaseQuickAdapter<MomentListBean, BaseViewHolder> {

    public MomentListAdapter(@Nullable List<MomentListBean> data) {
        super(R.layout.item_moment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MomentListBean news) {
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView imgIcon = helper.getView(R.id.iv_avatar);
        GlideUtils.loadRound(mContext, news.getPortrait(), imgIcon);
        tvName.setText(news.getNickname());
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows a count
        // of 0 instead of a blank.
        if (TextUtils.isEmpty(news.getCommentNum())) {
            tvCommentCount.setText("0");
        } else {
            tvCommentCount.setText(news.getCommentNum());
        }
        tvTitle.setText(news.getTitle());
        tvTime.setText(news.getCreateTimeView());
        // These make taps on the like and share areas reach the base adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.linear_dianzan);
        helper.addOnClickListener(R.id.linear_share);

        ImageView ivzan = helper.getView(R.id.iv_zan);
        TextView tv_dianzan_count = helper.getView(R.id.tv_dianzan_count);
        // Only the exact string "1" counts as liked, which gives the blue icon and blue count
        // text. Any other value restores the plain icon and text_color_444, and recycled rows need
        // that reset.
        if (news.getIsLike().equals("1")) {
            ivzan.setImageResource(R.mipmap.zanlan);
            tv_dianzan_count.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
        } else {
            ivzan.setImageResource(R.mipmap.zan);
            tv_dianzan_count.setTextColor(mContext.getResources().getColor(R.color.text_color_444));
        }
        //图片
        CustomGridView customGridView = helper.getView(R.id.girdview);
        // A new grid adapter is built on every bind, so a recycled row shows the images of the
        // post it now holds.
        LetanGridAdapter photoGridAdapter = new LetanGridAdapter(mContext, news.getContent());
        customGridView.setAdapter(photoGridAdapter);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PhotoActivity.class);
                // The URLs are collected at tap time from the same list the grid shows, so
                // position maps straight to an index; with three images, tapping the second sends
                // position 1, which is urls[1].
                String[] urls = new String[news.getContent().size()];
                for (int i = 0; i < news.getContent().size(); i++) {
                    urls[i] = news.getContent().get(i).getImage();
                }
                intent.putExtra("images", urls);
                intent.putExtra("position", position);//点击的是哪张图片
                mContext.startActivity(intent);
            }
        });
    }
}
