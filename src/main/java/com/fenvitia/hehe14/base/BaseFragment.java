/*
 * Base fragment that inflates the layout given to its constructor and turns lifecycle events into
 * hooks: three init hooks once the view exists, and isShow or isGone when a transaction shows or
 * hides it.
 */
package com.fenvitia.hehe14.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 所有 Fragment 的基类：加载布局，视图建好（子类已绑定）后依次调用 initHead、initContent、initLocation
 */
public class BaseFragment extends Fragment {

    private final int layout;

    /**
     * Subclasses pass their layout from a public no-argument constructor, which the framework
     * needs in order to recreate a fragment.
     */
    public BaseFragment(int layout) {
        this.layout = layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHead();
        initContent();
        initLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isGone();
        } else {
            isShow();
        }
    }

    protected void initHead() {
    }

    protected void initContent() {
    }

    protected void initLocation() {
    }

    protected void isShow() {
    }

    protected void isGone() {
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
