/*
 * Reads and writes server-side configuration entries and applies what it reads to process-wide
 * state. updateShopConfigs sends a list of entries stamped with the app version and the Android
 * platform, and updateFreePayConfig builds that list from the free-pay values held in
 * UserMsgManager. Reads go through getConfigs or getUserFreePayConfig and end in dealConfig, which
 * copies recognised keys into UserMsgManager and replaces the cache-config list held by
 * CacheHelper. startAppAfterLoadConfig installs default cache configs before its request, so the
 * list is filled even if the reply never arrives or lacks that key.
 */
package com.fenrozo.bll;

import com.google.gson.reflect.TypeToken;
import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.enumeration.BizTypeEnum;
import com.fenrozo.bean.enumeration.UserConfigKeyEnum;
import com.fenrozo.bll.cache.CommonCache;
import com.fenrozo.bll.component.InitData;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cache.CacheHelper;
import com.fenrozo.common.cache.UserCacheConfig;
import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;
import com.fenrozo.common.cloudserver.request.common.UpdateConfigsReqBody;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.ReflectionUtils;
import com.fenrozo.common.utils.StringUtils;

import com.fenrozo.common.functions.Action2;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 平台公共操作BLL.
 */
public class CommonBll extends BaseBll {

    private CommonCache commonCache = new CommonCache();

