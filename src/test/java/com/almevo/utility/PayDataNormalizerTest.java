/*
 * Checks that PayDataNormalizer.checkRoleInfo rewrites a GameRoleInfo in place. Empty, null or
 * "null" values are replaced by per-field defaults, and usable values are kept.
 */
package com.almevo.utility;

import com.almevo.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayDataNormalizerTest {

	private static GameRoleInfo role(String serverId, String serverName, String name, String id, String balance,
			String vip, String level) {
		GameRoleInfo role = new GameRoleInfo();
		role.setServerID(serverId);
		role.setServerName(serverName);
		role.setGameRoleName(name);
		role.setGameRoleID(id);
		role.setGameBalance(balance);
		role.setVipLevel(vip);
		role.setGameUserLevel(level);
		return role;
	}

	/**
	 * The order matches the expected lists below. The level is read through getGameRoleLevel,
	 * which returns what setGameUserLevel stored in the role helper.
	 */
	private static List<String> fields(GameRoleInfo role) {
		return Arrays.asList(role.getServerID(), role.getServerName(), role.getGameRoleName(), role.getGameRoleID(),
				role.getGameBalance(), role.getVipLevel(), role.getGameRoleLevel());
	}

	@Test
	public void emptyNullAndInvalidValuesTakeDefaults() {
		// The expected defaults in field order are server ID "9999", "undefine" for server name
		// and role name, "1" for role ID, and "0" for balance, VIP level and role level.
		List<String> defaults = Arrays.asList("9999", "undefine", "undefine", "1", "0", "0", "0");
		GameRoleInfo empty = role("", "", "", "", "", "", "");
		PayDataNormalizer.checkRoleInfo(empty);
		assertEquals(defaults, fields(empty));

		// "NULL" is expected to be treated like "null", so the text check ignores case.
		GameRoleInfo missing = role(null, "null", "NULL", null, "null", null, "null");
		PayDataNormalizer.checkRoleInfo(missing);
		assertEquals(defaults, fields(missing));

		GameRoleInfo invalid = role("s1", "s1", "hero", "r1", "-5", "2", "7");
		PayDataNormalizer.checkRoleInfo(invalid);
		// Only server ID "s1" and balance "-5" are replaced, by "9999" and "0". The same "s1" used
		// as server name is kept.
		assertEquals(Arrays.asList("9999", "s1", "hero", "r1", "0", "2", "7"), fields(invalid));
	}

	@Test
	public void validRoleIsUnchanged() {
		GameRoleInfo valid = role("12", "s12", "hero", "r1", "300", "3", "45");
		PayDataNormalizer.checkRoleInfo(valid);
		assertEquals(Arrays.asList("12", "s12", "hero", "r1", "300", "3", "45"), fields(valid));
	}
}
