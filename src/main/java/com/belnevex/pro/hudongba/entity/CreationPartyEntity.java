/*
 * Carries the whole edit state of an activity between pages as a Parcelable. Instead of writing
 * fields one by one, it writes itself as a single fastjson JSON string and is rebuilt from that
 * string. Every public field, including the nested lists, therefore travels without Parcel code,
 * but any new field must be one that fastjson can both write and read.
 */
package com.belnevex.pro.hudongba.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团活动的编辑内容（发布、修改、复制、草稿共用），在页面间整体传递
 */
public class CreationPartyEntity implements Parcelable {

    /** "1" 显示商家信息 */
    public String isShowShopInfo;
    /** 模板样式 */
    public String className;
    /** "1" 自动成团 */
    public String isAutoGroup;
    public String templateId;
    /** 活动海报：图片地址的 JSON 数组文本 */
    public String carouselImages;
    public String title;
    public String startDate;
    public String endDate;
    /** 商品原价 */
    public String priceOriginal;
    /** 拼团价 */
    public String priceGroup;
    /** 单独购买价 */
    public String priceSingle;
    /** 库存 */
    public String personLimit;
    /** 成团人数 */
    public String groupSize;
    public String promotionId36;
    public String proContent;
    public String proAddress;
    public String shopName;
    public String shopMobile;
    public String shopWechat;
    public String shopDesc;
    public String shopImages;
    public String shopQrCode;
    public String shopAddress;
    public String shopLng;
    public String shopLat;
    public String shopDistrictCode;
    public String isShowContent;
    /** "1" 预览并保存，"0" 立即发布 */
    public String isPreview;
    /** "1" 已有人成团 */
    public String hasGroup;
    /** 参与人数 */
    public String join;
    /** 报名时填写的信息 */
    public List<JoinOptionEntity> propertyList = new ArrayList<>();
    /** 表单的场景："2" 信息登记，"3" 考试评测 */
    public String scene;
    /** 抽奖活动的奖品 */
    public List<Prize> prizeList = new ArrayList<>();

    /** 一项奖品 */
    public static class Prize {
        public String name;
        /** 数量 */
        public String count;
    }

    /**
     * fastjson needs this no-argument constructor to rebuild the object in createFromParcel.
     */
    public CreationPartyEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object becomes one string, and createFromParcel reads exactly one string back;
        // the two must stay symmetric.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<CreationPartyEntity> CREATOR = new Creator<CreationPartyEntity>() {
        @Override
        public CreationPartyEntity createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), CreationPartyEntity.class);
        }

        @Override
        public CreationPartyEntity[] newArray(int size) {
            return new CreationPartyEntity[size];
        }
    };
}
