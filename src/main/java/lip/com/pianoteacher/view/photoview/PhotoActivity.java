/*
 * Full-screen image viewer: image urls come in the "images" extra, and the pager opens at the
 * "position" extra, 0 by default. Each page is a plain ImageView, made on demand and loaded with
 * Glide. Tapping any page closes the activity.
 */
package lip.com.pianoteacher.view.photoview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;

/**
 * 看大图：左右翻看 images，从 position 那张开始，点一下关闭
 */
public class PhotoActivity extends BaseActivity {

    private String[] mImages;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        super.initView();
        mImages = getIntent().getStringArrayExtra("images");
        int position = getIntent().getIntExtra("position", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        // Example: four images with position 2 open on the third image.
        viewPager.setCurrentItem(position);
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough
            // here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(PhotoActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(v -> finish());
            // Shows the loading picture until the url has loaded.
            Glide.with(PhotoActivity.this).load(mImages[position]).placeholder(R.mipmap.ic_img_loading_music_default).into(iv);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager calls this for pages it drops; if the user comes back, instantiateItem
            // builds the view again.
            container.removeView((View) object);
        }
    }
}
