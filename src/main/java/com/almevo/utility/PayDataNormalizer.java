/*
 * Normalizes order and role records in place, so that fields which are null, empty or the literal
 * "null" (in any case) are replaced with fixed defaults, and numeric fields are checked.
 * checkRoleInfo passes each role field through its own normalize method and writes the result
 * back. checkOrderInfo remaps the goods ID through AppConfig, fills in a description from count
 * and name, and recomputes the unit price. The product code and key resolvers prefer AppConfig
 * values when a channel type is set. The class holds no state; every member is static.
 */
package com.almevo.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.almevo.entity.GameRoleInfo;
import com.almevo.entity.OrderInfo;

import java.math.BigDecimal;

/**
 * 支付/角色数据校验和标准化工具类。
 * <p>
 * 该类负责补齐游戏内上报和支付请求中的默认值，替换空字符串、"null" 或非法数值。
 * </p>
 */
public final class PayDataNormalizer {
    /**
     * Tag for the error logs written when a null record is passed in.
     */
    private static final String TAG = "BaseLib.PUs";

    // 默认兜底值：用于在原始数据缺省或非法时填充。
    private static final double MIN_PRICE = 1.0d;
    /**
     * Used when the server ID is missing or does not parse to a positive integer.
     */
    private static final String DEFAULT_SERVER_ID = "9999";
    private static final String DEFAULT_TEXT = "undefine";
    private static final String DEFAULT_ROLE_NAME = "undefine";
    private static final String DEFAULT_ROLE_ID = "1";
    private static final String DEFAULT_VIP_LEVEL = "0";
    private static final String DEFAULT_BALANCE = "0";
    private static final String DEFAULT_ROLE_LEVEL = "0";

    /**
     * 校验支付信息，补齐商品描述、商品ID和单价。
     *
     * @param orderInfo 支付请求参数。
     */
    private static void checkOrderInfo(OrderInfo orderInfo) {
        // A null order is only logged and nothing is set; a non-null order must carry a non-null
        // goods ID, because trim is called on it directly.
        if (orderInfo != null) {
            String cpGoodsId = orderInfo.getGoodsID().trim();
            String goodsID = normalizeGoodsId(cpGoodsId);
            orderInfo.setGoodsID(goodsID);
            String goodsDesc = buildGoodsDesc(orderInfo);
            orderInfo.setGoodsDesc(goodsDesc);
            // The unit price is always recomputed from amount and count, overwriting any price the
            // caller set.
            double price = calculatePrice(orderInfo.getAmount(), orderInfo.getCount());
            orderInfo.setPrice(price);
        } else {
            Log.e(TAG, "=>checkOrderInfo, roleInfo null error");
        }
    }

    /**
     * 校验角色信息，补齐缺失字段。
     *
     * @param roleInfo 当前角色信息。
     */
    public static void checkRoleInfo(GameRoleInfo roleInfo) {
        // Each field is read, normalized and written back, so a null role is the only case that
        // leaves the object untouched.
        if (roleInfo != null) {
            roleInfo.setServerID(normalizeServerId(roleInfo.getServerID()));
            roleInfo.setServerName(normalizeServerName(roleInfo.getServerName()));
            roleInfo.setGameRoleName(normalizeRoleName(roleInfo.getGameRoleName()));
            roleInfo.setGameRoleID(normalizeRoleId(roleInfo.getGameRoleID()));
            roleInfo.setGameBalance(normalizeBalance(roleInfo.getGameBalance()));
            roleInfo.setVipLevel(normalizeVipLevel(roleInfo.getVipLevel()));
            roleInfo.setGameUserLevel(normalizeRoleLevel(roleInfo.getGameRoleLevel()));
        } else {
            Log.e(TAG, "=>checkRoleInfo, roleInfo null error");
        }
    }

