/*
 * Renders MateGroupByidListBean entries into item_mategroup_byid_list rows, each showing only the
 * entry's title; the base adapter calls convert once for every row it binds.
 */
package lip.com.pianoteacher.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MateGroupByidListBean;

public class MaterialGroupByidListAdapter extends BaseQuickAdapter<MateGroupByidListBean, BaseViewHolder> {
    public MaterialGroupByidListAdapter(@Nullable List<MateGroupByidListBean> data) {
        super(R.layout.item_mategroup_byid_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MateGroupByidListBean news) {
        helper.setText(R.id.tv_title, news.getTitle());
    }
}
