/*
 * Connects the registration screen's layout to a RegistActivity instance. The constructor looks up
 * each required view by id and stores it in the activity's fields. It also attaches text watchers,
 * debounced click listeners and a checked-change listener that forward user input to the
 * activity's handler methods. The private view and listener fields keep references so unbind can
 * detach exactly the listeners it attached. Build the binding on the UI thread once the layout is
 * inflated, and call unbind only once, because a second call throws.
 */
package com.welvetec.sxtc.activity.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CleanableEditText;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Each view/watcher pair remembers the view a text watcher was added to and the watcher
     * instance itself, so unbind can remove that same instance and leave any other watchers on the
     * view in place.
     */
    private View phoneView;
    private TextWatcher phoneWatcher;
    private View verifiView;
    private TextWatcher verifiWatcher;
    private View pswView;
    private TextWatcher pswWatcher;
    private View recommerView;
    private TextWatcher recommerWatcher;
    /**
     * Views with click or checked-change listeners only need the view kept, because unbind clears
     * those listeners by setting null.
     */
    private View timerView;
    private View finishView;
    private View protocolView;
    private View eyeView;
    private View voiceView;

    @UiThread
    public RegistActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source and names the field in the
        // message. A layout that drops a view therefore fails here, not later with a null field.
        target.registRoot = Utils.findRequiredView(source, R.id.regist_root, "field 'registRoot'");
        View view;
        view = Utils.findRequiredView(source, R.id.regist_phone, "field 'registPhoneEt' and method 'phoneChange'");
        // castView checks that the found view is a MobileEditText and reports the field name if it
        // is not. The same view object is then used for the watcher below.
        target.registPhoneEt = Utils.castView(view, R.id.regist_phone, "field 'registPhoneEt'", MobileEditText.class);
        phoneView = view;
        phoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void afterTextChanged(Editable p1) {
                // Only afterTextChanged forwards anything. castParam hands the Editable to
                // phoneChange as that method's parameter type.
                target.phoneChange(Utils.castParam(p1, "afterTextChanged", 0, "phoneChange", 0));
            }
        };
        ((TextView) view).addTextChangedListener(phoneWatcher);
        // This one field drives two handlers, so both are listed for the error message.
        view = Utils.findRequiredView(source, R.id.regist_verifi, "field 'registVerifiEt', method 'verifiChange', and method 'verifiInputChange'");
        target.registVerifiEt = Utils.castView(view, R.id.regist_verifi, "field 'registVerifiEt'", CleanableEditText.class);
        verifiView = view;
        verifiWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void afterTextChanged(Editable p1) {
                // On each edit the handlers run in this order: verifiChange, verifiInputChange.
                target.verifiChange(Utils.castParam(p1, "afterTextChanged", 0, "verifiChange", 0));
                target.verifiInputChange(Utils.castParam(p1, "afterTextChanged", 0, "verifiInputChange", 0));
            }
        };
        ((TextView) view).addTextChangedListener(verifiWatcher);
        view = Utils.findRequiredView(source, R.id.regist_psw, "field 'registPswEt' and method 'registPswInputChange'");
        target.registPswEt = Utils.castView(view, R.id.regist_psw, "field 'registPswEt'", CleanableEditText.class);
        pswView = view;
        pswWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void afterTextChanged(Editable p1) {
                target.registPswInputChange(Utils.castParam(p1, "afterTextChanged", 0, "registPswInputChange", 0));
            }
        };
        ((TextView) view).addTextChangedListener(pswWatcher);
        view = Utils.findRequiredView(source, R.id.regist_recommer_et, "field 'registRecommer' and method 'processRecommerPhone'");
        target.registRecommer = Utils.castView(view, R.id.regist_recommer_et, "field 'registRecommer'", MobileEditText.class);
        recommerView = view;
        recommerWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void afterTextChanged(Editable p1) {
                // Unlike the other watchers, processRecommerPhone takes no argument, so the
                // Editable from this edit is not passed on.
                target.processRecommerPhone();
            }
        };
        ((TextView) view).addTextChangedListener(recommerWatcher);
        view = Utils.findRequiredView(source, R.id.timer_tv, "field 'timeTv' and method 'getVerifiCode'");
        target.timeTv = Utils.castView(view, R.id.timer_tv, "field 'timeTv'", TextView.class);
        timerView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the
        // timer text calls getVerifiCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.getVerifiCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.regist_finish, "field 'registFinish' and method 'registFinish'");
        target.registFinish = Utils.castView(view, R.id.regist_finish, "field 'registFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.registFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.reigist_protocol_tv, "field 'registProtocolTv' and method 'protocol'");
        target.registProtocolTv = Utils.castView(view, R.id.reigist_protocol_tv, "field 'registProtocolTv'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.protocol();
            }
        });
        // These five views are only stored, with no listener attached, so unbind just nulls them.
        target.yesIm = Utils.findRequiredView(source, R.id.yes_im, "field 'yesIm'");
        target.lineRecomm = Utils.findRequiredView(source, R.id.line_recomm, "field 'lineRecomm'");
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        target.linePsw = Utils.findRequiredView(source, R.id.line_psw, "field 'linePsw'");
        target.lineVerifi = Utils.findRequiredView(source, R.id.line_verifi, "field 'lineVerifi'");
        view = Utils.findRequiredView(source, R.id.rb_eye, "field 'rbEye' and method 'eyeOpen'");
        target.rbEye = Utils.castView(view, R.id.rb_eye, "field 'rbEye'", CheckBox.class);
        eyeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                // p2 is the new checked state and goes straight to eyeOpen. This also fires when
                // setChecked in code actually changes the state.
                target.eyeOpen(p2);
            }
        });

        // findRequiredViewAsType does the lookup and the type check in one call, used where no
        // listener needs the raw view.
        target.voice_code_rl = Utils.findRequiredViewAsType(source, R.id.voice_code_rl, "field 'voice_code_rl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.regist_get_voice_code_tv, "field 'regist_get_voice_code_tv' and method 'getVoiceCode'");
        target.regist_get_voice_code_tv = Utils.castView(view, R.id.regist_get_voice_code_tv, "field 'regist_get_voice_code_tv'", TextView.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVoiceCode();
            }
        });
        target.regist_get_voice_code_title_tv = Utils.findRequiredViewAsType(source, R.id.regist_get_voice_code_title_tv, "field 'regist_get_voice_code_title_tv'", TextView.class);
        target.regist_get_voice_load_tv = Utils.findRequiredViewAsType(source, R.id.regist_get_voice_load_tv, "field 'regist_get_voice_load_tv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields releases its references to the layout.
        target.registRoot = null;
        target.registPhoneEt = null;
        target.registVerifiEt = null;
        target.registPswEt = null;
        target.registRecommer = null;
        target.timeTv = null;
        target.registFinish = null;
        target.registProtocolTv = null;
        target.yesIm = null;
        target.lineRecomm = null;
        target.linePhone = null;
        target.linePsw = null;
        target.lineVerifi = null;
        target.rbEye = null;
        target.voice_code_rl = null;
        target.regist_get_voice_code_tv = null;
        target.regist_get_voice_code_title_tv = null;
        target.regist_get_voice_load_tv = null;

        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        // The watcher is removed by its stored instance, and then both references are dropped. The
        // anonymous watchers capture target, so a watcher left on the view would keep the activity
        // reachable.
        phoneWatcher = null;
        phoneView = null;
        ((TextView) verifiView).removeTextChangedListener(verifiWatcher);
        verifiWatcher = null;
        verifiView = null;
        ((TextView) pswView).removeTextChangedListener(pswWatcher);
        pswWatcher = null;
        pswView = null;
        ((TextView) recommerView).removeTextChangedListener(recommerWatcher);
        recommerWatcher = null;
        recommerView = null;
        // Setting a null listener clears the click handler, which also captured target.
        timerView.setOnClickListener(null);
        timerView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        ((CompoundButton) eyeView).setOnCheckedChangeListener(null);
        eyeView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;


        // Cleared last. This null is what the guard at the top checks.
        this.target = null;
    }
}
