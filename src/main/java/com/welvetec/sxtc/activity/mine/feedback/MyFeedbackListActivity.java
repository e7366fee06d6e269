/*
 * Shows the user's earlier feedback by hosting a MyFeedbackListFragment in a frame layout under a
 * title bar whose back button closes the screen. initView sets up the toolbar and attaches the
 * fragment, and the fragment's retry action opens FeedbackActivity to write new feedback.
 */
package com.welvetec.sxtc.activity.mine.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.ListFragment;
import com.welvetec.sxtc.fragment.MyFeedbackListFragment;

public class MyFeedbackListActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_feedbacklist);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setupToolBar();
        addFeedbackFragment();
    }

    private void setupToolBar() {
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setTitle(getString(R.string.my_feedback));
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

    private void addFeedbackFragment() {
        // After recreation the fragment manager may already hold a restored fragment in this
        // container; reusing it avoids stacking a second list on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.my_feedback_frameLayout);
        MyFeedbackListFragment fragment = existing instanceof MyFeedbackListFragment
                ? (MyFeedbackListFragment) existing : new MyFeedbackListFragment();
        // The listener is set before the early return, so a restored fragment also gets it again.
        fragment.setRetryListener(new ListFragment.RetryListener() {
            @Override
            public void onRetry() {
                startActivity(new Intent(MyFeedbackListActivity.this, FeedbackActivity.class));
            }
        });
        // A reused fragment is already attached, so no transaction is needed.
        if (fragment == existing) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.my_feedback_frameLayout, fragment);
        transaction.commit();
    }

}
