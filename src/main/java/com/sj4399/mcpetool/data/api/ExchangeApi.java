/*
 * Declares the calls for property, goods, income and exchange records, each emitted as a
 * ResponseEntity through an RxJava Observable.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.PropertyEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.Map;

import rx.Observable;

public interface ExchangeApi {

    /**
     * The payload is a raw String-to-String map rather than a typed entity.
     */
    Observable<ResponseEntity<Map<String,String>>> refreshProperty();

    Observable<ResponseEntity<PropertyEntity>> exchangeGoods(String goodId, String goodName, String qq);

    /**
     * Income and exchange records are fetched page by page, while the goods list takes no page.
     */
    Observable<ResponseEntity<IncomeListEntity>> getIncomeList(int page);
    
    Observable<ResponseEntity<ExchangeListEntity>> getExchangeList(int page);

    Observable<ResponseEntity<ExchangeGoodsListEntity>> getGoodsList();


}
