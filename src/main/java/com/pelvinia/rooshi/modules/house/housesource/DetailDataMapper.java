/*
 * Adapts HouseSourceDetailActivity.requestCompareStatus into an RxJava Function, so a stream of
 * house details can be mapped through the activity held since create.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import com.pelvinia.rooshi.entity.HouseDetailsVo;

import io.reactivex.functions.Function;

final class DetailDataMapper implements Function {
  private final HouseSourceDetailActivity activity;

  private DetailDataMapper(HouseSourceDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The cast assumes every upstream item is a HouseDetailsVo; any other type throws
   * ClassCastException, which RxJava passes on as a stream error.
   */
  @Override public Object apply(Object details) throws Exception {
    return activity.requestCompareStatus((HouseDetailsVo)details);
  }

  public static Function create(HouseSourceDetailActivity activity) {
    return new DetailDataMapper(activity);
  }
}
