// Stand-in for the SDK aggregator's payment request.
package com.obmebex.sdkall.entity;

public class QYPayInfo {
	private String callBackStr;
	private String cpOrderId;
	private String gameGold;
	private String productName;
	private int moreCharge;
	private int payType;
	private String noticeUrl;
	private int rate;
	private String roleId;
	private String roleName;
	private int money;
	private String exStr;
	private String productId;

	public String getCallBackStr() { return callBackStr; }
	public void setCallBackStr(String callBackStr) { this.callBackStr = callBackStr; }
	public String getCpOrderId() { return cpOrderId; }
	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
	public String getGameGold() { return gameGold; }
	public void setGameGold(String gameGold) { this.gameGold = gameGold; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setMoreCharge(int moreCharge) { this.moreCharge = moreCharge; }
	public void setPayType(int payType) { this.payType = payType; }
	public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
	public int getRate() { return rate; }
	public void setRate(int rate) { this.rate = rate; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public int getMoney() { return money; }
	public void setMoney(int money) { this.money = money; }
	public void setExStr(String exStr) { this.exStr = exStr; }
	public void setProductId(String productId) { this.productId = productId; }

	@Override
	public String toString() {
		return "QYPayInfo{callBackStr=" + callBackStr + ", cpOrderId=" + cpOrderId + ", gameGold=" + gameGold
				+ ", productName=" + productName + ", moreCharge=" + moreCharge + ", payType=" + payType
				+ ", noticeUrl=" + noticeUrl + ", rate=" + rate + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", money=" + money + ", exStr=" + exStr + ", productId=" + productId + "}";
	}
}
