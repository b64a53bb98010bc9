/*
 * Types ListDataView to a List of ExchangeEntity and declares no further methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

import java.util.List;

public interface ExchangeCallback extends ListDataView<List<ExchangeEntity>> {

}
