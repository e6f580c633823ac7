/*
 * Stand-in for AMap search's PoiSearch (old API: onPoiItemDetailSearched, success code 0): a
 * keyword search in a city, or, with a bound, the places within its radius, nearest first;
 * answered from the stand-in's data (PoiStore).
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub filters a local place list rather than asking AMap's servers: the keyword must appear
 * in a place's title or address, and a category in its type text. When a bound is set, only the
 * radius limits the results and the city is ignored.
 */
public class PoiSearch {

	private final Context context;
	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void searchPOIAsyn() {
		final int code = PoiStore.code(context);
		List<PoiItem> found = new ArrayList<>();
		if (!query.keyword.isEmpty() || !query.category.isEmpty()) {
			for (PoiItem item : PoiStore.places()) {
				if (matches(item)) {
					found.add(item);
				}
			}
		}
		if (bound != null) {
			found.sort((a, b) -> Double.compare(PoiStore.distance(bound.center, a.getLatLonPoint()),
					PoiStore.distance(bound.center, b.getLatLonPoint())));
		}
		int from = Math.min(Math.max(query.pageNum - 1, 0) * query.pageSize, found.size());
		final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, Math.min(from + query.pageSize, found.size()))));
		PoiStore.deliver(() -> listener.onPoiSearched(code == PoiStore.SUCCESS ? result : null, code));
	}

	private boolean matches(PoiItem item) {
		if (!query.keyword.isEmpty() && !item.getTitle().contains(query.keyword) && !item.getSnippet().contains(query.keyword)) {
			return false;
		}
		if (!query.category.isEmpty()) {
			boolean inCategory = false;
			for (String category : query.category.split("\\|")) {
				inCategory |= !category.isEmpty() && item.getTypeDes().contains(category);
			}
			if (!inCategory) {
				return false;
			}
		}
		return bound == null ? PoiStore.inCity(item, query.city)
				: PoiStore.distance(bound.center, item.getLatLonPoint()) <= bound.radius;
	}

	public interface OnPoiSearchListener {

		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {

		final String keyword;
		final String category;
		final String city;
		int pageSize = 20;
		int pageNum = 0;

		/** A keyword, categories ('|'-separated) and a city ("" for every city). */
		public Query(String keyword, String category, String city) {
			this.keyword = keyword == null ? "" : keyword.trim();
			this.category = category == null ? "" : category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** Pages count from 1; 0 is the first page too. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {

		final LatLonPoint center;
		final int radius;

		/** The radius is in metres. */
		public SearchBound(LatLonPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}
}
