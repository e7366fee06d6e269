package com.fenrozo.common.update;

/**
 * 升级提示框的界面配置，提示框显示前交给 UpdateBuilder.UiConfigListener；本应用没有可配置项
 */
public class UiConfig {
}
