/*
 * Splits Alipay's answer into resultStatus, result and memo. Each field starts as an empty string
 * and stays so when the text is null or the key is absent.
 */
package com.renvivia.view.vendor.apppay.zfb;

/**
 * Alipay's answer "resultStatus={9000};memo={...};result={...}" taken apart.
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";
	private String memo = "";

	public PayResult(String raw) {
		if (raw == null) {
			return;
		}
		// "resultStatus={9000};memo={};result={ok}" splits into "resultStatus={9000", "memo={" and
		// "result={ok}", giving "9000", "" and "ok".
		for (String part : raw.split("\\};")) {
			int eq = part.indexOf("={");
			// A part without "={" is skipped.
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 2);
			// Only the last part keeps its closing brace after the split, so it is removed here.
			if (value.endsWith("}")) {
				value = value.substring(0, value.length() - 1);
			}
			if ("resultStatus".equals(key)) {
				resultStatus = value;
			} else if ("result".equals(key)) {
				result = value;
			} else if ("memo".equals(key)) {
				memo = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
