/*
 * Serves income history, exchange history, the list of exchangeable goods, goods exchange and
 * user-info refresh by delegating to an ExchangeApi proxy from the V2 factory. Most methods
 * forward directly. exchangeGoods first packs its three strings into a map keyed by request field
 * names. No call depends on another, and the only state kept is the proxy.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.ExchangeApi;
import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.PropertyEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class IncomeRepository implements com.sj4399.mcpetool.data.api.ExchangeApi {

    private ExchangeApi incomeService = ServiceFactory.createV2Service(ExchangeApi.class);

    @Override
    public Observable<ResponseEntity<IncomeListEntity>> getIncomeList(int page) {
        // The 0 here and the 1 in getExchangeList are fixed first arguments; only the page changes
        // from call to call.
        return incomeService.getIncomeHistory(0, page);
    }

    @Override
    public Observable<ResponseEntity<ExchangeListEntity>> getExchangeList(int page) {
        return incomeService.getExchangeHistory(1, page);
    }

    @Override
    public Observable<ResponseEntity<ExchangeGoodsListEntity>> getGoodsList() {
        return incomeService.getExchangeGoods();
    }

    @Override
    public Observable<ResponseEntity<PropertyEntity>> exchangeGoods(String id, String goodType, String amount) {
        // The keys must stay "id", "changeType" and "changeNum". A null argument goes into the
        // HashMap as a null value rather than being dropped.
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("changeType", goodType);
        param.put("changeNum", amount);
        return incomeService.changeCoin(param);
    }

    @Override
    public Observable<ResponseEntity<Map<String, String>>> refreshProperty() {
        return incomeService.getUserInfo();
    }
}
