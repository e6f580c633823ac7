/*
 * Plain holder that is not Serializable, with every field defaulting to an empty string.
 */
package app.api.service.result.entity;

/**
 * 证件类型：id、名称、证件号码的格式（正则）
 */
public class CertificationTypeEntity {

	public String documentId = "";
	public String documentName = "";
	public String documentReg = "";
}
