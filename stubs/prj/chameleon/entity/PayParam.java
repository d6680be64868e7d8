// Stand-in for the game framework's payment request that the game fills in.
package prj.chameleon.entity;

public class PayParam {
	public String orderId;
	public String productName;
	public String notifyUrl;
	public String roleId;
	public String roleName;
	/** In cents. */
	public int realPayMoney;
	public String productID;

	public String getOrderId() { return orderId; }
	public String getProductName() { return productName; }
	public String getNotifyUrl() { return notifyUrl; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public int getRealPayMoney() { return realPayMoney; }
	public String getProductID() { return productID; }
}
