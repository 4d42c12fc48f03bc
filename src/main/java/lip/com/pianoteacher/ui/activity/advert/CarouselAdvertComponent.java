/*
 * Builds a looping, auto-advancing image carousel from a list of HomeAdvert items and adds it to a
 * given RelativeLayout. The constructor copies the list and builds the layout at once: with more
 * than one ad it wraps the ads in n + 2 pages, adds one indicator dot per ad and starts a Handler
 * chain that advances one page every 2000 ms. The first page mirrors the last ad and the last page
 * mirrors the first ad, and onPageSelected silently jumps from either mirror to the real page it
 * copies. CarouselAdvertViewPager pauses and resumes the chain on touch through the shared
 * mCouldAdRun and mIsAdDown flags, while start, stop, restart and the close button drive the same
 * chain from outside.
 */
package lip.com.pianoteacher.ui.activity.advert;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.HomeAdvert;
import lip.com.pianoteacher.utils.DensityUtil;

public class CarouselAdvertComponent {

    public interface OnBannerClickListener {
        void clickBanner(HomeAdvert bannerBean);
    }


    private RelativeLayout mCarouselAdvertRootView;
    private CarouselAdvertViewPager mCarouselAdvertCvp;
    private LinearLayout mCarouselAdvertDotContainerLl;
    /**
     * One ImageView per page, created once and handed back by the adapter each time the pager
     * instantiates that position.
     */
    protected ArrayList<View> mCarouselAdvertViewList = new ArrayList<>();
    private ArrayList<ImageView> mCarouselActivityIndicateList = new ArrayList<>();
    private static final int CAROUSEL_ACTIVITY_SLEEP_TIME = 2000;
    private ImageView mCarouselAdvertCloseIv;

    private OnBannerClickListener mListener;
    private RelativeLayout mContainer;

