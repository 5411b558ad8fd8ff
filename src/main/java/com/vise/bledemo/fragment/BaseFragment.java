/*
 * Base fragment: onCreateView inflates the subclass's layout without attaching it, stores it in
 * contentView, then calls initViews, where subclasses look up views through find.
 */
package com.vise.bledemo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Works only once contentView is set; the result type is inferred at the call site, so a wrong
     * type fails there with ClassCastException.
     */
    protected <T extends View> T find(int id) {
        return contentView.findViewById(id);
    }

}
