/*
 * Title bar built in code. A left area holding the back icon is aligned left and is as tall as the
 * bar. A centred 18sp title is read from the android:text attribute of the layout tag. The left
 * area has no listener or text until setLeftLayoutClickListener is called.
 */
package lip.com.pianoteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.utils.DensityUtil;

/**
 * 标题栏：左边返回区域，中间是布局里 android:text 给的标题
 */
public class EaseTitleBar extends RelativeLayout {

    private RelativeLayout mLeftLayout;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of horizontal padding on both sides of the left area, converted to pixels for this
        // screen.
        int padding = DensityUtil.dip2px(context, 12);

        mLeftLayout = new RelativeLayout(context);
        mLeftLayout.setPadding(padding, 0, padding, 0);
        ImageView leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.selector_back);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_VERTICAL);
        mLeftLayout.addView(leftImage, imageParams);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftLayout, leftParams);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // Reads android:text from the XML attributes; with no attrs, as from the one-argument
        // constructor, or no text given, getText returns null and the title is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        // A TypedArray must be recycled once read.
        a.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    /**
     * Each call sets the listener and adds one more 返回 label to the left area.
     */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
        TextView backText = new TextView(getContext());
        backText.setText("返回");
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        // The label starts 28dp right of the left area's padded edge, where the icon also starts,
        // and is vertically centred.
        textParams.leftMargin = DensityUtil.dip2px(getContext(), 28);
        mLeftLayout.addView(backText, textParams);
    }
}
