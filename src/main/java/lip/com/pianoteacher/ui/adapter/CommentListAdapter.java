/*
 * Binds each comment to an item_comment row. The base adapter calls convert once for every row it
 * binds, and convert fills that row from the matching CommentBean: the avatar as a rounded image,
 * then the name, like count, comment text and display time.
 */
package lip.com.pianoteacher.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.CommentBean;
import lip.com.pianoteacher.utils.GlideUtils;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentListAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean news) {
        TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView imgIcon = helper.getView(R.id.iv_avatar);
        // GlideUtils.loadRound does the rounding and uses the context that the base adapter holds,
        // so this adapter keeps no context of its own.
        GlideUtils.loadRound(mContext, news.getPortrait(), imgIcon);
        tvName.setText(news.getNickname());
        tvLikeCount.setText(news.getLikeNum());
        tvContent.setText(news.getComment());
        tvTime.setText(news.getCreateTimeView());
    }


}