    /**
     * 规范商品 ID，使用渠道真实 ID，必要时回退到研发传入值。
     *
     * @param cpGoodsId 上层传入的商品 ID。
     * @return 规范化后的商品 ID。
     */
    private static String normalizeGoodsId(String cpGoodsId) {
        // The lookup key is built from the trimmed ID, so surrounding spaces do not change which
        // mapping is found.
        String goodsIDStr = cpGoodsId.trim();
        // 解码并套用渠道映射，拿不到则直接使用传入值。
        String goodsID = goodsIDStr;
        // The config key is the Base64 (NO_WRAP) form of the ID's bytes in the platform default
        // charset, and the stored value is itself Base64, so it is decoded before use.
        String enCpGoodsId = Base64.encodeToString(goodsIDStr.getBytes(), Base64.NO_WRAP);
        String enChannelGoodsId = AppConfig.getInstance().getConfigValue(enCpGoodsId);
        String channelGoodsId = new String(Base64.decode(enChannelGoodsId, Base64.NO_WRAP));
        // A mapping that decodes to empty or to "0" (any case) keeps the caller's ID; for example,
        // a decoded "0" leaves the ID as passed in.
        if (!TextUtils.isEmpty(channelGoodsId) && !"0".equalsIgnoreCase(channelGoodsId)) {
            goodsID = channelGoodsId;
        }
        return goodsID;
    }

