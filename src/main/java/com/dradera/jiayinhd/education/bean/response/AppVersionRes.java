package com.dradera.jiayinhd.education.bean.response;

public class AppVersionRes {

    /**
     * appPackage 应用包名
     * appVersion 当前版本号
     * appCode 当前版本代码
     * upgradeUrl 升级包下载地址
     * latestVersion 最新版本号
     * upgradeDescription 升级说明
     * osType 手机类型
     * terminalType 使用终端类型
     * reviewing 是否审核中
     * forcedUpgrade 是否强制更新
     * remindTimes 提醒间隔
     */

    public String appPackage;
    /**
     * appVersion, appCode and latestVersion are strings, so ordering versions needs parsing, not
     * plain string comparison.
     */
    public String appVersion;
    public String appCode;
    public String upgradeUrl;
    public String latestVersion;
    public String upgradeDescription;
    public int osType;
    public int terminalType;
    public int reviewing;
    public int forcedUpgrade;
    public int remindTimes;


}
