/*
 * A fragment that lists one tab's places from a shared list. setData may run before the view
 * exists: it fills places, and the ArrayAdapter built later wraps that same list. A tap posts an
 * EventGaodeLocation with the tapped place and the tab type on RxBus.
 */
package com.belnevex.hdb.cityparty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.api.service.result.entity.EventGaodeLocation;
import app.api.service.result.entity.GaodeSearchEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点页一个选项卡的周边地点；点一个地点，地图页移到那里（RxBus onEventBusGaodeLocation）
 */
public class CityTabAdapter extends Fragment {

	private final List<GaodeSearchEntity> places = new ArrayList<>();
	private int type;
	private ArrayAdapter<GaodeSearchEntity> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gaodesearch_layout, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.lv_gaode_search);
		// Built on places itself, so clearing and refilling that list in setData changes what this
		// adapter shows.
		adapter = new ArrayAdapter<GaodeSearchEntity>(getActivity(), R.layout.search_poi_item, places) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = convertView != null ? convertView
						: LayoutInflater.from(getContext()).inflate(R.layout.search_poi_item, parent, false);
				GaodeSearchEntity place = getItem(position);
				TextView titleText = (TextView) view.findViewById(R.id.poi_item_title);
				titleText.setText(place.name);
				// The selected state marks the place flagged isFirstOne.
				titleText.setSelected(place.isFirstOne);
				((TextView) view.findViewById(R.id.poi_item_content)).setText(place.district);
				return view;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener((parent, view, position, id) -> RxBus.getInstance()
				.post("onEventBusGaodeLocation", new EventGaodeLocation(places.get(position), type)));
		return rootView;
	}

	/**
	 * @param type 选项卡：0 全部，1 写字楼，2 酒店，3 小区
	 */
	public void setData(List<GaodeSearchEntity> list, int type) {
		this.type = type;
		places.clear();
		places.addAll(list);
		// adapter is null until onCreateView; in that case the data shows once the view is built.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