    /**
     * 根据商品数量和名称生成商品描述，缺失时使用默认格式。
     *
     * @param orderInfo 支付请求参数。
     * @return 标准化后的商品描述。
     */
    private static String buildGoodsDesc(OrderInfo orderInfo) {
        String goodsDesc = orderInfo.getGoodsDesc();
        // A count of 1 yields just the name, while any other count is prefixed as digits; count 3
        // with name "Gem" gives "3Gem".
        String goods_des = (orderInfo.getCount() == 1) ? "" : orderInfo.getCount() + "";
        goods_des += orderInfo.getGoodsName();
        // A description supplied by the caller is kept unless it is null, empty or "null" ignoring
        // case.
        if (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc)) {
            goodsDesc = goods_des;
        }
        return goodsDesc;
    }

    /**
     * 计算单件价格，确保最小售价不低于 {@link #MIN_PRICE}。
     *
     * @param amount 总金额。
     * @param count  购买数量。
     * @return 单件价格。
     */
    private static double calculatePrice(double amount, int count) {
        double price = MIN_PRICE;
        // A non-positive amount or count keeps the price at MIN_PRICE, which also avoids dividing
        // by zero.
        if (!(amount <= 0) && count > 0) {
            double value = amount / count;
            // Rounding goes through BigDecimal so the decimal value is rounded half-up to two places.
            BigDecimal bd = BigDecimal.valueOf(value);
            // BigDecimal.valueOf works from the double's shortest decimal text, so amount 10 with
            // count 3 gives 3.33 and 3.335 gives 3.34. A result below 1.0, such as 1.5 / 2 = 0.75,
            // leaves the price at 1.0.
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            value = bd.doubleValue();
            if (value >= MIN_PRICE) {
                price = value;
            }
        }
        return price;
    }

    /**
     * 填充或纠正服务器编号，无效值回退到默认服务器。
     *
     * @param serverId 原始服务器编号。
     * @return 规范化后的服务器编号。
     */
    private static String normalizeServerId(String serverId) {
        // A parse failure leaves serverID at 0, so non-numeric text like "abc" falls back, and so
        // does "-3". A valid ID is returned as its original string, so "007" stays "007".
        int serverID = 0;
        try {
            serverID = Integer.parseInt(serverId);
        } catch (Exception ignored) {
        }
        if (serverId == null || serverId.equalsIgnoreCase("null") || TextUtils.isEmpty(serverId) || serverID <= 0) {
            serverId = DEFAULT_SERVER_ID;
        }
        return serverId;
    }

    /**
     * 校验服务器名称，空值回退为默认文本。
     *
     * @param serverName 原始服务器名称。
     * @return 规范化后的服务器名称。
     */
    private static String normalizeServerName(String serverName) {
        // Any other text, including whitespace-only names, is kept unchanged.
        if (serverName == null || serverName.equalsIgnoreCase("null") || TextUtils.isEmpty(serverName)) {
            serverName = DEFAULT_TEXT;
        }
        return serverName;
    }

    /**
     * 校验角色名称，空值回退为默认文本。
     *
     * @param roleName 原始角色名称。
     * @return 规范化后的角色名称。
     */
    private static String normalizeRoleName(String roleName) {
        // Only absence is checked here; the content of the name is not validated.
        if (roleName == null || roleName.equalsIgnoreCase("null") || TextUtils.isEmpty(roleName)) {
            roleName = DEFAULT_ROLE_NAME;
        }
        return roleName;
    }

    /**
     * 检查角色 ID，缺失时使用默认值。
     *
     * @param roleId 原始角色 ID。
     * @return 规范化后的角色 ID。
     */
    private static String normalizeRoleId(String roleId) {
        // Unlike the server ID, the role ID is not parsed, so non-numeric IDs pass through.
        if (roleId == null || roleId.equalsIgnoreCase("null") || TextUtils.isEmpty(roleId)) {
            roleId = DEFAULT_ROLE_ID;
        }
        return roleId;
    }

    /**
     * 校验角色余额，缺失、非数字或不大于 0 时回退为 0。
     *
     * @param roleBalance 原始余额字符串。
     * @return 规范化后的余额字符串。
     */
    private static String normalizeBalance(String roleBalance) {
        // A value outside int range such as "3000000000", or a decimal such as "12.5", fails to
        // parse and so becomes "0"; so does "0" itself or any negative value.
        int balance = 0;
        try {
            balance = Integer.parseInt(roleBalance);
        } catch (Exception ignored) {
        }
        if (roleBalance == null || roleBalance.equalsIgnoreCase("null") || TextUtils.isEmpty(roleBalance) || balance <= 0) {
            roleBalance = DEFAULT_BALANCE;
        }
        return roleBalance;
    }

    /**
     * 校验 VIP 等级，空值回退为 0。
     *
     * @param vipLevel 原始 VIP 等级。
     * @return 规范化后的 VIP 等级。
     */
    private static String normalizeVipLevel(String vipLevel) {
        // No numeric check is made, so a non-empty value like "abc" is kept.
        if (vipLevel == null || vipLevel.equalsIgnoreCase("null") || TextUtils.isEmpty(vipLevel)) {
            vipLevel = DEFAULT_VIP_LEVEL;
        }
        return vipLevel;
    }

    /**
     * 校验角色等级，空值回退为 0。
     *
     * @param roleLevel 原始角色等级。
     * @return 规范化后的角色等级。
     */
    private static String normalizeRoleLevel(String roleLevel) {
        // Same rule as the VIP level: only null, empty or "null" are replaced.
        if (roleLevel == null || roleLevel.equalsIgnoreCase("null") || TextUtils.isEmpty(roleLevel)) {
            roleLevel = DEFAULT_ROLE_LEVEL;
        }
        return roleLevel;
    }

    /**
     * 构造校验码。
     *
     * @return 拼接后的校验码字符串。
     */
    public static String buildCode() {
        // All inputs are local literals, so every call returns the same string. The string is
        // built by concatenating digits computed from channelId and second, interleaved with
        // single characters cut from fixed strings. mDeviceId must be at least eight characters
        // long, or the substring calls throw StringIndexOutOfBoundsException.
        String tag = "device_id";
        String channelId = "10";
        String second = "1";
        String mDeviceId = "undefine";
        String code = String.valueOf((Integer.parseInt(channelId) - Integer.parseInt(second)));
        code = code + mDeviceId.substring(2, 3);
        code = code + String.valueOf((Integer.parseInt(second) * 3));
        code = code + String.valueOf((Integer.parseInt(second) * 2));
        code = code + mDeviceId.substring(7, 8);
        code = code + String.valueOf((Integer.parseInt(second) * 18));
        code = code + mDeviceId.substring(7, 8);
        code = code + "BaseLib".substring(1, 2);
        code = code + String.valueOf((Integer.parseInt(second) * 78));
        code = code + tag.substring(4, 5);
        code = code + mDeviceId.substring(4, 5);
        code = code + String.valueOf((Integer.parseInt(second) * 2));
        code = code + mDeviceId.substring(7, 8);
        code = code + String.valueOf((Integer.parseInt(second) * 5));
        return code;
    }

    /**
     * 优先使用渠道配置提供的产品代码。
     *
     * @param productCode 原始产品代码。
     * @return 解析后的产品代码。
     */
    private static String resolveProductCode(String productCode) {
        // The configured code wins only when it is non-empty and the channel type is non-zero;
        // otherwise the caller's value is returned unchanged.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getProductCode()) && AppConfig.getInstance().getChannelType() != 0) {
            productCode = AppConfig.getInstance().getProductCode();
        }
        return productCode;
    }

    /**
     * 优先使用渠道配置提供的产品密钥。
     *
     * @param productKey 原始产品密钥。
     * @return 解析后的产品密钥。
     */
    private static String resolveProductKey(String productKey) {
        // Same precedence rule as resolveProductCode, applied to the product key.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getProductKey()) && AppConfig.getInstance().getChannelType() != 0) {
            productKey = AppConfig.getInstance().getProductKey();
        }
        return productKey;
    }
}
