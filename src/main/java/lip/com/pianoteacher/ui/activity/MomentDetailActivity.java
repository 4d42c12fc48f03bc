/*
 * Shows one moment post and its comments. setData reads the post and header values from the
 * starting intent, fills the header (avatar, name, title, counts, like and favorite icons, image
 * grid) and then mounts a single-page ViewPager with a comment list fragment inside the scrollable
 * layout. Like, favorite and comment clicks open the login screen for a logged-out user; otherwise
 * they send a request through addSubscription and update icons or clear the input when it
 * succeeds. A successful comment posts an EventBus message carrying the post id. initListener uses
 * mStateView, which initView creates, so initView must run before it.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.github.nukc.stateview.StateView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import flyn.Eyes;

import java.util.ArrayList;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.DianzanBean;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.ShouCangBean;
import lip.com.pianoteacher.model.event.EventBusMessage;
import lip.com.pianoteacher.ui.activity.fragment.CommentListFragment;
import lip.com.pianoteacher.ui.adapter.LetanGridAdapter;
import lip.com.pianoteacher.ui.adapter.MyFragmentPagerAdapter;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.ui.view.CustomGridView;
import lip.com.pianoteacher.ui.view.scrollablelayoutlib.ScrollableHelper;
import lip.com.pianoteacher.ui.view.scrollablelayoutlib.ScrollableLayout;
import lip.com.pianoteacher.utils.GlideUtils;
import lip.com.pianoteacher.utils.KeyboardUtils;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.photoview.PhotoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick method serves all five clickable views registered in initListener, switching on the
 * view id.
 */
