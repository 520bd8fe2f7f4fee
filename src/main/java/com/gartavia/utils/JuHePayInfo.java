/*
 * Plain holder for one purchase. UnityPlayerActivity.payment sets all nine fields from the
 * script's strings, and the container reads them with the getters. Every field is null until its
 * setter runs.
 */
package com.gartavia.utils;

/**
 * One purchase, as the game asks for it.
 */
public class JuHePayInfo {
    /**
     * Holds the order id that the game passes to payment.
     */
    private String juHeOrderId;
    private String productName;
    private String productId;
    /**
     * Kept as a string such as "0.99"; nothing here parses it.
     */
    private String productPrice;
    /**
     * Holds the same role and server values that role data submissions carry.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public String getJuHeOrderId() {
        return juHeOrderId;
    }

    public void setJuHeOrderId(String juHeOrderId) {
        this.juHeOrderId = juHeOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
