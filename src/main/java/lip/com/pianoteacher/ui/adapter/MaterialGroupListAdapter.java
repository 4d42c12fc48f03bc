/*
 * Lists material groups in item_mategroup_list rows. Each row shows the shared heading set through
 * setTitle, the group's own title as its content line, and the group image loaded by Glide.
 */
package lip.com.pianoteacher.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MaterialGroupListBean;

public class MaterialGroupListAdapter extends BaseQuickAdapter<MaterialGroupListBean, BaseViewHolder> {

    public MaterialGroupListAdapter(@Nullable List<MaterialGroupListBean> data) {
        super(R.layout.item_mategroup_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialGroupListBean news) {
        //图片来源
        ImageView ivPic = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_content, news.getTitle());
        Glide.with(mContext)
                .load(news.getImage())
                .into(ivPic);
    }

    /**
     * One heading shared by every row. setTitle only stores it, so rows already on screen show a
     * new value only after they are bound again.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
