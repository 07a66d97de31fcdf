/*
 * Holds two separate lists, loan_need_lists of LoadTypeXYEntity and loan_has_lists of
 * LoadTypeHaveEntity, each null until set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class LoadTypeEntity {

	public ArrayList<LoadTypeXYEntity> getLoan_need_lists() {
		return loan_need_lists;
	}

	public void setLoan_need_lists(ArrayList<LoadTypeXYEntity> loan_need_lists) {
		this.loan_need_lists = loan_need_lists;
	}

	public ArrayList<LoadTypeHaveEntity> getLoan_has_lists() {
		return loan_has_lists;
	}

	public void setLoan_has_lists(ArrayList<LoadTypeHaveEntity> loan_has_lists) {
		this.loan_has_lists = loan_has_lists;
	}

	/**
	 * The setters store the caller's list reference, not a copy, so later edits to that list show
	 * through the getters.
	 */
	private ArrayList<LoadTypeXYEntity> loan_need_lists;
	private ArrayList<LoadTypeHaveEntity> loan_has_lists;

}
