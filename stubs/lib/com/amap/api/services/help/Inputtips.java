/*
 * Stand-in for AMap search's Inputtips: the names of the places in the city that start with the
 * text typed, from the stand-in's data (PoiStore).
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

	private final Context context;
	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void requestInputtips(String text, String city) throws AMapException {
		final int code = PoiStore.code(context);
		final List<Tip> tips = new ArrayList<>();
		for (PoiItem item : PoiStore.places()) {
			if (!text.isEmpty() && item.getTitle().startsWith(text) && PoiStore.inCity(item, city)) {
				tips.add(new Tip(item.getTitle()));
			}
		}
		PoiStore.deliver(() -> listener.onGetInputtips(code == PoiStore.SUCCESS ? tips : null, code));
	}

	public interface InputtipsListener {

		void onGetInputtips(List<Tip> tips, int rCode);
	}
}
