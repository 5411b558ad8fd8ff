/*
 * Base for fragments: onCreateView inflates the layout into mView, then runs initView, initData
 * and initClick in that order, so subclasses read widgets through mView. lazyFetchData runs only
 * on the first onResume of each instance, guarded by isFirstShow.
 */
package jiguang.chat.aydo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    private Boolean isFirstShow = true;//第一次显示
    public View mView;// Fragment视图，用于设置控件内容

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initClick() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutResId(), container, false);

        initView(savedInstanceState);
        initData();
        initClick();

        return mView;
    }

    /**
     * 初始化onResume数据
     */
    protected void lazyFetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is per instance, so a newly created fragment fetches again on its first resume.
        if (isFirstShow) {
            lazyFetchData();
            isFirstShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
