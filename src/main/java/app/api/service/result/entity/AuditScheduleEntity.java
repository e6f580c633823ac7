/*
 * One step of audit progress, written to and read from a Parcel field by field as three strings.
 */
package app.api.service.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 审核进度的一步，auditState "1" 为已完成
 */
public class AuditScheduleEntity implements Parcelable {

	public String auditDesc = "";
	public String auditDate = "";
	public String auditState = "0";

	public AuditScheduleEntity() {
	}

	/**
	 * Reads the strings in the same order writeToParcel writes them: desc, date, then state.
	 * Changing one order without the other mixes up the fields.
	 */
	private AuditScheduleEntity(Parcel in) {
		auditDesc = in.readString();
		auditDate = in.readString();
		auditState = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(auditDesc);
		dest.writeString(auditDate);
		dest.writeString(auditState);
	}

	/**
	 * Rebuilds a step through the private Parcel constructor.
	 */
	public static final Creator<AuditScheduleEntity> CREATOR = new Creator<AuditScheduleEntity>() {
		@Override
		public AuditScheduleEntity createFromParcel(Parcel source) {
			return new AuditScheduleEntity(source);
		}

		@Override
		public AuditScheduleEntity[] newArray(int size) {
			return new AuditScheduleEntity[size];
		}
	};
}
