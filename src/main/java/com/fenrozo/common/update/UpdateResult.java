package com.fenrozo.common.update;

/**
 * 版本检查结果
 * 服务端返回 {"code":0,"msg":"","data":{"hasUpdate":true,"versionName":"1.4.0","updateDesc":"...","updateUrl":"http://..."}}，
 * data 为 null 或 hasUpdate 为 false 表示已是最新版本
 */
public class UpdateResult {

    /** 检查是否成功 */
    boolean success;

    /** 失败原因 */
    String msg;

    /** 是否有新版本 */
    boolean hasUpdate;

    String versionName;

    /** 更新说明 */
    String updateDesc;

    /** 安装包下载地址 */
    String updateUrl;

    @Override
    public String toString() {
        if (!success) {
            return "检查更新失败：" + msg;
        }
        return hasUpdate ? "发现新版本" + versionName : "当前已是最新版本";
    }
}
