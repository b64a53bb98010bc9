/*
 * Abstract base for ServerDetailPresenter implementations; it holds a ValueView of T that
 * subclasses report their values to.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.ServerDetailPresenter;
import com.sj4399.mcpetool.app.view.ValueView;

public abstract class GenericPresenter <T> implements ServerDetailPresenter{

	ValueView<T> view;

	public GenericPresenter(ValueView<T> view){
		this.view = view;
	}

}
