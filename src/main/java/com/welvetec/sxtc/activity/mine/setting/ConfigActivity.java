/*
 * Displays a read-only diagnostics screen. initView fills fixed app identity texts and the
 * environment label and addresses, then rebuilds three lists: declared permissions, activities,
 * and selected manifest meta-data. Each list row is a view_config_item TextView inflated by
 * createItemView. Each list method clears its container before adding, so running initView again
 * replaces rows instead of duplicating them. loadData does nothing, and every value is read while
 * the view is being set up.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrozo.bean.busiss.MetaDataEnum;
import com.fenrozo.bean.enumeration.HostAddress;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * @Title: ConfigActivity
 * @Description: 配置信息
 */
public class ConfigActivity extends TitleBarActivity {

    @BindView(R.id.cfg_package_name_tv)
    TextView cfg_package_name_tv;
    @BindView(R.id.cfg_version_name_tv)
    TextView cfg_version_name_tv;
    @BindView(R.id.cfg_version_code_tv)
    TextView cfg_version_code_tv;
    @BindView(R.id.cfg_flavor_tv)
    TextView cfg_flavor_tv;
    @BindView(R.id.cfg_env_tv)
    TextView cfg_env_tv;
    @BindView(R.id.cfg_env_url_tv)
    TextView cfg_env_url_tv;
    @BindView(R.id.cfg_php_env_url_tv)
    TextView cfg_php_env_url_tv;
    @BindView(R.id.cfg_3rd_ll)
    LinearLayout cfg_3rd_ll;
    @BindView(R.id.cfg_permission_ll)
    LinearLayout cfg_permission_ll;
    @BindView(R.id.cfg_activity_ll)
    LinearLayout cfg_activity_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the screen's layout id to the base class together with the saved state.
        super.onCreate(savedInstanceState, R.layout.activity_config);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitle("配置信息");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        fillBasicInfo();
        loadPermissions();
        loadActivities();
        loadThirdPartyInfo();
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 功能描述: 获取第三方信息
     */
    private void loadThirdPartyInfo() {
        // Clearing first keeps rows from doubling if this runs again.
        cfg_3rd_ll.removeAllViews();
        PackageManager pm = getPackageManager();
        try {
            // Meta-data is looked up by the literal package name. Any exception, including a null
            // metaData bundle reaching getString, is caught below and leaves the list empty or
            // only partly filled.
            ApplicationInfo ai = pm.getApplicationInfo("com.welvetec.sxtc", PackageManager.GET_META_DATA);
            Bundle metaDatas = ai.metaData;
            // Only keys listed in MetaDataEnum appear, in enum order, as "name：value". Keys that
            // are absent or have empty values are skipped.
            for (MetaDataEnum meta : MetaDataEnum.values()) {
                String value = metaDatas.getString(meta.getName());
                if (StringUtils.isNotEmpty(value)) {
                    TextView tv = createItemView(meta.getName() + "：" + value);
                    cfg_3rd_ll.addView(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: 加载该应用下的所有Activity
     */
    private void loadActivities() {
        cfg_activity_ll.removeAllViews();
        // Rows follow the order of the returned list, and empty names are skipped.
        List<String> activityList = AppUtils.getAppActivitys(this, "com.welvetec.sxtc");
        if (!activityList.isEmpty()) {
            for (String activity : activityList) {
                if (StringUtils.isNotEmpty(activity)) {
                    TextView tv = createItemView(activity);
                    cfg_activity_ll.addView(tv);
                }
            }
        }
    }

    /**
     * 功能描述: 加载权限
     */
    private void loadPermissions() {
        cfg_permission_ll.removeAllViews();
        // Unlike activities, permission entries are added without an emptiness check.
        List<String> permissionList = AppUtils.getAppPemission(this, "com.welvetec.sxtc");
        if (!permissionList.isEmpty()) {
            for (String permission : permissionList) {
                TextView tv = createItemView(permission);
                cfg_permission_ll.addView(tv);
            }
        }
    }


    private TextView createItemView(String content) {
        // The item is inflated with a null parent, so its root layout attributes are not applied.
        // addView then gives it the LinearLayout's default params.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.view_config_item, null);
        tv.setText(content);
        return tv;
    }

    /**
     * 功能描述: 填充基础信息
     */
    private void fillBasicInfo() {
        // Package id, version name, version code and channel are literal text, not queried from
        // the installed package.
        cfg_package_name_tv.setText("应用ID：com.welvetec.sxtc");
        cfg_version_name_tv.setText("版本名称：1.3.0");
        cfg_version_code_tv.setText("版本号：" + String.valueOf(130));
        cfg_flavor_tv.setText("渠道：yingyongbao");
        cfg_env_tv.setText("连接环境：" + getEnvName());
        cfg_env_url_tv.setText("连接地址：" + LegendApplication.a.getAddress());
        cfg_php_env_url_tv.setText("网页地址：" + LegendApplication.a.getPhpaddress());
    }

    /**
     * Checks develop, test, perform and online in that order and returns the label of the first
     * HostAddress whose key equals "ONLINE". If none matches, it returns 未知.
     */
    private String getEnvName() {
        if ("ONLINE".equals(HostAddress.DEVELOP.getKey())) {
            return "开发环境";
        } else if ("ONLINE".equals(HostAddress.TEST.getKey())) {
            return "测试环境";
        } else if ("ONLINE".equals(HostAddress.PERFORM.getKey())) {
            return "演示环境";
        } else if ("ONLINE".equals(HostAddress.ONLINE.getKey())) {
            return "正式环境";
        } else {
            return "未知";
        }
    }
}
