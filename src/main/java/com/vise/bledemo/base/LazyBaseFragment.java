package com.vise.bledemo.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment
 * The view is built in onCreateView (getLayoutRes, then initView); onFragmentLoad runs once, the
 * first time the built page is visible to the user.
 */
public abstract class LazyBaseFragment extends Fragment {

    /** The view returned to the host; initView may replace it (e.g. by a LoadSir wrapper). */
    protected View rootView;
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract String getFragmentTag();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
            initView(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            onFragmentLoad();
        }
    }

    /**
     * 第一次对用户可见时调用
     */
    public void onFragmentLoad() {
        Log.d(getFragmentTag(), "onFragmentLoad");
    }
}
