package lip.com.pianoteacher.ui.fragment;

import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.ui.view.scrollablelayoutlib.ScrollableHelper;

/**
 * A page under a ScrollableLayout's header: it names the view that scrolls once the header is gone.
 */
public abstract class ScrollAbleFragment<T extends BasePresenter> extends BaseFragment<T>
        implements ScrollableHelper.ScrollableContainer {
}
