// Stand-in for the game framework's role report that the game fills in.
package prj.chameleon.entity;

public class UserUploadParam {
	public int actionType;
	public String roleId;
	public int roleLevel;
	public String serverId;
	public String roleName;
	public String serverName;
	public long roleCreateTime;
	public long balance;
	public String partyName;
	public long roleUpdateTime;
	public int vipLevel;

	public int getActionType() { return actionType; }
	public String getRoleId() { return roleId; }
	public int getRoleLevel() { return roleLevel; }
	public String getServerId() { return serverId; }
	public String getRoleName() { return roleName; }
	public String getServerName() { return serverName; }
	public long getRoleCreateTime() { return roleCreateTime; }
	public long getBalance() { return balance; }
	public String getPartyName() { return partyName; }
	public long getRoleUpdateTime() { return roleUpdateTime; }
	public int getVipLevel() { return vipLevel; }
}
