/*
 * Inflates the loan_amount_fragment layout and nothing more: the setup, data and release hooks are
 * empty, so the screen shows only what that layout declares.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misara.sdzj.R;

public class LoanAmountFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.loan_amount_fragment,null);
    }

    @Override
    protected void initUiSize() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void release() {

    }


}