    /**
     * 更新用户配置信息
     */
    public void updateShopConfigs(List<ConfigListReqBody> configListReqBodies , final Action1<Object > success){
        UpdateConfigsReqBody updateConfigsReqBody = new UpdateConfigsReqBody();
        updateConfigsReqBody.setAppVersion(AppUtils.getVersionName(ApplicationUtil.getApplication()));
        updateConfigsReqBody.setClientSystemType(ClientPlatform.C_ANDROID.getValue());
        updateConfigsReqBody.setConfigList(configListReqBodies);
        api.updateShopConfigs(updateConfigsReqBody).compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        success.call(o);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LogUtil.e(TAG , "--------------更新配置信息错误："+msg);
                        // A failed update is logged and reported as a null result through the same
                        // success action, which must therefore be non-null.
                        success.call(null);
                    }
                });
    }

    /**
     * 保存用户免付额度与开关配置
     */
    public void updateFreePayConfig(final Action1<Object> action1){
        List<ConfigListReqBody> updateConfigsReqBodies = new ArrayList<>();
        ConfigListReqBody exemptValue = new ConfigListReqBody();
        // Both entries share the user id, the user biz type and the free-pay limit group, and
        // differ only in key and value. Values are turned into strings with + "", so an exempt
        // value of 50.0 is sent as "50.0".
        exemptValue.setBizId(UserMsgManager.getSingleton().getUserId());
        exemptValue.setBizType(BizTypeEnum.USER.getValue());
        exemptValue.setConfigGroup(UserConfigKeyEnum.FREE_PAY_LIMIT.getGroup());
        exemptValue.setConfigKey(UserConfigKeyEnum.FREE_PAY_LIMIT.getKey());
        exemptValue.setConfigValue(UserMsgManager.getSingleton().getExemptValue()+"");
        updateConfigsReqBodies.add(exemptValue);
        ConfigListReqBody exemptSwitchValue = new ConfigListReqBody();
        exemptSwitchValue.setBizId(UserMsgManager.getSingleton().getUserId());
        exemptSwitchValue.setBizType(BizTypeEnum.USER.getValue());
        exemptSwitchValue.setConfigGroup(UserConfigKeyEnum.FREE_PAY_LIMIT.getGroup());
        exemptSwitchValue.setConfigKey(UserConfigKeyEnum.FREE_PAY_SWITCH.getKey());
        exemptSwitchValue.setConfigValue(UserMsgManager.getSingleton().getExemptSwitchValue() + "");
        updateConfigsReqBodies.add(exemptSwitchValue);

        updateShopConfigs(updateConfigsReqBodies ,action1);
    }

    /**
     * 获取配置列表
     */
    public void getConfigs(String keys,String group,
                           final Action1<List<ConfigListReqBody>> success, Action2<Integer , String> error){
        // No biz id or type is sent, only the key list and the group filter.
        api.getConfigs(null,null,keys,group)
                .compose(ResultTransformer.<List<ConfigListReqBody>>resultTransformer())
                .subscribe(new ApiSubscriber<List<ConfigListReqBody>>() {
                    @Override
                    protected void onSuccess(List<ConfigListReqBody> d_) {
                        // The loaded flag is set on any successful reply, before the success
                        // action runs and before dealConfig applies the entries. The action
                        // therefore sees the singleton not yet updated by this reply.
                        UserMsgManager.getSingleton().setLoadConfigValue(true);
                        if (success != null){
                            success.call(d_);
                        }
                        dealConfig(d_);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LogUtil.e(TAG , "-----------------初始化配置信息异常了~~~~" + msg);
                        if (error != null){
                            error.call(code , msg);
                        }
                    }
                });
    }

    public void loginAfterLoadConfig(){
        // No callbacks are given, so the only effect is what onSuccess does to the singleton and
        // the cache configs.
        getConfigs(UserConfigKeyEnum.getLoginAfterGetKeys() ,null, null , null);
    }

    /**
     * 启动APP后加载配置
     */
    public void startAppAfterLoadConfig(){
        initCacheConfig();
        getConfigs(UserConfigKeyEnum.getStartAfterGetKeys() ,null,null , null);
    }

    /**
     * 获取用户免付配置信息
     */
    public void getUserFreePayConfig(final Action1<String> success){
        Long userId = UserMsgManager.getSingleton().getUserId();
        // Without a user id no request is sent and the success action is never called.
        if (userId != null) {
            api.getConfigs(userId, BizTypeEnum.USER.getValue(), UserConfigKeyEnum.getFreePayConfigs(), null)
                    .compose(ResultTransformer.<List<ConfigListReqBody>>resultTransformer())
                    .subscribe(new ApiSubscriber<List<ConfigListReqBody>>() {
                        @Override
                        protected void onSuccess(List<ConfigListReqBody> d_) {
                            // Unlike getConfigs, the entries are applied before the action runs.
                            // The action then gets the string "success", or "error" on failure.
                            dealConfig(d_);
                            if (success != null){
                               success.call("success");

                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            LogUtil.e("----------------获取用户配置信息异常："+msg);
                            if(success != null){
                                success.call("error");
                            }
                        }
                    });
        }
    }

    public void initCacheConfig(){
        List<UserCacheConfig> configs = InitData.initUserCacheConfig();
        dealCacheConfig(configs);
    }

    /**
     * 处理配置管理信息
     * 包括每个需要缓存的接口的更新时间配置
     */
    private void dealConfig(List<ConfigListReqBody> d_){
        // A null or empty list changes nothing.
        if (d_ == null || d_.size() <= 0){
            return;
        }
        // Each entry is matched by key in this branch order. An entry whose key matches none of
        // the first three falls through to the SqtManagerConfig group test.
        for (ConfigListReqBody configListReqBody : d_){
            if (UserConfigKeyEnum.FREE_PAY_LIMIT.getKey().equals(configListReqBody.getConfigKey())){
                String configValue = configListReqBody.getConfigValue();
                if (!StringUtils.isEmpty(configValue)){
                    // Parsed as a double, so "50" becomes 50.0; an empty value leaves the current
                    // limit as it is.
                    UserMsgManager.getSingleton().setExemptValue(Double.valueOf(configValue));
                }
            }else if (UserConfigKeyEnum.FREE_PAY_SWITCH.getKey().equals(configListReqBody.getConfigKey())){
                String configValue = configListReqBody.getConfigValue();
                if (!StringUtils.isEmpty(configValue)) {
                    UserMsgManager.getSingleton().setExemptSwitchValue(Integer.valueOf(configValue));
                }
            }else if(UserConfigKeyEnum.DATA_CACHE_CONFIG.getKey().equals(configListReqBody.getConfigKey())) {
                String configValue = configListReqBody.getConfigValue();
                if (!StringUtils.isEmpty(configValue)){
                    // The value is a JSON array of UserCacheConfig. If it parses to null, the
                    // defaults from InitData are used instead, and either list replaces all
                    // current cache configs.
                    List<UserCacheConfig> configs = JsonUtils.fromJson(configValue, new TypeToken<List<UserCacheConfig>>() {
                    });
                    if (configs == null){
                        configs = InitData.initUserCacheConfig();
                    }
                    dealCacheConfig(configs);
                }
            }else if(UserConfigKeyEnum.isSqtManagerConfigProperty(configListReqBody.getConfigGroup())){
                String configValue = configListReqBody.getConfigValue();
                SqtManagerConfig sqtManagerConfig = UserMsgManager.getSingleton().getSqtManagerConfig();
                // The config key names a declared field of the singleton's SqtManagerConfig, and
                // the field's generic type string picks the conversion.
                Field[] declaredFields = sqtManagerConfig.getClass().getDeclaredFields();
                if(declaredFields != null && declaredFields.length>0){
                    for(Field field : declaredFields){
                        String name = field.getName();
                        if(!name.equals(configListReqBody.getConfigKey())){
                            continue;
                        }
                        // Example: a key naming a BigDecimal field with value "1.5" stores new
                        // BigDecimal("1.5"). An Integer field gets Integer.valueOf, and any other
                        // type, or an empty value, gets the raw string.
                        if(field.getGenericType().toString().equals("class java.math.BigDecimal") && StringUtils.isNotEmpty(configValue)){
                            ReflectionUtils.setFieldValue(sqtManagerConfig , name , new BigDecimal(configValue));
                        }else if(field.getGenericType().toString().equals("class java.lang.Integer") && StringUtils.isNotEmpty(configValue)){
                            ReflectionUtils.setFieldValue(sqtManagerConfig , name , Integer.valueOf(configValue));
                        }else{
                            ReflectionUtils.setFieldValue(sqtManagerConfig , name , configValue);
                        }
                        // Only the first field with the matching name is set.
                        break;
                    }
                    // The config is saved after each entry of this group, whether or not a field
                    // matched.
                    UserMsgManager.getSingleton().saveSqtManagerConfig(sqtManagerConfig);
                }
            }
        }

    }

    private void dealCacheConfig(List<UserCacheConfig> configs){
        // The list owned by CacheHelper is emptied and refilled in place rather than swapped, so
        // holders of that list see the new contents.
        CacheHelper.getInstance().getUserCacheConfigs().clear();
        CacheHelper.getInstance().getUserCacheConfigs().addAll(configs);
    }
}
