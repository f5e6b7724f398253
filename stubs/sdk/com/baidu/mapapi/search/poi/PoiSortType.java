// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): written from this app's calls.
package com.baidu.mapapi.search.poi;

public enum PoiSortType { comprehensive, distance_from_near_to_far }