    //广告图高宽比
    protected float mAdScale = (float) (9.0 / 16.0);
    /**
     * These protected settings are read by initCarouselAdvertView, which runs inside the
     * constructor before any subclass field initializer or constructor body; changing them
     * afterwards does not redo the layout.
     */
    protected int mLeftAndRightPadding = 0;
    protected int mDotBelowDis = 0;
    protected boolean mCloseVisibility = true;
    /**
     * True only when the carousel was built with more than one ad and has not been closed; start
     * and stop do nothing while it is false.
     */
    private boolean mCarouselAdvertLoaded = false;
    protected Context mContext;
    protected ArrayList<HomeAdvert> mCarouselAdvertList=new ArrayList<>();

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
    }

    public CarouselAdvertComponent(Context context, RelativeLayout container,
                                   List<HomeAdvert> carouselActivityList) {
        mContext = context;
        mContainer = container;
        // The caller's list is copied, so later changes to it are not reflected in the carousel.
        mCarouselAdvertList.addAll(carouselActivityList);
        // mCarouselAdvertHandler is declared further down but is already assigned here, because
        // field initializers run before the constructor body.
        initCarouselAdvertView();
    }

    protected void initCarouselAdvertView() {
        mCarouselAdvertRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.carousel_advert, null);
        mCarouselAdvertCvp = (CarouselAdvertViewPager) mCarouselAdvertRootView.findViewById(R.id.carousel_advert_cvp);
        mCarouselAdvertDotContainerLl = (LinearLayout) mCarouselAdvertRootView.findViewById(R.id.carousel_advert_dot_container_ll);
        mCarouselAdvertCloseIv = (ImageView) mCarouselAdvertRootView.findViewById(R.id.carousel_advert_close_iv);

        if (mCarouselAdvertList.size() > 0) {
            mCarouselAdvertRootView.setVisibility(View.VISIBLE);
            // A single ad gets no auto-advance, so start and stop ignore it.
            mCarouselAdvertLoaded = mCarouselAdvertList.size() > 1;
            if (mCloseVisibility) {
                mCarouselAdvertCloseIv.setVisibility(View.VISIBLE);
                mCarouselAdvertCloseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCarouselAdvertRootView.setVisibility(View.GONE);
                        mCarouselAdvertLoaded = false;
                        // Dropping every pending message ends the auto-advance chain; the hidden
                        // carousel stays in its container.
                        mCarouselAdvertHandler.removeCallbacksAndMessages(null);

                    }
                });
            } else {
                mCarouselAdvertCloseIv.setVisibility(View.GONE);
            }
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels; // 屏幕宽度（像素）
            int height;
            // Height follows the ad ratio: on a 1080-pixel-wide screen 1080 × 9/16 = 607.5, cut to
            // 607 px; when mDotBelowDis is positive, room for mDotBelowDis + 10 dp is added for
            // the dots.
            if (mDotBelowDis > 0) {
                height = (int) (width * mAdScale) + DensityUtil.dip2px(
                        mContext, mDotBelowDis + 10);
            } else {
                height = (int) (width * mAdScale);
            }

            RelativeLayout.LayoutParams areaLayoutParams = new RelativeLayout.LayoutParams(
                    width,
                    height);
            mCarouselAdvertCvp.setLayoutParams(areaLayoutParams);
            if (mCarouselAdvertList.size() > 1) {
                mCarouselAdvertDotContainerLl
                        .setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 5),
                        DensityUtil.dip2px(mContext, 5));
                layoutParams.setMargins(DensityUtil.dip2px(mContext, 2), 0,
                        DensityUtil.dip2px(mContext, 2), 0);
                // Dot i stands for ad i; dot 0 starts selected because the pager opens on page 1,
                // the first real ad.
                for (int i = 0; i < mCarouselAdvertList.size(); i++) {
                    ImageView image = new ImageView(mContext);
                    if (i == 0) {
                        image.setImageResource(R.drawable.home_icon_activity_select);
                    } else {
                        image.setImageResource(R.drawable.home_icon_activity_nomal);
                    }
                    mCarouselAdvertDotContainerLl.addView(image,
                            layoutParams);
                    mCarouselActivityIndicateList.add(image);
                }

                // 将最后一个View复制到首View的前面，将首个View复制到最后View的后面
                for (int i = 0; i < mCarouselAdvertList.size() + 2; i++) {
                    // With n ads this makes n + 2 pages: page 0 shows ad n - 1, pages 1 to n show
                    // ads 0 to n - 1, and page n + 1 shows ad 0, as mapped in instantiateItem.
                    mCarouselAdvertViewList.add(getViewInViewPager());
                }

                ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page p lights dot p - 1, so on a mirror page (0 or n + 1) no dot matches
                        // and all show the normal icon until the jump below selects the real page.
                        if (mCarouselAdvertList.size() > 1) {
                            for (int j = 0; j < mCarouselActivityIndicateList.size(); j++) {
                                if (j == position - 1) {
                                    mCarouselActivityIndicateList.get(j)
                                            .setImageResource(R.drawable.home_icon_activity_select);
                                } else {
                                    mCarouselActivityIndicateList.get(j)
                                            .setImageResource(R.drawable.home_icon_activity_nomal);
                                }
                            }
                        }
                        int pos = position;
                        // A mirror page is swapped for the real page with the same ad: with 3 ads,
                        // landing on page 4 jumps to page 1 and landing on page 0 jumps to page 3.
                        if (position == 0) {
                            pos = mCarouselAdvertList.size();
                        } else if (position == mCarouselAdvertList.size() + 1) {
                            pos = 1;
                        }
                        if (position != pos) {
                            final int pos2 = pos;
                            // The jump is posted 100 ms later and made without animation, so the
                            // swap to an identical image is not shown as a slide; selecting the
                            // real page fires onPageSelected again, which lights the right dot and
                            // matches no mirror case.
                            mCarouselAdvertCvp.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mCarouselAdvertCvp.setCurrentItem(pos2, false);
                                }
                            }, 100);
                        }

                    }
                };
                mCarouselAdvertCvp
                        .setOnPageChangeListener(onPageChangeListener);
                mCarouselAdvertCvp.mCouldAdRun = true;
                // Clearing the queue before sending message 1 keeps a single auto-advance chain; a
                // second chain would turn two pages per period.
                mCarouselAdvertHandler.removeCallbacksAndMessages(null);
                mCarouselAdvertHandler.sendEmptyMessage(1);
            } else {
                mCarouselAdvertDotContainerLl.setVisibility(View.GONE);
                // A single ad gets one page with no mirrors, no dots and no auto-advance.
                mCarouselAdvertViewList.add(getViewInViewPager());
            }

            PagerAdapter adapter = getAdapter();
            // Besides setting the adapter, this gives the pager the Handler it pauses and resumes
            // on touch and moves it to page 1; with only one page ViewPager clamps that to page 0.
            mCarouselAdvertCvp.setHandlerAndAdapter(mCarouselAdvertHandler, adapter);
            mContainer.addView(mCarouselAdvertRootView);
        } else {
            // With no ads the root is hidden, never added to mContainer, and no adapter is set on
            // the pager.
            mCarouselAdvertRootView.setVisibility(View.GONE);
            mCarouselAdvertLoaded = false;
        }
    }

    protected View getViewInViewPager() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int leftPadding = DensityUtil.dip2px(mContext, mLeftAndRightPadding);
        // Vertical padding keeps the ad ratio: a left padding that converts to 48 px gives
        // (int)(48 × 0.5625) = 27 px at top and bottom.
        int topPadding = (int) (leftPadding * mAdScale);
        imageView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        return imageView;
    }

    protected PagerAdapter getAdapter() {
        LoopViewPagerAdapter adapter = new LoopViewPagerAdapter();
        return adapter;
    }

    /**
     * 广告轮播图自动翻页
     */
    private Handler mCarouselAdvertHandler = new Handler() {

        // Message 1 only schedules message 0 after CAROUSEL_ACTIVITY_SLEEP_TIME, and message 0
        // turns one page and schedules the next, so the first turn comes 2000 ms after a start and
        // then every 2000 ms while mCouldAdRun is set and no finger is down. The no-argument
        // Handler is bound to the Looper of the thread that builds this component.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.v("asmTag", String.valueOf(msg.what));
            switch (msg.what) {
                case 0:
                    // From page n this lands on mirror page n + 1, which onPageSelected then turns
                    // into page 1.
                    mCarouselAdvertCvp.setCurrentItem(
                            mCarouselAdvertCvp.getCurrentItem() + 1, true);
                    if (mCarouselAdvertCvp.mCouldAdRun
                            && !mCarouselAdvertCvp.mIsAdDown) {
                        sendEmptyMessageDelayed(0, CAROUSEL_ACTIVITY_SLEEP_TIME);
                    }
                    break;
                case 1:
                    if (mCarouselAdvertCvp.mCouldAdRun
                            && !mCarouselAdvertCvp.mIsAdDown) {
                        sendEmptyMessageDelayed(0, CAROUSEL_ACTIVITY_SLEEP_TIME);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Starts from a fresh message 1, so the next page turn comes 2000 ms after this call.
     */
    public void start() {
        if (mCarouselAdvertLoaded) {
            mCarouselAdvertCvp.mCouldAdRun = true;
            mCarouselAdvertHandler.removeCallbacksAndMessages(null);
            mCarouselAdvertHandler.sendEmptyMessage(1);
        }
    }


    /**
     * Acts only while the pager's mIsAdDown flag is still set, that is after a touch down that no
     * up or cancel cleared; otherwise the chain is left as it is.
     */
    public void restart() {
        if (mCarouselAdvertHandler != null) {
            if (mCarouselAdvertCvp.mIsAdDown) {
                mCarouselAdvertCvp.mCouldAdRun = true;
                mCarouselAdvertCvp.mIsAdDown = false;
                mCarouselAdvertHandler.removeCallbacksAndMessages(null);
                mCarouselAdvertHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Pauses by clearing the run flag and the queue; a later touch release on a pager with more
     * than three pages sets the flag again and resumes the chain.
     */
    public void stop() {
        if (mCarouselAdvertLoaded) {
            mCarouselAdvertCvp.mCouldAdRun = false;
            mCarouselAdvertHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only the close button changes; the layout built in the constructor is not redone, and true
     * installs the same close behaviour initCarouselAdvertView sets.
     */
    public void showCloseBtn(boolean isShow) {
        mCloseVisibility = isShow;
        if (isShow) {
            mCarouselAdvertCloseIv.setVisibility(View.VISIBLE);
            mCarouselAdvertCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCarouselAdvertRootView.setVisibility(View.GONE);
                    mCarouselAdvertLoaded = false;
                    mCarouselAdvertHandler.removeCallbacksAndMessages(null);

                }
            });
        } else {
            mCarouselAdvertCloseIv.setVisibility(View.GONE);
        }
    }

    public class LoopViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // n + 2 when several ads were given, 1 for a single ad.
            return mCarouselAdvertViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its ImageView itself, which instantiateItem returns as the
            // page object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the same instance be added again when this position is
            // instantiated later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = (ImageView) mCarouselAdvertViewList.get(position);
            int pos = position;
            // With one page, position 0 maps straight to ad 0; with 3 ads the five positions 0 to
            // 4 map to ads 2, 0, 1, 2, 0.
            if (getCount() > 1) {
                if (position == 0) {
                    pos = mCarouselAdvertList.size() - 1;
                } else if (position == mCarouselAdvertViewList.size() - 1) {
                    pos = 0;
                } else {
                    pos = position - 1;
                }
            }
            final HomeAdvert bean = mCarouselAdvertList.get(pos);

            // An empty image URL shows the drawable directly; otherwise Glide shows it while
            // loading or on failure, and first draws a thumbnail at a tenth of the size.
            if (!TextUtils.isEmpty(bean.getImage())) {
                Glide.with(mContext).load(bean.getImage())
                        .placeholder(R.drawable.welcome_bg)
                        .error(R.drawable.welcome_bg)
                        .thumbnail(0.1f)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.welcome_bg);
            }
            // The listener is replaced each time the page is built, so it reports the ad currently
            // mapped to this position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickBanner(bean);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }


}
