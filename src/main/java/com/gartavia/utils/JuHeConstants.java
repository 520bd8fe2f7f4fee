/*
 * Type tags that tell the channel which role event a submission reports.
 */
package com.gartavia.utils;

public class JuHeConstants {
    //提交角色信息的状态
    public static final String JUHE_DATA_CREATE_ROLE = "createRole";
    public static final String JUHE_DATA_ROLE_LOGIN = "roleLogin";
    public static final String JUHE_DATA_ROLE_LEVELUP = "roleLevelup";
}
