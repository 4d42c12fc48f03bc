/*
 * Hosts CourseFragment for one resource category chosen by the categoryId extra. initData sets the
 * title from the category code, then passes the full intent extras to the fragment as its
 * arguments. The fragment is added to the container only when none is there yet.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.ui.fragment.CourseFragment;

public class RescouresActivity extends BaseActivity {

    private CourseFragment courseFragment;
    /**
     * Public, so code holding this activity can read the current category code.
     */
    public String categoryId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rescourse;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // getExtras() is called without a null check, so the starting intent must carry extras.
        categoryId = intent.getExtras().getString("categoryId");
        // Only the codes 001, 002, 008 and 099 set a title; any other code leaves it unset.
        if ("001".equals(categoryId)) {
            setTitleCenter("钢琴");
        } else if ("002".equals(categoryId)) {
            setTitleCenter("吉他");
        }else if ("008".equals(categoryId)){
            setTitleCenter("乐谱");
        }else if ("099".equals(categoryId)){
            setTitleCenter("其它");
        }
        setNavigationIcon(R.drawable.selector_back);

        courseFragment = new CourseFragment();

        // The fragment receives every extra, including categoryId, as its arguments.
        courseFragment.setArguments(intent.getExtras());
        // after a rotation the fragment manager has already restored the page
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, courseFragment).commit();
        }


    }


}
