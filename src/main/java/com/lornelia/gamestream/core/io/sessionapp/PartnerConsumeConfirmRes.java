/*
 * Response wrapper whose payload object carries a single partner_data string, with no parsing done
 * here.
 */
package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

public class PartnerConsumeConfirmRes extends ResponseBean<PartnerConsumeConfirmRes.PartnerConsumeConfirmResponse> {

	public static class PartnerConsumeConfirmResponse {

		private String partner_data;

		public String getPartner_data() {
			return partner_data;
		}

		public void setPartner_data(String partner_data) {
			this.partner_data = partner_data;
		}
	}
}
