/*
 * Stand-in for the app's own server: organizer certification (the audit message 901, submitting
 * an application 900, the review-fee pay config) and image uploads. Seed:
 * server/seed/certification.json (the types, texts, fees, the member bundle, earlier applications).
 * A submitted application waits for its fee: nothing here takes a payment, so it stays unpaid and
 * pending review (authState "1").
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

class CertificationArea implements Area {

	/** The image parameters of 900 and the fields 901 answers them under. */
	private static final String[][] IMAGES = {{"identifyUri", "identity_uri"}, {"identifyBackUri", "identity_back_uri"},
			{"identifyFrontUri", "identity_front_uri"}, {"lisenceUri", "lisence_uri"}, {"codeUri", "code_uri"}};

	@Override
	public String seed() {
		return "certification";
	}

	@Override
	public void register(Map<String, Handler> handlers) {
		handlers.put("901", CertificationArea::auditMessage);
		handlers.put("900", CertificationArea::submit);
		handlers.put("api.open.pay.apply_pay_config", CertificationArea::payConfig);
		handlers.put("upload", r -> r.param("path"));
	}

	/** The user's certification: state, the types to choose, the last application and its steps. */
	private static Object auditMessage(Request r) {
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		JSONObject texts = r.store.table("certTexts").getJSONObject(0);
		List<JSONObject> audits = r.store.rows("audits", "userId", r.userId());
		JSONObject last = audits.isEmpty() ? new JSONObject() : audits.get(audits.size() - 1);
		JSONObject message = new JSONObject().fluentPut("apply_type", last.getString("applyType"))
				.fluentPut("audit_status", organizer == null ? "0" : organizer.getString("authState"))
				.fluentPut("applyValidateState", "0").fluentPut("applyTypeTip", texts.getString("applyTypeTip"))
				.fluentPut("sameApplyTip", texts.getString("sameApplyTip")).fluentPut("diffApplyTip", texts.getString("diffApplyTip"))
				.fluentPut("applyTypeList", r.store.table("certTypes")).fluentPut("statementList", r.store.table("certStatements"))
				.fluentPut("changed_pay_apply_list", new JSONArray()).fluentPut("auditScheduleList", steps(last, organizer));
		if (!audits.isEmpty()) {
			message.fluentPut("documentType", last.getString("documentType")).fluentPut("documentName", last.getString("documentName"))
					.fluentPut("apply_name", last.getString("cardHolder")).fluentPut("identity_str", last.getString("identifyStr"))
					.fluentPut("company_contact_name", last.getString("companyContactName"))
					.fluentPut("lisence_code", last.getString("lisenceCode")).fluentPut("code_str", last.getString("codeStr"))
					.fluentPut("deputy_name", last.getString("deputyName"));
			for (String[] image : IMAGES) {
				message.put(image[1], last.getString(image[0]).isEmpty() ? "" : r.baseUrl + last.getString(image[0]).substring(1));
			}
		}
		return message;
	}

	/** The steps of the application: submitted, fee paid, reviewed, certified. */
	private static JSONArray steps(JSONObject audit, JSONObject organizer) {
		JSONArray steps = new JSONArray();
		if (audit.isEmpty()) {
			return steps;
		}
		boolean reviewed = organizer != null && ("2".equals(organizer.getString("authState")) || "3".equals(organizer.getString("authState")));
		String[][] rows = {{"提交认证资料", audit.getString("submitTime"), "1"},
				{"支付审核费", "", "1".equals(audit.getString("payState")) ? "1" : "0"},
				{"平台审核", "", reviewed ? "1" : "0"},
				{reviewed && "3".equals(organizer.getString("authState")) ? "认证未通过" : "认证通过", "",
						reviewed && "2".equals(organizer.getString("authState")) ? "1" : "0"}};
		for (String[] row : rows) {
			steps.add(new JSONObject().fluentPut("auditDesc", row[0]).fluentPut("auditDate", row[1]).fluentPut("auditState", row[2]));
		}
		return steps;
	}

	/**
	 * Keeps an application (type "1" personal, "2" company, "3" organization) and puts the user's
	 * organizer page in review; answers the fee to pay for it.
	 */
	private static Object submit(Request r) {
		String type = r.param("applyType");
		JSONObject fee = r.store.row("certFees", "applyType", type);
		if (fee == null) {
			throw new ApiError("4001", "请选择认证类型", "applyType " + type);
		}
		JSONObject organizer = r.store.row("organizers", "userId", r.userId());
		if (organizer != null && "1".equals(organizer.getString("authState"))) {
			throw new ApiError("4002", "您的认证正在审核中，请勿重复提交", "user " + r.userId() + " has an application in review");
		}
		String image = "1".equals(type) ? "" : "2".equals(type) ? "lisenceUri" : "codeUri";
		for (String key : new String[]{"cardHolder", "identifyStr", "identifyUri", "identifyBackUri", "identifyFrontUri", image}) {
			if (!key.isEmpty() && r.param(key).isEmpty()) {
				throw new ApiError("4003", "认证资料不完整，请补充后再提交", "missing " + key);
			}
		}
		JSONObject audit = new JSONObject().fluentPut("userId", r.userId()).fluentPut("applyType", type)
				.fluentPut("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
				.fluentPut("payState", "0").fluentPut("orderNo", "RZ" + System.currentTimeMillis());
		for (String key : new String[]{"documentType", "cardHolder", "identifyStr", "lisenceCode", "codeStr", "deputyName",
				"companyContactName", "accredit", "identifyUri", "identifyBackUri", "identifyFrontUri", "lisenceUri", "codeUri"}) {
			audit.put(key, r.param(key));
		}
		JSONObject document = r.store.row("certDocuments", "documentId", r.param("documentType"));
		audit.put("documentName", document == null ? "" : document.getString("documentName"));
		r.store.table("audits").add(audit);
		OrganizerArea.organizer(r).fluentPut("authState", "1").fluentPut("authType", type).fluentPut("authName", r.param("cardHolder"));
		return fee;
	}

	/** The member bundle offered with the fee, and the user's unpaid application (orderNo). */
	private static Object payConfig(Request r) {
		String orderNo = "";
		for (JSONObject audit : r.store.rows("audits", "userId", r.userId())) {
			orderNo = "0".equals(audit.getString("payState")) ? audit.getString("orderNo") : orderNo;
		}
		return new JSONObject(r.store.table("certBundle").getJSONObject(0)).fluentPut("orderNo", orderNo).fluentPut("balance", "0");
	}
}
