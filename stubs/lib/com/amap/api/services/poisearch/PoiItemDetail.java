/*
 * Stand-in for AMap search's PoiItemDetail (old API), the type of onPoiItemDetailSearched. The
 * app asks for no details, so none is made.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
}