public class MomentDetailActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_discuss_count)
    TextView tvDiscussCount;
    @Bind(R.id.fragment_view)
    FrameLayout fragmentView;
    @Bind(R.id.click_discuss_view)
    LinearLayout clickDiscussView;
    @Bind(R.id.ed_discuss)
    EditText edDiscuss;
    @Bind(R.id.tv_send_discuss)
    ImageView tvSendDiscuss;
    @Bind(R.id.add_discuss_view)
    RelativeLayout addDiscussView;
    @Bind(R.id.info)
    LinearLayout info;
    @Bind(R.id.girdview)
    CustomGridView girdview;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_dianzan_count)
    TextView tvDianzanCount;
    @Bind(R.id.linear_dianzan)
    LinearLayout linearDianzan;
    @Bind(R.id.iv_shoucang)
    ImageView ivShoucang;
    @Bind(R.id.tv_shoucang_count)
    TextView tvShoucangCount;
    @Bind(R.id.linear_shoucang)
    LinearLayout linearShoucang;
    @Bind(R.id.im_share)
    ImageView imShare;
    @Bind(R.id.tv_share_count)
    TextView tvShareCount;
    @Bind(R.id.linear_share)
    LinearLayout linearShare;
    /**
     * The only page in the pager; it is also registered with the scroll helper as the container
     * that receives inner scrolling.
     */
    private CommentListFragment commentariesFragment;
    /**
     * Deserialized from the beanInfo extra. setData calls methods on it without a null check, so
     * the intent must carry it; like and favorite requests use its getId().
     */
    private MomentListBean listBean;
    /**
     * Post id from the id extra; it feeds the comment fragment, the comment request and the
     * refresh event.
     */
    private String id;
    /**
     * Taken from the type extra and sent as the content type of a new comment.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen issues its network calls directly through addSubscription.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_moment_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("乐谈详情");
        scrollableLayout.scrollToBar(false);
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.tabbar_black_color));
        // Loading and error pages are drawn over the info container, not over the whole screen.
        mStateView = StateView.inject(info);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
    }

    private void setData() {
        Intent intent = getIntent();
        listBean = (MomentListBean) intent.getSerializableExtra("beanInfo");
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        String title = intent.getStringExtra("title");
        intent.getStringExtra("time");
        String commentCount = intent.getStringExtra("commentCount");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        GlideUtils.loadRound(this,url,ivAvatar);
        tvName.setText(name);
        tvTitle.setText(title);
        // A missing or empty commentCount extra shows 0; otherwise the raw string is used, so "12"
        // gives the discuss label 评论12.
        if (TextUtils.isEmpty(commentCount)){
            tvShoucangCount.setText("0");
            tvDiscussCount.setText("评论" + "0");
        }else {
            tvShoucangCount.setText(commentCount);
            tvDiscussCount.setText("评论"+commentCount);
        }

        // Concatenating with an empty string turns the like number into text, so 5 shows as "5".
        tvDianzanCount.setText(""+listBean.getLikeNum());
        tvShareCount.setText(listBean.getShareNum());

        // Only the exact string "1" selects the highlighted icon; any other value shows the plain
        // icon. getIsLike() must not return null here, and the same holds for getIsFavorite()
        // below.
        if (listBean.getIsLike().equals("1")){
            ivZan.setImageResource(R.mipmap.zanlan);
        }else {
            ivZan.setImageResource(R.mipmap.zan);
        }

        if (listBean.getIsFavorite().equals("1")){
            ivShoucang.setImageResource(R.mipmap.shoucanglan);
        }else {
            ivShoucang.setImageResource(R.mipmap.shoucang);
        }


        LetanGridAdapter photoGridAdapter = new LetanGridAdapter(this,listBean.getContent());
        girdview.setAdapter(photoGridAdapter);
        girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MomentDetailActivity.this, PhotoActivity.class);
                // The URL array is rebuilt on every tap from the post's content list. The tapped
                // position goes along so the viewer opens there: with three images, tapping the
                // third passes position 2.
                String[] urls = new String[listBean.getContent().size()];

                for (int i = 0; i < listBean.getContent().size(); i++) {
                    urls[i] = listBean.getContent().get(i).getImage();
                }
                intent.putExtra("images", urls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // Must run after id is read above, because the comment fragment is created with that id.
        initFragmentPager(viewpager, scrollableLayout);
    }

    public void initFragmentPager(ViewPager viewPager, ScrollableLayout mScrollLayout) {
        // Whenever the pager scrolls on page 0, the comment fragment is set again as the current
        // scroll container, keeping the outer layout's inner-scroll target on it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    mScrollLayout.getHelper().setCurrentScrollableContainer(commentariesFragment);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Creates the comment list for this post id under the MOMENTS type.
        commentariesFragment = CommentListFragment.create(id, "MOMENTS");
        fragmentList.add(commentariesFragment);

        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        // The cast requires the first page to implement ScrollableContainer; registering it here
        // means the helper has a container before any page scroll event fires.
        mScrollLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(0));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // All content comes from the intent; no request is made on open.
        setData();
    }

    @Override
    public void initListener() {
        super.initListener();
        clickDiscussView.setOnClickListener(this);
        tvSendDiscuss.setOnClickListener(this);
        linearDianzan.setOnClickListener(this);
        linearShoucang.setOnClickListener(this);
        linearShare.setOnClickListener(this);


        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
            }
        });

        // Any touch on the scroll area collapses the input bar back to the prompt bar and hides
        // the keyboard. Returning false lets the layout still handle the touch, so scrolling keeps
        // working.
        scrollableLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clickDiscussView.setVisibility(View.VISIBLE);
                addDiscussView.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(MomentDetailActivity.this);
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_dianzan:
                // A null user info means nobody is logged in; the login screen opens and no
                // request is sent. The favorite and comment-prompt branches use the same check.
                if (AppUserInfo.getInstance(this).getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    likeAction(listBean.getId());
                }
                break;
            case R.id.linear_shoucang:
                if (AppUserInfo.getInstance(this).getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    shouCang(listBean.getId());
                }
                break;
            case R.id.linear_share:

                // Shares a fixed download page with an empty title and description.
                doShareWeb("", "http://share.example/html/index.html#/download","");
                break;
            case R.id.click_discuss_view:
                if (AppUserInfo.getInstance(this).getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Shows the keyboard, makes the edit box focusable and focuses it, then swaps
                    // the prompt bar for the input bar; touching the scroll area reverses this.
                    KeyboardUtils.showSoftInput(this);
                    edDiscuss.setFocusable(true);
                    edDiscuss.setFocusableInTouchMode(true);
                    edDiscuss.requestFocus();
                    clickDiscussView.setVisibility(View.GONE);
                    addDiscussView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_send_discuss:
                // Blank or whitespace-only text only gets a toast. Otherwise the bar collapses and
                // addComment sends the text; the edit box is not cleared until the request
                // succeeds.
                if (TextUtils.isEmpty(edDiscuss.getText().toString().trim())) {
                    UIUtils.showToast("请输入评论内容");
                } else {
                    clickDiscussView.setVisibility(View.VISIBLE);
                    addDiscussView.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                    addComment();
                }
                break;
        }
    }


    /**
     * Builds a web link with the app icon as thumbnail, opens the share panel for four platforms
     * and shows a toast for success, failure or cancel.
     */
    public void doShareWeb(String title, String url, String text) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述

        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener(){
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(MomentDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(MomentDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(MomentDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that returns from platform apps reach the share
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void likeAction(String id) {
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(this).getUserInfo().getToken();
        // The request is sent only when both userId and token are present; otherwise the click
        // does nothing.
        if (userId != null && token != null)
            addSubscription(ApiRetrofit.getInstance().getApiService().operateLike("MOMENTS", userId, token, id),
                new SubscriberCallBack<DianzanBean>() {
                    @Override
                    protected void onSuccess(DianzanBean dianzanBean) {
                     // The server returns the new state. 1 means liked: highlighted icon and blue
                     // count color; any other value means not liked: plain icon and the 444 gray.
                     if (dianzanBean.getIsLike()==1){
                         ivZan.setImageResource(R.mipmap.zanlan);//已经赞
                         tvDianzanCount.setTextColor(getResources().getColor(R.color.text_color_blue));
                     }else {
                         ivZan.setImageResource(R.mipmap.zan);//取消赞
                         tvDianzanCount.setTextColor(getResources().getColor(R.color.text_color_444));
                     }
                    }
                    @Override
                    protected void onError() {

                    }
                    @Override
                    protected void onFinish() {

                    }
                });
    }
    //收藏
    private void shouCang(String id) {
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(this).getUserInfo().getToken();
        // Unlike likeAction, there is no null check on userId or token before the request.
        addSubscription(ApiRetrofit.getInstance().getApiService().operateFavorate("MOMENTS", userId, token, "" + id),
            new SubscriberCallBack<ShouCangBean>() {


                @Override
                protected void onSuccess(ShouCangBean response) {
                    //按收藏状态更改收藏图标
                   if (response.getIsFavorite() == 1){
                       ivShoucang.setImageResource(R.mipmap.shoucanglan);
                   }else {
                       ivShoucang.setImageResource(R.mipmap.shoucang);
                   }
                }
                @Override
                protected void onError() {
                }
                @Override
                protected void onFinish() {
                }
            });
    }
    //评论
    private void addComment() {
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(this).getUserInfo().getToken();
        String comment = edDiscuss.getText().toString().trim();
        // Sends user, token, trimmed text, the type extra, an empty string and the post id; the
        // text is read again here, so the edit box must still hold it when this runs.
        addSubscription(ApiRetrofit.getInstance().getApiService().addComment(userId, token, comment, type, "", id),
            new SubscriberCallBack<String>() {
                @Override
                protected void onSuccess(String response) {
                    // Clearing only on success keeps the typed text after a failed send.
                    edDiscuss.setText("");
                    // Listeners that match the tagRefreshMoment tag receive this post's id so they
                    // can reload its comments.
                    EventBus.getDefault().post(new EventBusMessage("tagRefreshMoment",MomentDetailActivity.this.id));
                }
                @Override
                protected void onError() {
                }
                @Override
                protected void onFinish() {
                }
            });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
