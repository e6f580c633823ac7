/*
 * Recycler adapter for home-page party lists that also rotates a larger party list in batches of
 * three. setParties and loadPage walk the list using page and offset and wrap around to the start.
 * Near the end of the list, when the server reports more pages, loadPage calls requestNextPage.
 * PartyListCallback then appends the results, advances page and clears loading. Each row click
 * opens the party URL and sends a click-tracking call.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.api.service.ButtonClickTrackApi;
import app.api.service.TagGroupApi;
import app.api.service.TagGroupSearchApi;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.PlusVipEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.base.DebouncedClickListener;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class PartyListAdapter extends BaseRecyclerAdapter<HomeDataEntity, BaseViewHolder> {
	List<HomeDataEntity> parties;
	int page = 0;         // 当前页
	private int offset = 0;//偏移量

	/**
	 * Set just before a next-page request and cleared by PartyListCallback. While it is true,
	 * loadPage only advances the page and starts no second request.
	 */
	boolean loading = false;//正在加载
	int pageNo = 0;//下一次请求的页码
	/**
	 * "1" means the server has more pages. Any other value makes loadPage wrap to the start
	 * instead of fetching.
	 */
	String hasNextPage = "";

	private String listType;
	/** 所在页面的名称，点击统计带上 */
	private String modelName = "";
	/** 列表的数据来源（HomeSearchFragment 的 type） */
	private int type;
	/** 这一行起是接在列表后面的搜索结果 */
	private int searchStartPosition;

	PlusVipEntity vipInfo;

	public PartyListAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseViewHolder onBindView(CommonViewHolder view) {
		return new BaseViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(BaseViewHolder holder, int position, HomeDataEntity partyEntity) {
		DialogUtils.bindPartyItem(mContext, holder, partyEntity);

		if (!StringUtils.isBlank(partyEntity.infoDate)) {
			holder.dateView.setText(partyEntity.infoDate);
			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			holder.dateView.setVisibility(View.GONE);
		}

		if (CommonUtils.isEmpty(partyEntity.posterImage)) {
			holder.imageView.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			GlideImageLoader2.loadImage(mContext, partyEntity.posterImage, R.drawable.list_item_default, holder.imageView);
		}

		// 语音直播样式
		if ("voiceLive".equals(partyEntity.partyType)) {
			CommonUtils.showVoiceLiveTag(holder.locationView);
		} else {
			holder.locationView.setBackgroundResource(R.color.transparent);
			holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
			// When a party has no location, the date moves into the location view and the date
			// view is emptied, so the date is not shown twice.
			if (!StringUtils.isBlank(partyEntity.location)) {
				holder.locationView.setText(partyEntity.location);
			} else {
				holder.dateView.setText("");
				holder.locationView.setText(partyEntity.infoDate);
			}
		}

		CommonUtils.setTitleWithIcons(mContext, holder.titleView, partyEntity.iconList, partyEntity.title);

		// The click listener wraps the handler in DebouncedClickListener and captures this row's
		// entity and position.
		holder.itemLayout.setOnClickListener(new DebouncedClickListener(view -> onPartyClicked(partyEntity, position, view)));
	}

	private void onPartyClicked(HomeDataEntity partyEntity, int position, View view) {
		CommonUtils.openUrl(mContext, partyEntity.partyUrl, "hdb_pos", listType, "allparty");
		// The tracked position is one-based: the first row reports "1".
		new ButtonClickTrackApi().trackButtonClick("homepage_" + listType, "", listType, (position + 1) + "", partyEntity.infoId36);
	}

	/**
	 * A "1" means page 1 is already loaded, so the next request asks for page 2. Any other value
	 * sets pageNo to 1.
	 */
	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
		if (TextUtils.equals("1", hasNextPage)) {
			pageNo = 2;
		} else {
			pageNo = 1;
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.layout_list_item_default1;
	}

	public void setListType(String str){
		listType = str;
	}

	/**
	 * Replaces the backing list and steps the rotation on by one batch from the current page.
	 */
	public void setParties(List<HomeDataEntity> datas){
		parties = datas;
		loadPage(page);
	}

	public int getPage(){
		return page;
	}

	/**
	 * Returns the next three parties. Example: 7 parties, p = 2, offset 0, no next page. The loop
	 * takes index 6 only, so offset becomes 2 and indexes 0 and 1 are appended. Then (2+1)*3 = 9
	 * >= 7 resets page to 0, and the next call starts at index 0*3+2 = 2.
	 */
	public List<HomeDataEntity> loadPage(int p){
		List dataList = new ArrayList();
		// While more server pages exist, offset is cleared because new items will be appended
		// rather than wrapped. Otherwise an index past the end restarts the whole rotation.
		if (TextUtils.equals("1", hasNextPage)) {
			offset = 0;
		} else {
			if (p * 3 + offset > parties.size()) {
				offset = 0;
				p = 0;
				page = 0;
			}
		}

		for (int i = p * 3 + offset; i < 3 + p * 3 + offset; i++) {
			if (i < parties.size()) {
				dataList.add(parties.get(i));
			}
		}

		// 不足三条时，从头补齐
		int dataSize = dataList.size();
		// Wrapping happens only when the list holds more than three parties. With three or fewer,
		// a short batch is returned as it is.
		if (dataSize < 3 && parties.size() > 3) {
			offset = 3 - dataSize;
			for (int i = 0; i < offset; i++) {
				if (i < parties.size()) {
					dataList.add(parties.get(i));
				}
			}
		}

		// 是否有下一页，已获取过时，到了页尾，就直接从头开始了
		if (!loading) {
			// maxSize is the end of the batch after this one. Example: p = 1 with 6 parties gives
			// 9 >= 6, so a request starts. page is not advanced here; PartyListCallback advances
			// it when the data arrives.
			int maxSize = (p + 2) * 3;
			if (maxSize >= parties.size() && TextUtils.equals("1", hasNextPage)) {
				//请求新的一页数据
				requestNextPage();
			} else {
				if ((p + 1) * 3 >= parties.size()) {
					page = 0;
				} else {
					page++;
				}
			}
		} else {
			if ((p + 1) * 3 >= parties.size()) {
				page = 0;
			} else {
				page++;
			}
		}
		return dataList;
	}

	public void setVipInfo(PlusVipEntity vipInfo) {
		this.vipInfo = vipInfo;
	}

	private void requestNextPage() {
		// The flag is set before the call, so a loadPage call made while this request is in flight
		// will not send another.
		loading = true;
		// 加载下一页数据
		PartyListCallback callback = new PartyListCallback(this);
		// Both list types send a page size of "3", the next page number and vipInfo's search level
		// and index, so setVipInfo must be called first. The channel id comes from preferences,
		// with the shown default.
		if (TextUtils.equals("viparea", listType)) {
			new TagGroupSearchApi().search(PreferenceUtils.getString(mContext, "app_channel_id", "201"), vipInfo.tagGroupId,
					"3", "" + pageNo, vipInfo.searchLevel, vipInfo.searchIndex, callback);
		} else if (TextUtils.equals("choice", listType)) {
			new TagGroupApi().getTagGroupList(PreferenceUtils.getString(mContext, "app_channel_id", "201"), vipInfo.tagGroupId,
					"3", "" + pageNo, vipInfo.searchLevel, vipInfo.searchIndex, callback);
		}

	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSearchStartPosition(int position) {
		searchStartPosition = position;
	}

	/**
	 * 已显示的活动 id，逗号分隔，下一页不再返回它们（搜索结果前的空行没有 id）
	 */
	public String getExcludeIds() {
		StringBuilder ids = new StringBuilder();
		for (HomeDataEntity party : list) {
			if (party.infoId36 != null) {
				ids.append(party.infoId36).append(",");
			}
		}
		return ids.toString();
	}
}
