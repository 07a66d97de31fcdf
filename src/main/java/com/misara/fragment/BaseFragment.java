/*
 * Base for fragments that build their layout once, keep it across view recreations and call the
 * subclass hooks in a fixed order. onCreateView calls initView only the first time, detaches the
 * cached view from any old parent, binds it with ButterKnife and calls initUiSize.
 * onActivityCreated then creates the HTTP client, calls initData and sets inited. release runs
 * from both onDestroy and onDetach, so a subclass can see it called twice.
 */
package com.misara.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misara.net.ApiServiceImpl;
import com.misara.utils.ActivityHelper;
import com.misara.widget.LoadingView;

public abstract class BaseFragment extends Fragment{

    public ApiServiceImpl mHttpApi;
    protected boolean inited;
    ActivityHelper mImageLoader;
    public Context mContext;
    private View view;
    Unbinder unbinder;
    private LoadingView mLoading;
    protected boolean isVisible;
    public LayoutInflater minflater;

    public BaseFragment() {
        super();
    }
    public BaseFragment(Bundle args) {
        setArguments(args);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds the activity. It is cleared in onDetach, so showToast after detach shows nothing.
        mContext = getActivity();
        mImageLoader = ActivityHelper.getInstance(mContext);
        Log.i("ll","onAttach");
    }

    /**
     * Unchecked cast to whatever type the caller assigns; it searches the cached view, so it works
     * only after onCreateView has set that view.
     */
    public <T> T findViewById(int id){
        return (T) view.findViewById(id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("ll","onCreateView");
        minflater=inflater;
        // A reused view must leave its previous parent, because a view that already has a parent
        // cannot be added to a new container.
        if(view!=null){
            ViewGroup parent=(ViewGroup)view.getParent();
            if(parent!=null){
                parent.removeView(view);
            }
        }else {
            view=initView(inflater,container);
        }
        // Binding runs on every onCreateView, including when the cached view is reused.
        unbinder = ButterKnife.bind(this, view);
        // Exceptions from initUiSize are printed and swallowed, so the view is still returned even
        // if setup stopped partway.
        try {
            initUiSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("ll",""+isVisible);
        Log.i("ll","onActivityCreated");
        // A new client is created each time the activity is created.
        mHttpApi = new ApiServiceImpl();
        initData(savedInstanceState);
        inited = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("ll","onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ll","onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("ll","onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        release();
        Log.i("des","释放资源");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        release();
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initUiSize();
    protected abstract View initView(LayoutInflater inflater, ViewGroup container);
    protected abstract void release();
    public void showToast(String text) {
        // Also returns quietly before onAttach, when no context has been stored yet.
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
