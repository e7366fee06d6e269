/*
 * Receives SDK callbacks for login and share requests through the API object held by
 * ActivityResultDispatcher, and closes itself after each one. Incoming requests only finish the
 * activity. Each response is turned into a toast string, chosen by whether it is a SendAuth
 * response and by its error code. A successful login response is also posted on the default
 * EventBus.
 */
package com.welvetec.sxtc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fenrozo.common.share.ActivityResultDispatcher;
import com.fenrozo.common.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welvetec.sxtc.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityResultDispatcher.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req)
    {
        switch (req.getType())
        {
            case 3: // COMMAND_GETMESSAGE_FROM_WX
                finishWithLog();
                break;
            default:
                break;
        }

        finish();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent() in step with the newest delivery when the
        // activity is reused. The new intent is passed to the SDK so that its callbacks run again.
        setIntent(intent);
        ActivityResultDispatcher.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp)
    {
        LogUtil.e("-----------------------goToGetMsg()");
        int result;
        // Each branch picks a login string for SendAuth responses and a share string otherwise.
        // For example, a share that ends with ERR_USER_CANCEL yields share_cancel.
        switch (resp.errCode)
        {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = isAuthResponse(resp) ? R.string.third_login_deny : R.string.share_deny;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = isAuthResponse(resp) ? R.string.third_login_cancel : R.string.share_cancel;
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (isAuthResponse(resp))
                {
                    EventBus.getDefault().post(resp);
                    result = R.string.third_login_success;
                }
                else
                    result = R.string.share_success;
                break;
            default:
                result = isAuthResponse(resp) ? R.string.third_login_error : R.string.share_error;
                break;
        }
        finish();
        // A successful login, already posted on EventBus above, shows no toast. Every other
        // outcome toasts the chosen string.
        if (!isAuthResponse(resp) || resp.errCode != BaseResp.ErrCode.ERR_OK)
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    private void finishWithLog()
    {
        LogUtil.e("-----------------------goToGetMsg()");
        finish();
    }

    public boolean isAuthResponse(BaseResp resp)
    {
        return resp instanceof SendAuth.Resp;
    }
}
