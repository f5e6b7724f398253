/*
 * Wraps any model object for the adapter library from com.chad.library, which calls getItemType to
 * pick a row layout. The type comes from the runtime class of the wrapped object, checked in a
 * fixed order.
 */
package com.pelvinia.rooshi.modules.house.housedetail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvinia.rooshi.modules.home.b.CalcParams;
import com.pelvinia.rooshi.modules.home.b.CalcValueHolder;

public class MultiItem<T> implements MultiItemEntity {
    private final T item;

    public MultiItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        if (item instanceof HouseDetailInfo) {
            return 0;
        } else if (item instanceof HeaderItem) {
            return 2;
        } else if (item instanceof NameItem) {
            return 1;
        } else if (item instanceof ItemListHolder) {
            return 3;
        }else if(item instanceof HouseResource){
            return 4;
        }else if(item instanceof CountItem){
            return 5;
        }else if(item instanceof TagList){
            return 6;
        }else if(item instanceof PeripheralInfo){
            return 7;
        }else if(item instanceof CalcValueHolder){
            return 8;
        }else if(item instanceof CalcParams){
            return 9;
        }
        // Any other class, and a null item, falls through to -1.
        return -1;
    }
}
