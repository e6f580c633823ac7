/*
 * Holds the organizer verification data, including a nested entity for the other verification
 * type, and passes it between Android components as one JSON string. writeToParcel writes the
 * whole object as JSON. CREATOR parses that text back and then reads the nested entity separately,
 * because the field is marked not to be deserialized.
 */
package app.api.service.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办方认证信息（接口 901）：认证状态、可选的认证类型、上次提交的资料、审核进度
 * <p>
 * audit_status "0" 未认证，"1" 审核中，"2" 已认证，"3" 驳回，"4" 已过期；applyValidateState "1" 认证已过期。
 * It travels between pages as its JSON text.
 */
public class AuditMessageEntity implements Parcelable {

	public String apply_type = "";
	public String audit_status = "0";
	public String applyValidateState = "0";
	public String applyTypeTip = "";
	public List<IntroducedEntity> applyTypeList = new ArrayList<>();
	public String sameApplyTip = "";
	public String diffApplyTip = "";
	/** 另一类型的认证资料，AuditMessageRequest 从 changed_pay_apply_list 里取出 */
	@JSONField(deserialize = false)
	public AuditMessageEntity changedPayApplyList;
	public String documentType = "";
	public String documentName = "";
	public String apply_name = "";
	public String company_contact_name = "";
	public String identity_str = "";
	public String identity_uri = "";
	public String identity_back_uri = "";
	public String identity_front_uri = "";
	public String lisence_code = "";
	public String lisence_uri = "";
	public String code_str = "";
	public String code_uri = "";
	public String deputy_name = "";
	/** 认证说明 */
	public List<IntroducedEntity> statementList = new ArrayList<>();
	/** 审核进度 */
	public ArrayList<AuditScheduleEntity> auditScheduleList = new ArrayList<>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Serializes every public field to one JSON string, the nested entity included;
		// createFromParcel must read exactly this one string.
		dest.writeString(JSON.toJSONString(this));
	}

	public static final Creator<AuditMessageEntity> CREATOR = new Creator<AuditMessageEntity>() {
		@Override
		public AuditMessageEntity createFromParcel(Parcel source) {
			JSONObject json = JSON.parseObject(source.readString());
			// Fills the plain fields; changedPayApplyList is skipped because of deserialize =
			// false and stays null at this point.
			AuditMessageEntity entity = json.toJavaObject(AuditMessageEntity.class);
			// Reads the nested entity by its field name from the same JSON; without this step it
			// would be lost on every trip through a Parcel.
			entity.changedPayApplyList = json.getObject("changedPayApplyList", AuditMessageEntity.class);
			return entity;
		}

		@Override
		public AuditMessageEntity[] newArray(int size) {
			return new AuditMessageEntity[size];
		}
	};
}
