// Stand-in for the SDK aggregator's role report.
package com.obmebex.sdkall.entity;

public class RoleInfos {
	private String roleId;
	private String roleLevel;
	private String serverId;
	private String roleName;
	private String serverName;
	private String createRoleTime;
	private String balance;
	private String partyName;
	private String roleUpLevelTime;
	private String vip;
	/** None of the known types 0 (create), 1 (level up), 2 (enter) until set. */
	private int infoType = -1;

	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getCreateRoleTime() { return createRoleTime; }
	public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
	public void setBalance(String balance) { this.balance = balance; }
	public String getPartyName() { return partyName; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setRoleUpLevelTime(String roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }
	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }
	public int getInfoType() { return infoType; }
	public void setInfoType(int infoType) { this.infoType = infoType; }
}
